/*
 * Response for one seat's order: BaseResult carries a DataBean with the trip's cities, date,
 * weekday and time, the passenger's name and phone, the amount and status, and a list of ShuntBean
 * records. Every value is a plain field with a getter and setter. Nothing is computed, so the text
 * date and time and the two long timestamps sit side by side without being checked against each
 * other.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 座位订单详情 order/intercity/seat
 */
public class PassangerDetailBean extends BaseResult<PassangerDetailBean.DataBean> {
    public static class DataBean {
        private String id;
        /**
         * status and isEndorse are int codes that stay 0 when unset; this class gives none of
         * their values a meaning.
         */
        private int status;
        private String startCity;
        private String endCity;
        private String seatNum;
        private String startDate;
        private String weekend;
        private String startTime;
        private String passengerName;
        private String phone;
        /**
         * Amount as text, so it must be parsed before any arithmetic; parsing fails on non-numeric
         * text.
         */
        private String amount;
        /**
         * The two long values are stored independently; nothing ensures endTimestamp is not below
         * startTimestamp.
         */
        private long startTimestamp;
        private long endTimestamp;
        private int isEndorse;
        private List<ShuntBean> shunt;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public String getStartCity() { return startCity; }
        public void setStartCity(String startCity) { this.startCity = startCity; }
        public String getEndCity() { return endCity; }
        public void setEndCity(String endCity) { this.endCity = endCity; }
        public String getSeatNum() { return seatNum; }
        public void setSeatNum(String seatNum) { this.seatNum = seatNum; }
        public String getStartDate() { return startDate; }
        public void setStartDate(String startDate) { this.startDate = startDate; }
        public String getWeekend() { return weekend; }
        public void setWeekend(String weekend) { this.weekend = weekend; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getPassengerName() { return passengerName; }
        public void setPassengerName(String passengerName) { this.passengerName = passengerName; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
        public long getStartTimestamp() { return startTimestamp; }
        public void setStartTimestamp(long startTimestamp) { this.startTimestamp = startTimestamp; }
        public long getEndTimestamp() { return endTimestamp; }
        public void setEndTimestamp(long endTimestamp) { this.endTimestamp = endTimestamp; }
        public int getIsEndorse() { return isEndorse; }
        public void setIsEndorse(int isEndorse) { this.isEndorse = isEndorse; }
        /**
         * Returns the stored list itself and is null until set; the list may hold any number of
         * shunt records.
         */
        public List<ShuntBean> getShunt() { return shunt; }
        public void setShunt(List<ShuntBean> shunt) { this.shunt = shunt; }

        /**
         * One shunt record: int type and shuntStatus codes, time, position, address and distance
         * as text, and start and end prices as doubles.
         */
        public static class ShuntBean {
            private int type;
            private String time;
            private String position;
            private String address;
            /**
             * Two separate doubles with no rule between them; neither is derived from distance.
             */
            private double startPrice;
            private double endPrice;
            /**
             * Distance is text, so comparing two records needs parsing first.
             */
            private String distance;
            private int shuntStatus;

            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getPosition() { return position; }
            public void setPosition(String position) { this.position = position; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public double getStartPrice() { return startPrice; }
            public void setStartPrice(double startPrice) { this.startPrice = startPrice; }
            public double getEndPrice() { return endPrice; }
            public void setEndPrice(double endPrice) { this.endPrice = endPrice; }
            public String getDistance() { return distance; }
            public void setDistance(String distance) { this.distance = distance; }
            public int getShuntStatus() { return shuntStatus; }
            public void setShuntStatus(int shuntStatus) { this.shuntStatus = shuntStatus; }
        }
    }
}
