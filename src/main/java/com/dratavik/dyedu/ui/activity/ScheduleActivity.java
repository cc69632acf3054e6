package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.DefaultAdapter;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.gson.register;
import com.dratavik.dyedu.bean.gson.schedule;
import com.dratavik.dyedu.bean.model.ScheduleCourseBean;
import com.dratavik.dyedu.bean.model.ScheduleWeek;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.callback.SetClassTimeListener;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity;
import com.dratavik.dyedu.utils.ImageLoaderUtils;
import com.dratavik.dyedu.view.SetClassTimeDialog;
import com.google.gson.Gson;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程表：当前老师一周的上课时间，点某天设置上课时间
 */
public class ScheduleActivity extends BaseTitleHeadActivity implements SetClassTimeListener {

    TextView tv01;
    RecyclerView recyclerView;
    SelectableRoundedImageView avatar;
    TextView nickname;

    /**
     * Holds one text row per weekday, with Monday first.
     */
    private final DefaultAdapter weekAdapter = new DefaultAdapter();

    @Override
    public int setLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("课程表");
        register.DataBean.UserinfoBean userInfo = CacheUtils.getUserInfo();
        // The header is filled only when cached user info exists. Otherwise it keeps its layout
        // defaults.
        if (userInfo != null) {
            nickname.setText(userInfo.getNickname());
            ImageLoaderUtils.setHeadImage(userInfo.getAvatar(), avatar);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(weekAdapter);
        weekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row positions are 0-based and the dialog takes a 1-based day, so position 0, the
                // Monday row, becomes 1.
                new SetClassTimeDialog(getContext(), position + 1, ScheduleActivity.this).show();
            }
        });
        getSchedule();
    }

    private void getSchedule() {
        // This request shows no loading indicator, so the reload after setting a time does not
        // block the screen.
        CallServer.getInstance().postRequest("课程表", new HttpRequest("http://api.example/api/schedule/lists"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                schedule result = gson.fromJson(json, schedule.class);
                // On any code other than 1, the previous rows and total stay as they were.
                if (result.getCode() != 1) {
                    showToast(result.getMsg());
                    return;
                }
                ScheduleWeek unit = result.getData();
                // This order must match WEEK_NAMES, with Monday at index 0 through Sunday at index
                // 6. WEEK_NAMES needs at least seven entries.
                List<List<ScheduleCourseBean>> days = Arrays.asList(unit.getMon(), unit.getTues(), unit.getWed(),
                        unit.getThur(), unit.getFri(), unit.getSat(), unit.getSun());
                List<String> rows = new ArrayList<>();
                int count = 0;
                for (int i = 0; i < days.size(); i++) {
                    StringBuilder row = new StringBuilder(SetClassTimeDialog.WEEK_NAMES[i]);
                    for (ScheduleCourseBean course : days.get(i)) {
                        // A course with time 2 and tag "x" appends "  第2节 x" to its day's row.
                        row.append("  第").append(course.getTime()).append("节 ").append(course.getTag());
                        // count totals the courses over the whole week, not per day.
                        count++;
                    }
                    rows.add(row.toString());
                }
                // replaceData swaps the whole list, so a reload does not append rows a second
                // time.
                weekAdapter.replaceData(rows);
                tv01.setText("本周共" + count + "节课");
            }

            @Override
            public void onFailed(Exception e) {
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    @Override
    public void setClassTime(int week, int time, String tag, final SetClassTimeDialog dialog) {
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/schedule/set");
        request.add("week", String.valueOf(week));
        request.add("time", String.valueOf(time));
        request.add("tag", tag);
        CallServer.getInstance().postRequest("设置上课时间", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                showToast(response.getMsg());
                if (response.getCode() == 1) {
                    dialog.dismiss();
                    getSchedule();
                }
            }

            @Override
            public void onFailed(Exception e) {
                closeLoading();
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }
}
