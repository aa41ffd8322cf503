package com.qh.scrblibrary.entity;

/**
 * EventBus event posted after a login so that user views reload.
 */
public class RefreshEvent {
    private boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
