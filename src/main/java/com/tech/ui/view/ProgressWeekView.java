/*
 * Draws one week row with the same progress rings as the month view. Each day with a scheme gets a
 * ring filled clockwise from the top by its percentage, with the rest of the ring in a second
 * paint. The week callbacks give only the cell's x, so every vertical position is measured from
 * the top of the row. onPreviewHook recomputes the radius from the cell size before drawing.
 */
package com.tech.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;

import com.haibin.calendarview.WeekView;

public class ProgressWeekView extends WeekView {
    public Paint firstArcPaint = new Paint();
    public Paint secondArcPaint = new Paint();

    public int arcRadius;

    /**
     * dp2px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds by adding 0.5 before truncating. Example: 2.2 dp at density 2.0 gives 4.4 + 0.5 =
        // 4.9, so 4 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Percentage of a full circle, in degrees
    public static int percentToAngle(int percent) {
        // Truncates toward zero, so 50 percent gives 180 degrees and 33 percent gives 118.
        return (int) (percent * 3.6);
    }

    public ProgressWeekView(Context context) {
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
        // The radius is 4/11 of the smaller cell side, after integer division. Example: a 66 px
        // cell gives 66 / 11 = 6, times 4 = 24 px.
        arcRadius = minSize / 11 * 4;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int halfWidth = mItemWidth / 2;
        int cx = x + halfWidth;
        // No y parameter is given here, so cy is mItemHeight / 2 for every cell.
        int cy = mItemHeight / 2;

        // Example: a scheme of "75" gives 270 degrees, so the first arc sweeps from the top round
        // to 180 and the second covers the remaining 90. A scheme that is not a number makes
        // parseInt throw.
        int angle = percentToAngle(Integer.parseInt(calendar.getScheme()));
        RectF rectF = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(rectF, -90, angle, false, firstArcPaint);//画圆圈
        rectF = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(rectF, angle - 90, 360 - angle, false, secondArcPaint);//画圆圈
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, arcRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is used without any offset, since the row starts at y 0.
        float baselineY = mTextBaseLine;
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
