/*
 * Driver QR code response: BaseResult carries one DataBean holding the code's URL string.
 */
package com.welmerix.driver.bean;

/**
 * 司机二维码 user/driver/qrcode
 */
public class QrcodeBean extends BaseResult<QrcodeBean.DataBean> {
    public static class DataBean {
        private String qrCodeUrl;

        public String getQrCodeUrl() { return qrCodeUrl; }
        public void setQrCodeUrl(String qrCodeUrl) { this.qrCodeUrl = qrCodeUrl; }
    }
}
