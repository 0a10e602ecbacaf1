/*
 * Draws a month grid in which each day with a scheme shows a ring, filled clockwise from the top
 * by the scheme's percentage, with the rest of the ring in a second paint. onPreviewHook sizes the
 * ring from the cell. onDrawScheme, onDrawSelected and onDrawText use that radius and the cell
 * origin x, y passed in by the calendar library.
 */
package com.tech.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;

import com.haibin.calendarview.MonthView;

public class ProgressMonthView extends MonthView {
    public Paint firstArcPaint = new Paint();
    public Paint secondArcPaint = new Paint();

    public int arcRadius;

    /**
     * dp2px
     */
    public static int dp2px(Context context, float dpValue) {
        // Adds 0.5 before the int cast so the result rounds. Example: 2.2 dp at density 3.0 gives
        // 6.6 + 0.5 = 7.1, so 7 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Percentage of a full circle, in degrees
    public static int percentToAngle(int percent) {
        // The cast truncates: 33 gives 118.8, so 118.
        return (int) (percent * 3.6);
    }

    public ProgressMonthView(Context context) {
        super(context);
        firstArcPaint.setAntiAlias(true);
        firstArcPaint.setStyle(Paint.Style.STROKE);
        firstArcPaint.setStrokeWidth(dp2px(context, 2.2f));
        firstArcPaint.setColor(0xBBF54A00);
        secondArcPaint.setAntiAlias(true);
        secondArcPaint.setStyle(Paint.Style.STROKE);
        secondArcPaint.setStrokeWidth(dp2px(context, 2.2f));
        secondArcPaint.setColor(0x90CFCFCF);
    }

    @Override
    public void onPreviewHook() {
        int minSize = Math.min(mItemWidth, mItemHeight);
        // The integer division happens first. A 110 px cell gives 110 / 11 = 10, times 4 = 40 px;
        // a 100 px cell gives 9 * 4 = 36.
        arcRadius = minSize / 11 * 4;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The scheme text must be a whole number, or parseInt throws. Example: "25" gives 90
        // degrees, so the first arc runs from -90 (the top) to 0 and the second arc covers the
        // other 270.
        int angle = percentToAngle(Integer.parseInt(calendar.getScheme()));
        RectF rectF = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(rectF, -90, angle, false, firstArcPaint);//画圆圈
        rectF = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(rectF, angle - 90, 360 - angle, false, secondArcPaint);//画圆圈
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, arcRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
