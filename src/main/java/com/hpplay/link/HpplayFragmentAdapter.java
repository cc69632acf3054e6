package com.hpplay.link;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the device window: the video list and the mirror list.
 */
class HpplayFragmentAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	/**
	 * Page order is the list's order. position indexes it directly.
	 */
	HpplayFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
		super(manager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
