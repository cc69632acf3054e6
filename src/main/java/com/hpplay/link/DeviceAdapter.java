/*
 * Backs a ListView of cast devices, one row per device showing its name plus either a progress bar
 * or a check icon. Only the row at selectedPosition shows any status. For that row, connectState
 * -1 shows the spinner, 0 an unselected icon, 1 a selected icon, and any other value nothing.
 * Callers pick a row through setSelectedPosition, which resets the state to -1 so the new pick
 * shows progress. They then report the outcome with setConnectState.
 */
package com.hpplay.link;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    private Activity activity;
    private List<CastDeviceInfo> devices = new ArrayList<CastDeviceInfo>();
    /**
     * -1 means no row is selected, since no list position equals it.
     */
    private int selectedPosition = -1;
    /**
     * Read only for the selected row in getView. -1 shows progress, 0 and 1 show the icon in its
     * unselected or selected look.
     */
    private int connectState = -1;

    public DeviceAdapter(Activity activity) {
        this.activity = activity;
        selectedPosition = -1;
    }

    /**
     * The rows are refilled from CastManager.getInstance().getDevices(), and the given position
     * becomes the selection while connectState is kept.
     */
    public void updateDevices(List<CastDeviceInfo> inDevices, int position) {
        try {
            selectedPosition = position;
            devices.clear();
            devices.addAll(CastManager.getInstance().getDevices());
            Logger.logDebug("DeviceAdapter", selectedPosition + "-----setListNotify " + connectState);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setConnectState(int state) {
        Logger.logError("DeviceAdapter", state + "---setNotifyConnectState---");

        try {
            connectState = state;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedPosition(int position) {
        try {
            Logger.logError("DeviceAdapter", "---setSelectItem---");
            // Resetting to -1 makes the newly picked row show the spinner until setConnectState
            // reports a result.
            connectState = -1;
            selectedPosition = position;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row already carries its ViewHolder in its tag, so findViewById runs only when a
     * row is first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        try {
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.hpplay_list_item_layout, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.item_textview);
                holder.progressView = (ProgressBar) convertView.findViewById(R.id.item_progresbar);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(devices.get(position).getHpplayLinkName());
            // Every branch sets the visibility of both views. This clears status left over when a
            // recycled row moves to a different position.
            if (selectedPosition == position) {
                if (connectState == 0) {
                    holder.iconView.setSelected(false);
                    holder.progressView.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else if (connectState == 1) {
                    holder.iconView.setSelected(true);
                    holder.progressView.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else if (connectState == -1) {
                    holder.iconView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                }
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView nameView;
        ProgressBar progressView;
        ImageView iconView;
    }

}
