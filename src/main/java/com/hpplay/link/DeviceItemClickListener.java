/*
 * Handles a tap in the device list. It turns the tapped row into a device index, marks that row in
 * the adapter and hides the fragment's check icon. It then hands the device to the fragment's
 * static device callback with a show value of 1.
 */
package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.util.Logger;

/**
 * 点击设备列表非退出按钮点击回调处理
 */
class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    DeviceItemClickListener(HpplayVideoFragment fragment) {
        this.fragment = fragment;
    }
    final HpplayVideoFragment fragment;

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception from these steps is printed and dropped, so a failure part way leaves the
        // earlier steps' changes in place.
        try {
            // 刷新设备选择标示
            if (position > 0) {
                // Row 0 has no device and is ignored; row n maps to devices index n-1, so tapping
                // row 3 selects devices.get(2).
                fragment.selectedPosition = position - 1;
                fragment.checkIcon.setVisibility(View.GONE);
                Logger.logError("HpplayVideoFragment", fragment.devices.size() + "---setOnItemClickListener---" + (HpplayVideoFragment.deviceCallBack == null));
                fragment.adapter.setSelectedPosition(fragment.selectedPosition);
                // A show value of 1 is the case DeviceListCallback maps to video-only push.
                HpplayVideoFragment.deviceCallBack.onHpplayDevice(fragment.devices.get(fragment.selectedPosition), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
