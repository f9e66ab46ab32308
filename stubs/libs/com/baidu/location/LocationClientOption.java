// Stand-in for LocationClientOption of the Baidu location SDK: how a location is asked for.
package com.baidu.location;

/** The stand-in client answers every option with the same configured location. */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setNeedDeviceDirect(boolean isNeedDeviceDirect) {
    }
}
