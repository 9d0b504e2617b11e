/*
 * The same envelope as BaseResult, but with data as a JSON array. fromJson parameterizes the class
 * with clazz so each element becomes a clazz instance.
 */
package com.welmerix.driver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 响应 {"code","msg","data":[...]}
 */
public class BaseResultList<T> {
    private String code;
    private String msg;
    private List<T> data;

    public static <T> BaseResultList<T> fromJson(String json, Class<T> clazz) {
        // The built type is BaseResultList<clazz>, and Gson resolves List<T> through it.
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseResultList.class, clazz).getType());
    }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<T> getData() { return data; }
    public void setData(List<T> data) { this.data = data; }
}
