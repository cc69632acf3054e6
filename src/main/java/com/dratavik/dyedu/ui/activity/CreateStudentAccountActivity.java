package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

/**
 * 新增学生：姓名、学号、性别、年龄、班级、家长姓名、家长电话
 */
public class CreateStudentAccountActivity extends BaseTitleHeadActivity {

    EditText et01;
    EditText et02;
    EditText et03;
    EditText et04;
    EditText et05;
    EditText et06;
    EditText et07;
    RoundTextView btSure;

    @Override
    public int setLayoutId() {
        return R.layout.activity_create_student_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新增学生");
    }

    public void onViewClicked() {
        // names[i] labels required[i]. Gender, age, parent name and parent phone may be left
        // empty.
        EditText[] required = {et01, et02, et05};
        String[] names = {"姓名", "学号", "班级"};
        for (int i = 0; i < required.length; i++) {
            if (required[i].getText().toString().trim().isEmpty()) {
                showToast("请输入" + names[i]);
                return;
            }
        }
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/student/add");
        // keys[i] is the request name for fields[i]. Both arrays must keep the same order and
        // length, or values go out under the wrong name. Every field, optional or not, is trimmed
        // and sent even when empty.
        String[] keys = {"name", "number", "gender", "age", "classes", "parent", "parent_mobile"};
        EditText[] fields = {et01, et02, et03, et04, et05, et06, et07};
        for (int i = 0; i < keys.length; i++) {
            request.add(keys[i], fields[i].getText().toString().trim());
        }
        CallServer.getInstance().postRequest("新增学生", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                showToast(response.getMsg());
                // Only code 1 closes the form. Other codes keep the input for correction.
                if (response.getCode() == 1) {
                    finish();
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
