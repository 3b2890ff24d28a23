/*
 * Three-way answer to a backend call: the decoded data, a failure code with its message, or a
 * logout code with its message.
 */
package com.koudai.core;

/**
 * 接口的回答：成功、失败，或登录已失效
 */
public interface ActionLogoutCallbackListener<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String msg);

    void onLogout(String errorCode, String msg);
}
