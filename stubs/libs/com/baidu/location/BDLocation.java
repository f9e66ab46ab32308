// Stand-in for BDLocation of the Baidu location SDK: one located position with its address.
package com.baidu.location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mProvince;
    private final String mCity;
    private final String mAddrStr;

    /**
     * This constructor is package-private here, whereas the SDK's BDLocation has a public
     * constructor and setters.
     */
    BDLocation(double latitude, double longitude, String province, String city, String addrStr) {
        mLatitude = latitude;
        mLongitude = longitude;
        mProvince = province;
        mCity = city;
        mAddrStr = addrStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}
