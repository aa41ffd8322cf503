// Stand-in for AMap search SDK's PoiItem (com.amap.api.services.core); not the real library.
package com.amap.api.services.core;

/** One place found: name (title), address (snippet), position and distance in metres. */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final int distance;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, int distance) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Metres from the search bound's centre. */
    public int getDistance() {
        return distance;
    }
}
