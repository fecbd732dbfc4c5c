/*
 * Suggested cars under a code/msg envelope, each with only an id, name and cover image.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 猜你喜欢的车辆。
 */
public class getGuessYouLike {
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
        /**
         * id is an int, as in getCarList, so it can open the same car detail.
         */
        private int id;
        private String carName;
        private String indexImg;

        public int getId() {
            return id;
        }

        public String getCarName() {
            return carName;
        }

        public String getIndexImg() {
            return indexImg;
        }
    }
}
