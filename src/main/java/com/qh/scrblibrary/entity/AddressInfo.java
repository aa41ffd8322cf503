/*
 * Plain holder that UserInfoManager saves as JSON and reads back; latitude and longitude are
 * doubles that stay 0 when never set, and province and city stay null.
 */
package com.qh.scrblibrary.entity;

/**
 * The device's position with its province and city.
 */
public class AddressInfo {
    private String province;
    private String city;
    private double latitude;
    private double longitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
