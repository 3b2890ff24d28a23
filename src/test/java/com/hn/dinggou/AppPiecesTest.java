/*
 * Robolectric tests of single pieces of the app, each given a Market route activity built for its
 * test instance. Listeners append labels to calls, so each test checks both which callbacks fired
 * and in what order. The create-order test also starts a StubBackend and polls for toasts, because
 * backend answers come through a background thread and then the main looper.
 */
package com.hn.dinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hn.dinggou.module.home.adapter.HomeProBeanAdapter;
import com.hn.dinggou.module.order.adapter.FollowOrderRVAdapter;
import com.hn.dinggou.module.order.view.CreateOrderModule;
import com.hn.dinggou.module.route.RouteActivity;
import com.hn.dinggou.utils.FastClickUtil;
import com.hn.dinggou.utils.TimeCount;
import com.hn.dinggou.view.RollingTextAdapter;
import com.hn.dinggou.view.TextViewSwitcher;
import com.koudai.model.DataUtils;
import com.koudai.model.FollowOrderBean;
import com.koudai.model.ProGroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AppPiecesTest {
    /**
     * Built for each test instance, since JUnit makes a new instance per test method; it serves as
     * the Context for adapters and views.
     */
    private final RouteActivity activity = Robolectric.buildActivity(RouteActivity.Market.class).setup().get();
    /**
     * Listener labels in call order; compared as a whole list, so an extra, missing or reordered
     * call fails the test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds beans from short JSON with single quotes and bare keys, which Gson's lenient parsing
     * accepts.
     */
    private static <T> T json(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    @Test
    public void fastClickWindowCountsFromTheLastAcceptedTap() {
        // After this setup the first check is accepted.
        TestUtil.afterLastTap();
        assertFalse(FastClickUtil.isFastClick());
        // Together these show a 500 ms window that counts from the last accepted tap. 499 ms later
        // the check is rejected, and 1 ms after that, 500 ms from the accepted tap, it passes, so
        // the rejected check did not restart the window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        assertTrue(FastClickUtil.isFastClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(FastClickUtil.isFastClick());
    }

    @Test
    public void finishTimeCountStopsTheTimerAndFinishesOnce() {
        // A 10 s countdown with 1 s ticks, each callback recorded.
        TimeCount timeCount = new TimeCount(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                calls.add("tick");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        timeCount.start();
        // Called right after start. Idling 20 s runs past the point where the timer would have
        // ended, so any leftover tick or second finish would show up in calls.
        timeCount.finishTimeCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Exactly one finish and no ticks.
        assertEquals(Arrays.asList("finish"), calls);
    }

    @Test
    public void hotProductsShowTwoUntilOpened() {
        List<ProGroupBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three products with the same name and tread; only the codes differ.
            list.add(json("{pro_code:'P" + i + "', pro_name:'p', tread:{z_l:60, d_l:40}}", ProGroupBean.class));
        }
        HomeProBeanAdapter adapter = new HomeProBeanAdapter(activity, list);
        // While closed the adapter gives two of the three; after setOpenAll(true) it gives all
        // three.
        assertEquals(2, adapter.getCount());
        adapter.setOpenAll(true);
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void switcherTapGivesTheShownIndex() {
        // Null attrs is enough for the constructor here.
        TextViewSwitcher switcher = new TextViewSwitcher(activity, null);
        switcher.setAdapter(new RollingTextAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View getView(Context context, View convertView, int position) {
                return new TextView(context);
            }
        });
        switcher.setOnItemClickListener(index -> calls.add("tap " + index));
        // Two showNext calls on three pages move from index 0 to index 2, so the click must report
        // 2.
        switcher.showNext();
        switcher.showNext();
        switcher.performClick();
        assertEquals(Arrays.asList("tap 2"), calls);
    }

    @Test
    public void followOrderRowActionsReachTheListenerWithTheRow() {
        // Row 0 is already followed; row 1 is not, and it is the row whose buttons are tapped.
        List<FollowOrderBean> list = Arrays.asList(
                json("{id:'f1', is_user_follow:true}", FollowOrderBean.class),
                json("{id:'f2'}", FollowOrderBean.class));
        FollowOrderRVAdapter adapter = new FollowOrderRVAdapter(activity, list, new FollowOrderRVAdapter.FollowOrderListener() {
            @Override
            public void onClickDetail(String id) {
                calls.add("detail " + id);
            }

            @Override
            public void onClickFollow(int position) {
                calls.add("follow " + position);
            }

            @Override
            public void onClickGoKLine(int position) {
                calls.add("kline " + position);
            }

            @Override
            public void onClickToBBS(int position) {
                calls.add("bbs " + position);
            }

            @Override
            public void onClickToFollowUser(int position) {
                calls.add("user " + position);
            }
        });
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // An exact measure and layout make the RecyclerView bind its rows without a window, so
        // findViewByPosition can return them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        View row = rv.getLayoutManager().findViewByPosition(1);
        // The buttons are tapped in the order of the expected list. The row click comes last and
        // reports the row's id, f2, rather than its position.
        for (int id : new int[]{R.id.tv_follow_user, R.id.tv_follow, R.id.tv_k_line, R.id.tv_bbs}) {
            row.findViewById(id).performClick();
        }
        row.performClick();
        assertEquals(Arrays.asList("user 1", "follow 1", "kline 1", "bbs 1", "detail f2"), calls);
        // a followed user can't be followed again
        TextView followed = rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_follow_user);
        assertEquals("已关注", followed.getText().toString());
        assertFalse(followed.isEnabled());
    }

    @Test
    public void createOrderTellsEachOutcome() throws Exception {
        // Started for this test alone; the finally block stops it even when an assertion fails.
        StubBackend backend = TestUtil.startBackend(activity);
        try {
            ProGroupBean silver = json("{pro_code:'XAG'}", ProGroupBean.class);
            // No token is saved yet, so the expected toast asks for a login.
            CreateOrderModule.getInstance().createOrder(activity, 1, "f1", silver, 50);
            // Polls the main looper until any toast appears.
            TestUtil.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

            // Saves a token, so the next order is sent to the backend.
            TestUtil.login(activity);
            CreateOrderModule.getInstance().createOrder(activity, 1, "f1", silver, 50);
            TestUtil.idleUntil(() -> "跟单成功".equals(ShadowToast.getTextOfLatestToast()));
            // A successful order must leave the login in place.
            assertTrue(DataUtils.isLogin(activity));

            ProGroupBean gold = json("{pro_code:'GOLD'}", ProGroupBean.class);
            // A product code the backend rejects; the expected toast includes the code.
            CreateOrderModule.getInstance().createOrder(activity, 1, "f1", gold, 50);
            TestUtil.idleUntil(() -> "没有这个产品：GOLD".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend.stop();
        }
    }
}
