package com.almelio.cn.entity;

/**
 * City, trade type and HTML detail scraped from a car show's page.
 */
public class ExhibitionDetailBean {
    private String city;
    private String type;
    private String detail;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
