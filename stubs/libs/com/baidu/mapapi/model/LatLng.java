// Stand-in for LatLng of the Baidu map SDK: a latitude/longitude pair.
package com.baidu.mapapi.model;

/** Only handed to NaviParaOption, which keeps nothing, so the values are not kept. */
public class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
