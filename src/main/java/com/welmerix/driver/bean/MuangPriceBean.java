/*
 * Fee breakdown of one in-city order, Serializable so it can travel through Java serialization.
 * Every amount is a double and waitingTime is text. totalPrice is stored, not computed from the
 * other fields, so it need not equal their sum.
 */
package com.welmerix.driver.bean;

import java.io.Serializable;

/**
 * 城内订单费用
 */
public class MuangPriceBean implements Serializable {
    private String id;
    /**
     * Binary doubles: round to cents before showing, since, for example, 1.1 times 3 is
     * 3.3000000000000003.
     */
    private double initiatePrice;
    private double actualDistance;
    private String waitingTime;
    private double deadheadKilometres;
    private double totalPrice;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public double getInitiatePrice() { return initiatePrice; }
    public void setInitiatePrice(double initiatePrice) { this.initiatePrice = initiatePrice; }
    public double getActualDistance() { return actualDistance; }
    public void setActualDistance(double actualDistance) { this.actualDistance = actualDistance; }
    public String getWaitingTime() { return waitingTime; }
    public void setWaitingTime(String waitingTime) { this.waitingTime = waitingTime; }
    public double getDeadheadKilometres() { return deadheadKilometres; }
    public void setDeadheadKilometres(double deadheadKilometres) { this.deadheadKilometres = deadheadKilometres; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
}
