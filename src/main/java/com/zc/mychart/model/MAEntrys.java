/*
 * Builds 5-, 10- and 20-point simple moving averages of candle closes once, in the constructor,
 * and exposes them as chart entries through getters.
 */
package com.zc.mychart.model;

import android.util.Log;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * ma实体集
 */
public class MAEntrys {
    //ma5
    private List<Entry> MA5s;
    //ma10
    private List<Entry> MA10s;
    //ma20
    private List<Entry> MA20s;

    public MAEntrys(List<CandleEntry> dataSet) {
        MA5s = getMAEntries(dataSet, 5);
        MA10s = getMAEntries(dataSet, 10);
        MA20s = getMAEntries(dataSet, 20);
    }

    public List<Entry> getMA5s() {
        return MA5s;
    }

    public List<Entry> getMA10s() {
        return MA10s;
    }

    public List<Entry> getMA20s() {
        return MA20s;
    }

    private List<Entry> getMAEntries(List<CandleEntry> kdatas, int dateNumber) {
        List<Entry> targets = new ArrayList<>();
        Log.e("art", "K线数量：" + (kdatas == null ? 0 : kdatas.size()));
        // A null list logs a count of 0 and gives an empty result.
        if (kdatas != null) {
            // Starting at index dateNumber-1 gives each window a full set of closes, and with
            // fewer candles nothing is added. Example: closes 1..5 with dateNumber 5 give one
            // entry, 15/5=3, at the fifth candle's x.
            for (int i = dateNumber - 1; i < kdatas.size(); i++) {
                float total = 0;
                for (int j = 0; j < dateNumber; j++) {
                    total += kdatas.get(i - j).getClose();
                }
                targets.add(new Entry(kdatas.get(i).getX(), total / dateNumber));
            }
        }
        return targets;
    }
}
