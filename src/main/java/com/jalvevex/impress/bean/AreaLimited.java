/*
 * Pairs a province with a city. Both are set once in the constructor and are not exposed.
 */
package com.jalvevex.impress.bean;

public class AreaLimited {
    private String mProvince;
    private String mCity;

    public AreaLimited(String mProvince, String mCity) {
        this.mProvince = mProvince;
        this.mCity = mCity;
    }
}
