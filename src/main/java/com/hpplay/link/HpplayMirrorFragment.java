/*
 * Shows the device list for mirroring: a header row for this phone followed by the cast devices in
 * a DeviceAdapter. Device lists arrive through updateDevices, which may run before or after the
 * view exists. It always keeps the local copy but reaches the adapter only once onViewCreated has
 * built one. The callback and the header-selected flag are static, so every instance shares them
 * until onDestroy clears them. Clicks on the header and on device rows go to
 * MirrorItemClickListener and MirrorDeviceItemClickListener, which both receive this fragment.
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

public class HpplayMirrorFragment extends Fragment {
    DeviceAdapter adapter;
    private ListView listView;
    ImageView checkIcon;
    static HpplayListDeviceCallBack deviceCallBack;
    List<CastDeviceInfo> devices = new ArrayList<CastDeviceInfo>();
    int selectedPosition = -1;
    /**
     * Set before the view is built. onViewCreated shows the header's check icon as selected when
     * it is true.
     */
    private static boolean deviceSelected;

    public HpplayMirrorFragment() {

    }

    /**
     * Assigns a static field, so the callback and flag apply to every instance of this fragment.
     */
    public void setDeviceCallBack(HpplayListDeviceCallBack deviceCallBack, boolean selected) {
        this.deviceCallBack = deviceCallBack;
        Logger.logError("HpplayMirrorFragment", (deviceCallBack == null) + "---setHpplayDeviceCallBack---");
        deviceSelected = selected;
    }

    public void notifyConnectState(int state) {
        Logger.logError("HpplayMirrorFragment", "---setNotifyConnectState---");
        if (adapter != null) {
            adapter.setConnectState(state);
        }
    }

    /**
     * Clears the selection unless the push type is ONLY_MIRROR and CastManager.selectedIndex is
     * not 2. When hidden is true and selectedIndex is 2, the header check icon is also hidden.
     */
    public void updateDevices(List<CastDeviceInfo> inDevices, boolean hidden) {

        devices.clear();
        devices.addAll(inDevices);
        if (hidden && checkIcon != null) {
            if (CastManager.selectedIndex == 2) {
                checkIcon.setVisibility(View.GONE);
            }
        }
        Logger.logError("HpplayMirrorFragment", devices.size() + "--setnotifyDataSetChanged---" + HpplayLinkControl.getInstance().getPushType());
        if (adapter != null) {
            if (HpplayLinkControl.getInstance().getPushType() != HpplayLinkControl.ONLY_MIRROR || CastManager.selectedIndex == 2) {
                selectedPosition = -1;
            }
            adapter.updateDevices(devices, selectedPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError("HpplayMirrorFragment", "--onActivityResult---");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.hpplay_deivce_list_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.logError("HpplayMirrorFragment", devices.size() + "---onViewCreated---");
        listView = (ListView) view.findViewById(R.id.hpplay_fragment_listview);
        adapter = new DeviceAdapter(getActivity());
        listView.setAdapter(adapter);
        // Falls back to CastManager's devices when no list arrived before the view was created.
        if (devices.size() == 0) {
            devices.addAll(CastManager.getInstance().getDevices());
        }
        Logger.logError("HpplayMirrorFragment", devices.size() + "--1-onViewCreated---" + (deviceCallBack == null));

        adapter.updateDevices(devices, selectedPosition);
        // Header row representing this phone
        View header = View.inflate(getActivity(), R.layout.hpplay_list_item_layout, null);
        TextView deviceNameTextView = (TextView) header.findViewById(R.id.item_textview);
        // The phone's own row reuses the device row layout, with a phone icon and Build.MODEL as
        // its name.
        ImageView iconImageView = (ImageView) header.findViewById(R.id.item_type_progresbar);
        iconImageView.setImageResource(R.drawable.hpplay_phone_icon);
        deviceNameTextView.setText(Build.MODEL + "");


        View progresbar = header.findViewById(R.id.item_progresbar);
        checkIcon = (ImageView) header.findViewById(R.id.item_imageview);
        // The header never shows progress. Only its check icon can appear, and only when
        // deviceSelected is true.
        progresbar.setVisibility(View.GONE);
        header.setOnClickListener(new MirrorItemClickListener(this));
        if (deviceSelected) {
            checkIcon.setSelected(true);
            checkIcon.setVisibility(View.VISIBLE);
        }
        // With a header added, ListView click positions count this header as position 0, one
        // higher than adapter positions.
        listView.addHeaderView(header);
        listView.setOnItemClickListener(new MirrorDeviceItemClickListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError("HpplayMirrorFragment", "-----onDestroy---");
        // Clearing the static fields means a later instance has no callback and an unchecked
        // header until setDeviceCallBack runs again.
        adapter = null;
        listView = null;
        deviceCallBack = null;
        deviceSelected = false;
    }
}
