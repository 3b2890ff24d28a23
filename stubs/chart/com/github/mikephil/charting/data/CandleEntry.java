package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's CandleEntry, which no registry here serves: a candle at x whose
 * value is its close price.
 */
public class CandleEntry extends Entry {
    private final float close;

    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, close);
        this.close = close;
    }

    public float getClose() {
        return close;
    }
}
