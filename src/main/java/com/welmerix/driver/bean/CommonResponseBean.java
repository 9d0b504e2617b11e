package com.welmerix.driver.bean;

/**
 * 通用响应
 */
public class CommonResponseBean extends BaseResult<Object> {
}
