/*
 * Flat bean for one in-city order: id, order number, type, departure estimate, start and end
 * addresses with their Local variants, phone and status. MuangListBean extends it without adding
 * fields, so any field added or renamed here also changes the list item's shape.
 */
package com.welmerix.driver.bean;

/**
 * 城内订单
 */
public class MuangOrderDetail {
    private String id;
    private String orderNum;
    /**
     * cityorderType and status are int codes that stay 0 when unset; this class does not interpret
     * them.
     */
    private int cityorderType;
    /**
     * The departure estimate is kept as text and never parsed here.
     */
    private String estimatedTimeOfDeparture;
    private String startAdress;
    private String endAddress;
    /**
     * These are separate from startAdress and endAddress; nothing here copies one into the other.
     */
    private String startAdressLocal;
    private String endAddressLocal;
    private String phone;
    private int status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOrderNum() { return orderNum; }
    public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public int getCityorderType() { return cityorderType; }
    public void setCityorderType(int cityorderType) { this.cityorderType = cityorderType; }
    public String getEstimatedTimeOfDeparture() { return estimatedTimeOfDeparture; }
    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) { this.estimatedTimeOfDeparture = estimatedTimeOfDeparture; }
    public String getStartAdress() { return startAdress; }
    public void setStartAdress(String startAdress) { this.startAdress = startAdress; }
    public String getEndAddress() { return endAddress; }
    public void setEndAddress(String endAddress) { this.endAddress = endAddress; }
    public String getStartAdressLocal() { return startAdressLocal; }
    public void setStartAdressLocal(String startAdressLocal) { this.startAdressLocal = startAdressLocal; }
    public String getEndAddressLocal() { return endAddressLocal; }
    public void setEndAddressLocal(String endAddressLocal) { this.endAddressLocal = endAddressLocal; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
