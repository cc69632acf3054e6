/*
 * Shows a bitmap, set through setIvCode, in a fixed-width centred dialog that only its cancel
 * button closes. The constructor inflates the layout, finds the image and cancel views, wires
 * cancel to dismiss and sizes the window, so setIvCode can be called any time after construction.
 */
package com.dratavik.dyedu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavik.dyedu.R;
import com.dratavik.dyedu.callback.EditInfoListener;

public class ScanWeChatDialog extends Dialog {

    private Context context;
    private ImageView ivCode;
    private TextView tvCancel;
    private EditInfoListener editInfoListener;

    public void setEditInfoListener(EditInfoListener editInfoListener) {
        this.editInfoListener = editInfoListener;
    }

    public ScanWeChatDialog(Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_scan_wechat, null);
        this.context = context;
        ivCode = inflate.findViewById(R.id.ivCode);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setDialogParams(inflate);
    }

    public void setIvCode(Bitmap bitmap) {
        ivCode.setImageBitmap(bitmap);
    }


    private void setDialogParams(View view) {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width comes from the px_500 dimension, and the height wraps the layout's content.
        int width = (int) (context.getResources().getDimension(R.dimen.px_500));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        //按空白处不能取消
        setContentView(view);
        // Outside taps and back presses are both ignored, leaving tvCancel as the way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
