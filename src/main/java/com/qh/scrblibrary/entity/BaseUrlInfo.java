package com.qh.scrblibrary.entity;

/**
 * The backend address handed out at start.
 */
public class BaseUrlInfo {
    private String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }
}
