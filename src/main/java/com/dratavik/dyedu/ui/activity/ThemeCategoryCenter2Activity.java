package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.ui.activity.base.BaseTitleActivity;
import com.dratavik.dyedu.ui.fragment.MyCourseFragment;
import com.dratavik.dyedu.ui.fragment.PayWebViewFragment;
import com.dratavik.dyedu.ui.fragment.SettingsFragment;
import com.dratavik.dyedu.ui.fragment.WalletFragment;
import com.dratavik.dyedu.ui.fragment.base.BaseFragment;

/**
 * 带标题的单碎片页面，extra "type" 决定显示哪个碎片
 */
public class ThemeCategoryCenter2Activity extends BaseTitleActivity {

    /**
     * These are the values of the extra "type". A missing or unknown value falls back to the
     * course fragment.
     */
    public static final int TYPE_MY_COURSE = 0;
    public static final int TYPE_WALLET = 1;
    public static final int TYPE_SETTINGS = 2;
    /**
     * Needs the extra "order_no".
     */
    public static final int TYPE_PAY = 3;

    RelativeLayout layoutTop;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_category_center2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = createFragment(getIntent().getIntExtra("type", TYPE_MY_COURSE));
        // Using replace rather than add leaves one fragment in the frame when the activity is
        // created again.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, fragment).commitAllowingStateLoss();
    }

    private Fragment createFragment(int type) {
        BaseFragment fragment;
        switch (type) {
            case TYPE_WALLET:
                // The title is set while choosing the fragment, so each branch must set its own.
                setTitle("我的钱包");
                fragment = new WalletFragment();
                break;
            case TYPE_SETTINGS:
                setTitle("设置");
                fragment = new SettingsFragment();
                break;
            case TYPE_PAY:
                setTitle("支付");
                PayWebViewFragment payWebViewFragment = new PayWebViewFragment();
                // Without the "order_no" extra, the fragment is given null.
                payWebViewFragment.setOrderNo(getIntent().getStringExtra("order_no"));
                fragment = payWebViewFragment;
                break;
            default:
                setTitle("我的课程");
                fragment = new MyCourseFragment();
                break;
        }
        // Every branch reaches this line, so each fragment gets its activity before it is
        // attached.
        fragment.setActivity(this);
        return fragment;
    }
}
