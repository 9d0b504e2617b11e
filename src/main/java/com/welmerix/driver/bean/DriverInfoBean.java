/*
 * Passes DataBean as BaseResult's type argument, so the current driver's profile response fills
 * one DataBean with avatar, name, phone, an int current type and a list of business types.
 */
package com.welmerix.driver.bean;

import java.util.List;

/**
 * 司机信息 user/driver/current
 */
public class DriverInfoBean extends BaseResult<DriverInfoBean.DataBean> {
    public static class DataBean {
        private String avatar;
        private String userName;
        private String phone;
        /**
         * Stays 0 if never set; this class gives no meaning to its values.
         */
        private int currentType;
        private List<String> businessType;

        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public int getCurrentType() { return currentType; }
        public void setCurrentType(int currentType) { this.currentType = currentType; }
        /**
         * Returns the stored list itself, so changes made through it alter this bean; null until
         * set.
         */
        public List<String> getBusinessType() { return businessType; }
        public void setBusinessType(List<String> businessType) { this.businessType = businessType; }
    }
}
