package com.almelio.cn.entity;

import java.io.Serializable;

/**
 * One brand of the brand list. Serializable so it can travel in a Bundle.
 */
public class BrandInfo implements Serializable {
    private String name;
    private String logo;
    private String detailUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
