/*
 * One follow-order row as Gson decodes it from the list answer; the fields keep the backend's JSON
 * key names.
 */
package com.koudai.model;

/**
 * 跟单列表的一行
 */
public class FollowOrderBean {
    public String id;
    public String user_id;
    public String nick_name;
    public String pro_code;
    public String pro_name;
    // 1：买涨 2：买跌
    public int trade_type;
    public int level;
    public double unit_price;
    public double trade_deposit;
    public boolean is_user_follow;
    public int follow_me_count;
}
