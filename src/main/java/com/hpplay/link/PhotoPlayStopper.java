/*
 * Stops photo playback as a background task while keeping the AirPlayClient for later use. A
 * client is created first if none exists, and the task returns false when there is no cast device.
 * Otherwise it clears isStartImage and returns the Boolean from stopPlayback.
 */
package com.hpplay.link;

import com.hpplay.airplay.AirPlayClient;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;

class PhotoPlayStopper extends AsyncCallbackTask
{
	final HpplayLinkControl control;

    PhotoPlayStopper(HpplayLinkControl hpplayLinkControl, ExecuteResultCallBack executeResultCallBack, int mode)
    {
        super(executeResultCallBack, mode);
        control = hpplayLinkControl;
    }

    @Override
    public Object computeResult()
    {
    
    	Object result = null;
        if(control.mPhotoCast == null){
        	if(control.mCastDeviceInfo == null){
        		result = Boolean.valueOf(false);
        		return result;
        	}
        	control.mPhotoCast = new AirPlayClient(control.mCastDeviceInfo);
        }
        
        // The flag is cleared before stopPlayback runs, so it reads false even if the stop fails.
        control.isStartImage = false;
        result = Boolean.valueOf(control.mPhotoCast.stopPlayback());
        return result;
    }
    
}
