/*
 * Callback that reports a clicked item's position and its view.
 */
package com.rentavel.common.callback;

import android.view.View;

public interface ItemOnClickListener {
    /**
     * 点击条目
     * @param position
     */
    void onClickListener(int position, View view);
}
