/*
 * Shows one day of the shown month and passes taps on it back to the CalendarView.
 */
package io.dcloud.youxue.view.calendar.adapter.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.calendar.model.Day;
import io.dcloud.youxue.view.calendar.view.CalendarView;

/**
 * 本月的一天：有学习记录的下面带点，今天为蓝字，选中为蓝底白字；点击交给 CalendarView
 */
public class DayHolder extends RecyclerView.ViewHolder {
    private static final int BLUE = Color.parseColor("#4852EF");
    private final TextView number;
    private final View mark;
    private final CalendarView calendarView;

    public DayHolder(View itemView, CalendarView calendarView) {
        super(itemView);
        this.calendarView = calendarView;
        number = itemView.findViewById(R.id.tv_day_number);
        mark = itemView.findViewById(R.id.v_day_mark);
        // The dot's drawable is set once here; bind only switches its visibility.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(BLUE);
        mark.setBackground(dot);
    }

    public void bind(Day day) {
        number.setText(String.valueOf(day.getDayNumber()));
        // Selection wins over today: a selected day is white text on a filled circle. Otherwise
        // the background is cleared, because a recycled holder may still carry the circle from an
        // earlier day.
        if (day.isSelected()) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(BLUE);
            number.setBackground(circle);
            number.setTextColor(Color.WHITE);
        } else {
            number.setBackground(null);
            number.setTextColor(day.isCurrent() ? BLUE : Color.parseColor("#333333"));
        }
        // A day counts as studied only if it has a record whose duration is above 0. INVISIBLE
        // rather than GONE keeps the dot's space, so the numbers stay aligned.
        boolean studied = day.getData() != null && day.getData().getDuration() > 0;
        mark.setVisibility(studied ? View.VISIBLE : View.INVISIBLE);
        itemView.setOnClickListener(v -> calendarView.onDayClick(day));
    }
}
