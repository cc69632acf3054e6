package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.TeacherAdapter;
import com.dratavik.dyedu.bean.gson.teacherList;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity;
import com.google.gson.Gson;

/**
 * 教师管理：教师列表与人数，右上角新建教师账号
 */
public class TeacherListActivity extends BaseTitleHeadListActivity {

    TextView tvNum;

    private final TeacherAdapter teacherAdapter = new TeacherAdapter();
    /**
     * Until the first list loads, the create screen receives this initial value.
     */
    private String prefix = "";

    @Override
    public int setLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("教师管理");
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(teacherAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in a teacher created on the next screen and updates the
        // count.
        getTeachers();
    }

    private void getTeachers() {
        CallServer.getInstance().postRequest("教师列表", new HttpRequest("http://api.example/api/teacher/lists"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                teacherList list = gson.fromJson(json, teacherList.class);
                // On a non-1 code, the list, count and prefix keep their earlier values.
                if (list.getCode() != 1) {
                    showToast(list.getMsg());
                    return;
                }
                // The prefix is refreshed with every load and is passed on unchanged to
                // CreateAccountActivity.
                prefix = list.getData().getPrefix();
                teacherAdapter.replaceData(list.getData().getTeachers());
                // The count is the size of the returned list, so 5 teachers shows "共5位老师".
                tvNum.setText("共" + list.getData().getTeachers().size() + "位老师");
                setNoDataVisibility(list.getData().getTeachers().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Exception e) {
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    public void onViewClicked() {
        startActivity(new Intent(this, CreateAccountActivity.class).putExtra("prefix", prefix));
    }
}
