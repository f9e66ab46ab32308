/*
 * Declares only an empty nested DataEntity with no fields or methods.
 */
package com.jalvevex.impress.bean;

public class OrderDetailBean2 {

    public static class DataEntity {
    }
}
