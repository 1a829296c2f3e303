/*
 * Shows one month of a study calendar and rebuilds the whole grid through showMonth whenever the
 * month, the records or the selection changes. month holds the 1st of the shown month at midnight.
 * records maps yyyy-MM-dd keys to study data, and selectedDate holds the key of the tapped day, so
 * at most one cell is marked selected. Moving to another month clears both before the listener is
 * told, and the new month's records are then expected through setCalendarOtherData.
 */
package io.dcloud.youxue.view.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.ClassRecodeBean;
import io.dcloud.youxue.view.calendar.adapter.DaysAdapter;
import io.dcloud.youxue.view.calendar.model.Day;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 学习日历：一次显示一个月，左右箭头翻月；有学习记录的日子带点，点一天回调当天的记录
 */
public class CalendarView extends LinearLayout {

    public interface OnClickItemPostion {
        /** 点了本月的一天，dataChild 为当天的学习记录，没有为 null */
        void onClick(ClassRecodeBean.Datas.DataChild dataChild);

        /** 翻到下个月，calendar 为该月 1 日 */
        void onNext(Calendar calendar);

        /** 翻到上个月，calendar 为该月 1 日 */
        void onPrevious(Calendar calendar);
    }

    /** 0 横向（按月翻页） */
    private int calendarOrientation;
    /** 0 单选 */
    private int selectionType;
    /** 显示的月份（1 日 0 点） */
    private final Calendar month = Calendar.getInstance();
    /** 日期（yyyy-MM-dd）→ 当天的学习记录 */
    private final Map<String, ClassRecodeBean.Datas.DataChild> records = new HashMap<>();
    private String selectedDate;
    private OnClickItemPostion onClickItemPostion;

    private final TextView tvMonth;
    private final DaysAdapter adapter;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_calendar, this);
        tvMonth = findViewById(R.id.tv_calendar_month);
        RecyclerView recyclerView = findViewById(R.id.rv_calendar_days);
        recyclerView.setLayoutManager(new GridLayoutManager(context, DaysAdapter.DAY_OF_WEEK_COUNT));
        adapter = new DaysAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_calendar_previous).setOnClickListener(v -> previousMonth());
        findViewById(R.id.tv_calendar_next).setOnClickListener(v -> nextMonth());
        // Moves today back to the 1st at 00:00:00.000, so every clone of month that showMonth
        // makes starts on day 1.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        showMonth();
    }

    public void setCalendarOrientation(int calendarOrientation) {
        this.calendarOrientation = calendarOrientation;
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
    }

    public void setOnClickItemPostion(OnClickItemPostion onClickItemPostion) {
        this.onClickItemPostion = onClickItemPostion;
    }

    /**
     * 当前月的学习记录；null 为没有记录
     */
    public void setCalendarOtherData(List<ClassRecodeBean.Datas.Data> list) {
        records.clear();
        if (list != null) {
            for (ClassRecodeBean.Datas.Data data : list) {
                if (data != null && data.getDate() != null) {
                    // Server dates are normalized to the same form that key produces, so they
                    // match the cells. A later entry for the same date replaces an earlier one.
                    records.put(normalize(data.getDate()), data.getData());
                }
            }
        }
        showMonth();
    }

    /** 显示中的月份（1 日） */
    public Calendar getMonth() {
        return (Calendar) month.clone();
    }

    public void previousMonth() {
        // The month changes before the callback, so getMonth already returns the 1st of the new
        // month.
        changeMonth(-1);
        if (onClickItemPostion != null) {
            onClickItemPostion.onPrevious(getMonth());
        }
    }

    public void nextMonth() {
        changeMonth(1);
        if (onClickItemPostion != null) {
            onClickItemPostion.onNext(getMonth());
        }
    }

    private void changeMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        // 新月份的记录随后由 setCalendarOtherData 给
        records.clear();
        selectedDate = null;
        showMonth();
    }

    /**
     * 点了本月的一天（DayHolder 调）
     */
    public void onDayClick(Day day) {
        // Only the key is stored. showMonth rebuilds every Day and marks selected only the one
        // whose key matches, which drops the previous selection.
        selectedDate = key(day.getCalendar());
        showMonth();
        if (onClickItemPostion != null) {
            onClickItemPostion.onClick(day.getData());
        }
    }

    private void showMonth() {
        tvMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        String today = key(Calendar.getInstance());
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4, so the cursor moves 1 - 4 = -3
        // days back to the Sunday before.
        Calendar cursor = (Calendar) month.clone();
        // 从本月 1 日所在周的周日开始
        cursor.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cursor.get(Calendar.DAY_OF_WEEK));
        List<Day> weekDays = new ArrayList<>();
        for (int i = 0; i < DaysAdapter.DAY_OF_WEEK_COUNT; i++) {
            // The header days are clones, so cursor stays on that Sunday and the date loop below
            // starts from the same day.
            Calendar c = (Calendar) cursor.clone();
            c.add(Calendar.DAY_OF_MONTH, i);
            weekDays.add(new Day(c));
        }
        Calendar last = (Calendar) month.clone();
        last.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        // 到本月最后一天所在周的周六为止
        last.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - last.get(Calendar.DAY_OF_WEEK));
        // The range runs from a Sunday to a Saturday, so it always holds whole weeks. For example,
        // a month ending on a Thursday (5) is extended by 7 - 5 = 2 days to reach Saturday.
        List<Day> days = new ArrayList<>();
        while (!cursor.after(last)) {
            Day day = new Day(cursor);
            String date = key(cursor);
            // Only the MONTH field is compared. The grid touches at most the previous, shown and
            // next months, and their MONTH values always differ.
            day.setBelongToMonth(cursor.get(Calendar.MONTH) == month.get(Calendar.MONTH));
            day.setCurrent(date.equals(today));
            day.setSelected(date.equals(selectedDate));
            // records.get gives null for a date with no record, and DayHolder then shows no dot.
            day.setData(records.get(date));
            days.add(day);
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter.setData(weekDays, days);
    }

    private static String key(Calendar calendar) {
        // Formats with Locale.CHINA and the default time zone, giving a four-digit year with a
        // zero-padded month and day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** 服务端日期可能不补零（2026-1-5），统一成 yyyy-MM-dd */
    private static String normalize(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Formatting the parsed date back gives the zero-padded form. parse(String) may stop
            // before the end of the text, so any text after the date is dropped. If parsing fails,
            // the raw string becomes the key, which matches a cell only if it is already in
            // yyyy-MM-dd form.
            return format.format(format.parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }
}
