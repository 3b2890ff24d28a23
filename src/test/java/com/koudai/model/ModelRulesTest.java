/*
 * Checks rules of the model helpers. Arithmetic is exact and formats to two decimals, and time
 * values become text. Settings that were never saved answer false, "" or null. XAGModule shows a
 * view only once it is open.
 */
package com.koudai.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void arithIsExactAndFormatsTwoDecimals() {
        // 0.1 * 3 in plain double math is 0.30000000000000004, so a delta of 0 passes only with
        // decimal arithmetic.
        assertEquals(0.3, ArithUtil.mul(0.1, 3), 0);
        assertEquals(0.15, ArithUtil.div(30, 200), 0);
        assertEquals(0.3333333333, ArithUtil.div(1, 3), 0);
        assertEquals("15.00", ArithUtil.format(15));
        // 1.005 is not exact in binary, yet the expected text is 1.01.
        assertEquals("1.01", ArithUtil.format(1.005));
        assertEquals("-12.50", ArithUtil.format(-12.5));
    }

    @Test
    public void formatTexts() {
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.DECEMBER, 17, 9, 30, 0);
        // The value is in seconds, because dateToStamp takes seconds, while getWeekData below gets
        // build * 1000 milliseconds.
        long build = c.getTimeInMillis() / 1000;
        // Adding 35 minutes to 09:30 gives the end 10:05.
        assertEquals("09:30-10:05", FormatUtil.dateToStamp(build, build + 35 * 60));
        assertEquals("12月17日 星期四 09:30", Utils.getWeekData(build * 1000));
        // 9.5 days left are 9 whole days
        assertEquals("9天", FormatUtil.secondToDay(9L * 24 * 3600 * 1000 + 12 * 3600 * 1000));
    }

    @Test
    public void missingSettingsAnswerEmpty() {
        // Nothing in this test writes preferences, so each getter sees its missing-setting case.
        assertFalse(DataUtils.isLogin(context));
        assertFalse(DataUtils.isFirstRecharge(context));
        assertEquals("", DataUtils.getNickName(context));
        assertNull(DataUtils.getAccountBean(context));
        assertNull(DataUtils.getObjectSPByTag(context, "sp_lucky_item", LuckyDetailBean.class));
    }

    @Test
    public void xagModuleShowsViewOnlyWhenOpen() {
        View view = new View(context);
        XAGModule xag = XAGModule.getInstance(context);
        // While the module is closed, the requested GONE is applied.
        xag.setViewVisible(view, View.GONE);
        assertEquals(View.GONE, view.getVisibility());
        xag.setXAGOpen(true);
        // Once the module is open, the view becomes VISIBLE even though GONE is passed.
        xag.setViewVisible(view, View.GONE);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
