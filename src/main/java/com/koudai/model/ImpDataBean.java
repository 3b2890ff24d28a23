/*
 * One important-data entry for the home countdown row, decoded from JSON under the backend's key
 * names; end_time is the only field that can change after decoding.
 */
package com.koudai.model;

/**
 * 重要数据
 */
public class ImpDataBean {
    private String title;
    // 距公布的秒数
    private long end_time;
    // 公布时间（秒）
    private long end_time_unix;
    private String front_val;
    private String forecast_val;
    private String actual_val;
    private int show_type;
    private int goods_status;
    private String push_text;
    private String link;

    public String getTitle() {
        return title;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * The only setter, so the remaining seconds can be overwritten. The home test expects a bean
     * given with end_time 3730 to read 3725 or less after setImportantData.
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getEnd_time_unix() {
        return end_time_unix;
    }

    public String getFront_val() {
        return front_val;
    }

    public String getForecast_val() {
        return forecast_val;
    }

    public String getActual_val() {
        return actual_val;
    }

    public int getShow_type() {
        return show_type;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public String getPush_text() {
        return push_text;
    }

    public String getLink() {
        return link;
    }
}
