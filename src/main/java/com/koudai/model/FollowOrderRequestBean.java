/*
 * The query for the follow-order list; by default it sorts by trade_deposit with empty filters.
 */
package com.koudai.model;

/**
 * 跟单列表的查询条件
 */
public class FollowOrderRequestBean {
    // 排序字段
    public String order = "trade_deposit";
    public String id = "";
    public double week_rate_num;
    public String pro_code = "";
    public int level;
}
