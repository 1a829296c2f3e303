/*
 * Orders BRTackBean groups by times, largest first, using Integer.compare so no subtraction
 * overflow can occur.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.Comparator;

/**
 * 学习轨迹分组按时间倒序：最近的在前。
 */
public class TrackTimeMainComparator implements Comparator<BRTackBean> {

    @Override
    public int compare(BRTackBean o1, BRTackBean o2) {
        return Integer.compare(o2.getTimes(), o1.getTimes());
    }
}
