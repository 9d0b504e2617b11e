/*
 * Identity of a seat's passenger: name, id number and id type, all kept as strings.
 */
package com.welmerix.driver.bean;

/**
 * 座位乘客身份 order/phonevirtual/config
 */
public class PassgenerConfirm {
    private String name;
    private String idNum;
    /**
     * The id type is text, not an int code like the status fields elsewhere.
     */
    private String idType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdNum() { return idNum; }
    public void setIdNum(String idNum) { this.idNum = idNum; }
    public String getIdType() { return idType; }
    public void setIdType(String idType) { this.idType = idType; }
}
