package com.qh.scrblibrary.http.entity;

/**
 * Answer of the base address request: {"code":200,"data":...}.
 */
public class ResultUrl<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
