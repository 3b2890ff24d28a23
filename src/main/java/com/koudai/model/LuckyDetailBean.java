/*
 * Lucky-day detail from the home answer; only the product name is kept.
 */
package com.koudai.model;

public class LuckyDetailBean {
    public String pro_name;
}
