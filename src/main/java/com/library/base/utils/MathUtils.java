/*
 * Each double goes through Double.toString, so the decimal value is taken as it prints. For
 * example, 0.1 stays 0.1 rather than the binary value just above it.
 */
package com.library.base.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic with a fixed number of decimals (rounded half up).
 */
public class MathUtils {

    /**
     * a * b, rounded to 2 decimals.
     */
    public static double multiply2(double a, double b) {
        // For example, 2.675 times 1 gives 2.68 here, where rounding the raw double would give
        // 2.67.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * a / b, rounded to 4 decimals.
     */
    public static double divideScaled4(double a, double b) {
        // 2 / 3 gives 0.6667. A b of 0 makes BigDecimal.divide throw ArithmeticException.
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 4, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
