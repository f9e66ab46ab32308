// Stand-in for NaviParaOption of the Baidu map SDK: start and end of a navigation.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

/** There is no Baidu Map app here to navigate, so the points are not kept. */
public class NaviParaOption {

    public NaviParaOption startPoint(LatLng startPoint) {
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        return this;
    }

    public NaviParaOption startName(String startName) {
        return this;
    }

    public NaviParaOption endName(String endName) {
        return this;
    }
}
