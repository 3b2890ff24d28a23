/*
 * Tests AppActionImpl against a StubBackend that each test starts on the port of the app's
 * server_url and stops afterwards. Each call gets a fresh Answer, which records which callback
 * fired and with what. Answer.await drives the main looper until some callback has arrived, then
 * checks that it was the expected one. Calls that need a login find the token only after
 * TestUtil.login has written it.
 */
package com.koudai.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.hn.dinggou.R;
import com.hn.dinggou.TestUtil;
import com.koudai.model.FollowOrderBean;
import com.koudai.model.FollowOrderRequestBean;
import com.koudai.model.FollowUserBean;
import com.koudai.model.HomeInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AppActionImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built when the test object is created, from the same server_url whose port
     * TestUtil.startBackend listens on.
     */
    private final AppAction action = new AppActionImpl(context, context.getString(R.string.server_url));
    private StubBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend reloads the data file, so follows and orders from one test never reach
        // the next.
        backend = TestUtil.startBackend(context);
    }

    @After
    public void tearDown() {
        // Frees the port so that the next test's backend can bind it.
        backend.stop();
    }

    @Test
    public void successBringsTheData() throws Exception {
        Answer<HomeInfoBean> home = new Answer<>();
        action.getHomeInfo(home);
        home.await("success");
        assertEquals("白银", home.result.pro_group.get(0).getPro_name());
        assertEquals(3725, home.result.important.getEnd_time());

        FollowOrderRequestBean request = new FollowOrderRequestBean();
        request.pro_code = "XAG";
        Answer<List<FollowOrderBean>> list = new Answer<>();
        action.getFollowOrderList(request, list);
        list.await("success");
        assertEquals(2, list.result.size());
        assertEquals("f1", list.result.get(0).id);
    }

    @Test
    public void errorAnswerOrNoAnswerIsAFailure() throws Exception {
        // The login gets createOrder past the stub's token check, so the answer comes from the
        // product lookup instead. GOLD is not among the home products there, which gives code "1".
        TestUtil.login(context);
        Answer<Void> order = new Answer<>();
        action.createOrder("GOLD", 1, "f1", 50, order);
        order.await("failure");
        assertEquals("1", order.code);

        // With no server on the port, the call gets no answer at all, and the test expects code
        // "-1".
        backend.stop();
        Answer<HomeInfoBean> home = new Answer<>();
        action.getHomeInfo(home);
        home.await("failure");
        assertEquals("-1", home.code);
        // Restarted so that tearDown has a running backend to stop.
        backend = TestUtil.startBackend(context);
    }

    @Test
    public void callsThatNeedALoginEndInLogoutWithoutOne() throws Exception {
        // No login has happened in this test, so both calls reach the stub without a token and get
        // its 401 answer.
        FollowUserBean user = new FollowUserBean();
        user.userId = "u1";
        Answer<Void> follow = new Answer<>();
        action.followUser(user, follow);
        follow.await("logout");
        Answer<Void> order = new Answer<>();
        action.createOrder("XAG", 1, "f1", 50, order);
        order.await("logout");

        TestUtil.login(context);
        Answer<Void> followed = new Answer<>();
        action.followUser(user, followed);
        followed.await("success");
    }

    /**
     * The fields hold only the last callback; outcome stays null until the first one arrives.
     */
    private static class Answer<T> implements ActionLogoutCallbackListener<T> {
        String outcome;
        String code;
        T result;

        @Override
        public void onSuccess(T result) {
            outcome = "success";
            this.result = result;
        }

        @Override
        public void onFailure(String errorCode, String msg) {
            outcome = "failure";
            code = errorCode;
        }

        @Override
        public void onLogout(String errorCode, String msg) {
            outcome = "logout";
            code = errorCode;
        }

        void await(String expected) throws InterruptedException {
            // Waits for any outcome rather than the expected one, so a wrong callback fails the
            // assertEquals instead of timing out.
            TestUtil.idleUntil(() -> outcome != null);
            assertEquals(expected, outcome);
        }
    }
}
