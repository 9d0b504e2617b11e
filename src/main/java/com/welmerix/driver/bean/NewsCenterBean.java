/*
 * Message center response: BaseResult carries a DataBean whose list holds one ListBean per message
 * record, each with its content and its time as text.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 消息中心 order/shuntorder/messagerecord
 */
public class NewsCenterBean extends BaseResult<NewsCenterBean.DataBean> {
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * The time text is not parsed, so the list keeps whatever order it was filled in.
         */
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
