/*
 * Plain holder for one goods entry: title, picture, price, buyNum and detail address, all kept as
 * strings. Gson fills the fields by matching JSON keys to field names, so renaming a field changes
 * which key is read.
 */
package com.almelio.cn.entity;

/**
 * One goods entry of assets/homegoods, read with Gson.
 */
public class GoodsBean {
    private String title;
    private String picture;
    /**
     * Kept as text, so no number parsing happens and the value is shown in whatever format the
     * data uses.
     */
    private String price;
    private String buyNum;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
