/*
 * Decimal arithmetic through BigDecimal.valueOf, which takes each double's shortest decimal form,
 * so mul(0.1, 3) gives 0.3 with no binary rounding error.
 */
package com.koudai.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的四则运算
 */
public class ArithUtil {
    // 除法保留的小数位
    private static final int DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Ten decimal places, rounded half up; a zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    // 保留两位小数
    public static String format(double v) {
        // For example, 2.345 gives "2.35" and 7 gives "7.00".
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
