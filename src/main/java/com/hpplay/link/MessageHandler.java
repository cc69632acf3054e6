/*
 * Turns integer message codes from the activity's callbacks into UI work. -3 redraws the mirror
 * state from displayFlag, 9 shows the found devices, and 7 connects and starts playback. -4 shows
 * the not-found view, 8 shows a toast, -5 calls the activity's showDialog and -6 closes the popup.
 * MirrorStateHandler, ServiceDiscoveryCallback and RefreshTask send -3, -4 and -5; any other code
 * is ignored.
 */
package com.hpplay.link;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.util.Logger;

/**
 * 消息处理
 */
class MessageHandler extends Handler {

    MessageHandler(HpplayLinkActivity activity) {
        this.activity = activity;
    }

    final HpplayLinkActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -3://镜像状态变化
                if (activity.mirrorFragment != null) {
                    // displayFlag is read when the message is handled, not when it was queued, so
                    // it holds whatever MirrorStateHandler set after sending -3.
                    activity.mirrorFragment.notifyConnectState(activity.displayFlag);
                }
                break;
            case 9://搜索到设备
                try {
                    Log.d("HpplayLinkActivity", "receive message:search_push device pop window!!");
                    // Both layouts must exist; otherwise only the view switch is skipped, and the
                    // lists below are still updated.
                    if (activity.searchingDeviceLayout != null && activity.deviceListLayout != null) {
                        Logger.logError("HpplayLinkActivity", "------SEARCH_PUSH_DEVICE_POPWINDOW-------" + HpplayLinkControl.getInstance().getBrowseDeviceList().size());
                        activity.deviceListLayout.setVisibility(View.VISIBLE);
                        activity.searchingDeviceLayout.setVisibility(View.GONE);
                    } else {
                        Log.d("HpplayLinkActivity", "search_push device pop window,conditon check failed!!");
                    }
                    // Both fragments get the same list, and only when both exist.
                    if (activity.videoFragment != null && activity.mirrorFragment != null) {
                        activity.videoFragment.updateDevices(activity.deviceList, false);
                        activity.mirrorFragment.updateDevices(activity.deviceList, false);
                    }
                    if (activity.pagerAdapter != null) {
                        activity.pagerAdapter.notifyDataSetChanged();
                    }
                    if (activity.started) {
                        // started is cleared before the search, so the push resource is set at
                        // most once per start, on the first found device whose IP matches
                        // activity.deviceInfo.
                        activity.started = false;
                        for (CastDeviceInfo device : activity.deviceList) {

                            // activity.deviceInfo must be set here; a null device throws into the
                            // catch below, which skips the rest.
                            if (device.getDeviceIp().equals(activity.deviceInfo.getDeviceIp())) {
                                activity.setPushResource();
                                break;
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7: {//推送视频到TV
                Logger.logError("HpplayLinkActivity", "----PUSH_VIDEO_TV----" + HpplayLinkControl.getInstance().getPushType());
                try {
                    // The connect call comes first, then playback on the same activity.deviceInfo.
                    HpplayLinkControl.getInstance().castConnectDevice(activity.deviceInfo, activity.connectStateCallback);
                    // A start position above zero, such as 30, takes the overload with a position
                    // and FirstPlayResultCallback; 0 or below uses SecondPlayResultCallback
                    // without one. Both pass extra 0.
                    if (activity.startPosition > 0) {
                        activity.control.castStartMediaPlay(new FirstPlayResultCallback(this), 0, activity.playUrl, activity.startPosition, activity.mediaType);
                    } else {
                        activity.control.castStartMediaPlay(new SecondPlayResultCallback(this), 0, activity.playUrl, activity.mediaType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case -4://未搜索到设备
                Log.d("HpplayLinkActivity", "Message,fuck fuck fuck fuck,Seach device failed!!");
                // The views are switched only when both exist.
                if (activity.seacherDeviceLayout != null && activity.notSearchDeviceLayout != null) {
                    activity.seacherDeviceLayout.setVisibility(View.GONE);
                    activity.notSearchDeviceLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 8://推送视频失败
                activity.showToast("推送视频地址错误");
                break;
            case -5:
                activity.showDialog();
                break;
            case -6:
                try {
                    if (activity.popupWindow != null) {
                        activity.popupWindow.dismiss();
                        // Set to null after dismiss so a repeated -6 does nothing.
                        activity.popupWindow = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }


    }
}
