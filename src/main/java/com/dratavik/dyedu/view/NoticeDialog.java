/*
 * Shows a non-cancel-on-outside-touch dialog with an image loaded from a URL, a close icon and a
 * toggleable check row. The check state is read from CacheUtils when the dialog is created and
 * written back on every change. setImageUrl must be called before the dialog is first shown,
 * because onCreate reads imageUrl only once.
 */
package com.dratavik.dyedu.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.cache.CacheUtils;
import com.dratavik.dyedu.utils.ImageLoaderUtils;

public class NoticeDialog extends Dialog {

    private ImageView ivImage ,ivCheck,iv_cancel;
    private LinearLayout layoutCheck;
    private boolean isCheck = false;
    private String imageUrl;

    public NoticeDialog(Context context) {
        super(context,R.style.Dialog_Msg);

    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog);
        // Taps outside the dialog are ignored, which leaves the cancel icon as the on-screen way
        // to close it.
        setCanceledOnTouchOutside(false);
        initView();

        // The saved state is restored before setCheckUi so the icon matches it; setCheckUi then
        // stores the same value again.
        isCheck = CacheUtils.getCheck();

        setCheckUi();

        ImageLoaderUtils.setHeadImage(imageUrl,ivImage);
    }

    private void initView() {
        ivImage = findViewById(R.id.ivImage);
        iv_cancel = findViewById(R.id.iv_cancel);
        ivCheck = findViewById(R.id.ivCheck);
        layoutCheck = findViewById(R.id.layoutCheck);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        layoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and persists it immediately, so the choice is kept even
                // when the dialog is closed right after.
                isCheck =!isCheck;
                setCheckUi();
            }
        });

    }

    // Updates the check icon and persists the current check state.
    private void setCheckUi(){
        if (isCheck)
            ivCheck.setImageResource(R.mipmap.res_20200619_07);
        else
            ivCheck.setImageResource(R.mipmap.res_20200619_10);
        CacheUtils.setCheck(isCheck);

    }

}
