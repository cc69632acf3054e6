/*
 * Shows the device list for video push: a header row for this phone followed by the cast devices
 * in a DeviceAdapter. updateDevices can arrive before the view exists. It always refreshes the
 * local copy, but it updates the adapter only after onViewCreated has created one. The callback
 * and header-selected flag are static and shared by all instances until onDestroy clears them.
 * Header clicks go to VideoItemClickListener and row clicks to DeviceItemClickListener, each given
 * this fragment.
 */
package com.hpplay.link;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.HpplayListDeviceCallBack;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HpplayVideoFragment extends Fragment {
    DeviceAdapter adapter;
    private ListView listView;
    static HpplayListDeviceCallBack deviceCallBack;
    List<CastDeviceInfo> devices = new ArrayList<CastDeviceInfo>();
    int selectedPosition = -1;
    /**
     * When true at view creation, the header's check icon is shown in its selected state.
     */
    private static boolean deviceSelected;
    ImageView checkIcon;

    public HpplayVideoFragment() {

    }

    /**
     * Writes static fields, so the values are seen by every instance of this fragment.
     */
    public void setDeviceCallBack(HpplayListDeviceCallBack deviceCallBack, boolean selected) {
        this.deviceCallBack = deviceCallBack;
        Logger.logError("HpplayVideoFragment", (deviceCallBack == null) + "---setHpplayDeviceCallBack---");
        deviceSelected = selected;
    }

    public void notifyConnectState(int state) {
        Logger.logError("HpplayVideoFragment", "---setNotifyConnectState---");
        if (adapter != null) {
            adapter.setConnectState(state);
        }
    }

    /**
     * Keeps the selection only when the push type is ONY_PUSH_VIDEO and CastManager.selectedIndex
     * is not 1. Otherwise it resets to -1. With hidden true and selectedIndex 1, the header check
     * icon is hidden.
     */
    public void updateDevices(List<CastDeviceInfo> inDevices, boolean hidden) {
        devices.clear();
        devices.addAll(inDevices);
        if (hidden && checkIcon != null) {
            if (CastManager.selectedIndex == 1) {
                checkIcon.setVisibility(View.GONE);
            }
        }
        Logger.logError("HpplayVideoFragment", (adapter != null) + "--setnotifyDataSetChanged---" + (checkIcon != null));
        if (adapter != null) {
            if (HpplayLinkControl.getInstance().getPushType() != HpplayLinkControl.ONY_PUSH_VIDEO || CastManager.selectedIndex == 1) {
                selectedPosition = -1;
            }
            adapter.updateDevices(devices, selectedPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError("HpplayVideoFragment", "--onActivityResult---");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.hpplay_deivce_list_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.logError("HpplayVideoFragment", devices.size() + "---onViewCreated---");
        listView = (ListView) view.findViewById(R.id.hpplay_fragment_listview);
        adapter = new DeviceAdapter(getActivity());
        listView.setAdapter(adapter);
        // Uses CastManager's current devices when updateDevices has not supplied a list yet.
        if (devices.size() == 0) {
            devices.addAll(CastManager.getInstance().getDevices());
        }
        Logger.logError("HpplayVideoFragment", devices.size() + "--1-onViewCreated---" + (deviceCallBack == null));

        adapter.updateDevices(devices, selectedPosition);
        // Header row representing this phone
        View header = View.inflate(getActivity(), R.layout.hpplay_list_item_layout, null);
        TextView deviceNameTextView = (TextView) header.findViewById(R.id.item_textview);
        // The phone's row reuses the device row layout, with a phone icon and Build.MODEL as its
        // text.
        ImageView iconImageView = (ImageView) header.findViewById(R.id.item_type_progresbar);
        iconImageView.setImageResource(R.drawable.hpplay_phone_icon);
        deviceNameTextView.setText(Build.MODEL + "");

        View progresbar = header.findViewById(R.id.item_progresbar);
        checkIcon = (ImageView) header.findViewById(R.id.item_imageview);
        progresbar.setVisibility(View.GONE);
        header.setOnClickListener(new VideoItemClickListener(this));
        if (deviceSelected) {
            checkIcon.setSelected(true);
            checkIcon.setVisibility(View.VISIBLE);
        }
        listView.addHeaderView(header);
        // Row clicks report ListView positions, where the header just added is position 0.
        listView.setOnItemClickListener(new DeviceItemClickListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError("HpplayVideoFragment", "-----onDestroy---");
        // Resetting the statics leaves the next instance without a callback and with an unchecked
        // header until setDeviceCallBack is called.
        adapter = null;
        listView = null;
        deviceCallBack = null;
        deviceSelected = false;
    }
}
