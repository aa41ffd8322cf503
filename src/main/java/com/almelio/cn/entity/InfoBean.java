/*
 * Holder for one news item. Title, time and detail address describe the item itself, while
 * description and detail stay null until its page has been read. Being Serializable lets it travel
 * in a Bundle as a single extra.
 */
package com.almelio.cn.entity;

import java.io.Serializable;

/**
 * One oil news item. description and detail are filled in from its own page.
 */
public class InfoBean implements Serializable {
    private String title;
    private String time;
    private String detailUrl;
    private String description;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
