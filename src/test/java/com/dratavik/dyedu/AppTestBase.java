package com.dratavik.dyedu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.cache.CacheUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.api.ApiServer;
import standin.api.ApiState;

/** Robolectric tests of the app against the stand-in API server (fresh state per test). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ApiState api;

    @Before
    public void startServer() throws Exception {
        // SPUtils depends on Utils having the application, so this comes first.
        Utils.init(RuntimeEnvironment.getApplication());
        // utilcode keeps its SharedPreferences in a static map across tests
        SPUtils.getInstance().clear(true);
        // reset clears server state, so tests do not see each other's data.
        api = ApiServer.start(ApiServer.DEFAULT_PORT).reset();
    }

    /**
     * Static and shared by every test in the run; finishStarted empties it after each test.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> STARTED = new java.util.ArrayList<>();

    /** Destroys what the test started, so no screen stays subscribed to EventBus. */
    @After
    public void finishStarted() {
        // Idles before teardown, so pending posts run, and again after it, so destroy callbacks
        // finish.
        idle();
        for (org.robolectric.android.controller.ActivityController<?> controller : STARTED) {
            try {
                // The full lifecycle runs, so onDestroy can unregister.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        STARTED.clear();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds; replies from the server arrive through it. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        // After 15 s the test fails and names what it waited for.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each turn runs the callbacks that server replies posted.
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The short sleep lets background threads deliver.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        // performClick is false when the view has no click listener, and that fails the test.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs the server's user in on this device, as a login would. */
    protected ApiState.User signIn(String mobile) {
        ApiState.User user = api.user(mobile);
        // The JSON round trip turns the server's user into the app's bean by matching field names.
        CacheUtils.setUserInfo(new Gson().fromJson(new Gson().toJson(user), register.DataBean.UserinfoBean.class));
        CacheUtils.setLogin(true);
        return user;
    }

    /** The row view at a position once the list has laid it out. */
    protected static View row(RecyclerView list, int position) {
        // Rows outside the laid-out range have no view holder until scrolled in.
        list.scrollToPosition(position);
        waitFor("row " + position + " of " + list.getAdapter().getItemCount(), () -> {
            // Advances the paused clock, so scroll and layout runnables run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        click(row(list, position));
    }

    /** The newest dialog of that class that is showing, or null. */
    protected static <T extends android.app.Dialog> T showing(Class<T> cls) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // The newest dialog is last, so the search goes backward.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return cls.cast(shown.get(i));
            }
        }
        return null;
    }

    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A custom view keeps its text in android.R.id.message; otherwise the shadow gives the
        // text.
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        // The message is built once, with whatever toast was last at the time of the call.
        waitFor("toast " + text + " (last: " + lastToast() + ")", () -> text.equals(lastToast()));
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded so that finishStarted destroys it.
        STARTED.add(controller);
        idle();
        return controller.get();
    }

    /** The user comes back to an activity (it pauses and resumes, as under another screen). */
    protected static void comeBackTo(Activity activity) {
        for (org.robolectric.android.controller.ActivityController<?> controller : STARTED) {
            if (controller.get() == activity) {
                // Leaves and comes back through the full lifecycle, so onRestart and onResume run.
                controller.pause().stop().restart().start().resume();
            }
        }
        idle();
    }

    /** Waits until the given activity starts another, then starts that one. */
    protected static Activity waitForStarted(Activity from) {
        waitFor("an activity started from " + from, () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from, next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
