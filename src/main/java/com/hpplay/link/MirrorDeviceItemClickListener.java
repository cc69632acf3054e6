/*
 * Handles taps in the mirror fragment's device list, where row 0 is not a device, so row n maps to
 * devices[n-1]. A tap on any device other than the one currently mirrored hides the check icon,
 * moves the adapter's selection and passes the device to the fragment's static deviceCallBack with
 * 0.
 */
package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.util.Logger;

class MirrorDeviceItemClickListener implements AdapterView.OnItemClickListener
{

	final HpplayMirrorFragment fragment;

    MirrorDeviceItemClickListener(HpplayMirrorFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    	// Position 0 is ignored, and row position maps to devices[position - 1].
    	if(position>0){
	    	// Any exception, such as a null callback or a row beyond the device list, is printed
	    	// and the tap is dropped.
	    	try{
	    		fragment.selectedPosition = position-1;
	    		// The empty branch makes a tap on the device that is already being mirrored do
	    		// nothing, though selectedPosition has already been updated.
	    		if (HpplayLinkControl.getInstance().getMirrorState() && fragment.devices.get(fragment.selectedPosition).getDeviceIp().equals(HpplayLinkControl.getInstance().getCastDeviceInfo().getDeviceIp())) {
	    		} else {
	    			fragment.checkIcon.setVisibility(View.GONE);
	    			Logger.logError("HpplayMirrorFragment", fragment.devices.size() + "---setOnItemClickListener---" + (HpplayMirrorFragment.deviceCallBack == null));
	    			fragment.adapter.setSelectedPosition(fragment.selectedPosition);
	    			HpplayMirrorFragment.deviceCallBack.onHpplayDevice(fragment.devices.get(position-1), 0);
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
    	}
    }
    
}
