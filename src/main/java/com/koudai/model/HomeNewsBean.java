/*
 * One home news row: the title and time text decoded from JSON.
 */
package com.koudai.model;

public class HomeNewsBean {
    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
