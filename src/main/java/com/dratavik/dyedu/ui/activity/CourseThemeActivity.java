package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.CourseAdapter;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.gson.themeDetail;
import com.dratavik.dyedu.bean.model.Course;
import com.dratavik.dyedu.bean.model.Theme;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.callback.PayTypeListener;
import com.dratavik.dyedu.event.MoneyVipUpdateEvent;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity;
import com.dratavik.dyedu.ui.fragment.PayWebViewFragment;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.dratavik.dyedu.view.dialog.PayTypeDialog;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;
import com.rentavel.common.callback.SimpleTextWatcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情：课程列表、勾选、数量与合计，加入购物车、购买、开通VIP
 */
public class CourseThemeActivity extends BaseTitleHeadListActivity {

    SelectableRoundedImageView ivHead;
    TextView tvHeader01;
    TextView title;
    TextView intro;
    TextView keywords;
    LinearLayout layoutVip01;
    LinearLayout layoutNoVip01;
    View layoutVip02;
    LinearLayout layoutNoVip02;
    EditText etInputNum;
    TextView total;
    TextView price;
    ImageView ivChooseAll;
    LinearLayout layoutChooseAll;
    TextView tvAllPrice;
    Button btBuy;
    TextView tvVip;
    Button btBuyVip;
    Button btBuyTheme;
    ImageView ivChooseAll2;
    LinearLayout layoutChooseAll2;
    LinearLayout layoutChooseCourseBar;
    LinearLayout layoutMain01;
    LinearLayout layoutMain02;

    private final CourseAdapter courseAdapter = new CourseAdapter();
    private int themeId;

    @Override
    public int setLayoutId() {
        return R.layout.activity_course_theme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("主题详情");
        // A missing extra gives 0, which is sent as theme_id "0".
        themeId = getIntent().getIntExtra("theme_id", 0);
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onCourseClicked(courseAdapter.getItem(position));
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDetail();
            }
        });
        etInputNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePrice();
            }
        });
        getDetail();
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMoneyVipUpdate(MoneyVipUpdateEvent event) {
        // The event's money and expiration are cached first, so showVipState and the course clicks
        // read the new state.
        CacheUtils.setMoneyVip(event.getMoney(), event.getExpiration());
        showVipState();
        getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so VIP changes made on other screens show here.
        showVipState();
    }

    private void showVipState() {
        boolean vip = CacheUtils.isVip();
        layoutVip01.setVisibility(vip ? View.VISIBLE : View.GONE);
        layoutVip02.setVisibility(vip ? View.VISIBLE : View.GONE);
        layoutNoVip01.setVisibility(vip ? View.GONE : View.VISIBLE);
        layoutNoVip02.setVisibility(vip ? View.GONE : View.VISIBLE);
        if (vip) {
            // The expiration is multiplied by 1000 to turn seconds into the milliseconds that
            // millis2String takes.
            tvVip.setText("VIP有效期至 " + TimeUtils.millis2String(CacheUtils.getUserInfo().getExpiration() * 1000, "yyyy-MM-dd"));
        }
    }

    private void getDetail() {
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/theme/detail");
        request.add("theme_id", String.valueOf(themeId));
        CallServer.getInstance().postRequest("主题详情", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                // Both paths finish the refresh, so the pull indicator always stops.
                smartRefreshLayout.finishRefresh();
                themeDetail detail = gson.fromJson(json, themeDetail.class);
                // A code other than 1 leaves the previous list and header in place.
                if (detail.getCode() != 1) {
                    showToast(detail.getMsg());
                    return;
                }
                Theme theme = detail.getData().getTheme();
                ImageLoaderUtils.setImage(theme.getImage(), ivHead);
                tvHeader01.setText(theme.getCategory_name());
                title.setText(theme.getTitle());
                intro.setText(theme.getIntro());
                keywords.setText(theme.getKeywords());
                courseAdapter.replaceData(detail.getData().getCourses());
                setNoDataVisibility(courseAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                // Buy-theme shows only when the list is non-empty and every course is owned. An
                // empty list shows the normal Buy button.
                boolean allOwned = chooseableCourses().isEmpty() && !courseAdapter.getData().isEmpty();
                btBuyTheme.setVisibility(allOwned ? View.VISIBLE : View.GONE);
                btBuy.setVisibility(allOwned ? View.GONE : View.VISIBLE);
                // Recomputed because the list was replaced and the old choices went with it.
                updatePrice();
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                smartRefreshLayout.finishRefresh();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    /**
     * A course the user owns, or any course for a VIP, opens; the others are chosen or unchosen.
     */
    private void onCourseClicked(Course course) {
        // A VIP plays any course. Choosing only happens for non-VIP users on courses they do not
        // own.
        if (course.isOwned() || CacheUtils.isVip()) {
            BasePlayerActivity.start(this, course);
            return;
        }
        course.setChoose(!course.isChoose());
        courseAdapter.notifyDataSetChanged();
        updatePrice();
    }

    private List<Course> chooseableCourses() {
        List<Course> courses = new ArrayList<>();
        for (Course course : courseAdapter.getData()) {
            if (!course.isOwned()) {
                courses.add(course);
            }
        }
        return courses;
    }

    private List<Course> chosenCourses() {
        List<Course> courses = new ArrayList<>();
        for (Course course : chooseableCourses()) {
            if (course.isChoose()) {
                courses.add(course);
            }
        }
        return courses;
    }

    /**
     * Chooses every course not owned yet, or unchooses them all when all are chosen already.
     */
    private void chooseAll() {
        List<Course> chooseable = chooseableCourses();
        // With nothing choosable, all is false and the loop does nothing.
        boolean all = !chooseable.isEmpty() && chosenCourses().size() == chooseable.size();
        for (Course course : chooseable) {
            course.setChoose(!all);
        }
        courseAdapter.notifyDataSetChanged();
        updatePrice();
    }

    /**
     * The number field read as a count; empty counts as 0.
     */
    private int getNum() {
        String text = etInputNum.getText().toString().trim();
        // Expects digits only; any other text makes parseInt throw NumberFormatException.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private void updatePrice() {
        List<Course> chosen = chosenCourses();
        // Uses the same all-chosen rule as chooseAll, so the icon matches what a tap will do.
        boolean all = !chooseableCourses().isEmpty() && chosen.size() == chooseableCourses().size();
        int icon = all ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10;
        ivChooseAll.setImageResource(icon);
        ivChooseAll2.setImageResource(icon);
        BigDecimal sum = BigDecimal.ZERO;
        for (Course course : chosen) {
            sum = sum.add(new BigDecimal(course.getPrice()));
        }
        total.setText("已选" + chosen.size() + "节");
        // The "unit price" is the sum of one of each chosen course, and the total multiplies it by
        // the count. For example, a sum of 29.90 with a count of 3 gives 89.70.
        price.setText("单价 ¥" + sum.setScale(2));
        tvAllPrice.setText("合计 ¥" + sum.multiply(BigDecimal.valueOf(getNum())).setScale(2));
    }

    /**
     * The chosen course ids joined with commas, or null (with a toast) when nothing can be bought.
     */
    private String checkedCourseIds() {
        List<Course> chosen = chosenCourses();
        if (chosen.isEmpty()) {
            showToast("请选择课程");
            return null;
        }
        // The count must be positive. 0, including an empty field, is refused.
        if (getNum() <= 0) {
            showToast("请输入购买数量");
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (Course course : chosen) {
            // Joins with no leading comma, for example ids 12, 15 and 20 give "12,15,20".
            ids.append(ids.length() == 0 ? "" : ",").append(course.getId());
        }
        return ids.toString();
    }

    private void addCart(String courseIds) {
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/cart/add");
        request.add("course_ids", courseIds);
        // The count is read again when the request is built.
        request.add("num", String.valueOf(getNum()));
        CallServer.getInstance().postRequest("加入购物车", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                showToast(gson.fromJson(json, BaseHttpResponse.class).getMsg());
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutChooseAll:
            case R.id.layoutChooseAll2:
                chooseAll();
                break;
            case R.id.btAdd:
                String courseIds = checkedCourseIds();
                if (courseIds != null) {
                    addCart(courseIds);
                }
                break;
            case R.id.btBuy:
                // Captured by the dialog callback, so it is final. The ids are fixed when Buy is
                // tapped.
                final String buyIds = checkedCourseIds();
                if (buyIds != null) {
                    new PayTypeDialog(this, new PayTypeListener() {
                        @Override
                        public void payType(int which) {
                            // The count is read when a pay type is picked, not when Buy was
                            // tapped. getDetail is passed along to reload the list.
                            PayWebViewFragment.pay(CourseThemeActivity.this, buyIds, getNum(), false, which, new Runnable() {
                                @Override
                                public void run() {
                                    getDetail();
                                }
                            });
                        }
                    }).show();
                }
                break;
            case R.id.btBuyVip:
                startActivity(new Intent(this, ThemeCategoryCenter2Activity.class)
                        .putExtra("type", ThemeCategoryCenter2Activity.TYPE_WALLET));
                break;
        }
    }

    /**
     * Reduce stops at 1; an empty or zero field becomes 1 on either button.
     */
    public void onAddClicked(View view) {
        int num = getNum();
        if (view.getId() == R.id.tvAdd) {
            num = Math.max(num, 0) + 1;
        } else {
            num = Math.max(num - 1, 1);
        }
        // setText fires the text watcher, so the total updates without calling updatePrice here.
        etInputNum.setText(String.valueOf(num));
        // Puts the cursor after the new digits.
        etInputNum.setSelection(etInputNum.getText().length());
    }

    public void onViewClicked() {
        startActivity(new Intent(this, ShoppingCartActivity.class));
    }
}
