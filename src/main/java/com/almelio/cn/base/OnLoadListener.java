/*
 * Callback for a load: a result on success, a message on error.
 */
package com.almelio.cn.base;

public interface OnLoadListener<T> {
    void onComplete(T info);
    void onError(String info);
}
