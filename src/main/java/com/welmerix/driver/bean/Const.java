/*
 * Volatile statics hold the last known latitude, longitude and address, so every thread sees each
 * newest write.
 */
package com.welmerix.driver.bean;

/**
 * 当前位置（由显示地图的城内工作页写入）
 */
public class Const {
    public static volatile double LATITUDE;
    public static volatile double LONGITUDE;
    public static volatile String ADDRESS = "";
}
