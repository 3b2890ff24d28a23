/*
 * One banner image: the picture address and where a tap leads.
 */
package com.koudai.model;

public class ImageItemBean {
    // 图片地址
    private String img;
    // 点击跳转地址
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
