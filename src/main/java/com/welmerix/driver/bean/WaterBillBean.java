/*
 * Driver bill response: BaseResult carries a DataBean with a totalPrice text and a list of
 * ListBean entries. Each entry has an id, note, amount and creation time as text, plus an int
 * billType.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 流水 order/shuntorder/getbillofdriver
 */
public class WaterBillBean extends BaseResult<WaterBillBean.DataBean> {
    public static class DataBean {
        /**
         * Stored as received, not summed from the list, so it need not equal the entries' amounts
         * added up.
         */
        private String totalPrice;
        private List<ListBean> list;

        public String getTotalPrice() { return totalPrice; }
        public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        public static class ListBean {
            private String id;
            private String note;
            private String amount;
            private String createTime;
            /**
             * Int code, 0 when unset; no value of it is interpreted in this class.
             */
            private int billType;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getNote() { return note; }
            public void setNote(String note) { this.note = note; }
            public String getAmount() { return amount; }
            public void setAmount(String amount) { this.amount = amount; }
            public String getCreateTime() { return createTime; }
            public void setCreateTime(String createTime) { this.createTime = createTime; }
            public int getBillType() { return billType; }
            public void setBillType(int billType) { this.billType = billType; }
        }
    }
}
