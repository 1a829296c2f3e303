/*
 * Creates and fills the view holders for other-day cells. onCreateDayHolder inflates
 * view_other_day into an OtherDayHolder that shares the CalendarView. onBindDayHolder passes each
 * Day to the holder's bind. Unlike the day-of-week delegate, it keeps its own calendar field
 * rather than extending BaseDelegate.
 */
package io.dcloud.youxue.view.calendar.view.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.adapter.viewholder.OtherDayHolder;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;

public class OtherDayDelegate {
    private CalendarView calendarView;

    public OtherDayDelegate(CalendarView calendarView)
    {
        this.calendarView = calendarView;
    }

    public OtherDayHolder onCreateDayHolder(ViewGroup parent, int viewType) {
        // attachToRoot false: the RecyclerView adds the item view itself, and the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_other_day,parent,false);
        return new OtherDayHolder(itemView,calendarView);
    }

    public void onBindDayHolder(Day itemData, OtherDayHolder holder, int position) {
        // The position is ignored, so binding depends on the Day alone.
        holder.bind(itemData);
    }
}
