package com.dratavik.dyedu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.dratavik.dyedu.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherOpensStartScreenWithItsTwoButtons() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(StartActivity.class.getName(), found.get(0).activityInfo.name);

        Activity activity = Robolectric.buildActivity(StartActivity.class, main).setup().get();
        assertEquals("登录", ((Button) activity.findViewById(R.id.bt01)).getText().toString());
        assertEquals("注册", ((Button) activity.findViewById(R.id.bt02)).getText().toString());
    }
}
