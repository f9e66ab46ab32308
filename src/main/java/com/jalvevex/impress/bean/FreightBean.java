/*
 * Lists freight rules per shop, keyed by an int shop_id, each with a threshold point and a charge
 * money as doubles that read 0.0 when unset.
 */
package com.jalvevex.impress.bean;

import java.util.List;

/**
 * 各店铺的运费: 店铺小计低于 point 时收取 money
 */
public class FreightBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int shop_id;
        private double point;
        private double money;

        public int getShop_id() {
            return shop_id;
        }

        public double getPoint() {
            return point;
        }

        public double getMoney() {
            return money;
        }
    }
}
