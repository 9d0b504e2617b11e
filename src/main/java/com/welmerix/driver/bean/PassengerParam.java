/*
 * Request body pairing a token with a Shiftid, so it serializes as a token plus a data object
 * holding shiftId.
 */
package com.welmerix.driver.bean;

/**
 * 乘客明细请求体
 */
public class PassengerParam {
    private String token;
    private Shiftid data;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public Shiftid getData() { return data; }
    public void setData(Shiftid data) { this.data = data; }
}
