/*
 * Account figures read back from saved JSON; only the unused-ticket count is kept.
 */
package com.koudai.model;

public class AccountBean {
    // 未使用的券
    private int no_use_ticket_count;

    public int getNo_use_ticket_count() {
        return no_use_ticket_count;
    }
}
