/*
 * Holds one calendar cell's date plus the flags and record that CalendarView.showMonth sets on it
 * before passing the list to the adapter.
 */
package io.dcloud.youxue.view.calendar.model;

import io.dcloud.youxue.bean.ycourse.ClassRecodeBean;

import java.util.Calendar;

/**
 * 日历上的一格：某一天，是否属于当前显示的月、是否今天、是否选中，以及当天的学习记录（没有为 null）
 */
public class Day {
    private final Calendar calendar;
    private boolean belongToMonth;
    private boolean current;
    private boolean selected;
    private ClassRecodeBean.Datas.DataChild data;

    public Day(Calendar calendar) {
        // Cloned because showMonth builds every Day from one cursor that it keeps advancing;
        // without the copy, every day would end up with the cursor's final date.
        this.calendar = (Calendar) calendar.clone();
    }

    /**
     * Returns the stored Calendar itself, so changing the returned object changes this day.
     */
    public Calendar getCalendar() {
        return calendar;
    }

    public int getDayNumber() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isBelongToMonth() {
        return belongToMonth;
    }

    public void setBelongToMonth(boolean belongToMonth) {
        this.belongToMonth = belongToMonth;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ClassRecodeBean.Datas.DataChild getData() {
        return data;
    }

    public void setData(ClassRecodeBean.Datas.DataChild data) {
        this.data = data;
    }
}
