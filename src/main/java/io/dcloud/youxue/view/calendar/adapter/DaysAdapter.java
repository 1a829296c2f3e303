/*
 * Feeds a 7-column grid with two ranges of cells: first the weekday header cells, then the date
 * cells. getItemViewType chooses the cell type from the position and, for a date, from whether it
 * lies in the shown month. Creating and binding each type are handed to a delegate built with the
 * CalendarView. setData replaces both ranges at once and redraws every cell.
 */
package io.dcloud.youxue.view.calendar.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.view.calendar.adapter.viewholder.DayHolder;
import io.dcloud.youxue.view.calendar.adapter.viewholder.DayOfWeekHolder;
import io.dcloud.youxue.view.calendar.adapter.viewholder.OtherDayHolder;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;
import io.dcloud.youxue.view.calendar.view.delegate.DayDelegate;
import io.dcloud.youxue.view.calendar.view.delegate.DayOfWeekDelegate;
import io.dcloud.youxue.view.calendar.view.delegate.OtherDayDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个月的格子：前 7 格是星期表头，后面按周排的日子（首尾补上月、下月的日子）
 */
public class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int DAY_OF_WEEK_COUNT = 7;
    private static final int TYPE_DAY_OF_WEEK = 0;
    private static final int TYPE_DAY = 1;
    private static final int TYPE_OTHER_DAY = 2;

    private final DayOfWeekDelegate dayOfWeekDelegate;
    private final DayDelegate dayDelegate;
    private final OtherDayDelegate otherDayDelegate;
    /**
     * Header cells take positions 0 to weekDays.size() - 1, and date i sits at position
     * weekDays.size() + i. With 7 header cells, position 7 is days[0].
     */
    private final List<Day> weekDays = new ArrayList<>();
    private final List<Day> days = new ArrayList<>();

    public DaysAdapter(CalendarView calendarView) {
        dayOfWeekDelegate = new DayOfWeekDelegate(calendarView);
        dayDelegate = new DayDelegate(calendarView);
        otherDayDelegate = new OtherDayDelegate(calendarView);
    }

    /**
     * weekDays 为表头的 7 天（只用它们的星期），days 为格子里的日子
     */
    public void setData(List<Day> weekDays, List<Day> days) {
        // The entries are copied into the adapter's own lists, so later changes to the caller's
        // lists do not reach the grid.
        this.weekDays.clear();
        this.weekDays.addAll(weekDays);
        this.days.clear();
        this.days.addAll(days);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<Day> getDays() {
        return days;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < weekDays.size()) {
            return TYPE_DAY_OF_WEEK;
        }
        return days.get(position - weekDays.size()).isBelongToMonth() ? TYPE_DAY : TYPE_OTHER_DAY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DAY_OF_WEEK) {
            return dayOfWeekDelegate.onCreateDayHolder(parent, viewType);
        } else if (viewType == TYPE_DAY) {
            return dayDelegate.onCreateDayHolder(parent, viewType);
        }
        return otherDayDelegate.onCreateDayHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder's class rather than on the view type. For a date cell,
        // the list index is the position minus the header count.
        if (holder instanceof DayOfWeekHolder) {
            dayOfWeekDelegate.onBindDayHolder(weekDays.get(position), (DayOfWeekHolder) holder, position);
        } else if (holder instanceof DayHolder) {
            dayDelegate.onBindDayHolder(days.get(position - weekDays.size()), (DayHolder) holder, position);
        } else {
            otherDayDelegate.onBindDayHolder(days.get(position - weekDays.size()), (OtherDayHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return weekDays.size() + days.size();
    }
}
