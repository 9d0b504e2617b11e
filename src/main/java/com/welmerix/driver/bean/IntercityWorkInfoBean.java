/*
 * Models the current intercity shift response: BaseResult carries one DataBean describing the
 * shift's route, schedule and car, and that DataBean holds a list of SeatListBean entries, one per
 * seat record. All values are plain fields filled through the setters. Nothing is parsed, checked
 * or computed here, so dates, times and prices stay in whatever text form they arrive in.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 城际班次 line/shift/current
 */
public class IntercityWorkInfoBean extends BaseResult<IntercityWorkInfoBean.DataBean> {
    /**
     * One shift; reference fields stay null and numeric fields 0 when never set, so callers cannot
     * tell an absent number from a real 0.
     */
    public static class DataBean {
        private String id;
        /**
         * Int flag kept as given; no value of it is interpreted in this class.
         */
        private int lockTag;
        private String startStationId;
        private String endStationId;
        private String startCity;
        private String endCity;
        private String lineId;
        private String shiftNum;
        private String carNum;
        /**
         * Start time, date and weekday are three separate unparsed strings, and
         * startCurrentTimeMillis is a fourth, independent value; nothing here keeps them in step.
         */
        private String startTime;
        private String date;
        private String weekend;
        /**
         * A single string, not a list; this class holds no split form of the stations.
         */
        private String passStations;
        private int buyFlag;
        private long startCurrentTimeMillis;
        /**
         * getSeatList returns this list itself, so edits through it change the shift's seats; it
         * is null until set.
         */
        private List<SeatListBean> seatList;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getLockTag() { return lockTag; }
        public void setLockTag(int lockTag) { this.lockTag = lockTag; }
        public String getStartStationId() { return startStationId; }
        public void setStartStationId(String startStationId) { this.startStationId = startStationId; }
        public String getEndStationId() { return endStationId; }
        public void setEndStationId(String endStationId) { this.endStationId = endStationId; }
        public String getStartCity() { return startCity; }
        public void setStartCity(String startCity) { this.startCity = startCity; }
        public String getEndCity() { return endCity; }
        public void setEndCity(String endCity) { this.endCity = endCity; }
        public String getLineId() { return lineId; }
        public void setLineId(String lineId) { this.lineId = lineId; }
        public String getShiftNum() { return shiftNum; }
        public void setShiftNum(String shiftNum) { this.shiftNum = shiftNum; }
        public String getCarNum() { return carNum; }
        public void setCarNum(String carNum) { this.carNum = carNum; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getWeekend() { return weekend; }
        public void setWeekend(String weekend) { this.weekend = weekend; }
        public String getPassStations() { return passStations; }
        public void setPassStations(String passStations) { this.passStations = passStations; }
        public int getBuyFlag() { return buyFlag; }
        public void setBuyFlag(int buyFlag) { this.buyFlag = buyFlag; }
        public long getStartCurrentTimeMillis() { return startCurrentTimeMillis; }
        public void setStartCurrentTimeMillis(long startCurrentTimeMillis) { this.startCurrentTimeMillis = startCurrentTimeMillis; }
        public List<SeatListBean> getSeatList() { return seatList; }
        public void setSeatList(List<SeatListBean> seatList) { this.seatList = seatList; }

        /**
         * One seat of the shift; the price is text, while status and owner are int codes left
         * uninterpreted here.
         */
        public static class SeatListBean {
            private String id;
            private String seatNum;
            private String seatPrice;
            private String phone;
            private String orderId;
            private int status;
            private int owner;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getSeatNum() { return seatNum; }
            public void setSeatNum(String seatNum) { this.seatNum = seatNum; }
            public String getSeatPrice() { return seatPrice; }
            public void setSeatPrice(String seatPrice) { this.seatPrice = seatPrice; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public String getOrderId() { return orderId; }
            public void setOrderId(String orderId) { this.orderId = orderId; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public int getOwner() { return owner; }
            public void setOwner(int owner) { this.owner = owner; }
        }
    }
}
