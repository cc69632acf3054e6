/*
 * Shows a device picker for casting: it reads the play address, start position, media type and
 * push type from the launching intent, builds a two-page ViewPager with the video list at index 0
 * and the mirror list at index 1, and starts device discovery. When a browse is already running,
 * devices come straight from CastManager; otherwise a discovery callback is registered and results
 * reach showDeviceView, which copies them into deviceList and posts message 9 to the handler.
 * setPushResource stops discovery and then either posts 7 or 8 to the handler or starts mirroring.
 * onDestroy notifies the window-play callback or broadcasts a dismiss action, then unregisters,
 * releases and nulls what the activity set up.
 */
package com.hpplay.link;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.happly.link.R;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.HpplayListDeviceCallBack;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.callback.MirrorStateCallback;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.CastManager;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HpplayLinkActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Shared device list, refilled by initDeviceSearch and showDeviceView and handed to both
	 * fragments; it is cleared and refilled in place rather than replaced.
	 */
	List<CastDeviceInfo> deviceList = new ArrayList<CastDeviceInfo>();
	
	private BroadcastReceiver receiver;
	HpplayVideoFragment videoFragment;

	HpplayMirrorFragment mirrorFragment;

	private int screenHeight;
	HpplayLinkControl control;
	/**
	 * 刷新设备的
	 */
	private HpplayListDeviceCallBack deviceCallback;

	private CastDeviceServiceCallback serviceCallback;
	MirrorStateCallback mirrorStateCallback;

	private boolean wifiConnected;
	PopupWindow popupWindow;
	View dialogView;
	private int screenWidth;
	private int windowHeight;
	private SharedPreferences preferences;
	private ImageView mirrorImage;
	private ImageView videoImage;
	private TextView mirrorText;
	private TextView videoText;
	private ViewPager viewPager;
	LinearLayout deviceListLayout;
	View searchingDeviceLayout;
	View seacherDeviceLayout;
	private TextView notSearchDeviceText;
	View notSearchDeviceLayout;
	CastDeviceInfo deviceInfo;
	String playUrl;
	/**
	 * Messages 7, 8 and 9 are posted to this handler here; onDestroy sets it to null, so the
	 * posting methods check for null and drop late work.
	 */
	Handler handler = new MessageHandler(this);
	HpplayWindowPlayCallBack windowPlayCallback;
	boolean started;
	private int pushType;
	/**
	 * Static, so only one listener exists across instances: each initDeviceSearch call replaces it
	 * with one bound to the newest activity, and any instance's onDestroy clears it.
	 */
	public static Listener callbackListener;
	Activity activity;
	int displayFlag;
	ConnectStateCallback connectStateCallback;
	String pendingName = null;
	String pendingUrl = null;
	int startPosition = 0;
	HpplayFragmentAdapter pagerAdapter = null;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	int mediaType;

	/**
	 * The order of the init calls matters: pushType must be read before initViews because
	 * initTitleLayout uses it; initViews must run before initFragment, which needs viewPager; and
	 * initDeviceSearch runs last because it pushes devices into the fragments.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hpplay_link_main_layout);
		control=HpplayLinkControl.getInstance();
		windowPlayCallback = control.getHpplayWindowPlayCallBack();
		activity = this;
		preferences = getSharedPreferences("hpplay_link", Context.MODE_PRIVATE);
		// If reading the extras throws, playUrl stays null and startPosition stays 0, so
		// setPushResource later takes the no-address path.
		try {
			playUrl = getIntent().getStringExtra("playurl");
			startPosition = getIntent().getIntExtra("start_position", 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mediaType = getIntent().getIntExtra("mediaType", HpplayLinkControl.PUSH_VIDEO);
		pushType = getIntent().getIntExtra("pushType", HpplayLinkControl.ALL_PUSH);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// Both height fields start as the full display height; showDialog later overwrites
		// windowHeight with a fresh reading.
		int h = metrics.heightPixels;
		windowHeight = h;
		screenHeight = h;
		initViews();
		initFragment();
		initDeviceSearch();

	}

	/**
	 * Rebuilds the two fragments and the adapter; clearing the list first keeps a second call from
	 * adding duplicate pages.
	 */
	private void initFragment() {
		Logger.logDebug("HpplayLinkActivity", "---initFragment-----");
		try {
			fragments.clear();
			deviceCallback = new DeviceListCallback(this);
			String wifiName = Util.getWifiName(this);
			boolean refreshMDNS = false;
			// The stored name is compared with the current Wi-Fi name; on first run the stored
			// value is "", so any real name differs, is saved, and both fragments are told to
			// refresh MDNS.
			if (!preferences.getString("wifiname", "").equals(wifiName)) {
				preferences.edit().putString("wifiname", wifiName).commit();
				refreshMDNS = true;
			}
			videoFragment = new HpplayVideoFragment();
			mirrorFragment = new HpplayMirrorFragment();
			fragments.add(videoFragment);
			fragments.add(mirrorFragment);
			videoFragment.setDeviceCallBack(deviceCallback, refreshMDNS);
			mirrorFragment.setDeviceCallBack(deviceCallback, refreshMDNS);
			pagerAdapter = new HpplayFragmentAdapter(
					getSupportFragmentManager(), fragments);
			viewPager.setAdapter(pagerAdapter);
			//获取当前模式，当模式 = mirror时跳转到mirror列表,默认跳转到video列表
			if(HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ONLY_MIRROR){
				viewPager.setCurrentItem(1);
			}else {
				viewPager.setCurrentItem(0);
			}
			pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every result, whatever its request code, is passed to castStartMirrorResult before the
	 * default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		HpplayLinkControl.getInstance().castStartMirrorResult(requestCode,
				resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	
	
	
	/**
	 * Checks connectivity, then shows either a cached device list, a not-found state or a fresh
	 * discovery, and finally wires up connection callbacks or a broadcast receiver.
	 */
	private void initDeviceSearch() {
		try {
			wifiConnected = Util
					.isWifiConnected(getApplicationContext());
			callbackListener = new ControlListener(this);
			
			WifiManager wifiManager = (WifiManager) getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			// With neither Wi-Fi nor a hotspot active, the message is shown and the method returns
			// early, which also skips the callback and receiver setup after the try block.
			if (!wifiConnected && notSearchDeviceText != null
					&& !Util.isWifiApEnabled(wifiManager)) {
				if (seacherDeviceLayout != null && notSearchDeviceLayout != null) {
					Log.d("HpplayLinkActivity", "HappyLinkActivity,init,begin to set layout visable!!");
					seacherDeviceLayout.setVisibility(View.GONE);
					notSearchDeviceLayout.setVisibility(View.VISIBLE);
				}
				notSearchDeviceText.setText("手机需与电视连接同一WiFi");
				return;
			}

			Logger.logDebug("HpplayLinkActivity", screenHeight + "----------------"
					+ screenWidth);
			Logger.logDebug("HpplayLinkActivity", "current mdns brossing status:"+CastManager.isBrowsing);
			// Reuses a browse already in progress instead of starting another discovery.
			if (CastManager.isBrowsing) {
				deviceList.clear();
				deviceList.addAll(CastManager.getInstance()
						.getDevices());
				if (deviceList.size() > 0) {
					Logger.logDebug("HpplayLinkActivity",
							"browser device successfully,begin to init deviceViewlist,device list size:"+deviceList.size());
					deviceListLayout.setVisibility(View.VISIBLE);
					searchingDeviceLayout.setVisibility(View.GONE);
					// The list is shown without a new search because a browse is already running.
					if(videoFragment!=null&&mirrorFragment!=null){
						videoFragment.updateDevices(deviceList, false);
						mirrorFragment.updateDevices(deviceList, false);
					}
					if(pagerAdapter!=null){
						pagerAdapter.notifyDataSetChanged();
					}
				} else {
					// A running browse with no devices yet shows the not-found layout rather than
					// the searching one.
					if (seacherDeviceLayout != null && notSearchDeviceLayout != null) {
						seacherDeviceLayout.setVisibility(View.GONE);
						notSearchDeviceLayout.setVisibility(View.VISIBLE);
					}
				}
			} else {
				serviceCallback = new ServiceDiscoveryCallback(this);
				HpplayLinkControl.getInstance().castServiceDiscovery(
						getApplicationContext(), serviceCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exactly one path is wired: with a window-play callback, state handlers are created;
		// without one, a receiver listens for the two broadcast actions and onDestroy unregisters
		// it.
		if (windowPlayCallback != null) {
			connectStateCallback = new ConnectStateHandler(this);
			mirrorStateCallback = new MirrorStateHandler(this);
		} else {
			receiver = new ActionReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.hpplaysdk.happycast.mirrorsconnected");
			filter.addAction("com.hpplaysdk.happycast.disconnectdevice");
			registerReceiver(receiver, filter);
		}

	}

	/**
	 * Synchronized so concurrent discovery results do not interleave the clear and addAll; the UI
	 * update itself happens when the handler processes message 9. A null list throws inside the
	 * try and is only logged.
	 */
	synchronized void showDeviceView(List<CastDeviceInfo> devices) {
		try {
			Logger.logDebug("HpplayLinkActivity", (handler!=null)+"----showDeviceView-----"+devices.size());
			deviceList.clear();
			deviceList.addAll(devices);
			if(handler!=null){
				handler.sendEmptyMessage(9);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tabs are shown only when the intent asked for ALL_PUSH; in that case the highlighted tab
	 * follows the control's push type.
	 */
	public void initTitleLayout() {
		try {
			// 当为自带播放窗口的时候显示镜像和播放两个模式
			if (pushType == HpplayLinkControl.ALL_PUSH) {
				findViewById(R.id.hpplay_window_title_layout).setVisibility(
						View.VISIBLE);
				findViewById(R.id.hpplay_window_title_line).setVisibility(
						View.VISIBLE);
				// ONY_PUSH_VIDEO or ALL_PUSH highlights video and ONLY_MIRROR highlights mirror;
				// any other value leaves both tabs unstyled.
				if (HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ONY_PUSH_VIDEO || HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ALL_PUSH) {
					updateTabs(1);
				} else if (HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ONLY_MIRROR) {
					updateTabs(2);
				}
				findViewById(R.id.hpplay_video_layout).setOnClickListener(this);
				findViewById(R.id.hpplay_mirror_layout)
						.setOnClickListener(this);
			} else {

				// 如果为单镜像或者单播放,不用选择模式，直接展示列表
				HpplayLinkControl.getInstance().setPushType(pushType);
				findViewById(R.id.hpplay_window_title_layout).setVisibility(
						View.GONE);
				findViewById(R.id.hpplay_window_title_line).setVisibility(
						View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the views the other methods rely on and sets the initial state, with the list
	 * hidden and the searching layout visible; a missing view throws and aborts the remaining
	 * setup, including initTitleLayout.
	 */
	private synchronized void initViews() {
		try {
			StatisticUploader.reportEvent("打开自带界面搜索", null);
			wifiConnected = Util
					.isWifiConnected(getApplicationContext());
			deviceListLayout = (LinearLayout) findViewById(R.id.hpplay_window_device_layout);
			findViewById(R.id.content_layout).setOnClickListener(this);
			viewPager = (ViewPager) findViewById(R.id.hpplay_listview_viewpager);
			searchingDeviceLayout = findViewById(R.id.seaching_device_layout);
			seacherDeviceLayout = findViewById(R.id.seacher_device_layout);
			notSearchDeviceLayout = findViewById(R.id.not_seach_device_layout);
			notSearchDeviceText = (TextView) findViewById(R.id.not_seach_device_tx);
			
			deviceListLayout.setVisibility(View.GONE);
			searchingDeviceLayout.setVisibility(View.VISIBLE);

			findViewById(R.id.hpplay_push_cusre_bt).setOnClickListener(this);
			mirrorImage = (ImageView) findViewById(R.id.hpplay_mirror_img);
			videoImage = (ImageView) findViewById(R.id.hpplay_video_img);
			videoText = (TextView) findViewById(R.id.hpplay_video_tx);
			mirrorText = (TextView) findViewById(R.id.hpplay_mirror_tx);

			findViewById(R.id.hpplay_positivebutton).setOnClickListener(this);
			findViewById(R.id.hpplay_back_view).setOnClickListener(this);
			Logger.logDebug("HpplayLinkActivity", pushType + "---PushType--"
					+ HpplayLinkControl.getInstance().getPushType());

			initTitleLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * deviceInfo must be set before this is called, because its version is read without a null
	 * check (a null throws and is only logged). If the popup is already showing, the method only
	 * turns touch off and returns.
	 */
	final void showDialog() {
		try {
			if (activity.isFinishing()) {
				return;
			}
			if (dialogView != null && popupWindow != null
					&& popupWindow.isShowing()) {
				popupWindow.setTouchable(false);
				popupWindow.setOutsideTouchable(false);
				return;
			}
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int densityDpi = metrics.densityDpi;
			int width = metrics.widthPixels;
			// Width margins are stepped by screen width, and the height is width/54*32 in integer
			// math: 1080 becomes 880, then 880/54=16, 16*32=512; 2560 becomes 2160 and 1280 high;
			// 720 becomes 620 and 352 high.
			if (width > 1920) {
				width = width - 400;
			} else if (width > 1000) {
				width = width - 200;
			} else {
				width = width - 100;
			}
			Logger.logDebug("---------------", "----------------" + densityDpi);
			dialogView = View.inflate(activity,
					R.layout.hpplay_dialog_full_layout, null);
			View installView = dialogView.findViewById(R.id.hpplay_install_layuot);
			TextView dialogButtonText = (TextView) dialogView
					.findViewById(R.id.hpplay_dialog_bt_tx);
			int deviceVersion = deviceInfo.getVersion();
			// Below version 30 there is only an acknowledge button; from 30 to 49 a cancel button
			// plus the install row; at 50 or above neither branch runs, so the layout's own
			// defaults apply.
			if (deviceInfo.getVersion() < 30) {
				dialogButtonText.setText("知道了");
				installView.setVisibility(View.GONE);
			} else if (deviceVersion >= 30 && deviceVersion < 50) {
				dialogButtonText.setText("取消");
				installView.setVisibility(View.VISIBLE);
				installView.setOnClickListener(new CancelClickListener(this));
			}
			dialogButtonText
					.setOnClickListener(new ConfirmClickListener(this));

			popupWindow = new PopupWindow(dialogView, width, width/54*32);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			windowHeight = metrics.heightPixels;
			// The vertical offset is minus half the gap between display height and decor height,
			// for example 1920 and 1800 give -60.
			int height = this.getWindow().getDecorView().getHeight();
			if (!activity.isFinishing()) {
				popupWindow
						.showAtLocation(deviceListLayout, Gravity.CENTER, 0,
								-(windowHeight - height) / 2);
			}
			popupWindow.setOnDismissListener(new DismissListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the application context and centres the toast; does nothing once activity is null.
	 */
	void showToast(String message) {
		try {
			if (activity == null) {
				return;
			}
			Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Implemented by ControlListener and exposed through the static callbackListener.
	 */
	interface Listener {
		public void onFinished();
	}


	/**
	 * Tab clicks return early when their page is already current; otherwise they restyle the tabs,
	 * switch page and refresh both fragments, passing true only to the page now shown.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.hpplay_video_layout) {
			if(viewPager!=null&&viewPager.getCurrentItem()==0){
				return;
			}
			updateTabs(1);
			viewPager.setCurrentItem(0);
			if(videoFragment!=null&&mirrorFragment!=null){
				videoFragment.updateDevices(deviceList, true);
				mirrorFragment.updateDevices(deviceList, false);
			}
			if(pagerAdapter!=null){
				pagerAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.hpplay_mirror_layout) {
			if(viewPager!=null&&viewPager.getCurrentItem()==1){
				return;
			}
			updateTabs(2);
			viewPager.setCurrentItem(1);
			if(videoFragment!=null&&mirrorFragment!=null){
				videoFragment.updateDevices(deviceList, false);
				mirrorFragment.updateDevices(deviceList, true);
			}
			if(pagerAdapter!=null){
				pagerAdapter.notifyDataSetChanged();
			}
		} else if (id == R.id.hpplay_positivebutton || id == R.id.hpplay_back_view) {
			finish();
		} else if (id == R.id.hpplay_push_cusre_bt) {
			// Opens HpplayCusreActivty and closes this picker, so back navigation does not return
			// here.
			final Intent intent = new Intent();
			intent.setClass(this, HpplayCusreActivty.class);
			startActivity(intent);
			finish();
		}
	}

	
	/**
	 * 刷新设备列表
	 */
	final synchronized void refreshDevices() {
		// The task gets this activity, null and 0; the instance is not stored here.
		new RefreshTask(this, null, 0);
	}


	/**
	 * Discovery is stopped before anything is pushed, whichever mode applies.
	 */
	final void setPushResource() {
		try {
			Logger.logDebug("HpplayLinkActivity", "-----setPushResource--------"
					+ HpplayLinkControl.getInstance().getPushType());
			HpplayLinkControl.getInstance().castServiceStopDiscovery();
			if (HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ONY_PUSH_VIDEO || HpplayLinkControl.getInstance().getPushType() == HpplayLinkControl.ALL_PUSH) {
				Logger.logDebug("HpplayLinkActivity", "-----setPushResource--------"
						+(handler==null));
				if(handler==null){
					return;
				}
				// 7：有播放地址，8：无播放地址
				if (playUrl != null && !TextUtils.isEmpty(playUrl)) {
					handler.sendEmptyMessage(7);
				}else {
					handler.sendEmptyMessage(8);
				}
			} else {
				Logger.logDebug("HpplayLinkActivity", "-----setPushResource--------castStartMirror");
				// mirrorStateCallback is only assigned in initDeviceSearch when a window-play
				// callback exists, so it may be null here.
				HpplayLinkControl.getInstance().castStartMirror(this,
						mirrorStateCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.logDebug("HpplayLinkActivity", "-----onDestroy-------");
		// Exactly one dismiss notice is sent: the direct callback if one was given, otherwise a
		// broadcast.
		if (windowPlayCallback != null) {
			windowPlayCallback.onHpplayWindowDismiss();
			windowPlayCallback = null;
		} else {
			Util.sendBroadcastEvent("com.hpplay.window.dismiss");
		}

		// The receiver exists only on the broadcast path, hence the null check before
		// unregistering.
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		if(HpplayLinkControl.getInstance().getHpplayLinkConnectControl()!=null){
			HpplayLinkControl.getInstance().getHpplayLinkConnectControl().release();
		}
		connectStateCallback = null;
		callbackListener = null;
		deviceCallback = null;
		serviceCallback = null;
		mirrorStateCallback = null;
		fragments = null;
		mirrorFragment = null;
		videoFragment = null;
		try{
			if(handler!=null){
				// Dropping pending messages keeps queued 7, 8 or 9 work from running after
				// destruction; nulling the field then makes showDeviceView and setPushResource
				// skip posting.
				handler.removeCallbacksAndMessages(null);
				handler=null;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		try {
			HpplayLinkControl.getInstance().castServiceStopDiscovery();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * pos 1 selects the video tab; any other value selects the mirror tab, and the unselected
	 * label gets the faded colour.
	 */
	private void updateTabs(int pos) {
		try {
			if (pos == 1) {
				videoImage.setSelected(true);
				videoText.setTextColor(getResources().getColor(
						R.color.hpplay_tx_title));
				mirrorImage.setSelected(false);
				mirrorText.setTextColor(getResources().getColor(
						R.color.aplha_back_50));
			} else {
				mirrorImage.setSelected(true);
				mirrorText
						.setTextColor(getResources().getColor(R.color.hpplay_tx_title));
				videoImage.setSelected(false);
				videoText.setTextColor(getResources().getColor(
						R.color.aplha_back_50));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
