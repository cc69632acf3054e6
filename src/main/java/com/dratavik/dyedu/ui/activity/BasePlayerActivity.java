package com.dratavik.dyedu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.PageAdapter;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.bean.model.Course;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.callback.AnswerListener;
import com.dratavik.dyedu.callback.NarrowListener;
import com.dratavik.dyedu.callback.SetTimeListener;
import com.dratavik.dyedu.ui.activity.base.BaseActivity;
import com.dratavik.dyedu.utils.Formatter;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.dratavik.dyedu.view.ScaleLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;

/**
 * 上课播放页的共同部分（MainActivity 网页幻灯片，MainActivityImage 逐页图片）：
 * 翻页与页码、缩略图、右侧菜单与大菜单、上课计时、倒计时、工具面板及其缩小图标、星星、底栏。
 * 工具面板：01 奖励星星，03 答题，04 倒计时，05 跳页。
 */
public abstract class BasePlayerActivity extends BaseActivity implements NarrowListener, SetTimeListener, AnswerListener {

    FrameLayout mainView;
    RelativeLayout layoutMenuRight;
    View viewMenuRightControl;
    ImageView ivRightMenu01;
    ImageView ivRightMenu02;
    ImageView ivRightMenu03;
    ImageView ivRightMenu04;
    ImageView ivRightMenu05;
    ImageView ivStartClass;
    ImageView ivPageLeft;
    ImageView ivPageRight;
    LinearLayout layoutMenuBottomBar;
    RecyclerView rvPpt;
    SelectableRoundedImageView ivHead;
    TextView tvCountDownTime;
    LinearLayout layoutCountDownTime;
    RelativeLayout viewMenuRightControl2;
    ScaleLinearLayout layoutBigRightMenu01;
    ScaleLinearLayout layoutBigRightMenu02;
    ScaleLinearLayout layoutBigRightMenu04;
    ScaleLinearLayout layoutBigRightMenu06;
    ScaleLinearLayout layoutBigRightMenu07;
    ImageView ivSmallTools01Close;
    LinearLayout layoutSmallTools01;
    TextView tvTimeBar;
    RelativeLayout layoutTimeBar;
    ImageView ivBottomBar02;
    TextView tvBottomBar03;
    TextView tvProgress;
    FrameLayout pppp;
    LinearLayout layoutSmallTools03;
    LinearLayout layoutSmallTools04;
    LinearLayout layoutSmallTools05;
    TextView title;
    ImageView ivStar01;
    ImageView ivStar02;
    ImageView ivStar03;
    ImageView ivStar04;
    ImageView ivStar05;
    FrameLayout mainFrameLayout;
    ImageView ivNarrowIcon01;
    ImageView ivNarrowIcon02;
    ImageView ivNarrowIcon03;
    ImageView ivNarrowIcon04;
    ImageView ivBottomBar03;
    ImageView ivBottomBar05;
    ImageView ivBottomBar06;
    ImageView ivPL;
    ImageView ivPR;
    FrameLayout framelayout;
    RoundTextView circle01;
    RoundTextView circle02;
    RoundTextView circleBuildingReference;
    RoundTextView circle03;
    RoundTextView circle04;
    RoundTextView circle05;
    TextView tvOnePage;
    TextView tvTwoPage;
    LinearLayout liPage;
    TextView tvCountDownTime2;
    LinearLayout layoutCountDownTime2;

    /**
     * Milliseconds between pages while the bottom bar's auto play is on.
     */
    static final long AUTO_PLAY_MS = 5000;
    static final int MAX_STARS = 5;

    protected Course course;
    private final PageAdapter pageAdapter = new PageAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTimer countDownTimer;
    private long classStartedAt;
    private int stars;
    private boolean autoPlay;
    private boolean showNickname;

    /**
     * Reposts itself every second until startOrEndClass or onDestroy removes it.
     */
    private final Runnable classTick = new Runnable() {
        @Override
        public void run() {
            // The elapsed milliseconds since class started. elapsedRealtime is not affected by
            // changes to the wall clock.
            tvTimeBar.setText("上课 " + Formatter.formatTime((int) (SystemClock.elapsedRealtime() - classStartedAt)));
            handler.postDelayed(this, 1000);
        }
    };
    private final Runnable autoPlayTick = new Runnable() {
        @Override
        public void run() {
            // Called only after a full AUTO_PLAY_MS delay, either from setAutoPlay or from its own
            // repost.
            showPage(pageIndex() + 1);
            // It stops by itself on the last page.
            if (pageIndex() + 1 < pageSize()) {
                handler.postDelayed(this, AUTO_PLAY_MS);
            } else {
                // Turning auto play off here also unselects the bottom-bar 03 icon.
                setAutoPlay(false);
            }
        }
    };

    /**
     * Opens the player that fits the course: slide courses in MainActivity, image courses in
     * MainActivityImage.
     */
    public static void start(Context context, Course course) {
        // Any other type, including null, opens the image player, because "ppt".equals(null) is
        // false.
        Class<?> player = "ppt".equals(course.getType()) ? MainActivity.class : MainActivityImage.class;
        // The course is passed as JSON and parsed back in onCreate.
        context.startActivity(new Intent(context, player).putExtra("course", new Gson().toJson(course)));
    }

    protected abstract void setUpCourse(Course course);

    /**
     * 0-based.
     */
    protected abstract void showPage(int index);

    protected abstract int pageIndex();

    protected abstract int pageSize();

    /**
     * The picture for a page's thumbnail, or null for slides.
     */
    protected abstract String pageImage(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The course must be parsed before the title is set and before setUpCourse runs.
        course = new Gson().fromJson(getIntent().getStringExtra("course"), Course.class);
        title.setText(course.getTitle());
        register.DataBean.UserinfoBean userInfo = CacheUtils.getUserInfo();
        // Without cached user info, the head image is left as it is.
        if (userInfo != null) {
            ImageLoaderUtils.setHeadImage(userInfo.getAvatar(), ivHead);
        }
        rvPpt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPpt.setAdapter(pageAdapter);
        pageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A thumbnail's position is the 0-based page index.
                showPage(position);
            }
        });
        showStars();
        setUpCourse(course);
        // This runs after setUpCourse, so pageSize() and pageImage() must be ready as soon as it
        // returns.
        String[] thumbs = new String[pageSize()];
        for (int i = 0; i < thumbs.length; i++) {
            // Null, as for slides, becomes an empty string, so there is still one thumbnail entry
            // per page.
            thumbs[i] = pageImage(i) == null ? "" : pageImage(i);
        }
        pageAdapter.replaceData(java.util.Arrays.asList(thumbs));
    }

    @Override
    protected void onDestroy() {
        // Drops both classTick and autoPlayTick, so neither runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // The countdown is not posted on the handler, so it has to be cancelled on its own.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called by the subclass each time a page is shown (0-based), with its note.
     */
    protected void onPageShown(int index, String note) {
        int size = pageSize();
        tvOnePage.setText(String.valueOf(index + 1));
        tvTwoPage.setText(String.valueOf(size));
        // The percentage is rounded down, for example page 3 of 7 gives 300 / 7 = 42%. Math.max
        // keeps a course with no pages from dividing by zero.
        tvProgress.setText((index + 1) * 100 / Math.max(size, 1) + "%");
        tvBottomBar03.setText(note);
        pageAdapter.setCurrent(index);
        RoundTextView[] circles = {circle01, circle02, circleBuildingReference, circle03, circle04, circle05};
        // The six circles fill up with the progress through the course.
        for (int i = 0; i < circles.length; i++) {
            // Circle i lights once progress reaches (i + 1)/6 of the course, compared by
            // cross-multiplying so it stays in integers. For example, with 10 pages, page 4 gives
            // 24, which lights circles 0 and 1 (10, 20) but not 2 (30). The last page always
            // lights all six.
            boolean reached = (index + 1) * circles.length >= (i + 1) * size;
            circles[i].setBackgroundColor(reached ? 0xFF6C00FF : 0xFFDDDDDD);
        }
        // Both pairs of arrows, ivPageLeft/ivPageRight and ivPL/ivPR, are kept in step.
        ivPageLeft.setEnabled(index > 0);
        ivPL.setEnabled(index > 0);
        ivPageRight.setEnabled(index + 1 < size);
        ivPR.setEnabled(index + 1 < size);
    }

    private void turnPage(boolean forward) {
        // A target outside 0..pageSize()-1 only shows a toast, so showPage is never asked for it.
        int target = pageIndex() + (forward ? 1 : -1);
        if (target < 0) {
            showToast("已经是第一页");
        } else if (target >= pageSize()) {
            showToast("已经是最后一页");
        } else {
            showPage(target);
        }
    }

    public void onPptChange(View view) {
        // Any view other than ivPageRight turns back.
        turnPage(view.getId() == R.id.ivPageRight);
    }

    public void onViewClicked(View view) {
        // Any view other than ivPR turns back.
        turnPage(view.getId() == R.id.ivPR);
    }

    /**
     * The right menu's background shows or hides its small icons.
     */
    public void onViewClicked() {
        View icons = findViewById(R.id.layoutRightMenuIcons);
        icons.setVisibility(icons.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The handle on the small menu opens the big menu; the big menu's own area closes it.
     */
    public void menuRightControl(View view) {
        // Any view other than the small menu's handle closes the big menu.
        boolean open = view.getId() == R.id.viewMenuRightControl;
        viewMenuRightControl2.setVisibility(open ? View.VISIBLE : View.GONE);
        layoutMenuRight.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    public void onRightMenuSmall(View view) {
        switch (view.getId()) {
            case R.id.ivRightMenu01:
                togglePanel(NARROW_POP_TYPE_01);
                break;
            case R.id.ivRightMenu02:
                togglePanel(NARROW_POP_TYPE_02);
                break;
            case R.id.ivRightMenu03:
                togglePanel(NARROW_POP_TYPE_03);
                break;
            case R.id.ivRightMenu04:
                togglePanel(NARROW_POP_TYPE_04);
                break;
            case R.id.ivRightMenu05:
                toggle(rvPpt);
                break;
            case R.id.ivStartClass:
            case R.id.tvStartClass:
                startOrEndClass();
                break;
        }
    }

    /**
     * The big menu's entries open what the small icons open, and close the big menu.
     */
    public void onBigRightMenuClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBigRightMenu01:
                togglePanel(NARROW_POP_TYPE_01);
                break;
            case R.id.layoutBigRightMenu02:
                togglePanel(NARROW_POP_TYPE_02);
                break;
            case R.id.layoutBigRightMenu04:
                // The big menu's entry numbers differ from the panel types: 04 opens type 03 and
                // 06 opens type 04.
                togglePanel(NARROW_POP_TYPE_03);
                break;
            case R.id.layoutBigRightMenu06:
                togglePanel(NARROW_POP_TYPE_04);
                break;
            case R.id.layoutBigRightMenu07:
                toggle(rvPpt);
                break;
        }
        // The big menu is closed after any entry, including an id that matches no case.
        viewMenuRightControl2.setVisibility(View.GONE);
        layoutMenuRight.setVisibility(View.VISIBLE);
    }

    private void startOrEndClass() {
        TextView tvStartClass = findViewById(R.id.tvStartClass);
        // The time bar's visibility is the only record of whether class is running.
        if (layoutTimeBar.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(classTick);
            layoutTimeBar.setVisibility(View.GONE);
            tvStartClass.setText("开始上课");
        } else {
            // Each start counts again from zero.
            classStartedAt = SystemClock.elapsedRealtime();
            layoutTimeBar.setVisibility(View.VISIBLE);
            tvStartClass.setText("下课");
            // Runs once right away so the bar is filled immediately; after that it reposts itself.
            classTick.run();
        }
    }

    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private View panel(int type) {
        View[] panels = {layoutSmallTools01, layoutSmallTools03, layoutSmallTools04, layoutSmallTools05};
        // type is 1-based: 1 is layoutSmallTools01, 2 is layoutSmallTools03, 3 is
        // layoutSmallTools04 and 4 is layoutSmallTools05. Any other value throws
        // ArrayIndexOutOfBoundsException.
        return panels[type - 1];
    }

    private View narrowIcon(int type) {
        View[] icons = {ivNarrowIcon01, ivNarrowIcon02, ivNarrowIcon03, ivNarrowIcon04};
        // Uses the same 1-based numbering as panel().
        return icons[type - 1];
    }

    /**
     * A tool panel opens, or closes for good when it is open or narrowed.
     */
    private void togglePanel(int type) {
        // A narrowed panel counts as open, so a second tap closes it and also hides its icon.
        boolean open = panel(type).getVisibility() == View.VISIBLE || narrowIcon(type).getVisibility() == View.VISIBLE;
        panel(type).setVisibility(open ? View.GONE : View.VISIBLE);
        narrowIcon(type).setVisibility(View.GONE);
    }

    /**
     * Narrowing hides a panel (or the big countdown) behind its small icon; it keeps working.
     */
    @Override
    public void onNarrowListener(int type) {
        // The countdown has no entry in the panel arrays, so it is handled before panel(type) is
        // looked up.
        if (type == NARROW_POP_TYPE_05) {
            layoutCountDownTime.setVisibility(View.GONE);
            layoutCountDownTime2.setVisibility(View.VISIBLE);
            return;
        }
        panel(type).setVisibility(View.GONE);
        narrowIcon(type).setVisibility(View.VISIBLE);
    }

    public void onNarrowIconClicked(View view) {
        int[] ids = {R.id.ivNarrowIcon01, R.id.ivNarrowIcon02, R.id.ivNarrowIcon03, R.id.ivNarrowIcon04};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                // Icon i reopens panel i + 1; the icon hides and the panel shows.
                panel(i + 1).setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Panel 01 gives one, two or three stars.
     */
    public void onSmallTools01Clicked(View view) {
        switch (view.getId()) {
            case R.id.ivSmallTools01Close:
                // The close button only narrows the panel to its icon. Closing for good goes
                // through togglePanel.
                onNarrowListener(NARROW_POP_TYPE_01);
                break;
            case R.id.ivSmallTools01_1:
                addStars(1);
                break;
            case R.id.ivSmallTools01_2:
                addStars(2);
                break;
            case R.id.ivSmallTools01_3:
                addStars(3);
                break;
        }
    }

    /**
     * Panel 03 judges an answer, or clears the stars.
     */
    public void onSmallTools03Clicked(View view) {
        switch (view.getId()) {
            case R.id.ivSmallTools03Close:
                onNarrowListener(NARROW_POP_TYPE_02);
                break;
            case R.id.layoutSmallTools03_1:
                answer(true);
                break;
            case R.id.layoutSmallTools03_2:
                answer(false);
                break;
            case R.id.layoutSmallTools03_3:
                // Clears every star, not just the last ones given.
                stars = 0;
                showStars();
                break;
        }
    }

    /**
     * Panel 04 starts a countdown of one, three or five minutes.
     */
    public void onSmallTools04Clicked(View view) {
        switch (view.getId()) {
            case R.id.ivSmallTools04Close:
                onNarrowListener(NARROW_POP_TYPE_03);
                break;
            case R.id.layoutSmallTools04_1:
                // These strings must be in the "MM:SS" form that setTime parses.
                setTime("01:00");
                break;
            case R.id.layoutSmallTools04_2:
                setTime("03:00");
                break;
            case R.id.layoutSmallTools04_3:
                setTime("05:00");
                break;
        }
    }

    /**
     * Panel 05 jumps to the first, previous, next or last page.
     */
    public void onSmallTools05Clicked(View view) {
        switch (view.getId()) {
            case R.id.ivSmallTools05Close:
                onNarrowListener(NARROW_POP_TYPE_04);
                break;
            case R.id.layoutSmallTools05_1:
                showPage(0);
                break;
            case R.id.layoutSmallTools05_2:
                turnPage(false);
                break;
            case R.id.layoutSmallTools05_3:
                turnPage(true);
                break;
            case R.id.layoutSmallTools05_4:
                showPage(pageSize() - 1);
                break;
        }
    }

    @Override
    public void answer(boolean isRight) {
        if (isRight) {
            showToast("回答正确");
            // A right answer adds one star, capped at MAX_STARS like the panel's awards.
            addStars(1);
        } else {
            showToast("再想一想");
        }
    }

    private void addStars(int add) {
        // Capped at MAX_STARS, for example 4 stars plus 3 gives 5.
        stars = Math.min(MAX_STARS, stars + add);
        showStars();
    }

    private void showStars() {
        ImageView[] views = {ivStar01, ivStar02, ivStar03, ivStar04, ivStar05};
        for (int i = 0; i < views.length; i++) {
            // The first stars icons are lit, in order.
            views[i].setImageResource(i < stars ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
        }
    }

    /**
     * Starts a countdown of the given "MM:SS".
     */
    @Override
    public void setTime(String time) {
        String[] parts = time.split(":");
        // For example, "03:00" gives (3 * 60 + 0) * 1000 = 180000 ms. 60L keeps the product in
        // long. A part that is not a number makes parseInt throw, and text without ':' has no
        // parts[1].
        long millis = (Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1])) * 1000;
        if (countDownTimer != null) {
            // Only one countdown runs at a time; a new one replaces the old one.
            countDownTimer.cancel();
        }
        // Shows the full time before the first tick arrives.
        showCountDown(millis);
        // A new countdown always opens in the big view, even if the previous one was narrowed.
        layoutCountDownTime.setVisibility(View.VISIBLE);
        layoutCountDownTime2.setVisibility(View.GONE);
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCountDown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Sets 00:00 explicitly, since the last onTick may still have shown 00:01.
                showCountDown(0);
                ToastUtils.showShort("时间到");
            }
        }.start();
    }

    private void showCountDown(long millis) {
        // Rounds up to whole seconds so the display reaches 00:00 only at the end. For example,
        // 59001 ms gives 60 s, shown as "01:00", and 58999 ms gives 59 s, shown as "00:59".
        long seconds = (millis + 999) / 1000;
        String text = String.format("%02d:%02d", seconds / 60, seconds % 60);
        tvCountDownTime.setText(text);
        // The big and small views get the same text, so either can be shown at any moment.
        tvCountDownTime2.setText(text);
    }

    /**
     * Tapping the big countdown narrows it to its small badge.
     */
    public void onCountDownTime() {
        onNarrowListener(NARROW_POP_TYPE_05);
    }

    /**
     * Tapping the small badge brings the big countdown back.
     */
    public void onCountDownTimeOther() {
        layoutCountDownTime2.setVisibility(View.GONE);
        layoutCountDownTime.setVisibility(View.VISIBLE);
    }

    /**
     * 02 shows or hides the page thumbnails; 06 switches to full screen and back.
     */
    public void onBottomBar(View view) {
        if (view.getId() == R.id.ivBottomBar02) {
            toggle(rvPpt);
        } else {
            // pppp and the right menu are hidden or shown together, and the big menu is closed
            // either way.
            boolean full = pppp.getVisibility() == View.VISIBLE;
            pppp.setVisibility(full ? View.GONE : View.VISIBLE);
            layoutMenuRight.setVisibility(full ? View.GONE : View.VISIBLE);
            viewMenuRightControl2.setVisibility(View.GONE);
        }
    }

    /**
     * 03 plays the pages by themselves, or stops; 05 starts again from the first page.
     */
    public void onBottomBarClicked(View view) {
        if (view.getId() == R.id.ivBottomBar03) {
            setAutoPlay(!autoPlay);
        } else {
            // Stops auto play first, so a pending tick cannot move on from the first page.
            setAutoPlay(false);
            showPage(0);
        }
    }

    private void setAutoPlay(boolean on) {
        autoPlay = on;
        ivBottomBar03.setSelected(on);
        // Removing before posting keeps at most one tick pending, so repeated taps do not speed up
        // the pages.
        handler.removeCallbacks(autoPlayTick);
        if (on) {
            handler.postDelayed(autoPlayTick, AUTO_PLAY_MS);
        }
    }

    /**
     * The teacher's head switches the title between the course and the teacher.
     */
    public void onTopBarClick(View view) {
        register.DataBean.UserinfoBean userInfo = CacheUtils.getUserInfo();
        // Without cached user info, the title always goes back to the course.
        showNickname = !showNickname && userInfo != null;
        // userInfo is non-null whenever showNickname is true.
        title.setText(showNickname ? userInfo.getNickname() : course.getTitle());
    }

    /**
     * Back to the first page.
     */
    public void onTop() {
        showPage(0);
    }

    public void onBackClicked() {
        finish();
    }
}
