/*
 * One row of the invoice history: id, who the invoice is made out to, amount, application time
 * text and an int status. The last four share their names and types with InvoiceDetail, which has
 * no id field.
 */
package com.welmerix.driver.bean;

/**
 * 开票记录 order/invoice/historylist
 */
public class InvoiceRecordBean {
    private String id;
    private String invoiceUp;
    private double invoiceAmount;
    private String applyTimeStr;
    private int status;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getInvoiceUp() { return invoiceUp; }
    public void setInvoiceUp(String invoiceUp) { this.invoiceUp = invoiceUp; }
    public double getInvoiceAmount() { return invoiceAmount; }
    public void setInvoiceAmount(double invoiceAmount) { this.invoiceAmount = invoiceAmount; }
    public String getApplyTimeStr() { return applyTimeStr; }
    public void setApplyTimeStr(String applyTimeStr) { this.applyTimeStr = applyTimeStr; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
