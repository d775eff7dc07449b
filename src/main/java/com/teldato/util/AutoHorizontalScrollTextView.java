/*
 * A one-line text view that animates its text once init has measured the text and the screen and
 * setIsStarting(true) has been called. It then draws the text itself, moves it 2 pixels left on
 * every frame and asks for another frame each time; when not started it draws as a normal
 * TextView. init must run after the text is set, because it copies and measures the text at that
 * point.
 */
package com.teldato.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * One-line marquee: while starting, the text runs from the right screen edge to the left until it
 * has left the view, then starts again.
 */
public class AutoHorizontalScrollTextView extends AppCompatTextView {
    private static final float STEP = 2f;

    private boolean isStarting;
    private String text = "";
    private float textLength;
    private float screenWidth;
    private float x;

    public AutoHorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsStarting(boolean isStarting) {
        this.isStarting = isStarting;
        invalidate();
    }

    public void init(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        text = getText().toString();
        textLength = getPaint().measureText(text);
        x = screenWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStarting) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the baseline. Ascent is negative, so for height 40, ascent -15 and descent 4 the
        // text is drawn at y = (40 + 15 - 4) / 2 = 25.5.
        float y = (getHeight() - fm.ascent - fm.descent) / 2;
        canvas.drawText(text, x, y, paint);
        x -= STEP;
        // Restarts only once the text's right end has passed the left edge, that is, when x is
        // below minus the text width.
        if (x < -textLength) {
            x = screenWidth;
        }
        // Invalidating inside onDraw keeps the animation running for as long as isStarting stays
        // true.
        invalidate();
    }
}
