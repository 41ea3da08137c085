/*
 * Describes each shipping destination by a method code, an area code and a five-character location
 * code, all fixed per constant and read through getters.
 */
package com.teltatro.gracegift.constant;

public enum ShippingArea {

    TAIWAN(1, 1, "00000"),
    HONG_KONG(2, 5, "00852"),
    MACAO(2, 6, "00853"),
    MALAYSIA(2, 7, "00060"),
    SINGAPORE(2, 8, "00065");

    /**
     * Taiwan alone uses method 1; every other area here shares method 2.
     */
    private final int method;
    private final int area;
    private final String locationCode;

    ShippingArea(int method, int area, String locationCode) {
        this.method = method;
        this.area = area;
        this.locationCode = locationCode;
    }

    public int getMethod() {
        return method;
    }

    public int getArea() {
        return area;
    }

    public String getLocationCode() {
        return locationCode;
    }
}
