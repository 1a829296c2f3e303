/*
 * Divides two doubles through BigDecimal, rounding the quotient half-up to scale decimal places.
 */
package io.dcloud.youxue.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的浮点运算
 */
public class Arith {

    /**
     * 除法，结果保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the short decimal form, so 0.1 stays 0.1 rather than its binary
        // expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
