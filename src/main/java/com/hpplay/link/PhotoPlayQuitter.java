/*
 * Ends photo casting as a background task. It creates an AirPlayClient for the current cast device
 * if none exists and stops a running photo when isStartImage is set. It then releases the client
 * and clears the reference, so the next photo start builds a fresh one. The result is the Boolean
 * from release, or false when there is no device.
 */
package com.hpplay.link;

import com.hpplay.airplay.AirPlayClient;
import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;

class PhotoPlayQuitter extends AsyncCallbackTask
{
	final HpplayLinkControl control;

    PhotoPlayQuitter(HpplayLinkControl hpplayLinkControl, ExecuteResultCallBack executeResultCallBack, int mode)
    {
        super(executeResultCallBack, mode);
        control = hpplayLinkControl;
    }

      @Override
      public Object computeResult()
    {
    
    	Object result = Boolean.valueOf(false);
        if(control.mPhotoCast == null){
        	if(control.mCastDeviceInfo == null){
        		return result;
        	}
        	control.mPhotoCast = new AirPlayClient(control.mCastDeviceInfo);
        }
        
        if(control.isStartImage){
        	// Called with a null callback and mode 0, then isStartImage is cleared here regardless
        	// of what the stop does.
        	control. stopPhotoPlay(null, 0);
        }
        
        control.isStartImage = false;
        boolean isStop = control.mPhotoCast.release();
        control.mPhotoCast = null;
        result = Boolean.valueOf(isStop);        
        return result;
    }
    
}
