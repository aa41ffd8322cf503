package com.qh.scrblibrary.base;

/**
 * Common view contract: every screen can show an error message.
 */
public interface IBaseView {
    void showError(String msg);
}
