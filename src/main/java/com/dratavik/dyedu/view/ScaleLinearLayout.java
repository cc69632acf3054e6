package com.dratavik.dyedu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 按下时略微缩小、松开复原的 LinearLayout（右侧大菜单的入口）
 */
public class ScaleLinearLayout extends LinearLayout {

    /**
     * Pressed size is 90% of normal in both directions.
     */
    private static final float PRESSED_SCALE = 0.9f;

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setScaleX(PRESSED_SCALE);
                setScaleY(PRESSED_SCALE);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also restores the scale, so a press taken over by a scrolling parent does not
            // stay shrunk.
            case MotionEvent.ACTION_CANCEL:
                setScaleX(1f);
                setScaleY(1f);
                break;
        }
        // The scale is only visual; click handling stays with LinearLayout. The view must be
        // clickable for super to take ACTION_DOWN, since otherwise no UP arrives to restore the
        // scale.
        return super.onTouchEvent(event);
    }
}
