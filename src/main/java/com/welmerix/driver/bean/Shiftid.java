/*
 * Holds one shift id; PassengerParam uses it as its data object.
 */
package com.welmerix.driver.bean;

/**
 * 班次 id
 */
public class Shiftid {
    private String shiftId;

    public String getShiftId() { return shiftId; }
    public void setShiftId(String shiftId) { this.shiftId = shiftId; }
}
