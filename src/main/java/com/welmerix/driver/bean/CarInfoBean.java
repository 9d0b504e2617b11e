/*
 * An envelope whose data is a list of cars. CarInfoRecyclerAdapter reads each car through
 * getCarNum and getCarBrand.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 司机车辆 user/driver/businesscar
 */
public class CarInfoBean extends BaseResult<List<CarInfoBean.DataBean>> {
    public static class DataBean {
        private String carId;
        private String carNum;
        private String carBrand;

        public String getCarId() { return carId; }
        public void setCarId(String carId) { this.carId = carId; }
        public String getCarNum() { return carNum; }
        public void setCarNum(String carNum) { this.carNum = carNum; }
        /**
         * May be null, in which case the adapter shows only the service type.
         */
        public String getCarBrand() { return carBrand; }
        public void setCarBrand(String carBrand) { this.carBrand = carBrand; }
    }
}
