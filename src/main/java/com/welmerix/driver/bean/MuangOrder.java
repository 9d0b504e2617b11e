/*
 * Mirrors a pushed in-city order's nested JSON: the order sits four levels down and is reached by
 * getText().getInformation().getText().getData(). Each level is its own Serializable class, so the
 * whole tree can go through Java serialization together. Any level left unset is null, so callers
 * must check each step before reaching OrderData.
 */
package com.welmerix.driver.bean;

import java.io.Serializable;

/**
 * 推送的城内订单：text.information.text.data
 */
public class MuangOrder implements Serializable {
    private Text text;

    public Text getText() { return text; }
    public void setText(Text text) { this.text = text; }

    public static class Text implements Serializable {
        private Information information;

        public Information getInformation() { return information; }
        public void setInformation(Information information) { this.information = information; }
    }

    public static class Information implements Serializable {
        private InfoText text;

        public InfoText getText() { return text; }
        public void setText(InfoText text) { this.text = text; }
    }

    public static class InfoText implements Serializable {
        private OrderData data;

        public OrderData getData() { return data; }
        public void setData(OrderData data) { this.data = data; }
    }

    /**
     * The order payload. Its address fields use the same names as in MuangOrderDetail, but here
     * denyCount is text and theoryPrice is a double.
     */
    public static class OrderData implements Serializable {
        private String id;
        private String startAdress;
        private String endAddress;
        private int cityorderType;
        private String denyCount;
        /**
         * A double price, so values such as 0.1 are not stored exactly; round before display.
         */
        private double theoryPrice;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getStartAdress() { return startAdress; }
        public void setStartAdress(String startAdress) { this.startAdress = startAdress; }
        public String getEndAddress() { return endAddress; }
        public void setEndAddress(String endAddress) { this.endAddress = endAddress; }
        public int getCityorderType() { return cityorderType; }
        public void setCityorderType(int cityorderType) { this.cityorderType = cityorderType; }
        public String getDenyCount() { return denyCount; }
        public void setDenyCount(String denyCount) { this.denyCount = denyCount; }
        public double getTheoryPrice() { return theoryPrice; }
        public void setTheoryPrice(double theoryPrice) { this.theoryPrice = theoryPrice; }
    }
}
