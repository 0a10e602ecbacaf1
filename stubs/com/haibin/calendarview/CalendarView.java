// Stand-in for the calendar library's CalendarView (com.haibin.calendarview), which no registry serves:
// holds the month view and the week view named by app:month_view / app:week_view, the shown month
// and the selected day, and reports each selection to its listener.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.GregorianCalendar;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    private final BaseView monthView;
    private final BaseView weekView;
    private OnCalendarSelectListener listener;
    private int year;   // shown month
    private int month;  // 1-12
    private Calendar selected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthView = create(context, a.getString(R.styleable.CalendarView_month_view));
        weekView = create(context, a.getString(R.styleable.CalendarView_week_view));
        a.recycle();
        addView(monthView);
        addView(weekView);
        weekView.setVisibility(GONE);
        select(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    private static BaseView create(Context context, String className) {
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public int getCurYear() {
        return new GregorianCalendar().get(GregorianCalendar.YEAR);
    }

    public int getCurMonth() {
        return new GregorianCalendar().get(GregorianCalendar.MONTH) + 1;
    }

    public int getCurDay() {
        return new GregorianCalendar().get(GregorianCalendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(new GregorianCalendar(year, month - 2, 1));
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(new GregorianCalendar(year, month, 1));
    }

    public void scrollToCurrent() {
        select(getCurYear(), getCurMonth(), getCurDay(), false);
    }

    // shows that month and selects its first day, or today in today's month
    private void showMonth(GregorianCalendar first) {
        int y = first.get(GregorianCalendar.YEAR);
        int m = first.get(GregorianCalendar.MONTH) + 1;
        select(y, m, y == getCurYear() && m == getCurMonth() ? getCurDay() : 1, false);
    }

    // selects the day and shows its month
    void select(int y, int m, int d, boolean isClick) {
        year = y;
        month = m;
        selected = day(y, m, d);
        monthView.invalidate();
        weekView.invalidate();
        if (listener != null) {
            listener.onCalendarSelect(selected, isClick);
        }
    }

    // the week view in place of the month view, or back
    void showWeek(boolean week) {
        monthView.setVisibility(week ? GONE : VISIBLE);
        weekView.setVisibility(week ? VISIBLE : GONE);
    }

    private Calendar day(int y, int m, int d) {
        return new Calendar(y, m, d, y == year && m == month);
    }

    // 6 weeks from the Sunday on or before the 1st of the shown month, or the selected day's week
    Calendar[] days(boolean week) {
        GregorianCalendar c = week
                ? new GregorianCalendar(selected.getYear(), selected.getMonth() - 1, selected.getDay())
                : new GregorianCalendar(year, month - 1, 1);
        c.add(GregorianCalendar.DAY_OF_MONTH, GregorianCalendar.SUNDAY - c.get(GregorianCalendar.DAY_OF_WEEK));
        Calendar[] days = new Calendar[week ? 7 : 42];
        for (int i = 0; i < days.length; i++) {
            days[i] = day(c.get(GregorianCalendar.YEAR), c.get(GregorianCalendar.MONTH) + 1,
                    c.get(GregorianCalendar.DAY_OF_MONTH));
            c.add(GregorianCalendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
