package com.dratavik.dyedu;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app: starts the stand-in API server, finds the LAUNCHER activity in the manifest (as a launcher would), runs it
 * through onCreate/onStart/onResume and prints what is on screen; writes target/launch.png.
 *
 * <p>Not a *Test class, so surefire skips it. Run with: mvn -q test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

  @Test
  public void launch() throws Exception {
    // The API server is started before the launcher activity, so requests made while the screen
    // comes up get answers.
    standin.api.ApiServer.start(standin.api.ApiServer.DEFAULT_PORT);
    Context context = RuntimeEnvironment.getApplication();
    // Limiting the query to this package keeps other apps' launcher entries out.
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
    assertFalse("no LAUNCHER activity in the manifest", found.isEmpty());
    // If the manifest declares several launcher activities, only the first one found is run.
    String name = found.get(0).activityInfo.name;
    System.out.println("launcher activity: " + name);

    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    // setup() runs the activity through create, start, post-create and resume, and makes it
    // visible.
    Activity activity = Robolectric.buildActivity(cls, main).setup().get();
    System.out.println("title: " + activity.getTitle());
    dump(activity.getWindow().getDecorView(), "");
    File png = Screens.capture(activity, "launch.png");
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    // A view that is not visible is skipped together with all of its children.
    if (v.getVisibility() != View.VISIBLE) return;
    StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        // Ids that have no resource entry name are printed in hex instead.
        sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException e) {
        sb.append(" #").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      sb.append(" \"").append(((TextView) v).getText()).append('"');
    }
    sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
    System.out.println(sb);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      // Each level of nesting adds two spaces of indent.
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
