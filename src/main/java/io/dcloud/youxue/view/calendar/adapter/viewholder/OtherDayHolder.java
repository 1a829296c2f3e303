/*
 * Shows a day from the previous or next month that fills out the first or last row of the grid.
 */
package io.dcloud.youxue.view.calendar.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;

/**
 * 补齐首尾两行的上月、下月的日子，灰色，不能点
 */
public class OtherDayHolder extends RecyclerView.ViewHolder {
    private final TextView number;
    private final CalendarView calendarView;

    public OtherDayHolder(View itemView, CalendarView calendarView) {
        super(itemView);
        this.calendarView = calendarView;
        number = itemView.findViewById(R.id.tv_other_day);
    }

    /**
     * Only the number is set and no click listener is attached here, so taps on these cells never
     * reach CalendarView.onDayClick.
     */
    public void bind(Day day) {
        number.setText(String.valueOf(day.getDayNumber()));
    }
}
