/*
 * App version response: BaseResult carries one DataBean with a version string, an int isForced
 * flag and a download link.
 */
package com.welmerix.driver.bean;

/**
 * 版本信息 user/app/version
 */
public class VersionInfoBean extends BaseResult<VersionInfoBean.DataBean> {
    public static class DataBean {
        private String version;
        /**
         * Stays 0 when unset; this class attaches no meaning to its values.
         */
        private int isForced;
        private String download;

        public String getVersion() { return version; }
        public void setVersion(String version) { this.version = version; }
        public int getIsForced() { return isForced; }
        public void setIsForced(int isForced) { this.isForced = isForced; }
        public String getDownload() { return download; }
        public void setDownload(String download) { this.download = download; }
    }
}
