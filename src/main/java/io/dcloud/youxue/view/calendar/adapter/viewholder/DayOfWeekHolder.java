/*
 * Shows the weekday name for one header cell.
 */
package io.dcloud.youxue.view.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;

import java.util.Calendar;

/**
 * 星期表头的一格
 */
public class DayOfWeekHolder extends RecyclerView.ViewHolder {
    private static final String[] NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView name;
    private final CalendarView calendarView;

    public DayOfWeekHolder(View itemView, CalendarView calendarView) {
        super(itemView);
        this.calendarView = calendarView;
        name = itemView.findViewById(R.id.tv_day_of_week);
    }

    public void bind(Day day) {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives 0 to 6,
        // and NAMES is ordered from Sunday to match. Only the weekday of the date is used.
        name.setText(NAMES[day.getCalendar().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]);
    }
}
