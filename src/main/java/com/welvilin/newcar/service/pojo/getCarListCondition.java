/*
 * Home filter data: DataBean groups three lists under a code/msg envelope, namely brands, price
 * ranges and recommended series, each with its own entry type.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 首页筛选：品牌、价格区间、推荐车系。
 */
public class getCarListCondition {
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
         * Brand entries carry an int id, unlike getBrands, where the id is a String.
         */
        private List<BrandConditionsBean> brandConditions;
        /**
         * A price range is only a display name; nothing here gives its bounds as numbers.
         */
        private List<PriceRangesBean> priceRanges;
        /**
         * Series entries have an id, name and image.
         */
        private List<SeriesConditionsBean> seriesConditions;

        public List<BrandConditionsBean> getBrandConditions() {
            return brandConditions;
        }

        public List<PriceRangesBean> getPriceRanges() {
            return priceRanges;
        }

        public List<SeriesConditionsBean> getSeriesConditions() {
            return seriesConditions;
        }

        /**
         * id, name and logo, which is enough to show a brand chip and filter by it.
         */
        public static class BrandConditionsBean {
            private int id;
            private String name;
            private String logo;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }

        /**
         * Only the label is carried, so any filtering by this range must send the name back.
         */
        public static class PriceRangesBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Series are picked by id; img is the picture for the tile.
         */
        public static class SeriesConditionsBean {
            private int id;
            private String name;
            private String img;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
