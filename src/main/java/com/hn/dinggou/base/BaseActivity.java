package com.hn.dinggou.base;

import android.app.Activity;

import com.hn.dinggou.utils.ToastUtil;
import com.koudai.model.DataUtils;

public class BaseActivity extends Activity {

    // 登录已失效：忘掉登录，请用户重新登录
    public void onLogoutStatus() {
        DataUtils.logout(this);
        ToastUtil.showToast(this, "请先登录");
    }
}
