package com.dratavik.dyedu.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dratavik.dyedu.R;
import com.dratavik.dyedu.callback.SetClassTimeListener;

/**
 * 设置上课时间：某天第几节上什么课，结果交给 SetClassTimeListener
 */
public class SetClassTimeDialog extends Dialog {

    /**
     * Index 0 is Monday, so a week value of 1 to 7 maps to index week - 1.
     */
    public static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * The picker offers periods 1 to 8.
     */
    public static final int PERIODS = 8;

    /**
     * week is 1 (Monday) to 7 (Sunday).
     */
    public SetClassTimeDialog(Context context, final int week, final SetClassTimeListener setClassTimeListener) {
        // Any week outside 1 to 7 throws ArrayIndexOutOfBoundsException when the title is set.
        super(context, R.style.Dialog_Msg);
        setContentView(R.layout.dialog_set_class_time);
        ((TextView) findViewById(R.id.tvWeek)).setText(WEEK_NAMES[week - 1]);
        final NumberPicker npTime = findViewById(R.id.npTime);
        npTime.setMinValue(1);
        npTime.setMaxValue(PERIODS);
        final EditText etTag = findViewById(R.id.etTag);
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = etTag.getText().toString().trim();
                // Whitespace-only input counts as empty after trim, and the dialog stays open.
                if (tag.isEmpty()) {
                    ToastUtils.showShort("请输入课程名称");
                    return;
                }
                // The dialog does not close itself here; the listener receives it and decides when
                // to dismiss.
                setClassTimeListener.setClassTime(week, npTime.getValue(), tag, SetClassTimeDialog.this);
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
