package com.welmerix.driver.bean;

/**
 * 城内订单列表项 order/cityorder/cityorderlistofdriver（字段同 MuangOrderDetail）
 */
public class MuangListBean extends MuangOrderDetail {
}
