/*
 * Finds out what runs on a receiver and asks it to launch an app. fetchAppList reads the device's
 * installed apps over HTTP into appInfos, which queryAppState then searches; getCatalogApps
 * fetches and caches the catalog of launchable apps from a remote server. startAppSearch runs
 * AppSearchTask on a new thread, which chains the fetch, the catalog lookup and launchApp. devices
 * holds found receivers for callers to read or remove by position.
 */
package com.hpplay.util;

import android.content.Context;

import com.hpplay.bean.AppInfo;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.bean.CatalogApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 接机
 * 
 * 功能：查询接收端设备上的应用
 */
public class CastManager{

	private List<AppInfo> appInfos = null;
	
	private static CastManager manager;
	
	public static boolean isBrowsing = false;

	/**
	 * Lazily creates the shared instance on the first call and returns it afterward.
	 */
	public static CastManager getInstance() {
		if (null == manager) {
			manager = new CastManager();
		}
		return manager;
	}

	private List<CatalogApp> catalogApps = null;
	
	public static int selectedIndex = -1;
	
	//设备list，设备列表，供查询使用
	private ArrayList<CastDeviceInfo> devices = new ArrayList<CastDeviceInfo>();

	/**
	 * 删除设备
	 */
	public synchronized void removeDevice(int position){
		// An out-of-range position throws inside the try and is only printed, leaving the list
		// unchanged.
		try{
		devices.remove(position);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取搜索的设备列表
	 */
	public ArrayList<CastDeviceInfo> getDevices(){
		// Returns the manager's own list, so callers see later changes and can alter it.
		return devices;
	}
	
	public void startAppSearch(Context context, CastDeviceInfo device){
		if (null == context) {
			return;
		}
		
		if(Util.isConnected){
			return;
		}
		
		AppSearchTask task = new AppSearchTask(this,context,device);
		
		new Thread(task).start();
	}

	/**
	 * 获取设备上软件列表
	 */
	public synchronized void fetchAppList(Context context,CastDeviceInfo device) {
		// Reset before the device check, so a missing device or a port below 1 leaves an empty
		// list rather than the previous device's apps.
		appInfos = new ArrayList<AppInfo>();
		if (null == device || device.getRemotePort() < 1) {
			return;
		}

		String json_result = HttpDownloader.httpGet(context, "http://" + device.getDeviceIp()
				+ ":" + device.getRemotePort()
				+ "/www.castvendor.example/tv/app/SearchInst?callback=123");

		if (null != json_result) {
			// Drops the first four characters and the last one, the wrapper that callback=123
			// implies: 123({"apps":[]}) becomes {"apps":[]}.
			json_result = json_result.substring(4, json_result.length() - 1);
			
			try {
				JSONObject allObject = new JSONObject(json_result);
				// 获取appslist中的数据，是个数组
				JSONArray appslist_array = (JSONArray) allObject.get("apps");
				// 遍历数组
				for (int li = 0; li < appslist_array.length(); li++) {
					// 取出数组中的单个对象
					JSONObject json_object = (JSONObject) appslist_array.get(li);
					AppInfo info = new AppInfo();
					info.setPackageName(json_object.getString("package"));
					info.setVersion(json_object.getInt("ver"));
					info.setUser(json_object.getString("usr"));
					info.setFlag(json_object.getString("flag"));
					info.setIcon(json_object.getString("icon"));
					//私有变量，存储设备上的应用
					appInfos.add(info);
				}
			} catch (Exception e) {
				// A missing field or wrong type ends parsing here, keeping the apps already added.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * //1设备上有当前软件，没安装，2设备上有当前软件，已安装,0未知
	 */
	public int queryAppState(String packageName,int pro){
		if(Util.isConnected){
			return 0;
		}
		if(null==appInfos){
			return 0;
		}
		// Returns 0 when connected, never fetched, or the list is empty; otherwise 2 if any
		// package name contains packageName as a substring ("com.a" matches "com.a.tv"), else 1.
		// pro is only logged.
		int result = 0 ;
		Logger.logError("HpplayLinkUtil", pro+"~~~~~~~~~~~~~"+packageName);
		for (int i = 0; i < appInfos.size(); i++) {
			if (appInfos.get(i).getPackageName().contains(packageName)) {
				Logger.logError("~~~~~isContainsApp~~~~~", "---isContainsApp---");
				result = 2;
				break;
			}else{
				Logger.logError("~~~~~isContainsApp~~~~~", "Not---isContainsApp---");
				result = 1;
			}
		}
		return result ;
	}

	public void launchApp(Context context, CastDeviceInfo device, String packageName,
			String url) {
		AppLaunchTask task = new AppLaunchTask(this,null,0, device, packageName, url, context);
	}
	
	/**
	 * 获取对应软件列表....
	 * 
	 * @param context
	 *            上下文
	*/
	
	public List<CatalogApp> getCatalogApps(Context context) {
		// Once a non-empty list is cached, this method never requests it again.
		if (null != catalogApps) {
			return catalogApps;
		}

		String url = "";
		// With logging enabled the request goes to the port-8088 endpoint instead of the default
		// one.
		boolean flag = Logger.isEnabled();
		if (flag) {
			url = "http://api.castvendor.example:8088/?a=lebo_apk";
		} else {
			url = "http://api.castvendor.example/?a=lebo_apk";
		}

		String result = HttpDownloader.httpPost(context, url);

		List<CatalogApp> parsed = parseCatalogApps(result);
		// A failed or empty answer is not kept, so the next call asks again.
		if (!parsed.isEmpty()) {
			catalogApps = parsed;
		}

		return parsed;
	}
	
	/**
	 * 解析对应软件列表
	 * 
	 * @param result
	 *            json格式的字符串
	 */
	private List<CatalogApp> parseCatalogApps(String result) {
		// Never returns null: a null response gives an empty list, and a parse error keeps the
		// entries read before it.
		List<CatalogApp> tempList = new ArrayList<CatalogApp>();

		try {
			if(result!=null){
				JSONObject allObject = new JSONObject(result);
				// 获取appslist中的数据，是个数组
				JSONArray appslist_array = (JSONArray) allObject.get("list");
				// 遍历数组
				for (int li = 0; li < appslist_array.length(); li++) {
					// 取出数组中的单个对象
					JSONObject json_object = (JSONObject) appslist_array.get(li);
					CatalogApp info = new CatalogApp();
					info.setPackageName(json_object.getString("package_name"));
					info.setUrl(json_object.getString("url"));
					info.setActivity(json_object.getString("activity"));
					info.setVersionCode(json_object.getInt("version_code"));
					info.setIcon(json_object.getString("package_icon"));
					info.setType(json_object.getInt("type"));
					// apk列表，List
					tempList.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tempList;
	}
	
}
