/*
 * Generic envelope parsed from each answer; isSuccess compares code with 200 exactly, so a missing
 * code parses as 0 and counts as failure.
 */
package com.qh.scrblibrary.http.entity;

/**
 * Backend answer: {"code":200,"msg":"...","data":...}; code 200 means success.
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
