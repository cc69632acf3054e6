/*
 * Shows a course as a series of page images in this image view, one page at a time, and turns
 * touch gestures into page moves. prefix, updatetime and bigSize must be set first, because
 * setPageSize reads them. setPageSize then builds one URL per page, queues Glide preloads for all
 * of them and shows the first page. Every page change goes through loadPageIndex, which draws the
 * image via ImageLoaderUtils and reports the 1-based page to the CoursePageChangeListener, so that
 * listener must also be set before setPageSize. Taps advance one page; horizontal flings are only
 * passed out to the OnDirectionListener as 1 or 2.
 */
package com.dratavik.dyedu.view.course_player;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dratavik.dyedu.callback.OnDirectionListener;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.dratavik.dyedu.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CoursePlayer extends AppCompatImageView {
    private OnDirectionListener onDirectionListener;
    private CoursePageChangeListener coursePageChangeListener;

    // 手势
    private GestureDetector mGestureDetector;
    /**
     * A fling counts only when it travels more than 50 px horizontally; with a velocity minimum of
     * 0, any nonzero horizontal speed passes.
     */
    private static final int FLING_MIN_DISTANCE = 50, FLING_MIN_VELOCITY = 0;

    private String prefix;
    private int pageSize;

    private List<String> imageUrls = new ArrayList<>();
    /**
     * Index of the page on screen, 0-based; listeners receive it plus one.
     */
    private int nowPageNum;
    /**
     * Appended as the time query value of every page URL, so a new value gives different URL
     * strings for the same pages.
     */
    private String updatetime;
    /**
     * Target width and height for both the preloads and ImageLoaderUtils.setImage, read as
     * bigSize[0] and bigSize[1].
     */
    private float[] bigSize;

    public void setBigSize(float[] bigSize) {
        this.bigSize = bigSize;
    }

    public CoursePlayer(Context context) {
        super(context);
        init();
    }

    public CoursePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoursePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setUpdatetime(String updatetime) {

        this.updatetime = updatetime;
    }

    /**
     * URLs are rebuilt on each call, so the list always holds this course's pages. Example:
     * prefix "/c", pageSize 2 gives "/c/original/p1.jpg?time=..." and "/c/original/p2.jpg?time=...".
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        imageUrls.clear();
        for (int i = 0; i < pageSize; i++) {
            String dst = prefix + "/original/p" + (i + 1) + ".jpg?time=" + updatetime;
            imageUrls.add(dst);
        }
        // 预加载所有页的图片
        for (String str : imageUrls) {
            // Returning here also skips loadPageIndex(0), so no page is shown or reported.
            if (getContext() == null) {
                return;
            }
            // bigSize must hold at least two values, width then height, or the preload call
            // throws.
            // Same host and cache strategy as the sized setImage, so the page shown later comes from the
            // preloaded data.
            Glide.with(getContext()).load(ImageLoaderUtils.imageHeader + str)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            LogUtil.i("预加载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            LogUtil.i("预加载onResourceReady");
                            return false;
                        }
                    }).preload((int) bigSize[0], (int) bigSize[1]);
        }
        // Shows page one and reports 1. With pageSize 0 the list is empty and nothing loads, but
        // the listener still gets nowPageNum + 1.
        loadPageIndex(0);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * 加载指定页的图片
     */
    public void loadPageIndex(int index) {
        // An index outside the pages keeps the current page but still reports it.
        if (index >= 0 && index < imageUrls.size()) {
            nowPageNum = index;
            ImageLoaderUtils.setImage(imageUrls.get(nowPageNum), this, bigSize);
            LogUtil.i("改变页码-->" + index);
        }
        // Fires on every call, even when the index was rejected. For example, index 7 with 3 pages
        // while on index 0 still reports page 1 with empty content.
        coursePageChangeListener.onPageChange(nowPageNum + 1, "");
    }

    public void setOnDirectionListener(OnDirectionListener onDirectionListener) {
        this.onDirectionListener = onDirectionListener;
    }

    public void setCoursePageChangeListener(CoursePageChangeListener coursePageChangeListener) {
        this.coursePageChangeListener = coursePageChangeListener;
    }

    /**
     * 上一页 下一页，去任意 某页码，销毁播放器组件
     */
    public void pgLeft() {
        // On the first page the index stays 0, and page one is reloaded and reported again.
        if (nowPageNum - 1 >= 0) {
            nowPageNum = nowPageNum - 1;
        }
        loadPageIndex(nowPageNum);
    }

    public void pgRight() {
        // Bounded by pageSize, which equals imageUrls.size() after setPageSize. For example, on
        // index 2 of 3 pages the index stays 2 and page 3 is reported again.
        if (nowPageNum + 1 < pageSize) {
            nowPageNum = nowPageNum + 1;
        }
        loadPageIndex(nowPageNum);
    }

    /**
     * Takes a 0-based index and passes it unchanged to loadPageIndex, while listeners report page
     * numbers from 1.
     */
    public void gosld(int pgnums) {
        loadPageIndex(pgnums);
    }

    public void destroy() {
    }

    public void loadUrl(String ppturl) {
    }

    public void init() {
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtil.i("GestureDetector", "onDown");
                // Returning true on the down event lets the touch listener consume it, so the view
                // keeps getting the rest of the gesture and tap and fling detection can fire.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtil.i("GestureDetector", "onSingleTapUp");
                // A single tap moves forward one page, within the same bounds as pgRight.
                pgRight();
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.i("GestureDetector", "onScroll");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                LogUtil.i("GestureDetector", "onLongPress");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                LogUtil.i("GestureDetector", "onFling");
                // Compares start and end x: a finger moving left by more than 50 px reports
                // direction 1, and moving right reports 2. The shown page is not changed here.
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
                        && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling left
                    onDirectionListener.direction(1);
                    LogUtil.i("GestureDetector", "onFling--左");
                } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
                        && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling right
                    onDirectionListener.direction(2);
                    LogUtil.i("GestureDetector", "onFling--右");

                }
                return true;
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.i("2222222222");
                // Every touch goes to the detector; when it returns true, the view's own
                // onTouchEvent is not called for that event.
                return mGestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Reports the click as handled without running the base view's click handling.
     */
    @Override
    public boolean performClick() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
