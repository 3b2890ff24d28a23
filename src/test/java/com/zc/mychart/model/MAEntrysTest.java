/*
 * Checks that MAEntrys turns candles into 5, 10 and 20 candle moving averages of the closes. There
 * is one point per full window, placed at the x of the window's last candle. Too few candles or a
 * null list give empty lines.
 */
package com.zc.mychart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MAEntrysTest {

    // 30 candles at x = 100..129, closing at 1..30
    private static List<CandleEntry> candles(int n) {
        List<CandleEntry> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Only the last argument, the close i + 1, feeds the averages, and x starts at 100.
            list.add(new CandleEntry(100 + i, i + 5, i - 5, i, i + 1));
        }
        return list;
    }

    @Test
    public void averagesOfCloses() {
        MAEntrys ma = new MAEntrys(candles(30));
        // first MA5 window closes 1..5, last MA20 window closes 11..30
        assertEquals(3f, ma.getMA5s().get(0).getY(), 1e-4);
        // Point 25 of MA5 covers closes 26..30, whose average is 28.
        assertEquals(28f, ma.getMA5s().get(25).getY(), 1e-4);
        // The first MA10 covers closes 1..10, whose average is 5.5.
        assertEquals(5.5f, ma.getMA10s().get(0).getY(), 1e-4);
        // Point 10 of MA20 covers closes 11..30, whose average is 20.5.
        assertEquals(20.5f, ma.getMA20s().get(10).getY(), 1e-4);
    }

    @Test
    public void onePointPerFullWindowAtItsLastCandle() {
        MAEntrys ma = new MAEntrys(candles(30));
        // n candles give n - w + 1 points: 30 - 5 + 1 = 26, 30 - 10 + 1 = 21 and 30 - 20 + 1 = 11.
        assertEquals(26, ma.getMA5s().size());
        assertEquals(21, ma.getMA10s().size());
        assertEquals(11, ma.getMA20s().size());
        List<Entry> ma10 = ma.getMA10s();
        // The first full ten-candle window ends at the tenth candle, x = 100 + 9.
        assertEquals(109f, ma10.get(0).getX(), 0);
        assertEquals(129f, ma10.get(20).getX(), 0);
    }

    @Test
    public void tooFewCandlesOrNoneGiveEmptyLines() {
        MAEntrys few = new MAEntrys(candles(7));
        // 7 - 5 + 1 = 3 MA5 points, while 7 candles fill no 10 or 20 window.
        assertEquals(3, few.getMA5s().size());
        assertTrue(few.getMA10s().isEmpty());
        assertTrue(few.getMA20s().isEmpty());
        // A null list is taken as no candles rather than throwing.
        MAEntrys none = new MAEntrys(null);
        assertTrue(none.getMA5s().isEmpty() && none.getMA10s().isEmpty() && none.getMA20s().isEmpty());
    }
}
