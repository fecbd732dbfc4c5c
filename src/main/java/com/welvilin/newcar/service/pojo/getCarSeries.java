/*
 * Series of one brand, with a total count, under a code-only envelope.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 某品牌下的车系，total 为总数。
 */
public class getCarSeries {
    /**
     * Unlike the other responses, this one has no msg field, so there is no message text to show
     * on failure.
     */
    private int code;
    private String total;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getTotal() {
        return total;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list is wrapped in DataBean instead of sitting directly under data.
         */
        private List<CarSeriesListBean> carSeriesList;

        public List<CarSeriesListBean> getCarSeriesList() {
            return carSeriesList;
        }

        public static class CarSeriesListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
