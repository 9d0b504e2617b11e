/*
 * Flat bean for one invoice's details: who the invoice is made out to, its type and content, the
 * amount, application time, status, the PDF link, company and bank data, and courier and recipient
 * contact fields. Unlike the BaseResult subclasses, it has no wrapper or nested types. Each field
 * is read and written only through its plain getter and setter, and none is validated or derived
 * from another.
 */
package com.welmerix.driver.bean;

/**
 * 发票详情 order/invoice/details
 */
public class InvoiceDetail {
    private String invoiceUp;
    /**
     * invoiceType, status and upType are int codes that stay 0 when never set; this class maps
     * none of them to a meaning.
     */
    private int invoiceType;
    private String courierCompany;
    private String courierId;
    /**
     * Already-formatted time text; there is no timestamp field to sort or compare by.
     */
    private String applyTimeStr;
    private int status;
    /**
     * Link string stored as given; it is null until set.
     */
    private String pdfUrl;
    private int upType;
    private String invoiceNumber;
    private String companyPhone;
    private String bankAccount;
    private String invoiceContent;
    /**
     * Amount as a binary double, so decimal sums can drift: for example, 0.1 plus 0.2 gives
     * 0.30000000000000004. Round before showing or comparing.
     */
    private double invoiceAmount;
    private String noteResult;
    private String recipient;
    private String contactPhone;
    private String contactAddress;

    public String getInvoiceUp() { return invoiceUp; }
    public void setInvoiceUp(String invoiceUp) { this.invoiceUp = invoiceUp; }
    public int getInvoiceType() { return invoiceType; }
    public void setInvoiceType(int invoiceType) { this.invoiceType = invoiceType; }
    public String getCourierCompany() { return courierCompany; }
    public void setCourierCompany(String courierCompany) { this.courierCompany = courierCompany; }
    public String getCourierId() { return courierId; }
    public void setCourierId(String courierId) { this.courierId = courierId; }
    public String getApplyTimeStr() { return applyTimeStr; }
    public void setApplyTimeStr(String applyTimeStr) { this.applyTimeStr = applyTimeStr; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getPdfUrl() { return pdfUrl; }
    public void setPdfUrl(String pdfUrl) { this.pdfUrl = pdfUrl; }
    public int getUpType() { return upType; }
    public void setUpType(int upType) { this.upType = upType; }
    public String getInvoiceNumber() { return invoiceNumber; }
    public void setInvoiceNumber(String invoiceNumber) { this.invoiceNumber = invoiceNumber; }
    public String getCompanyPhone() { return companyPhone; }
    public void setCompanyPhone(String companyPhone) { this.companyPhone = companyPhone; }
    public String getBankAccount() { return bankAccount; }
    public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }
    public String getInvoiceContent() { return invoiceContent; }
    public void setInvoiceContent(String invoiceContent) { this.invoiceContent = invoiceContent; }
    public double getInvoiceAmount() { return invoiceAmount; }
    public void setInvoiceAmount(double invoiceAmount) { this.invoiceAmount = invoiceAmount; }
    public String getNoteResult() { return noteResult; }
    public void setNoteResult(String noteResult) { this.noteResult = noteResult; }
    public String getRecipient() { return recipient; }
    public void setRecipient(String recipient) { this.recipient = recipient; }
    public String getContactPhone() { return contactPhone; }
    public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
    public String getContactAddress() { return contactAddress; }
    public void setContactAddress(String contactAddress) { this.contactAddress = contactAddress; }
}
