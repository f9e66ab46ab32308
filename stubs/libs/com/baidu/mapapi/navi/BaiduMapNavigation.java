// Stand-in for BaiduMapNavigation of the Baidu map SDK: navigation is handed to the Baidu Map app, which is not installed here.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    /** Always throws: there is no Baidu Map app on this device. */
    public static boolean openBaiduMapNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
    }

    /** Always throws, as openBaiduMapNavi. */
    public static boolean openBaiduMapWalkNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
    }

    /** Always throws, as openBaiduMapNavi. */
    public static boolean openBaiduMapBikeNavi(NaviParaOption para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
    }
}
