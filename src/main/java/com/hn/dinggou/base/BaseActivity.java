/*
 * Gives activities a shared way to handle server replies. Callback turns a failure into a toast of
 * the server message and an expired login into a call to the activity's onLogoutStatus, which
 * subclasses may override after calling super.
 */
package com.hn.dinggou.base;

import android.app.Activity;

import com.hn.dinggou.utils.ToastUtil;
import com.koudai.core.ActionLogoutCallbackListener;
import com.koudai.model.DataUtils;

public class BaseActivity extends Activity {

    // 登录已失效：忘掉登录，请用户重新登录
    public void onLogoutStatus() {
        DataUtils.logout(this);
        ToastUtil.showToast(this, "请先登录");
    }

    /**
     * 后台的回答：失败时提示，登录失效时请用户登录
     */
    public abstract static class Callback<T> implements ActionLogoutCallbackListener<T> {
        private final BaseActivity mActivity;

        public Callback(BaseActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            ToastUtil.showToast(mActivity, msg);
        }

        @Override
        public void onLogout(String errorCode, String msg) {
            // Dispatches to the subclass override, so MainActivity also redraws its login rows.
            mActivity.onLogoutStatus();
        }
    }
}
