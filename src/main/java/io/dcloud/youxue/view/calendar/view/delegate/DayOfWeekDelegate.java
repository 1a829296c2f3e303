/*
 * Creates and fills the view holders for day-of-week cells. onCreateDayHolder inflates
 * view_day_of_week and wraps it in a DayOfWeekHolder together with the shared CalendarView.
 * onBindDayHolder then hands each Day to that holder's bind. A holder therefore has to be created
 * before it can be bound.
 */
package io.dcloud.youxue.view.calendar.view.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.adapter.viewholder.DayOfWeekHolder;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;

public class DayOfWeekDelegate extends BaseDelegate {
    public DayOfWeekDelegate(CalendarView calendarView)
    {
        this.calendarView = calendarView;
    }

    public DayOfWeekHolder  onCreateDayHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params, but
        // leaves the actual attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_day_of_week,parent,false);
        return new DayOfWeekHolder(itemView,calendarView);
    }

    public void onBindDayHolder(Day itemData, DayOfWeekHolder holder, int position) {
        // The position is not used: what is shown depends only on the Day.
        holder.bind(itemData);
    }
}
