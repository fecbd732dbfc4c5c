/*
 * All brands under a code/msg envelope; each entry has an id, name and logo.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 全部品牌。
 */
public class getBrands {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        /**
         * id and name are the only settable fields, so an entry can be built or edited locally.
         * logo stays read-only.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
