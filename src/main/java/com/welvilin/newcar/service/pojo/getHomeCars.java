/*
 * Home page sections under a code/msg envelope. DataBean has three named sections of the same
 * OneDownBean type, each with title, images and its own car list, plus four image links act1 to
 * act4 of type Act1Bean. Only getters exist, so the structure is read-only once mapped.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 首页三个活动专区（各带车辆列表）与四个活动图。
 */
public class getHomeCars {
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
         * All three sections share OneDownBean, so one rendering routine can serve each section;
         * they differ only in content.
         */
        private OneDownBean oneFirstPay;
        private OneDownBean zeroService;
        private OneDownBean oneDown;
        /**
         * The four activity tiles share Act1Bean, so each is just an image and a link.
         */
        private Act1Bean act1;
        private Act1Bean act2;
        private Act1Bean act3;
        private Act1Bean act4;

        public OneDownBean getOneFirstPay() {
            return oneFirstPay;
        }

        public OneDownBean getZeroService() {
            return zeroService;
        }

        public OneDownBean getOneDown() {
            return oneDown;
        }

        public Act1Bean getAct1() {
            return act1;
        }

        public Act1Bean getAct2() {
            return act2;
        }

        public Act1Bean getAct3() {
            return act3;
        }

        public Act1Bean getAct4() {
            return act4;
        }

        /**
         * A section has an actId, two title lines, a top image and a background image, and its
         * cars come from carList.
         */
        public static class OneDownBean {
            private int actId;
            private String actName;
            private String subName;
            private String actTopImg;
            private String actBgcImg;
            /**
             * Each car entry carries its own id, so a tap can open that car directly.
             */
            private List<CarListBean> carList;

            public int getActId() {
                return actId;
            }

            public String getActName() {
                return actName;
            }

            public String getSubName() {
                return subName;
            }

            public String getActTopImg() {
                return actTopImg;
            }

            public String getActBgcImg() {
                return actBgcImg;
            }

            public List<CarListBean> getCarList() {
                return carList;
            }

            /**
             * Car entries have a name, cover and two prices, and no factory price, unlike
             * getCarList.
             */
            public static class CarListBean {
                private int id;
                private String name;
                private String indexImg;
                /**
                 * firstPay is spelled fully here, unlike fistPay in the car list models.
                 */
                private String firstPay;
                private String monthPay;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIndexImg() {
                    return indexImg;
                }

                public String getFirstPay() {
                    return firstPay;
                }

                public String getMonthPay() {
                    return monthPay;
                }
            }
        }

        /**
         * Only an image address and a target url are held.
         */
        public static class Act1Bean {
            /**
             * img_url keeps its underscore, as reflective mapping matches field names literally.
             */
            private String img_url;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
