/*
 * Implements AppAction by posting JSON to mBaseUrl plus a path for each call, on a new background
 * thread, then handing the decoded answer to the listener on the main thread. Every call goes
 * through post. It reads the token on the calling thread, writes the Gson form of the parameters,
 * parses the reply into Answer, and picks onSuccess, onLogout or onFailure from its code. The
 * state the calls share is the base URL, the Gson and the main-thread Handler, all final.
 */
package com.koudai.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.koudai.model.DataUtils;
import com.koudai.model.FollowOrderBean;
import com.koudai.model.FollowOrderRequestBean;
import com.koudai.model.FollowUserBean;
import com.koudai.model.HomeInfoBean;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AppAction over HTTP: each call posts its parameters as JSON to the backend, with the login token
 * in the "token" header, and reads {"code", "msg", "data"}.
 */
public class AppActionImpl implements AppAction {
    /**
     * Compared with equals against the answer, so an answer with no code is never a success.
     */
    private static final String CODE_SUCCESS = "0";
    /**
     * The answer code that goes to onLogout instead of onFailure.
     */
    private static final String CODE_LOGOUT = "401";

    private final Context mContext;
    private final String mBaseUrl;
    private final Gson mGson = new Gson();
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AppActionImpl(Context context, String baseUrl) {
        mContext = context;
        mBaseUrl = baseUrl;
    }

    @Override
    public String getNewsInfoUrl(String id, int type) {
        // Joined as plain text, so the base must end with '/'. With id 104 and type 1 the result
        // is the base followed by news?id=104&type=1.
        return mBaseUrl + "news?id=" + id + "&type=" + type;
    }

    @Override
    public void getHomeInfo(ActionLogoutCallbackListener<HomeInfoBean> listener) {
        // No parameters: Gson writes null as the JSON text null, and that becomes the request
        // body.
        post("home", null, HomeInfoBean.class, listener);
    }

    @Override
    public void getFollowOrderList(FollowOrderRequestBean bean, ActionLogoutCallbackListener<List<FollowOrderBean>> listener) {
        // The anonymous TypeToken subclass keeps the generic element type, so data decodes into
        // FollowOrderBean rows rather than into maps.
        post("followOrderList", bean, new TypeToken<List<FollowOrderBean>>() {
        }.getType(), listener);
    }

    @Override
    public void followUser(FollowUserBean bean, ActionLogoutCallbackListener<Void> listener) {
        // With Void the listener learns only that the code was the success code.
        post("followUser", bean, Void.class, listener);
    }

    @Override
    public void createOrder(String pro_code, int trade_type, String follow_id, double unit_price,
                            ActionLogoutCallbackListener<Void> listener) {
        // The map keys become the JSON keys as written; trade_type is written as a JSON number and
        // unit_price as a JSON double.
        Map<String, Object> params = new HashMap<>();
        params.put("pro_code", pro_code);
        params.put("trade_type", trade_type);
        params.put("follow_id", follow_id);
        params.put("unit_price", unit_price);
        post("createOrder", params, Void.class, listener);
    }

    /**
     * Calls the backend on its own thread and answers on the main thread. No answer at all is a
     * failure with code "-1".
     */
    private <T> void post(final String path, final Object params, final Type type,
                          final ActionLogoutCallbackListener<T> listener) {
        // The token is read once, before the worker starts, so a logout after this call does not
        // change the header of this request.
        final String token = DataUtils.getToken(mContext);
        // A new thread for each call, with no queue, so two calls may answer in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Answer answer;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(mBaseUrl + path).openConnection();
                    // 5 s to connect and 10 s to read; a timeout throws, lands in the catch and
                    // becomes the "-1" failure.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(10000);
                    // Enabling output makes HttpURLConnection send a POST carrying the body
                    // written below.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    conn.setRequestProperty("token", token);
                    // try-with-resources closes the writer, which flushes the body before the
                    // response is read.
                    try (Writer writer = new OutputStreamWriter(conn.getOutputStream(), StandardCharsets.UTF_8)) {
                        writer.write(mGson.toJson(params));
                    }
                    // getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply becomes
                    // the "-1" failure and never reaches onFailure with the server's code.
                    try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                        // An empty body makes Gson return null, which is then handled like no
                        // answer at all.
                        answer = mGson.fromJson(reader, Answer.class);
                    }
                } catch (Exception e) {
                    answer = null;
                }
                // Effectively final copy, so the inner Runnable can capture it.
                final Answer result = answer;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No answer at all gives the fixed code "-1" with a connection-failure
                        // message.
                        if (result == null) {
                            listener.onFailure("-1", "网络连接失败");
                        } else if (CODE_SUCCESS.equals(result.code)) {
                            // Data is decoded only on success, with the Type the caller gave, so
                            // failure answers never touch it.
                            listener.onSuccess(mGson.<T>fromJson(result.data, type));
                        } else if (CODE_LOGOUT.equals(result.code)) {
                            // The server's code and message go to onLogout; the saved token is not
                            // removed here.
                            listener.onLogout(result.code, result.msg);
                        } else {
                            // Any other code goes here, including a missing one, which arrives as
                            // a null code.
                            listener.onFailure(result.code, result.msg);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The envelope of every reply; data stays a raw JsonElement until the caller's type is known.
     */
    private static class Answer {
        String code;
        String msg;
        JsonElement data;
    }
}
