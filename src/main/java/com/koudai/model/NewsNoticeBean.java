/*
 * One rolling notice: an id and a title, decoded from JSON.
 */
package com.koudai.model;

public class NewsNoticeBean {
    public String id;
    public String title;
}
