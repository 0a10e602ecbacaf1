// Stand-in for the calendar library's Calendar (com.haibin.calendarview), which no registry serves:
// one day of the calendar as the views draw it and the listener receives it.
package com.haibin.calendarview;

import java.util.GregorianCalendar;

public class Calendar {
    private final int year;
    private final int month;
    private final int day;
    private final boolean currentMonth;
    String scheme;

    Calendar(int year, int month, int day, boolean currentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.currentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    // 1-12
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String getScheme() {
        return scheme;
    }

    // local midnight of the day
    public long getTimeInMillis() {
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    public boolean isCurrentDay() {
        GregorianCalendar today = new GregorianCalendar();
        return year == today.get(GregorianCalendar.YEAR) && month == today.get(GregorianCalendar.MONTH) + 1
                && day == today.get(GregorianCalendar.DAY_OF_MONTH);
    }

    // in the month being shown
    public boolean isCurrentMonth() {
        return currentMonth;
    }
}
