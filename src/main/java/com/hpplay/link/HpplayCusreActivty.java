package com.hpplay.link;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.happly.link.R;

/**
 * Help for casting: how to get the phone and the TV to find each other.
 */
public class HpplayCusreActivty extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hpplay_cusre_layout);
		// Back only closes this screen. Nothing is returned to the caller.
		findViewById(R.id.hpplay_back_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
