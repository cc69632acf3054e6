package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;

/**
 * 带标题的单碎片页面，extra "type" 决定显示哪个碎片
 */
public class ThemeCategoryCenter2Activity extends BaseTitleActivity {

    RelativeLayout layoutTop;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_category_center2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = createFragment(getIntent().getIntExtra("type", 0));
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commitAllowingStateLoss();
        }
    }

    private Fragment createFragment(int type) {
        return null;
    }
}
