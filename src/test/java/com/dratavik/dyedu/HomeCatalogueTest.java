package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.ui.activity.CourseThemeActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryListActivity;
import com.dratavik.dyedu.ui.activity.ThemeListActivity;
import com.dratavik.dyedu.ui.activity.WebViewActivity;
import com.dratavik.dyedu.ui.activity.user.HelperActivity;
import com.dratavik.dyedu.view.NoticeDialog;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.Map;

import standin.api.ApiState;

public class HomeCatalogueTest extends AppTestBase {

    /**
     * Starts the home screen and waits until its category list holds exactly three rows, so
     * callers assert on a loaded page; a different category count makes this wait time out.
     */
    private ThemeCategoryListActivity home() {
        ThemeCategoryListActivity home = start(ThemeCategoryListActivity.class);
        RecyclerView categories = home.findViewById(R.id.recyclerView);
        waitFor("categories", () -> categories.getAdapter().getItemCount() == 3);
        return home;
    }

    /**
     * Opens the course page of one theme through the "theme_id" extra and waits for both the
     * course list and the title, since they are filled separately.
     */
    private CourseThemeActivity theme(int themeId) {
        CourseThemeActivity activity = start(CourseThemeActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseThemeActivity.class).putExtra("theme_id", themeId));
        waitFor("courses", () -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0
                && text(activity, R.id.title).length() > 0);
        return activity;
    }

    @Test
    public void homeShowsSignedInUserCategoriesAndBanner() {
        signIn("13800000000");
        ThemeCategoryListActivity home = home();
        assertEquals("王老师", text(home, R.id.tvNickName));
        assertEquals("未开通VIP", text(home, R.id.tvVipTIme));
        assertEquals("版本 V1.0.0", text(home, R.id.tvApkVersion));
        assertEquals(2, ((Banner) home.findViewById(R.id.banner)).getRealCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rvBottom)).getAdapter().getItemCount());
    }

    @Test
    public void categoryOpensItsThemesAndAThemeItsCourses() {
        signIn("13800000000");
        ThemeCategoryListActivity home = home();
        clickRow(home.findViewById(R.id.recyclerView), 0);
        ThemeListActivity list = (ThemeListActivity) follow(home);
        RecyclerView themes = list.findViewById(R.id.recyclerView);
        waitFor("themes of 语言", () -> themes.getAdapter().getItemCount() == 2);
        assertEquals("语言", text(list, R.id.tvTitle));

        // Choosing another left-hand category reloads the theme list on the same page rather than
        // opening a new one.
        click(row(list.findViewById(R.id.rvLeft), 2));
        waitFor("themes of 科学", () -> themes.getAdapter().getItemCount() == 1 && "科学".equals(text(list, R.id.tvTitle)));
        View chosenRow = row(list.findViewById(R.id.rvLeft), 2);
        // The indicator is moved by translationY to the top of the chosen row; the 0.5 delta
        // allows for float rounding.
        assertEquals(chosenRow.getTop(), list.findViewById(R.id.ivIndicator).getTranslationY(), 0.5f);

        clickRow(themes, 0);
        Activity course = follow(list);
        RecyclerView courses = course.findViewById(R.id.recyclerView);
        waitFor("courses", () -> courses.getAdapter().getItemCount() == 1);
        assertEquals("科学探索", text(course, R.id.title));
        assertEquals("科学", text(course, R.id.tvHeader01));
    }

    @Test
    public void chosenCoursesAndQuantityMakeTheTotalAndGoToTheCart() {
        ApiState.User user = signIn("13800000000");
        CourseThemeActivity activity = theme(11);
        RecyclerView courses = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNoVip02).getVisibility());

        click(activity, R.id.btAdd);
        assertEquals("请选择课程", lastToast());
        clickRow(courses, 0);
        clickRow(courses, 1);
        // The unit price is for the whole selection of two courses, not for one course.
        assertEquals("已选2节", text(activity, R.id.total));
        assertEquals("单价 ¥22.40", text(activity, R.id.price));
        // Raising the quantity to 2 doubles the selection's price: 22.40 × 2 = 44.80.
        click(activity, R.id.tvAdd);
        assertEquals("合计 ¥44.80", text(activity, R.id.tvAllPrice));
        // Two decrements from 2 leave 1, so the quantity does not drop below 1.
        click(activity, R.id.tvReduce);
        click(activity, R.id.tvReduce);
        assertEquals("1", text(activity, R.id.etInputNum));

        // An empty quantity makes the total 0.00, adding to the cart is refused, and tvAdd starts
        // again from 1.
        type(activity, R.id.etInputNum, "");
        assertEquals("合计 ¥0.00", text(activity, R.id.tvAllPrice));
        click(activity, R.id.btAdd);
        assertEquals("请输入购买数量", lastToast());
        click(activity, R.id.tvAdd);
        assertEquals("1", text(activity, R.id.etInputNum));

        type(activity, R.id.etInputNum, "3");
        click(activity, R.id.btAdd);
        waitForToast("加入购物车成功");
        // The quantity applies to each chosen course, so both course ids map to 3 in the cart.
        assertEquals(Map.of(101, 3, 102, 3), api.cart(user));
    }

    @Test
    public void chooseAllSkipsOwnedCoursesAndAllOwnedShowsBought() {
        ApiState.User user = signIn("13800000000");
        // Course 101 is owned before the page loads, so its row shows as bought.
        api.owned(user).add(101);
        CourseThemeActivity activity = theme(11);
        RecyclerView courses = activity.findViewById(R.id.recyclerView);
        assertEquals("已购", ((android.widget.TextView) row(courses, 0).findViewById(R.id.tvPrice)).getText().toString());

        // Choose-all selects only the two courses not yet owned, and tapping the owned row
        // afterwards does not change the count.
        click(activity, R.id.layoutChooseAll);
        assertEquals("已选2节", text(activity, R.id.total));
        clickRow(courses, 0);
        assertEquals("已选2节", text(activity, R.id.total));
        click(activity, R.id.layoutChooseAll2);
        assertEquals("已选0节", text(activity, R.id.total));
        assertEquals(View.GONE, activity.findViewById(R.id.btBuyTheme).getVisibility());

        // With all three courses of theme 11 owned, the bought button replaces the buy button.
        api.owned(user).add(102);
        api.owned(user).add(103);
        CourseThemeActivity allOwned = theme(11);
        assertEquals(View.VISIBLE, allOwned.findViewById(R.id.btBuyTheme).getVisibility());
        assertEquals(View.GONE, allOwned.findViewById(R.id.btBuy).getVisibility());
    }

    @Test
    public void vipUserSeesTheVipPanels() {
        // A set expiration makes this user a VIP; the same value appears as a date on the course
        // page and on the home page, each in its own wording.
        api.user("13800000000").expiration = 1893456000L;
        signIn("13800000000");
        CourseThemeActivity activity = theme(11);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutVip01).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutVip02).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoVip01).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoVip02).getVisibility());
        assertEquals("VIP有效期至 2030-01-01", text(activity, R.id.tvVip));

        ThemeCategoryListActivity home = home();
        assertEquals("VIP到期：2030-01-01", text(home, R.id.tvVipTIme));
    }

    @Test
    public void helpWebPageAndNoticeWhoseTickIsRemembered() {
        signIn("13800000000");
        ThemeCategoryListActivity home = home();
        // The notice opens by itself on the first home screen. Its tick is stored through
        // CacheUtils, so a later home screen does not show it, but ivMessage still opens it.
        Dialog notice = showing(NoticeDialog.class);
        assertTrue("the notice shows by itself", notice != null);
        click(notice.findViewById(R.id.layoutCheck));
        assertTrue(CacheUtils.getCheck());
        click(notice.findViewById(R.id.iv_cancel));
        assertFalse(notice.isShowing());

        ThemeCategoryListActivity again = home();
        assertNull("not again once ticked", showing(NoticeDialog.class));
        click(again, R.id.ivMessage);
        assertTrue(showing(NoticeDialog.class) != null);

        click(again, R.id.ivQuestion);
        HelperActivity help = (HelperActivity) follow(again);
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());

        Banner banner = again.findViewById(R.id.banner);
        // The banner's page list is the first child of its ViewPager2, an androidx RecyclerView
        // rather than the support one used elsewhere.
        androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor("banner page", () -> pages.getChildCount() > 0);
        click(pages.getChildAt(0));
        WebViewActivity web = (WebViewActivity) follow(again);
        assertEquals("春季新课", text(web, R.id.tvTitle));
        // The SDK WebView wraps a platform WebView reached through getView(), which is the one
        // Robolectric's shadow can inspect.
        View inner = ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webView)).getView();
        assertEquals("http://127.0.0.1:18080/pages/banner_1.html", shadowOf((WebView) inner).getLastLoadedUrl());
    }
}
