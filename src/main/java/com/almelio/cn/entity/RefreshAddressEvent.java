package com.almelio.cn.entity;

/**
 * EventBus event posted once the device's address is known. name is the city to show.
 */
public class RefreshAddressEvent {
    private boolean refresh;
    private String name;

    public RefreshAddressEvent(boolean refresh, String name) {
        this.refresh = refresh;
        this.name = name;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public String getName() {
        return name;
    }
}
