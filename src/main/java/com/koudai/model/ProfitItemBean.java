package com.koudai.model;

/**
 * Held and handed on by the home page; nothing reads a member.
 */
public class ProfitItemBean {
}
