/* Stand-in for the LoadingView library's spinner (not served here): one solid circle in its colour. */
package com.ldoublem.loadingviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LVCircularCD extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LVCircularCD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Does nothing here, unlike the library's view, which starts spinning.
     */
    public void startAnim() {
    }

    public void stopAnim() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
