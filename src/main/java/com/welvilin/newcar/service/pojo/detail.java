/*
 * Post detail with its replies under a code/msg envelope. DataBean holds the post itself, its
 * counters and the collect flag, and nests one ReplyListBean per reply. Only getters exist, so
 * everything is read-only once deserialized.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 帖子详情与回复列表，collectState：0 未收藏。
 */
public class detail {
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

    /**
     * The post's author is given by nickName and headPortrait, repeated per reply in ReplyListBean
     * rather than linked by id.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String nickName;
        private String headPortrait;
        private String addTime;
        /**
         * collectCount and answerCount are strings, while collectState is an int flag. Code that
         * updates the count after toggling a collect must parse it first.
         */
        private String collectCount;
        private String answerCount;
        /**
         * Per the existing comment, 0 means not collected. No other value is named, so callers
         * should test for 0 rather than for a specific "collected" number.
         */
        private int collectState;
        /**
         * images is the list of image addresses for the post body, kept separate from any images
         * inside replies, which this model does not carry.
         */
        private List<String> images;
        /**
         * Replies come in the order the response lists them, and each carries its own author,
         * content and time.
         */
        private List<ReplyListBean> replyList;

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

        public String getCollectCount() {
            return collectCount;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public int getCollectState() {
            return collectState;
        }

        public List<String> getImages() {
            return images;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * A reply has no id, so replies can only be told apart by position in the list.
         */
        public static class ReplyListBean {
            private String nickName;
            private String headPortrait;
            private String content;
            private String addTime;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
