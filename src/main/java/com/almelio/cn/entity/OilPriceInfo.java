package com.almelio.cn.entity;

/**
 * One row of the fuel price table, its cells joined with commas.
 */
public class OilPriceInfo {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
