/*
 * One page of posts under a code/msg envelope. Its DataBean has the same fields as
 * forumList.DataBean, but it is a separate type, so the two cannot be swapped without converting.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 我收藏的 / 我发布的帖子（分页）。
 */
public class collectList {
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
         * The post id is a String here, unlike the int ids in the car responses, so it must be
         * parsed if a numeric id is needed.
         */
        private String id;
        private String title;
        private String content;
        private String nickName;
        private String headPortrait;
        private String addTime;
        /**
         * answerCount is also text. Display code can show it directly, but sorting by it needs
         * parsing.
         */
        private String answerCount;
        /**
         * images holds image addresses as plain strings. No count or ordering rule is enforced
         * here.
         */
        private List<String> images;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
