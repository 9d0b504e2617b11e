/*
 * Data holder for one invoiceable bill. It declares no equals or hashCode, so lists match bills by
 * identity.
 */
package com.welmerix.driver.bean;

/**
 * 可开票账单 order/invoice/listorder
 */
public class BillBean {
    private String id;
    /**
     * A double, so the selected totals are summed in floating point.
     */
    private double invoiceAmountAvailable;
    private String note;
    private String createTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public double getInvoiceAmountAvailable() { return invoiceAmountAvailable; }
    public void setInvoiceAmountAvailable(double invoiceAmountAvailable) { this.invoiceAmountAvailable = invoiceAmountAvailable; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
