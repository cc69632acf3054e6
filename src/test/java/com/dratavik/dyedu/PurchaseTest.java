package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.ui.activity.CourseThemeActivity;
import com.dratavik.dyedu.ui.activity.InputCdkActivity;
import com.dratavik.dyedu.ui.activity.ShoppingCartActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryCenter2Activity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryCenterActivity;
import com.dratavik.dyedu.ui.activity.ThemeCategoryListActivity;
import com.dratavik.dyedu.view.dialog.PayTypeDialog;
import com.youth.banner.Banner;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

import standin.api.ApiState;

public class PurchaseTest extends AppTestBase {

    private CourseThemeActivity theme(int themeId) {
        CourseThemeActivity activity = start(CourseThemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseThemeActivity.class).putExtra("theme_id", themeId));
        // Waits only for the course list, not for the title.
        waitFor("courses", () -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * The dialog is looked up again at click time so the instance showing then is the one clicked.
     */
    private void payWith(int optionId) {
        waitFor("pay type dialog", () -> showing(PayTypeDialog.class) != null);
        click(showing(PayTypeDialog.class).findViewById(optionId));
    }

    private ThemeCategoryCenter2Activity centre(Activity from, int entryId) {
        click(from, entryId);
        return (ThemeCategoryCenter2Activity) follow(from);
    }

    /** Courses 101 and 103 of theme 11 put in the cart from the theme page, and the cart opened. */
    private ShoppingCartActivity cartWithTwoLines(CourseThemeActivity theme) {
        RecyclerView courses = theme.findViewById(R.id.recyclerView);
        clickRow(courses, 0);
        clickRow(courses, 2);
        click(theme, R.id.btAdd);
        // Adding to the cart goes through the server, so the toast is awaited before the cart is
        // opened.
        waitForToast("加入购物车成功");

        click(theme, R.id.btShopCar);
        ShoppingCartActivity cart = (ShoppingCartActivity) follow(theme);
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        waitFor("cart lines", () -> lines.getAdapter().getItemCount() == 2);
        return cart;
    }

    @Test
    public void twoCoursesFromTheCartPaidFromTheWalletOrRefusedWhenShort() {
        ApiState.User user = signIn("13800000000");
        CourseThemeActivity theme = theme(11);
        RecyclerView courses = theme.findViewById(R.id.recyclerView);
        ShoppingCartActivity cart = cartWithTwoLines(theme);
        RecyclerView lines = cart.findViewById(R.id.recyclerView);
        // With no line ticked, buying only toasts and opens no pay dialog.
        click(cart, R.id.btBuy);
        assertEquals("请选择要结算的课程", lastToast());
        click(cart, R.id.ivChooseAll);
        assertEquals("合计 ¥24.90", text(cart, R.id.tvAllMoney));

        // The balance is set on the server's user: 20.00 is short of 24.90, so nothing becomes
        // owned. With 100.00, paying leaves 100.00 − 24.90 = 75.10, and the cached user info
        // follows.
        user.money = "20.00";
        click(cart, R.id.btBuy);
        payWith(R.id.tvPayWallet);
        waitForToast("余额不足");
        assertTrue(api.owned(user).isEmpty());

        user.money = "100.00";
        click(cart, R.id.btBuy);
        payWith(R.id.tvPayWallet);
        waitForToast("支付成功");
        assertEquals(Set.of(101, 103), api.owned(user));
        assertEquals("75.10", user.money);
        waitFor("cart emptied", () -> lines.getAdapter().getItemCount() == 0);
        assertEquals("75.10", CacheUtils.getUserInfo().getMoney());
        // The theme page still open behind the cart refreshes its row to bought.
        waitFor("theme refreshed", () -> "已购".equals(((android.widget.TextView) row(courses, 0).findViewById(R.id.tvPrice)).getText().toString()));
    }

    @Test
    public void weChatPayStaysUnpaidUntilTheTestMarksItPaid() {
        ApiState.User user = signIn("13800000000");
        ShoppingCartActivity cart = cartWithTwoLines(theme(11));
        click(cart, R.id.ivChooseAll);
        click(cart, R.id.btBuy);
        payWith(R.id.tvPayWeChat);
        // WeChat pay opens the pay page as a new activity, with the order's own page loaded in its
        // WebView.
        ThemeCategoryCenter2Activity pay = (ThemeCategoryCenter2Activity) waitForStarted(cart);
        waitFor("pay page", () -> text(pay, R.id.tvMoney).length() > 0);
        assertEquals("¥24.90", text(pay, R.id.tvMoney));
        ApiState.Order order = api.lastOrder();
        assertEquals("http://127.0.0.1:18080/pay/" + order.order_no + ".html", shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("等待支付，请扫码完成支付", text(pay, R.id.tvMessage));

        // Each round idles one second so the page's status polling runs; three polls must leave
        // the order unpaid and nothing owned.
        waitFor("third status poll", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return api.requests.stream().filter(r -> r.startsWith("/api/order/status")).count() >= 3;
        });
        assertEquals("unpaid", order.status);
        assertTrue(api.owned(user).isEmpty());

        // After the order is marked paid, a later poll shows success, grants both courses, removes
        // their lines and zeroes the cart total.
        api.markPaid(order.order_no);
        waitFor("paid", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "支付成功".equals(text(pay, R.id.tvMessage));
        });
        assertEquals(Set.of(101, 103), api.owned(user));
        waitFor("paid lines leave the cart", () -> ((RecyclerView) cart.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0);
        assertEquals("合计 ¥0.00", text(cart, R.id.tvAllMoney));
    }

    @Test
    public void cdkRedemptionUpdatesBalanceAndVipShownElsewhere() {
        signIn("13800000000");
        ThemeCategoryListActivity home = start(ThemeCategoryListActivity.class);
        assertEquals("未开通VIP", text(home, R.id.tvVipTIme));
        click(home, R.id.tvVip02);
        InputCdkActivity cdk = (InputCdkActivity) follow(home);
        assertEquals("兑换会员", text(cdk, R.id.tvTitle));
        click(cdk, R.id.ivBuyVip2);
        assertEquals("请输入兑换码", lastToast());
        type(cdk, R.id.et, "NOPE-0000");
        click(cdk, R.id.ivBuyVip2);
        waitForToast("兑换码无效");

        // This code adds 20.00 to the balance, taking it from 100.00 to 120.00, and makes the user
        // a VIP. Redeeming it a second time is refused.
        api.addCdk("VIP-2026", 30, "20.00");
        type(cdk, R.id.et, "VIP-2026");
        click(cdk, R.id.ivBuyVip2);
        waitFor("redeemed", cdk::isFinishing);
        assertTrue(text(home, R.id.tvVipTIme).startsWith("VIP到期："));
        assertEquals("120.00", CacheUtils.getUserInfo().getMoney());
        assertTrue(CacheUtils.isVip());

        InputCdkActivity again = start(InputCdkActivity.class);
        type(again, R.id.et, "VIP-2026");
        click(again, R.id.ivBuyVip2);
        waitForToast("兑换码已使用");
    }

    @Test
    public void walletBuysTheChosenVipPlanFromTheBalance() {
        signIn("13800000000");
        ThemeCategoryCenterActivity centre = start(ThemeCategoryCenterActivity.class);
        ThemeCategoryCenter2Activity wallet = centre(centre, R.id.iv02);
        // The wallet starts at 100.00. The layout03 plan costs more than that, and the 30.00 month
        // card leaves 70.00.
        waitFor("wallet", () -> text(wallet, R.id.tvMoney).equals("¥100.00"));
        assertEquals("月卡 ¥30.00", text(wallet, R.id.layout01));
        click(wallet, R.id.ivBuyVip);
        assertEquals("请选择会员套餐", lastToast());
        click(wallet, R.id.layout03);
        click(wallet, R.id.ivBuyVip);
        waitForToast("余额不足");
        click(wallet, R.id.layout01);
        click(wallet, R.id.ivBuyVip);
        waitForToast("开通成功");
        assertEquals("¥70.00", text(wallet, R.id.tvMoney));
        assertTrue(text(wallet, R.id.tvVipTime).startsWith("VIP到期："));
        click(wallet, R.id.ivBuyVip2);
        assertTrue(follow(wallet) instanceof InputCdkActivity);

        Banner banner = centre.findViewById(R.id.banner);
        waitFor("banners", () -> banner.getRealCount() == 2);
        // Pausing and resuming stands for leaving and returning; the banner must start turning
        // again, seen as a page change within 5 seconds.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(centre);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
        int page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals("the banner turns again after coming back", page, banner.getCurrentItem());
    }

    @Test
    public void myCoursesListWhatWasBought() {
        ApiState.User user = signIn("13800000000");
        ThemeCategoryCenterActivity centre = start(ThemeCategoryCenterActivity.class);
        ThemeCategoryCenter2Activity mine = centre(centre, R.id.iv01);
        // Before any purchase the list shows its no-data layout.
        waitFor("empty list", () -> mine.findViewById(R.id.layoutNoData).getVisibility() == android.view.View.VISIBLE);
        assertEquals("未开通VIP", text(mine, R.id.tvVipS));

        // Buying straight from the theme page skips the cart, and the open course list refreshes
        // to the one bought course.
        CourseThemeActivity theme = theme(21);
        clickRow(theme.findViewById(R.id.recyclerView), 0);
        click(theme, R.id.btBuy);
        payWith(R.id.tvPayWallet);
        waitForToast("支付成功");
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        waitFor("bought course listed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Set.of(211), api.owned(user));
        click(mine, R.id.tvVip);
        // tvVip on this page opens the wallet screen, chosen by the "type" extra.
        assertEquals(ThemeCategoryCenter2Activity.TYPE_WALLET, shadowOf(mine).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void settingsSwitchTheLanguage() {
        signIn("13800000000");
        ThemeCategoryCenterActivity centre = start(ThemeCategoryCenterActivity.class);
        ThemeCategoryCenter2Activity settings = centre(centre, R.id.iv03);
        assertEquals("切换为 English", text(settings, R.id.tvChangeLanguage));
        // The language stored through CacheUtils takes effect on string resources at once, and a
        // newly opened settings page offers the way back.
        click(settings, R.id.tvChangeLanguage);
        assertEquals("en", CacheUtils.getLanguage());
        assertEquals("The server is busy, please try again later", RuntimeEnvironment.getApplication().getString(R.string.toast_server_error));
        ThemeCategoryCenter2Activity english = start(ThemeCategoryCenter2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeCategoryCenter2Activity.class).putExtra("type", ThemeCategoryCenter2Activity.TYPE_SETTINGS));
        assertEquals("Switch to 中文", text(english, R.id.tvChangeLanguage));
        click(english, R.id.tvChangeLanguage);
        assertEquals("zh", CacheUtils.getLanguage());
        assertFalse(RuntimeEnvironment.getApplication().getString(R.string.toast_server_error).startsWith("The"));
    }
}
