/*
 * Data holder for one bill's detail with plain accessors. The amount is a BigDecimal, so it keeps
 * the exact decimal value instead of a binary double.
 */
package com.welmerix.driver.bean;

import java.math.BigDecimal;

/**
 * 账单详情 order/shuntorder/getbillsdetaisbyone
 */
public class BillDetail {
    private String notes;
    private int userType;
    /**
     * Stays null when the response omits it, while the int fields default to 0.
     */
    private BigDecimal amount;
    private int billType;
    private int businessType;
    private String createTime;
    private String sourceId;

    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public int getUserType() { return userType; }
    public void setUserType(int userType) { this.userType = userType; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public int getBillType() { return billType; }
    public void setBillType(int billType) { this.billType = billType; }
    public int getBusinessType() { return businessType; }
    public void setBusinessType(int businessType) { this.businessType = businessType; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getSourceId() { return sourceId; }
    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
}
