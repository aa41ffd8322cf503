package com.almelio.cn.entity;

import java.io.Serializable;

/**
 * One car show of the exhibition list. Serializable so it can travel in a Bundle.
 */
public class ExhibitionBean implements Serializable {
    private String title;
    private String time;
    private String address;
    // Organiser line (p.dw) of the list entry.
    private String dw;
    // Thumbnail address; without its thumb_184_138_ prefix it is the full picture.
    private String imgUrl;
    private String detailUrl;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
