/*
 * Read-only user record filled by Gson from backend answers and from the stored session; with no
 * setters its fields come only from parsing, and a JSON without an id leaves it 0.
 */
package com.qh.scrblibrary.entity;

/**
 * A user as the backend returns it (login, register, getUserInfoById).
 */
public class UserInfo {
    private long id;
    private String phone;
    private String nickName;
    private String signature;
    private String head;

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getHead() {
        return head;
    }
}
