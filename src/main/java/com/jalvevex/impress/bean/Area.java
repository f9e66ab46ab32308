/*
 * Holds an area's id and name, fixed at construction and with no accessors.
 */
package com.jalvevex.impress.bean;

public class Area {
    private String id;
    private String name;

    public Area(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
