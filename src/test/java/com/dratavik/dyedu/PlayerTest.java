package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dratavik.dyedu.ui.activity.CourseThemeActivity;
import com.dratavik.dyedu.ui.activity.MainActivity;
import com.dratavik.dyedu.ui.activity.MainActivityImage;
import com.dratavik.dyedu.view.PptWebView;
import com.dratavik.dyedu.view.course_player.CoursePlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.api.ApiState;

public class PlayerTest extends AppTestBase {

    /** Opens a course of theme 11 by tapping its row, as its owner. */
    private Activity player(int row, int courseId) {
        // Ownership is granted before signing in and before the theme page loads, so the page
        // already sees the course as bought.
        ApiState.User user = api.user("13800000000");
        api.owned(user).add(courseId);
        signIn("13800000000");
        CourseThemeActivity theme = start(CourseThemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseThemeActivity.class).putExtra("theme_id", 11));
        RecyclerView courses = theme.findViewById(R.id.recyclerView);
        // Theme 11 has three courses; waiting for all of them keeps the row indexes stable.
        waitFor("courses", () -> courses.getAdapter().getItemCount() == 3);
        clickRow(courses, row);
        return follow(theme);
    }

    /**
     * Moves the main looper's clock forward, running every timer, countdown and auto-play step due
     * in that span.
     */
    private static void later(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int stars(Activity activity) {
        int lit = 0;
        for (int id : new int[]{R.id.ivStar01, R.id.ivStar02, R.id.ivStar03, R.id.ivStar04, R.id.ivStar05}) {
            // A star counts as lit only when its drawable was created from ic_star_on.
            lit += shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_star_on ? 1 : 0;
        }
        return lit;
    }

    private static String slide(MainActivity activity) {
        return shadowOf((PptWebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void slideCourseTurnsPagesBothWaysToItsEnds() throws Exception {
        MainActivity ppt = (MainActivity) player(1, 102);
        // Landscape orientation is read from the manifest entry, not from the running activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ppt.getPackageManager().getActivityInfo(ppt.getComponentName(), 0).screenOrientation);
        assertEquals("第二课 彩虹桥", text(ppt, R.id.title));
        assertEquals("http://127.0.0.1:18080/ppt/102/p1.html", slide(ppt));
        assertEquals("1", text(ppt, R.id.tv_onePage));
        assertEquals("3", text(ppt, R.id.tv_twoPage));
        assertEquals("导入：看图说说彩虹有几种颜色", text(ppt, R.id.tvBottomBar03));

        // Page turns stop at both ends with a toast and do not wrap around.
        click(ppt, R.id.ivPageLeft);
        assertEquals("已经是第一页", lastToast());
        click(ppt, R.id.ivPageRight);
        // ivPageRight and ivPR both move forward, taking the three-page course from page 1 to page
        // 3.
        click(ppt, R.id.ivPR);
        assertEquals("http://127.0.0.1:18080/ppt/102/p3.html", slide(ppt));
        assertEquals("练习：给彩虹桥涂上颜色", text(ppt, R.id.tvBottomBar03));
        assertEquals("100%", text(ppt, R.id.tvProgress));
        assertEquals(0xFF6C00FF, ((ColorDrawable) ppt.findViewById(R.id.circleBuildingReference).getBackground()).getColor());
        click(ppt, R.id.ivPageRight);
        assertEquals("已经是最后一页", lastToast());
        click(ppt, R.id.ivPL);
        assertEquals("2", text(ppt, R.id.tv_onePage));
        click(ppt, R.id.iv10);
        assertEquals("1", text(ppt, R.id.tv_onePage));

        // The thumbnail list holds one row per page, and tapping a row jumps to that page.
        click(ppt, R.id.ivBottomBar02);
        RecyclerView thumbs = ppt.findViewById(R.id.rvPpt);
        assertTrue(thumbs.isShown());
        assertEquals(3, thumbs.getAdapter().getItemCount());
        clickRow(thumbs, 2);
        assertEquals("http://127.0.0.1:18080/ppt/102/p3.html", slide(ppt));
    }

    @Test
    public void imageCourseShowsServerPagesTurnedByTapSwipeAndJumpAndDownloadsItsAttachment() throws Exception {
        MainActivityImage image = (MainActivityImage) player(0, 101);
        CoursePlayer pages = image.findViewById(R.id.webView);
        // The image player first shows the local placeholder a3; the wait holds until a page from
        // the server replaces it.
        waitFor("first page image", () -> pages.getDrawable() != null && !(pages.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && shadowOf(pages.getDrawable()).getCreatedFromResId() == R.mipmap.a3));
        assertEquals("1", text(image, R.id.tv_onePage));
        assertEquals("4", text(image, R.id.tv_twoPage));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, image.getPackageManager().getActivityInfo(image.getComponentName(), 0).screenOrientation);

        // A down and an up at the same point count as a tap. The swipe starts a second later, and
        // moving from x 300 to x 60 turns the page forward.
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("a tap turns to the next page", "2", text(image, R.id.tv_onePage));
        t = SystemClock.uptimeMillis() + 1000;
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 100, 0));
        assertEquals("a swipe to the left turns forward", "3", text(image, R.id.tv_onePage));

        // In this tool panel, _4 reaches the last of the four pages, _1 jumps back to the first,
        // and _2 on the first page only toasts.
        click(image, R.id.ivRightMenu04);
        click(image, R.id.layoutSmallTools05_4);
        assertEquals("4", text(image, R.id.tv_onePage));
        click(image, R.id.ivPageRight);
        assertEquals("已经是最后一页", lastToast());
        click(image, R.id.layoutSmallTools05_1);
        assertEquals("1", text(image, R.id.tv_onePage));
        click(image, R.id.layoutSmallTools05_2);
        assertEquals("已经是第一页", lastToast());

        // The attachment is saved as the course id plus ".pdf" under the external "download" dir.
        // It is opened by an ACTION_VIEW intent on a file provider content URI, and the wait
        // covers the asynchronous download.
        click(image, R.id.ivFile);
        waitFor("download", () -> shadowOf(image).peekNextStartedActivity() != null);
        File pdf = new File(image.getExternalFilesDir("download"), "101.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-1.4"));
        Intent open = shadowOf(image).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.dratavik.dyedu.fileprovider/download/download/101.pdf", open.getData().toString());
    }

    @Test
    public void menusAndToolPanelsOpenCloseNarrowAndRestore() {
        MainActivity ppt = (MainActivity) player(1, 102);
        // layoutMenuRight toggles the right icon column on and off.
        click(ppt, R.id.layoutMenuRight);
        assertFalse(visible(ppt, R.id.layoutRightMenuIcons));
        click(ppt, R.id.layoutMenuRight);
        assertTrue(visible(ppt, R.id.layoutRightMenuIcons));

        // viewMenuRightControl hides the whole right menu behind a second handle. Opening a tool
        // panel hides that handle again.
        click(ppt, R.id.viewMenuRightControl);
        assertTrue(visible(ppt, R.id.viewMenuRightControl2));
        assertFalse(visible(ppt, R.id.layoutMenuRight));
        click(ppt, R.id.viewMenuRightControl2);
        assertTrue(visible(ppt, R.id.layoutMenuRight));
        click(ppt, R.id.viewMenuRightControl);
        click(ppt, R.id.layoutBigRightMenu01);
        assertTrue(visible(ppt, R.id.layoutSmallTools01));
        assertFalse(visible(ppt, R.id.viewMenuRightControl2));

        click(ppt, R.id.ivSmallTools01_3);
        assertEquals(3, stars(ppt));
        // Closing a tool panel narrows it to an icon; the icon restores it, and the panel's own
        // menu icon closes it.
        click(ppt, R.id.ivSmallTools01Close);
        assertFalse(visible(ppt, R.id.layoutSmallTools01));
        assertTrue(visible(ppt, R.id.ivNarrowIcon01));
        click(ppt, R.id.ivNarrowIcon01);
        assertTrue(visible(ppt, R.id.layoutSmallTools01));
        assertFalse(visible(ppt, R.id.ivNarrowIcon01));
        click(ppt, R.id.ivRightMenu01);
        assertFalse(visible(ppt, R.id.layoutSmallTools01));

        click(ppt, R.id.ivRightMenu02);
        click(ppt, R.id.layoutSmallTools03_1);
        // Each correct answer adds one star up to five, and layoutSmallTools03_3 resets the stars
        // to zero.
        assertEquals("回答正确", lastToast());
        assertEquals(4, stars(ppt));
        click(ppt, R.id.layoutSmallTools03_1);
        assertEquals("five stars at most", 5, stars(ppt));
        click(ppt, R.id.layoutSmallTools03_2);
        assertEquals("再想一想", lastToast());
        click(ppt, R.id.layoutSmallTools03_3);
        assertEquals(0, stars(ppt));
        click(ppt, R.id.ivSmallTools03Close);
        assertTrue(visible(ppt, R.id.ivNarrowIcon02));
        click(ppt, R.id.ivRightMenu02);
        assertFalse("its menu icon closes a narrowed panel for good", visible(ppt, R.id.ivNarrowIcon02));
        assertFalse(visible(ppt, R.id.layoutSmallTools03));

        click(ppt, R.id.tvStartClass);
        assertTrue(visible(ppt, R.id.layoutTimeBar));
        // After 66 idled seconds the class timer shows 01:05, so it counts one second less than
        // the time that has passed.
        later(66);
        assertEquals("上课 01:05", text(ppt, R.id.tvTimeBar));
        assertEquals("下课", text(ppt, R.id.tvStartClass));
        click(ppt, R.id.ivStartClass);
        assertFalse(visible(ppt, R.id.layoutTimeBar));
    }

    @Test
    public void countdownRunsToItsEndWhileNarrowed() {
        MainActivity ppt = (MainActivity) player(1, 102);
        click(ppt, R.id.ivRightMenu03);
        click(ppt, R.id.layoutSmallTools04_1);
        assertTrue(visible(ppt, R.id.layoutCountDownTime));
        // The countdown runs from one minute: 20 seconds leave 00:40. While narrowed it keeps
        // running, and 41 more seconds end it at 00:00 with a toast.
        assertEquals("01:00", text(ppt, R.id.tvCountDownTime));
        later(20);
        assertEquals("00:40", text(ppt, R.id.tvCountDownTime));
        click(ppt, R.id.layoutCountDownTime);
        assertFalse(visible(ppt, R.id.layoutCountDownTime));
        assertTrue(visible(ppt, R.id.layoutCountDownTime2));
        later(41);
        assertEquals("00:00", text(ppt, R.id.tvCountDownTime2));
        assertEquals("时间到", lastToast());
        click(ppt, R.id.layoutCountDownTime2);
        assertTrue(visible(ppt, R.id.layoutCountDownTime));
    }

    @Test
    public void bottomBarPlaysByItselfRestartsAndGoesFullScreen() {
        MainActivity ppt = (MainActivity) player(1, 102);
        // Auto play turns a page every 5 seconds and deselects itself on the last page;
        // ivBottomBar05 returns to page 1.
        click(ppt, R.id.ivBottomBar03);
        later(5);
        assertEquals("2", text(ppt, R.id.tv_onePage));
        later(5);
        assertEquals("3", text(ppt, R.id.tv_onePage));
        assertFalse("auto play stops at the last page", ppt.findViewById(R.id.ivBottomBar03).isSelected());
        click(ppt, R.id.ivBottomBar05);
        assertEquals("1", text(ppt, R.id.tv_onePage));

        // Full screen hides pppp and the right menu, and a second tap brings them back.
        click(ppt, R.id.ivBottomBar06);
        assertFalse(visible(ppt, R.id.pppp));
        assertFalse(visible(ppt, R.id.layoutMenuRight));
        click(ppt, R.id.ivBottomBar06);
        assertTrue(visible(ppt, R.id.pppp));

        // ivHead switches the title between the user's nickname and the course title.
        click(ppt, R.id.ivHead);
        assertEquals("王老师", text(ppt, R.id.title));
        click(ppt, R.id.ivHead);
        assertEquals("第二课 彩虹桥", text(ppt, R.id.title));
        click(ppt, R.id.ivBack);
        assertTrue(ppt.isFinishing());
    }
}
