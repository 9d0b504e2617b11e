/*
 * One passenger of a shift: id, name, phone, seat number as text, and an int status that defaults
 * to 0 and is not interpreted here.
 */
package com.welmerix.driver.bean;

/**
 * 班次乘客 order/intercity/passengers
 */
public class PassangerDetail {
    private String id;
    private String passengerName;
    private String phone;
    /**
     * The seat number is text, so sorting compares characters: "10" comes before "9".
     */
    private String seatNum;
    private int status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPassengerName() { return passengerName; }
    public void setPassengerName(String passengerName) { this.passengerName = passengerName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getSeatNum() { return seatNum; }
    public void setSeatNum(String seatNum) { this.seatNum = seatNum; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
