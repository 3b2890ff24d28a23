/*
 * Robolectric tests that open MainActivity against a StubBackend, started before each test and
 * stopped after it, then read and tap the home RecyclerView section by section. open waits until
 * the bottom section at position 8 is bound and its inner list holds four follow-order rows, so
 * every test starts from loaded data. The helpers find rows by adapter position, read text, check
 * visibility and started activities, and write straight into the "dinggou" preferences that
 * DataUtils reads. Backend answers arrive through the main looper, so the tests either idle it or
 * poll until a condition holds.
 */
package com.hn.dinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hn.dinggou.adapter.HomeAdapter;
import com.hn.dinggou.base.MyApplication;
import com.hn.dinggou.module.order.adapter.FollowOrderRVAdapter;
import com.hn.dinggou.module.route.RouteActivity;
import com.hn.dinggou.view.TextViewSwitcher;
import com.koudai.model.FormatUtil;
import com.koudai.model.ImpDataBean;
import com.koudai.model.NewsNoticeBean;
import com.koudai.model.ShopGoodsListBean;
import com.koudai.model.XAGModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.StubBackend;

/**
 * The home screen as the program joins it: MainActivity, HomeAdapter and the stand-in backend with
 * its sample data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp") // every section of the home list laid out
public class HomeScreenTest {
    /**
     * The application context, used for preferences, the backend and the login helper.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private StubBackend backend;
    private MainActivity activity;
    private RecyclerView home;

    @Before
    public void setUp() throws Exception {
        // Started before each test; tearDown stops it, so the next test can start its own.
        backend = TestUtil.startBackend(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // the home screen, once the follow-order list has arrived
    private void open() throws Exception {
        // Built after any preferences the test writes, so the screen reads them on its first bind.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content view's first child is taken as the home RecyclerView.
        home = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for the last section, position 8, to be bound and for its inner list to show four
        // rows.
        TestUtil.idleUntil(() -> home.findViewHolderForAdapterPosition(8) != null && list().getChildCount() == 4);
    }

    private HomeAdapter adapter() {
        return (HomeAdapter) home.getAdapter();
    }

    private View row(int position) {
        // Throws NullPointerException when the position is not bound, which is why open waits for
        // position 8.
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    private String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int visibility(int position, int id) {
        return row(position).findViewById(id).getVisibility();
    }

    // the bottom list: follow orders, goods or calendar
    private RecyclerView list() {
        // The inner RecyclerView of the bottom section, found at the adapter's own constant
        // position.
        return row(HomeAdapter.FRONT_FIXED_ITEM_COUNT).findViewById(R.id.rv_list);
    }

    private void tap(int position, int id) {
        // Idles the main looper after the tap, so any UI work the tap posted has run before the
        // asserts.
        TestUtil.tap(row(position).findViewById(id));
        settle();
    }

    private static void settle() {
        // Runs only work that is already due; answers from the background thread need idleUntil
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) throws InterruptedException {
        TestUtil.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String opened(Class<?> screen) {
        // Takes the next started activity, so each call consumes one; the asserted class is the
        // route subclass for that screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The tests check this extra for page addresses, product JSON, product names and row ids.
        return intent.getStringExtra(RouteActivity.EXTRA_TEXT);
    }

    private void put(String key, String value) {
        // commit writes synchronously to the same "dinggou" file DataUtils reads, so the value is
        // there before open.
        app.getSharedPreferences("dinggou", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private void put(String key, boolean value) {
        app.getSharedPreferences("dinggou", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    @Test
    public void loadsEverySectionFromTheBackend() throws Exception {
        open();
        assertEquals("平台年末活动公告", shown(row(0), R.id.it_tv));
        // Two products in the grid before it is opened.
        assertEquals(2, ((GridView) row(1).findViewById(R.id.mgv_pro)).getChildCount());
        assertEquals("白银", shown(row(2), R.id.tv_pro_name));
        assertEquals(View.VISIBLE, row(3).getVisibility());
        // The banner shows only once its images have loaded, so the test waits instead of
        // asserting at once.
        TestUtil.idleUntil(() -> visibility(4, R.id.ll_banner) == View.VISIBLE);
        assertEquals(3, ((ListView) row(5).findViewById(R.id.lv_news)).getChildCount());
        assertEquals("美国11月非农就业人数", shown(row(6), R.id.tv_title));
        assertEquals(View.VISIBLE, row(7).getVisibility());
        // The first follow row joins the nickname and the level with a full-width space.
        assertEquals("阿强　等级1", shown(list().getChildAt(0), R.id.tv_nick_name));
    }

    @Test
    public void headerGreetsShowsMessagesRollsNoticesAndCountsRechargeDays() throws Exception {
        // With a saved token the header greets the saved nickname.
        TestUtil.login(app);
        put("sp_nick_name", "小王");
        put("sp_has_message", true);
        put("sp_first_recharge", true);
        // registered 23 hours ago: 9 days and 1 hour of the 10 are left
        put("sp_register_time", String.valueOf(System.currentTimeMillis() / 1000 - 23 * 3600));
        open();
        assertEquals("你好，小王", shown(row(0), R.id.tv_app_name));
        assertEquals(View.VISIBLE, visibility(0, R.id.iv_message_dot));
        assertEquals("9天后过期", shown(row(0), R.id.tv_over_time));
        // notices that arrive after the first bind
        Gson gson = new Gson();
        adapter().setNewsNoticeList(Arrays.asList(gson.fromJson("{id:'103', title:'新的公告'}", NewsNoticeBean.class),
                gson.fromJson("{id:'104', title:'第二条'}", NewsNoticeBean.class)));
        settle();
        TextViewSwitcher notices = row(0).findViewById(R.id.ts_notice);
        assertEquals("新的公告", shown(notices, R.id.it_tv));
        // A new notice list starts the switcher flipping again.
        assertTrue(notices.isFlipping());
        // Moves to the second notice, id 104, so the click opens its news page with type 1.
        notices.showNext();
        notices.performClick();
        assertTrue(opened(RouteActivity.Web.class).endsWith("news?id=104&type=1"));
    }

    @Test
    public void hotProductsShowTheGridOrTheFirstRowAndOpenTheMarket() throws Exception {
        open();
        GridView grid = row(1).findViewById(R.id.mgv_pro);
        // Opening the grid raises its adapter from two products to all three.
        tap(1, R.id.iv_home_open);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The first product goes to the market screen as JSON that holds its code.
        assertTrue(opened(RouteActivity.Market.class).contains("\"pro_code\":\"XAG\""));

        // Switches the module off, then rebinds only this row through a payload change.
        XAGModule.getInstance(app).setXAGOpen(false);
        adapter().notifyItemChanged(HomeAdapter.PROBEAN_INDEX, true);
        settle();
        // While the module is off, the grid background hides and a single horizontal row shows the
        // first product instead.
        assertEquals(View.GONE, visibility(1, R.id.ll_pro_bean_bg));
        View first = row(1).findViewById(R.id.ll_horizontal);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("白银", shown(first, R.id.ptv_view));
        // The backend's tread values for this product show as whole percentages.
        assertEquals("62%", shown(first, R.id.tv_order_up_number));
        assertEquals("38%", shown(first, R.id.tv_order_down_number));
    }

    @Test
    public void menuShowsBadgesAndTheLuckyDayAndReachesItsEntries() throws Exception {
        TestUtil.login(app);
        put("sp_first_recharge", true);
        // Two unused tickets, stored as the JSON that AccountBean reads back.
        put("sp_account", "{\"no_use_ticket_count\":2}");
        open();
        // With a login, first recharge and tickets saved, both badges and the lucky block show and
        // the join entry hides.
        assertEquals(View.VISIBLE, visibility(2, R.id.iv_un_use));
        assertEquals(View.VISIBLE, visibility(2, R.id.iv_wait_get));
        assertEquals(View.VISIBLE, visibility(2, R.id.ll_lucky_content));
        assertEquals(View.GONE, visibility(2, R.id.tv_join_us));
        tap(2, R.id.rl_tzxt);
        // This entry only toasts its own name.
        assertEquals("投资学堂", ShadowToast.getTextOfLatestToast());
        tap(2, R.id.rl_follow);
        opened(RouteActivity.FollowOrderCenter.class);
    }

    @Test
    public void gifAdvertComesFromSettingOneAndHidesWithoutIt() throws Exception {
        open();
        // Visible with the backend's sample settings.
        assertEquals(View.VISIBLE, row(HomeAdapter.GIF_INDEX).getVisibility());
        ((MyApplication) app).setAdvertList(new ArrayList<>());
        // An empty advert list on the application leaves nothing to show, so the row hides after
        // setMenuGif.
        adapter().setMenuGif();
        settle();
        assertEquals(View.GONE, row(HomeAdapter.GIF_INDEX).getVisibility());
    }

    @Test
    public void bannerShowsOnceLoadedOpensItsPageAndHidesWhenEmpty() throws Exception {
        open();
        TestUtil.idleUntil(() -> visibility(4, R.id.ll_banner) == View.VISIBLE);
        ((ViewGroup) row(4).findViewById(R.id.icv_image)).getChildAt(0).performClick();
        // The first banner page's id b1 and type 3 form the news address.
        assertTrue(opened(RouteActivity.Web.class).endsWith("news?id=b1&type=3"));
        // An empty image list hides the whole banner block.
        adapter().setImageList(new ArrayList<>());
        settle();
        assertEquals(View.GONE, visibility(4, R.id.ll_banner));
    }

    @Test
    public void newsRowsShowAndATapReachesTheNewsEntry() throws Exception {
        open();
        ListView news = row(5).findViewById(R.id.lv_news);
        assertEquals("欧元区12月制造业PMI", shown(news.getChildAt(1), R.id.tv_title));
        // A click on position 1 toasts the second news title.
        news.performItemClick(news.getChildAt(1), 1, 1);
        assertEquals("资讯：欧元区12月制造业PMI", ShadowToast.getTextOfLatestToast());
    }

    private String digits() {
        // The six countdown digits read from hours to seconds into one string, for example
        // "010205" for 1 h 2 min 5 s.
        String s = "";
        for (int id : new int[]{R.id.tv_hour_ten, R.id.tv_hour, R.id.tv_minute_ten, R.id.tv_minute,
                R.id.tv_seconds_ten, R.id.tv_seconds}) {
            s += shown(row(6), id);
        }
        return s;
    }

    private void important(ImpDataBean bean) {
        // Hands the bean to the adapter, then idles so the row rebinds.
        adapter().setImportantData(bean);
        settle();
    }

    private static ImpDataBean bean(String json) {
        // Keys left out of the JSON stay zero or null.
        return new Gson().fromJson(json, ImpDataBean.class);
    }

    @Test
    public void importantDataCountsDownKeepsItsTimerAndShowsTheResult() throws Exception {
        open();
        // 3725 s is 1 h 2 min 5 s, so "010205", or "010204" once a second has ticked.
        assertTrue(digits(), digits().matches("01020[45]")); // 3725 s
        // 10 s or less from the live countdown keeps it; more restarts it
        ImpDataBean near = bean("{show_type:1, end_time:3730}");
        important(near);
        // The bean given is rewritten to the running countdown, so it reads 3725 or less.
        assertTrue(near.getEnd_time() <= 3725);
        important(bean("{show_type:1, end_time:100}"));
        // 100 s is 1 min 40 s: "000140", or "000139" after a tick.
        assertTrue(digits(), digits().matches("0001(40|39)"));

        // With end_time 0 the row is expected to show the push text in place of the timer.
        important(bean("{show_type:1, end_time:0, goods_status:1, push_text:'利多'}"));
        TextView result = row(6).findViewById(R.id.tv_result);
        assertEquals("利多", result.getText().toString());
        // goods_status 1 is expected in the buy_red colour.
        assertEquals(ContextCompat.getColor(app, R.color.buy_red), result.getCurrentTextColor());
        assertEquals(View.GONE, visibility(6, R.id.ll_timer));

        // not published: a tap refreshes, and the backend's countdown comes back
        important(bean("{show_type:1, end_time:0, goods_status:4, push_text:'不公布'}"));
        assertEquals("不公布", result.getText().toString());
        // The tap reloads from the backend, whose sample entry has a countdown, so the timer shows
        // again.
        tap(6, R.id.tv_result);
        TestUtil.idleUntil(() -> visibility(6, R.id.ll_timer) == View.VISIBLE);
    }

    @Test
    public void profitSquareRowShowsMarginProfitAndTime() throws Exception {
        open();
        View first = ((ViewGroup) row(7).findViewById(R.id.ts_notice)).getChildAt(0);
        // Nickname, a separator padded with full-width spaces, then the order text.
        assertEquals("小王　|　订购「白」商品", shown(first, R.id.tv_name));
        assertEquals("15.00%", shown(first, R.id.tv_rate_number)); // 30 of 50 × 4
        assertEquals("30.00", shown(first, R.id.tv_win_money));
        // Compared with FormatUtil's own output, so the result does not depend on the machine's
        // time zone.
        assertEquals(FormatUtil.dateToStamp(1765935000, 1765937100), shown(first, R.id.tv_time));
    }

    @Test
    public void bottomTabsShowFollowOrdersGoodsAndCalendar() throws Exception {
        open();
        assertTrue(list().getAdapter() instanceof FollowOrderRVAdapter);
        // The goods tab hides the filter bar and fills the inner list with goods.
        tap(8, R.id.rb_goods_mail);
        assertEquals(View.GONE, visibility(8, R.id.rl_choose));
        assertEquals("纯银手镯", shown(list().getChildAt(0), R.id.tv_name));
        list().getChildAt(0).performClick();
        assertEquals("商品：纯银手镯", ShadowToast.getTextOfLatestToast());
        // a refresh with as many goods as before, but other ones
        ShopGoodsListBean cup = new Gson().fromJson("{name:'银质茶杯', price:88}", ShopGoodsListBean.class);
        adapter().setHomeGoodsList(Arrays.asList(cup, cup, cup), false);
        settle();
        // The count is the same as before, yet the first row must show the new name, so the list
        // must rebind and not keep its old rows.
        assertEquals("银质茶杯", shown(list().getChildAt(0), R.id.tv_name));
        list().getChildAt(0).performClick();
        assertEquals("商品：银质茶杯", ShadowToast.getTextOfLatestToast());
        // On the calendar tab a row tap toasts the calendar title.
        tap(8, R.id.rb_cjrl);
        list().getChildAt(0).performClick();
        assertEquals("财经日历：美国11月非农就业人数", ShadowToast.getTextOfLatestToast());
        tap(8, R.id.rb_follow_order);
        assertEquals(View.VISIBLE, visibility(8, R.id.rl_choose));
        // Back on follow orders, the filter bar returns with four rows.
        assertEquals(4, list().getChildCount());
    }

    @Test
    public void followRowsFollowTheUserPlaceAnOrderAndOpenScreens() throws Exception {
        TestUtil.login(app);
        open();
        // Follows row 1's user; the toast comes only after the backend answers, so the test waits
        // for it.
        list().getChildAt(1).findViewById(R.id.tv_follow_user).performClick();
        awaitToast("已关注");
        settle();
        // Row 2 is expected to update too, with 13 followers.
        assertEquals("已关注", shown(list().getChildAt(2), R.id.tv_follow_user));
        assertEquals("13人关注", shown(list().getChildAt(2), R.id.tv_follow_count));

        // Places an order from row 0.
        list().getChildAt(0).findViewById(R.id.tv_follow).performClick();
        awaitToast("跟单成功");
        list().getChildAt(0).findViewById(R.id.tv_k_line).performClick();
        // The K-line button opens the market with row 0's product as JSON.
        assertTrue(opened(RouteActivity.Market.class).contains("\"pro_code\":\"OIL\""));
        list().getChildAt(0).findViewById(R.id.tv_bbs).performClick();
        // The forum screen gets the product name as text.
        assertEquals("原油", opened(RouteActivity.MainSns.class));
        list().getChildAt(0).performClick();
        // A tap on the row itself passes the row's id.
        assertEquals("f2", opened(RouteActivity.FollowOrderUser.class));

        // the backend has the follow: a new home screen loads it
        open();
        assertEquals("13人关注", shown(list().getChildAt(1), R.id.tv_follow_count));
    }

    private void choose(int position) {
        // The latest popup is the filter menu the previous tap opened; its content view is the
        // list of choices.
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        names.performItemClick(null, position, position);
    }

    private String firstRow() {
        return shown(list().getChildAt(0), R.id.tv_pro_name);
    }

    @Test
    public void filtersChangeTheRequestAndReloadTheList() throws Exception {
        open();
        tap(8, R.id.ll_choose_product);
        // The second menu entry narrows the list to a single row.
        choose(1);
        TestUtil.idleUntil(() -> list().getChildCount() == 1);
        // The chosen product's name replaces the filter label.
        assertEquals("铜", shown(row(8), R.id.tv_choose_product));
        tap(8, R.id.tv_level_name);
        choose(2); // level 3: no copper row
        TestUtil.idleUntil(() -> list().getChildCount() == 0);
        tap(8, R.id.tv_all);
        // The all button clears the filters, and the four rows come back.
        TestUtil.idleUntil(() -> list().getChildCount() == 4);
        assertTrue(firstRow().startsWith("原油")); // by deposit
        tap(8, R.id.tv_money);
        TestUtil.idleUntil(() -> firstRow().startsWith("白银")); // the backend's own order
        tap(8, R.id.tv_follow_check_more);
        // The more button opens the follow-order centre.
        opened(RouteActivity.FollowOrderCenter.class);
    }

    @Test
    public void loggedOutGreetingAndLogoutAnswerAskForALogin() throws Exception {
        // No token is saved, so the header asks for a login.
        open();
        assertEquals("Hi，请登录", shown(row(0), R.id.tv_app_name));
        assertEquals(View.GONE, visibility(2, R.id.iv_un_use));
        // Tapping the greeting while logged out only asks for a login.
        tap(0, R.id.tv_app_name);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Clears earlier toasts, so the wait below cannot match the previous login toast.
        ShadowToast.reset();
        list().getChildAt(0).findViewById(R.id.tv_follow_user).performClick();
        // A follow tap while logged out is expected to end in the same login toast.
        awaitToast("请先登录");
    }
}
