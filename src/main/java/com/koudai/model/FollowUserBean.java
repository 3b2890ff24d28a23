/*
 * Body of the follow-user call: a type code and the target user's id.
 */
package com.koudai.model;

public class FollowUserBean {
    public int type;
    public String userId;
}
