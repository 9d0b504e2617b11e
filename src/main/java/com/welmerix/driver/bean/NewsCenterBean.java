package com.welmerix.driver.bean;

import java.util.List;

/**
 * 消息中心 order/shuntorder/messagerecord
 */
public class NewsCenterBean {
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
            private String messageRecordTimeContent;
            private String messageRecordTime;

            public String getMessageRecordTimeContent() { return messageRecordTimeContent; }
            public void setMessageRecordTimeContent(String messageRecordTimeContent) { this.messageRecordTimeContent = messageRecordTimeContent; }
            public String getMessageRecordTime() { return messageRecordTime; }
            public void setMessageRecordTime(String messageRecordTime) { this.messageRecordTime = messageRecordTime; }
        }
    }
}
