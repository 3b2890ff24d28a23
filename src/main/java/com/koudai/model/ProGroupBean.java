/*
 * One home-page product with its code, its name and a nested Tread pair, all read-only after Gson
 * decoding.
 */
package com.koudai.model;

/**
 * 产品
 */
public class ProGroupBean {
    private String pro_code;
    private String pro_name;
    /**
     * Null when the JSON has no tread key.
     */
    private Tread tread;

    public String getPro_code() {
        return pro_code;
    }

    public String getPro_name() {
        return pro_name;
    }

    public Tread getTread() {
        return tread;
    }

    /**
     * 买涨、买跌人数的百分比
     */
    public static class Tread {
        private int z_l;
        private int d_l;

        public int getZ_l() {
            return z_l;
        }

        public int getD_l() {
            return d_l;
        }
    }
}
