/*
 * One shop item for the home goods list: name, image address and price.
 */
package com.koudai.model;

public class ShopGoodsListBean {
    private String name;
    private String img;
    private double price;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }
}
