package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.DefaultAdapter;
import com.dratavik.dyedu.adapter.ThemeAdapter;
import com.dratavik.dyedu.bean.gson.themeList;
import com.dratavik.dyedu.bean.model.ThemeCategory;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧分类，右侧所选分类下的主题
 */
public class ThemeListActivity extends BaseTitleHeadListActivity {

    RecyclerView rvLeft;
    ImageView ivIndicator;

    private final DefaultAdapter leftAdapter = new DefaultAdapter();
    private final ThemeAdapter themeAdapter = new ThemeAdapter();
    private List<ThemeCategory> categories = new ArrayList<>();
    private int categoryId;

    @Override
    public int setLayoutId() {
        return R.layout.activity_theme_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("主题");
        // A missing extra gives 0. If no category then matches, the first row is marked and the
        // title stays "主题".
        categoryId = getIntent().getIntExtra("category_id", 0);

        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only changes the id and reloads. The response then rebuilds the left list,
                // the indicator and the themes.
                categoryId = categories.get(position).getId();
                getThemes();
            }
        });

        recyclerView.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getContext(), CourseThemeActivity.class)
                        .putExtra("theme_id", themeAdapter.getItem(position).getId()));
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getThemes();
            }
        });
        getThemes();
    }

    private void getThemes() {
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/theme/lists");
        // Every request sends the current id, and the response carries both the categories and
        // that category's themes.
        request.add("category_id", String.valueOf(categoryId));
        CallServer.getInstance().postRequest("主题列表", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                smartRefreshLayout.finishRefresh();
                themeList list = gson.fromJson(json, themeList.class);
                if (list.getCode() != 1) {
                    showToast(list.getMsg());
                    return;
                }
                categories = list.getData().getCategories();
                List<String> names = new ArrayList<>();
                // This stays 0 when no category matches, so the indicator falls back to the first
                // row.
                int chosen = 0;
                for (int i = 0; i < categories.size(); i++) {
                    names.add(categories.get(i).getName());
                    if (categories.get(i).getId() == categoryId) {
                        chosen = i;
                        // The title becomes the name of the matched category.
                        setTitle(categories.get(i).getName());
                    }
                }
                leftAdapter.replaceData(names);
                moveIndicator(chosen);
                themeAdapter.replaceData(list.getData().getThemes());
                setNoDataVisibility(list.getData().getThemes().isEmpty() ? View.VISIBLE : View.GONE);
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
     * The indicator stands beside the chosen category's row once the rows are laid out.
     */
    private void moveIndicator(final int position) {
        // Posting waits until the rows replaced just before have been laid out. A row that is not
        // laid out yields null, and the indicator then stays where it was.
        rvLeft.post(new Runnable() {
            @Override
            public void run() {
                View row = rvLeft.getLayoutManager().findViewByPosition(position);
                if (row != null) {
                    ivIndicator.setTranslationY(row.getTop());
                }
            }
        });
    }
}
