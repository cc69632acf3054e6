/*
 * Starts casting one photo URL as a background task. An empty or null URL, or no cast device,
 * yields false. Otherwise the task creates the AirPlayClient if needed, stops any active mirroring
 * first and returns whatever sendPhoto returns.
 */
package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.airplay.AirPlayClient;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;

class PhotoPlayStarter extends AsyncCallbackTask
{
	final HpplayLinkControl control;

    final String photoUrl;

    PhotoPlayStarter(HpplayLinkControl hpplayLinkControl, ExecuteResultCallBack executeResultCallBack, int mode, String photoUrl)
    {
        super(executeResultCallBack, mode);
        control = hpplayLinkControl;
        this.photoUrl = photoUrl;
    }

    @Override
    public Object computeResult()
    {       
    	Object result = Boolean.valueOf(false);
    	if(photoUrl == null || TextUtils.isEmpty(photoUrl)){
        	return result;
        } 
        if(control.mPhotoCast == null){
        	if(control.mCastDeviceInfo == null){
        		return result;
        	}
        	control.mPhotoCast = new AirPlayClient(control.mCastDeviceInfo);
        }
        
        // Mirroring is stopped before the photo is sent, so the device is not mirroring and
        // showing a photo at the same time.
        if (control.getMirrorState()) {
			control.castStopMirror();
		}
        // isStartImage is set before sending, so PhotoPlayQuitter will still stop playback even if
        // sendPhoto fails.
        control.isStartImage = true;
        result = control.mPhotoCast.sendPhoto(photoUrl);
        return result;
    }
    
}
