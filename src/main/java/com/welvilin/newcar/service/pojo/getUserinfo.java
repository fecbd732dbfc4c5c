/*
 * Wraps the profile response: code, msg and one DataBean holding the user's profile fields
 * followed by a run of counters. Every field in DataBean, including id, age and each count, is a
 * String, so callers must parse before doing arithmetic. Only getters are declared, and a field
 * that was never filled reads as null.
 */
package com.welvilin.newcar.service.pojo;

/**
 * 用户资料与“我的”页的各项计数。
 */
public class getUserinfo {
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
         * id is a String here, unlike the int ids of getList and getUserOrderList.
         */
        private String id;
        private String nickname;
        private String headPortrait;
        private String gender;
        private String age;
        private String likeCar;
        /**
         * phone is kept as given; HelpUtils.isMobileNO can test it against the 11-digit mobile
         * pattern.
         */
        private String phone;
        /**
         * The counters from collectCount through postCount are text; a value such as "12" needs
         * Integer.parseInt before it can be added or compared, and parseInt throws on non-numeric
         * text.
         */
        private String collectCount;
        private String cardCount;
        private String orderCount;
        private String noFirstPay;
        private String noReceive;
        private String supplyCount;
        private String replyCount;
        private String collectPostCount;
        private String postCount;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getLikeCar() {
            return likeCar;
        }

        public String getPhone() {
            return phone;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public String getCardCount() {
            return cardCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getNoFirstPay() {
            return noFirstPay;
        }

        public String getNoReceive() {
            return noReceive;
        }

        public String getSupplyCount() {
            return supplyCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getCollectPostCount() {
            return collectPostCount;
        }

        public String getPostCount() {
            return postCount;
        }
    }
}
