package com.welmerix.driver.bean;

import java.util.List;

/**
 * 分流订单池 order/shuntorder/orderpool
 */
public class OrderPoolListBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String id;
            private String orderNum;
            private String startAddress;
            private String endAddress;
            private String startTime;
            private String phone;
            private int status;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getOrderNum() { return orderNum; }
            public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
            public String getStartAddress() { return startAddress; }
            public void setStartAddress(String startAddress) { this.startAddress = startAddress; }
            public String getEndAddress() { return endAddress; }
            public void setEndAddress(String endAddress) { this.endAddress = endAddress; }
            public String getStartTime() { return startTime; }
            public void setStartTime(String startTime) { this.startTime = startTime; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
