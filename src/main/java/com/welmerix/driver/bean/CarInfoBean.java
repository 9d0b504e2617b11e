package com.welmerix.driver.bean;

import java.util.List;

/**
 * 司机车辆 user/driver/businesscar
 */
public class CarInfoBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String carId;
        private String carNum;
        private String carBrand;

        public String getCarId() { return carId; }
        public void setCarId(String carId) { this.carId = carId; }
        public String getCarNum() { return carNum; }
        public void setCarNum(String carNum) { this.carNum = carNum; }
        public String getCarBrand() { return carBrand; }
        public void setCarBrand(String carBrand) { this.carBrand = carBrand; }
    }
}
