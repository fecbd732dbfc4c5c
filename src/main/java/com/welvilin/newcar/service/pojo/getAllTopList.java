/*
 * Every ranking for the search page, each with a name and its top entries of car series.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 搜索页的全部榜单，每个榜单带前几名。
 */
public class getAllTopList {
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
        private String topName;
        /**
         * Each ranking carries its own list; the number of entries is whatever the response sends.
         */
        private List<TopListBean> topList;

        public String getTopName() {
            return topName;
        }

        public List<TopListBean> getTopList() {
            return topList;
        }

        /**
         * An entry names a series by sid and its brand by brand_id, with display names and the
         * factory beside them.
         */
        public static class TopListBean {
            private int sid;
            /**
             * Field names are kept as they stand, underscores included, because reflective mapping
             * matches them by name.
             */
            private int brand_id;
            private String brand_name;
            private String series_name;
            private String factory;

            public int getSid() {
                return sid;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getSeries_name() {
                return series_name;
            }

            public String getFactory() {
                return factory;
            }
        }
    }
}
