package com.dratavik.dyedu.ui.activity.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.DefaultAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头像标题栏的列表页基类，列表部分与 BaseTitleListActivity 相同
 */
public abstract class BaseTitleHeadListActivity extends BaseTitleHeadActivity {
    public RecyclerView recyclerView;

    public SmartRefreshLayout smartRefreshLayout;
    ImageView ivNoData;
    TextView tvNoData;
    LinearLayout layoutNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Bound views are used here, so this line depends on the binding done before it, inside
       // super.onCreate.
       smartRefreshLayout.setEnableAutoLoadMore(false);

        // Fills the list with ten placeholder rows, "默认列表0" to "默认列表9", until a subclass replaces
        // the adapter or the data.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("默认列表" + i);
        }

        // The list is a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DefaultAdapter adapter = new DefaultAdapter();

        recyclerView.setAdapter(adapter);
        // The listener is attached after replaceData, but it is only read when a click happens, so
        // the order does not matter.
        adapter.replaceData(data);
        //标题点击方法
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // Child clicks on views other than R.id.title are ignored.
                if (v.getId() == R.id.title) {
                    // Position is the adapter position, so it starts at 0.
                    showToast("点击标题" + position);
                }
            }
        });

    }

    /**
     * This sets only the image and text. Call setNoDataVisibility to show or hide the block.
     */
    public void setNoDataInfo(int drawableId, String noDataStr) {
        ivNoData.setImageResource(drawableId);
        tvNoData.setText(noDataStr);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setNoDataVisibility(int visibility) {
        layoutNoData.setVisibility(visibility);
    }

    /**
     * Arguments are in dp, and each one is converted to px separately; for example 16 dp on a
     * density 2.0 screen gives 32 px.
     */
    public void setRefreshLayoutPadding(int left, int top, int right, int bottom) {
        int leftPx = SizeUtils.dp2px(left);
        int topPx = SizeUtils.dp2px(top);
        int rightPx = SizeUtils.dp2px(right);
        int bottomPx = SizeUtils.dp2px(bottom);

        // setPadding replaces all four sides, so a side passed as 0 loses any padding it had
        // before.
        smartRefreshLayout.setPadding(leftPx, topPx, rightPx, bottomPx);
    }

}
