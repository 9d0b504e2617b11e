/*
 * An envelope whose data holds a list of shifts. ClassesListAdapter binds each ListBean and stores
 * its id as the selected shift.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 班次列表 line/shift/list
 */
public class ClassesListBean extends BaseResult<ClassesListBean.DataBean> {
    public static class DataBean {
        /**
         * Stays null when the response omits list, so check it before handing it to an adapter.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }

        /**
         * One shift. date and startTime are separate strings, joined with a space for display, and
         * startCity and endCity form the route.
         */
        public static class ListBean {
            /**
             * Kept as a string and passed unchanged to preferences and to the activity result.
             */
            private String id;
            private String shiftNum;
            private String lineName;
            private String startCity;
            private String endCity;
            private String date;
            private String startTime;
            /**
             * Defaults to 0 when the response omits it.
             */
            private int status;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getShiftNum() { return shiftNum; }
            public void setShiftNum(String shiftNum) { this.shiftNum = shiftNum; }
            public String getLineName() { return lineName; }
            public void setLineName(String lineName) { this.lineName = lineName; }
            public String getStartCity() { return startCity; }
            public void setStartCity(String startCity) { this.startCity = startCity; }
            public String getEndCity() { return endCity; }
            public void setEndCity(String endCity) { this.endCity = endCity; }
            public String getDate() { return date; }
            public void setDate(String date) { this.date = date; }
            public String getStartTime() { return startTime; }
            public void setStartTime(String startTime) { this.startTime = startTime; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
        }
    }
}
