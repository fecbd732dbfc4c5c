/*
 * Upload response that has no constructor or setters, so its fields can only be filled
 * reflectively, as JSON mappers do. Per the existing comment, datas holds one entry per image, and
 * each entry exposes only its picUrl.
 */
package com.welvilin.newcar.service.pojo;

import java.util.List;

/**
 * 图片上传的返回：code 为 0 表示成功，desc 为提示信息，datas 为每张图片的地址。
 */
public class ImgResult {
    private int code;
    private String desc;
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
