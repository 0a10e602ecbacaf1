// Stand-in for the calendar library's CalendarLayout (com.haibin.calendarview), which no registry serves:
// a vertical container of the CalendarView (first child) and the list below it; an upward swipe on
// the calendar shows the week view, a downward one brings the month back.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private final int slop;
    private float downX, downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        CalendarView calendarView = (CalendarView) getChildAt(0);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY < calendarView.getBottom()) {
            float dy = event.getY() - downY;
            if (Math.abs(dy) > slop && Math.abs(dy) > Math.abs(event.getX() - downX)) {
                calendarView.showWeek(dy < 0);
                return true; // the rest of the swipe comes to onTouchEvent
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return event.getAction() != MotionEvent.ACTION_DOWN;
    }
}
