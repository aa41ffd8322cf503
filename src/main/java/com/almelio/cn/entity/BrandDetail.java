/*
 * Serializable holder for a company URL string and a detail text, each read and written only
 * through its plain getter and setter.
 */
package com.almelio.cn.entity;

import java.io.Serializable;

public class BrandDetail implements Serializable {
    private String companyUrl;

    public String getCompanyUrl() {
        return companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    private String detail;
}
