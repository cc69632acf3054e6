package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.util.Logger;

/**
 * Handles clicks in the mirror fragment's device list.
 */
class MirrorItemClickListener2 implements AdapterView.OnItemClickListener
{

	final HpplayMirrorFragment fragment;

    MirrorItemClickListener2(HpplayMirrorFragment hpplayMirrorFragment1)
    {
        fragment = hpplayMirrorFragment1;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
    	// Position 0 is ignored, and row i maps to devices[i - 1].
    	if(i>0){
	    	try{
	    		fragment.selectedPosition = i-1;
	    		// Clicking the device that is already being mirrored does nothing.
	    		if (HpplayLinkControl.getInstance().getMirrorState() && fragment.devices.get(fragment.selectedPosition).getDeviceIp().equals(HpplayLinkControl.getInstance().getCastDeviceInfo().getDeviceIp())) {
	    		} else {
	    			fragment.checkIcon.setVisibility(View.GONE);
	    			Logger.logError("HpplayMirrorFragment", fragment.devices.size() + "---setOnItemClickListener---" + (HpplayMirrorFragment.deviceCallBack == null));
	    			fragment.adapter.setSelectedPosition(fragment.selectedPosition);
	    			HpplayMirrorFragment.deviceCallBack.onHpplayDevice(fragment.devices.get(i-1), 0);
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
    	}
    }
    
}
