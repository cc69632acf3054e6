/*
 * Base for screens with a title bar. Once the parent's onCreate returns, the left bar area acts as
 * a back button, and subclasses can change the title text or replace that click handler.
 */
package com.dratavik.dyedu.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 有标题页，基类
 *
 */
public abstract class BaseTitleActivity extends BaseActivity {

    TextView tvTitle;

    public RelativeLayout layoutLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutLeft must already be bound when super.onCreate returns; otherwise this line throws
        // NullPointerException.
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBackOnClickListener(final View.OnClickListener listener) {
        // Replaces the back behaviour rather than adding to it, since a view keeps only one click
        // listener.
        layoutLeft.setOnClickListener(listener);
    }

}
