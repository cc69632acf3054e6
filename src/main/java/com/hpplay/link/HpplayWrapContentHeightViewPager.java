/*
 * A ViewPager whose height follows its pages' content plus extra rows for the device count, capped
 * at three times the 51dp row height. It ignores all touch input, so pages change only through
 * code. Both constructors swap the pager's private mScroller by reflection for a DurationScroller,
 * which makes every page scroll last 700 ms with accelerate-decelerate easing. If the field is
 * missing or cannot be set, the exceptions are caught and the default scroller stays.
 */
package com.hpplay.link;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.happly.link.R;
import com.hpplay.util.CastManager;

import java.lang.reflect.Field;

public class HpplayWrapContentHeightViewPager extends ViewPager {

    private Context context;
    /**
     * Three times the 51dp dimension, in pixels. onMeasure never sets a taller height.
     */
    private int maxHeight;

    public HpplayWrapContentHeightViewPager(Context context) {
        super(context);
        this.context = context;
        try {
            // Looks up the pager's private field by name, so this works only while that field
            // exists under that name.
            Field mFieldScroller = ViewPager.class.getDeclaredField("mScroller");
            mFieldScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            final DurationScroller scroller = new DurationScroller(context, sInterpolator);
            mFieldScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        maxHeight = (int) (this.context.getResources().getDimension(
                R.dimen.layout_title_height_51dp) * 3);
    }

    public HpplayWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        maxHeight = (int) (this.context.getResources().getDimension(
                R.dimen.layout_title_height_51dp) * 3);
        try {
            Field mFieldScroller = ViewPager.class.getDeclaredField("mScroller");
            mFieldScroller.setAccessible(true);
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            final DurationScroller scroller = new DurationScroller(context, sInterpolator);
            mFieldScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Each child is measured with an unspecified height to get its natural size, and the sizes are
     * summed. One row height h is then added for two devices, and two rows for three or more.
     * Example: a child measuring h with three devices gives h + 2h = 3h, which equals maxHeight.
     * Any larger sum is cut to 3h.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the pager create its pages first, so that the first measure finds them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int deviceCount = CastManager.getInstance().getDevices().size();
        // 下面遍历所有child的高度
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec,
                    MeasureSpec
                            .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += child.getMeasuredHeight();
        }
        
        if(deviceCount == 2){
           height += context.getResources().getDimension(
                        R.dimen.layout_title_height_51dp);
        }else if(deviceCount >= 3){
            height += context.getResources().getDimension(
                    R.dimen.layout_title_height_51dp) *2;
        }

        // Height is capped at maxHeight
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height > maxHeight? maxHeight : height,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }

    /**
     * 设定ViewPager的滑动速度
     */
    class DurationScroller extends Scroller {

        /**
         * Replaces whatever duration callers pass to either startScroll overload, so the duration
         * argument below is ignored.
         */
        private int duration = 700;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    /**
     * Returning false from both touch methods means swipes never change pages. The pager moves
     * only when code sets the current item.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
