/*
 * Latest-version response: a code/msg envelope and one DataBean with the version string, download
 * path and description.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 最新版本：版本号、下载地址、更新说明。
 */
public class checkVersion {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * version is kept as text, so deciding whether it is newer than the installed version is
         * up to the caller.
         */
        private String version;
        private String path;
        private String description;

        public String getVersion() {
            return version;
        }

        public String getPath() {
            return path;
        }

        public String getDescription() {
            return description;
        }
    }
}
