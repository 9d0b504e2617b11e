// Stand-in for Baidu Map SDK's LatLng (not served by any reachable registry): a plain coordinate pair.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
