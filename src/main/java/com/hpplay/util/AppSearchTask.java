/*
 * Background job that, unless Util.isConnected is set, loads the receiver's installed app list
 * into the manager, fetches the catalog, picks the first catalog entry whose type is -1, and asks
 * the manager to launch that package and URL on the device.
 */
package com.hpplay.util;

import android.content.Context;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.bean.CatalogApp;

import java.util.List;

class AppSearchTask implements Runnable{
	
	final CastDeviceInfo device;
	final Context context ;
	final CastManager manager ;
	
	AppSearchTask(CastManager manager,Context context,CastDeviceInfo device){
		this.manager = manager ;
		this.context = context ;
		this.device = device ;
	}

	@Override
	public void run() {
		try{
			if(Util.isConnected){
				return;
			}
			manager.fetchAppList(context,device);
			//对应的软件列表
			List<CatalogApp> catalogApps = manager.getCatalogApps(context);	
			String packageName = null;
			String url = null ;
			int pro = 1;
			for (int i = 0; i < catalogApps.size(); i++) {
				CatalogApp info = catalogApps.get(i);
				if (info.getType() == -1) {
					packageName = info.getPackageName();
					url = info.getUrl();
					break;
				}
			}
			Logger.logError("-----------", "-----setCatalogAppsList~~~~~~~" + pro);
			// If no catalog entry has type -1, packageName and url are still null here.
			manager.launchApp(context,device,packageName, url);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
