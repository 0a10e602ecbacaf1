// Stand-in for the calendar library's common base of MonthView and WeekView (com.haibin.calendarview),
// which no registry serves: cell sizes, paints, drawing every day through the subclass, taps on a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected int mTextBaseLine;
    /**
     * The paint colours are fixed in this stub, whereas the library takes them from the
     * CalendarView's XML attributes.
     */
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(0xFFF54A00);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);

    private final int rows;
    private final int slop;
    private float downX, downY;

    BaseView(Context context, int rows) {
        super(context);
        this.rows = rows;
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSelectedPaint.setColor(0xFF3F8EF7);
        // The 50dp cell height is fixed here, while the library reads the calendar height from the
        // CalendarView's attributes.
        mItemHeight = (int) (50 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (fm.ascent + fm.descent) / 2);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getContext().getResources().getDisplayMetrics().density);
        return paint;
    }

    public void onPreviewHook() {
    }

    // draws one day at (x, y): selected mark, scheme, text
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private CalendarView calendarView() {
        return (CalendarView) getParent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * rows);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Calendar[] days = calendarView().days(rows == 1);
        long selected = calendarView().getSelectedCalendar().getTimeInMillis();
        for (int i = 0; i < days.length; i++) {
            Calendar day = days[i];
            boolean hasScheme = day.getScheme() != null && day.getScheme().length() > 0;
            drawDay(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight, hasScheme,
                    day.getTimeInMillis() == selected);
        }
    }

    // a tap on a day selects it
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0
                && Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
            int row = Math.min(rows - 1, (int) (event.getY() / mItemHeight));
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            Calendar day = calendarView().days(rows == 1)[row * 7 + column];
            calendarView().select(day.getYear(), day.getMonth(), day.getDay(), true);
        }
        return true;
    }
}
