/*
 * Base class holding the CalendarView reference that delegate subclasses assign.
 */
package io.dcloud.youxue.view.calendar.view.delegate;

import io.dcloud.youxue.view.calendar.view.CalendarView;

public class BaseDelegate {
    protected CalendarView calendarView;
}
