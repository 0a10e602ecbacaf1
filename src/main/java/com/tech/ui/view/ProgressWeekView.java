package com.tech.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import b.e.a.b_2;

import com.haibin.calendarview.WeekView;

/**
 * Week-row version of ProgressMonthView. It uses the same ring geometry and colours.
 */
public class ProgressWeekView extends WeekView {
    public Paint firstArcPaint = new Paint();
    public Paint secondArcPaint = new Paint();

    public int arcRadius;

    /**
     * dp2px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 2.2dp at density 2 gives 4.4 + 0.5 = 4.9, so 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Percentage of a full circle, in degrees
    public static int percentToAngle(int percent) {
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
    public void n() {
        int minSize = Math.min(r, q);
        // Truncating division first: 120 gives 120 / 11 = 10, times 4 = 40.
        arcRadius = minSize / 11 * 4;
    }

    @Override
    public void s(Canvas canvas, b_2 calendar, int x) {
        int halfWidth = r / 2;
        int cx = x + halfWidth;
        // No y parameter is given here, so cy is q / 2 for every cell.
        int cy = q / 2;

        // The scheme must parse as an integer. A value of 0 to 100 keeps the two sweeps adding up
        // to exactly 360.
        int angle = percentToAngle(Integer.parseInt(calendar.getScheme()));
        RectF rectF = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(rectF, -90, angle, false, firstArcPaint);//画圆圈
        rectF = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        canvas.drawArc(rectF, angle - 90, 360 - angle, false, secondArcPaint);//画圆圈
    }

    @Override
    public boolean t(Canvas canvas, b_2 calendar, int x, boolean hasScheme) {
        int cx = x + r / 2;
        int cy = q / 2;
        canvas.drawCircle(cx, cy, arcRadius, j);
        return false;
    }

    @Override
    public void u(Canvas canvas, b_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = s;
        int cx = x + r / 2;
        // The selected state takes priority over scheme and current-day styling.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, l);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? m : calendar.isCurrentMonth() ? k : d);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? m : calendar.isCurrentMonth() ? c : d);
        }
    }
}
