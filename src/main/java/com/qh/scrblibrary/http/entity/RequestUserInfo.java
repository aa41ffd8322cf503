/*
 * Mutable body for updateUserInfo, turned into the request by the Retrofit converter; fields never
 * set stay 0 for userId and null for the strings.
 */
package com.qh.scrblibrary.http.entity;

/**
 * Body of updateUserInfo: the user's id and the profile fields to save.
 */
public class RequestUserInfo {
    private long userId;
    private String nickName;
    private String signature;
    private String head;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
