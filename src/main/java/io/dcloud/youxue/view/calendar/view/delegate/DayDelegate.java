/*
 * Makes and fills the grid cells for the days of the month: onCreateDayHolder inflates view_day
 * into a DayHolder tied to the CalendarView given at construction, and onBindDayHolder hands each
 * Day to that holder's bind.
 */
package io.dcloud.youxue.view.calendar.view.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.adapter.viewholder.DayHolder;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;

/**
 * 本月日子的格子，同 DayOfWeekDelegate
 */
public class DayDelegate extends BaseDelegate {

    public DayDelegate(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public DayHolder onCreateDayHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list adds the cell itself; with true, inflate would
        // return the parent instead of the cell.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_day, parent, false);
        return new DayHolder(itemView, calendarView);
    }

    public void onBindDayHolder(Day itemData, DayHolder holder, int position) {
        holder.bind(itemData);
    }
}
