/*
 * Details of one address change: the price difference, the addresses before and after, an image
 * path, and the change's id and time.
 */
package com.welmerix.driver.bean;

/**
 * 改址差价
 */
public class SpreadPrice {
    /**
     * A plain double with no sign or range check, so a negative value is kept as given.
     */
    private double spreadPrice;
    private String addressChangeAfter;
    private String addressChangeBefore;
    /**
     * A path string stored as given; nothing here resolves it to a file or link.
     */
    private String imgPath;
    private String addresschangeId;
    /**
     * The change time is kept as text.
     */
    private String addresschangeTime;

    public double getSpreadPrice() { return spreadPrice; }
    public void setSpreadPrice(double spreadPrice) { this.spreadPrice = spreadPrice; }
    public String getAddressChangeAfter() { return addressChangeAfter; }
    public void setAddressChangeAfter(String addressChangeAfter) { this.addressChangeAfter = addressChangeAfter; }
    public String getAddressChangeBefore() { return addressChangeBefore; }
    public void setAddressChangeBefore(String addressChangeBefore) { this.addressChangeBefore = addressChangeBefore; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public String getAddresschangeId() { return addresschangeId; }
    public void setAddresschangeId(String addresschangeId) { this.addresschangeId = addresschangeId; }
    public String getAddresschangeTime() { return addresschangeTime; }
    public void setAddresschangeTime(String addresschangeTime) { this.addresschangeTime = addresschangeTime; }
}
