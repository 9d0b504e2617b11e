/*
 * A generic response envelope. fromJson builds the parameterized type at runtime, so Gson fills
 * data as clazz rather than as a map.
 */
package com.welmerix.driver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 响应 {"code","msg","data"}
 */
public class BaseResult<T> {
    private String code;
    private String msg;
    private T data;

    public static <T> BaseResult<T> fromJson(String json, Class<T> clazz) {
        // getParameterized binds T to clazz. A plain BaseResult.class would leave data untyped.
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseResult.class, clazz).getType());
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
