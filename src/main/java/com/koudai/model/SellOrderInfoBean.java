/*
 * One sale in the profit square, decoded from JSON and read only through getters; the times stay
 * in seconds, the unit FormatUtil.dateToStamp takes.
 */
package com.koudai.model;

/**
 * 利差广场的一笔卖出
 */
public class SellOrderInfoBean {
    private String nick_name;
    private String pro_name;
    private String header_img;
    private double unit_price;
    /**
     * In the home test, a row with a profit of 30, a unit price of 50 and an amount of 4 shows as
     * 15.00%, that is 30 / (50 × 4).
     */
    private int amount;
    // 盈亏
    private String pro_loss;
    // 建仓、平仓时间（秒）
    private long build_time_unix;
    private long liqui_time_unix;

    public String getNick_name() {
        return nick_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getHeader_img() {
        return header_img;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public int getAmount() {
        return amount;
    }

    public String getPro_loss() {
        return pro_loss;
    }

    public long getBuild_time_unix() {
        return build_time_unix;
    }

    public long getLiqui_time_unix() {
        return liqui_time_unix;
    }
}
