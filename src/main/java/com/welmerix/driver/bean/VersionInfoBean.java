package com.welmerix.driver.bean;

/**
 * 版本信息 user/app/version
 */
public class VersionInfoBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String version;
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
