package com.dratavik.dyedu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.adapter.StudentAdapter;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.bean.gson.studentList;
import com.dratavik.dyedu.bean.model.Student;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadListActivity;
import com.google.gson.Gson;

/**
 * 学生管理：勾选、全选，新增与删除所选学生
 */
public class StudentListActivity extends BaseTitleHeadListActivity {

    ImageView ivChooseAll;
    LinearLayout layoutChooseAll;

    private final StudentAdapter studentAdapter = new StudentAdapter();

    @Override
    public int setLayoutId() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("学生管理");
        // Pull-to-refresh is off. The list reloads in onResume instead, so a student created on
        // the next screen shows on return.
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(studentAdapter);
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Student student = studentAdapter.getItem(position);
                student.setChoose(!student.isChoose());
                studentAdapter.notifyDataSetChanged();
                updateChooseAll();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getStudents();
    }

    private void getStudents() {
        CallServer.getInstance().postRequest("学生列表", new HttpRequest("http://api.example/api/student/lists"), new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                studentList list = gson.fromJson(json, studentList.class);
                if (list.getCode() != 1) {
                    showToast(list.getMsg());
                    return;
                }
                // New objects replace the old ones, so every student comes back unchosen unless
                // the server data says otherwise.
                studentAdapter.replaceData(list.getData());
                setNoDataVisibility(list.getData().isEmpty() ? View.VISIBLE : View.GONE);
                updateChooseAll();
            }

            @Override
            public void onFailed(Exception e) {
                showToast(getString(R.string.toast_server_error));
            }
        }, getContext());
    }

    private boolean allChosen() {
        // An empty list counts as not all chosen, so the choose-all icon stays off when there are
        // no students.
        boolean all = !studentAdapter.getData().isEmpty();
        for (Student student : studentAdapter.getData()) {
            all &= student.isChoose();
        }
        return all;
    }

    private void updateChooseAll() {
        ivChooseAll.setImageResource(allChosen() ? R.mipmap.res_20200619_07 : R.mipmap.res_20200619_10);
    }

    private void deleteChosen() {
        StringBuilder ids = new StringBuilder();
        for (Student student : studentAdapter.getData()) {
            if (student.isChoose()) {
                // Ids are joined with commas and no leading comma, for example "4,9".
                ids.append(ids.length() == 0 ? "" : ",").append(student.getId());
            }
        }
        // No request is sent when nothing is chosen.
        if (ids.length() == 0) {
            showToast("请选择学生");
            return;
        }
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/student/del");
        request.add("ids", ids.toString());
        CallServer.getInstance().postRequest("删除学生", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                // The server's message is shown whatever its code. The list is reloaded either
                // way, so the screen matches the server.
                showToast(gson.fromJson(json, BaseHttpResponse.class).getMsg());
                getStudents();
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
                // When all are chosen this clears them. Otherwise, including a partial choice, it
                // chooses every student.
                boolean all = allChosen();
                for (Student student : studentAdapter.getData()) {
                    student.setChoose(!all);
                }
                studentAdapter.notifyDataSetChanged();
                updateChooseAll();
                break;
            case R.id.iv01:
                startActivity(new Intent(this, CreateStudentAccountActivity.class));
                break;
            case R.id.iv02:
                deleteChosen();
                break;
        }
    }
}
