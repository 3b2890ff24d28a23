/*
 * One advertising setting decoded from JSON: a type, an image address and a link.
 */
package com.koudai.model;

/**
 * 广告设置
 */
public class HomeData {
    private int type;
    private String img;
    private String link;

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
