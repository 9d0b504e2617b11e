/*
 * Shunt order pool response: BaseResult carries a DataBean with a list of ListBean rows. Each row
 * is an order with id, number, address, station name, shunt time text, phone and an int status.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 分流订单池 order/shuntorder/orderpool
 */
public class OrderPoolListBean extends BaseResult<OrderPoolListBean.DataBean> {
    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself and is null until set, so check it for null before
         * iterating.
         */
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String id;
            private String orderNum;
            private String address;
            private String stationName;
            /**
             * Kept as text, not a timestamp.
             */
            private String shuntTime;
            private String phone;
            /**
             * Int code that stays 0 when unset; no value of it is given a meaning in this class.
             */
            private int status;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getOrderNum() { return orderNum; }
            public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public String getStationName() { return stationName; }
            public void setStationName(String stationName) { this.stationName = stationName; }
            public String getShuntTime() { return shuntTime; }
            public void setShuntTime(String shuntTime) { this.shuntTime = shuntTime; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
