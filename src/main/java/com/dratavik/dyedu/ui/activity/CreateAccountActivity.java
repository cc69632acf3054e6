package com.dratavik.dyedu.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.bean.gson.BaseHttpResponse;
import com.dratavik.dyedu.http.CallServer;
import com.dratavik.dyedu.http.HttpRequest;
import com.dratavik.dyedu.http.HttpResponseListener;
import com.dratavik.dyedu.ui.activity.base.BaseTitleHeadActivity;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

/**
 * 新建教师账号：账号（带学校前缀）、姓名、手机号、密码、科目、班级
 */
public class CreateAccountActivity extends BaseTitleHeadActivity {

    EditText et01;
    EditText et02;
    EditText et03;
    EditText et04;
    RoundTextView btSure;
    EditText et07;
    EditText et08;
    TextView tvPrefix;

    @Override
    public int setLayoutId() {
        return R.layout.activity_create_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("新建教师账号");
        // The prefix comes from the launching intent. It is shown before the account field and
        // later joined to the account that is sent.
        tvPrefix.setText(getIntent().getStringExtra("prefix"));
    }

    public void onViewClicked() {
        // The two arrays are parallel: names[i] labels required[i], so reorder them together. Only
        // the first empty field is reported. Subject and class are optional and may be sent empty.
        EditText[] required = {et01, et02, et03, et04};
        String[] names = {"账号", "姓名", "手机号", "密码"};
        for (int i = 0; i < required.length; i++) {
            if (required[i].getText().toString().trim().isEmpty()) {
                showToast("请输入" + names[i]);
                return;
            }
        }
        showLoading();
        HttpRequest request = new HttpRequest("http://api.example/api/teacher/add");
        // The account sent is prefix plus the trimmed input, so prefix "s01" and input " t7 " give
        // "s01t7".
        request.add("account", tvPrefix.getText().toString() + et01.getText().toString().trim());
        request.add("name", et02.getText().toString().trim());
        request.add("mobile", et03.getText().toString().trim());
        // The password is sent untrimmed and keeps any outer spaces. Only an all-space password is
        // rejected above.
        request.add("password", et04.getText().toString());
        request.add("subject", et07.getText().toString().trim());
        request.add("classes", et08.getText().toString().trim());
        CallServer.getInstance().postRequest("新建教师", request, new HttpResponseListener() {
            @Override
            public void onSucceed(String json, Gson gson) {
                closeLoading();
                BaseHttpResponse response = gson.fromJson(json, BaseHttpResponse.class);
                showToast(response.getMsg());
                // Only code 1 closes the form. Any other code leaves the input in place so it can
                // be corrected after the server message.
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
