/*
 * Records of orders placed for passengers: BaseResult carries a DataBean whose list holds one
 * ListBean per order. Each has an id, order number, passenger name and phone, seat number, amount
 * text and an int status.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 代客下单记录 order/intercity/assitorder/list
 */
public class PlaceOrdersRecordBean extends BaseResult<PlaceOrdersRecordBean.DataBean> {
    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself and is null until set, so check it before iterating.
         */
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String id;
            private String orderNo;
            private String passengerName;
            private String phone;
            private String seatNum;
            /**
             * The amount is text and must be parsed before records can be added together.
             */
            private String amount;
            /**
             * Int code, 0 when unset, not interpreted in this class.
             */
            private int status;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getOrderNo() { return orderNo; }
            public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
            public String getPassengerName() { return passengerName; }
            public void setPassengerName(String passengerName) { this.passengerName = passengerName; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public String getSeatNum() { return seatNum; }
            public void setSeatNum(String seatNum) { this.seatNum = seatNum; }
            public String getAmount() { return amount; }
            public void setAmount(String amount) { this.amount = amount; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
