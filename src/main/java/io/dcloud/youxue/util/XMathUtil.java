package io.dcloud.youxue.util;

/**
 * 进度计算
 */
public class XMathUtil {

    /**
     * 百分比（整数文字），part 达到 total 为 "100"；total 不大于 0 为 "0"
     */
    public static String pronum(int part, int total) {
        if (total <= 0 || part <= 0) {
            return "0";
        }
        long percent = (long) part * 100 / total;
        return String.valueOf(Math.min(100, percent));
    }
}
