/*
 * Fragment that logs itself through AppUtils on view creation and supplies no layout.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlenix.gangwars2.common.AppUtils;

public class PlaceholderFragment extends BaseFragment implements View.OnClickListener {
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppUtils.logAndCollect(this);
		// Returning null gives this fragment no view of its own.
		return null;
	}

	@Override
	public void onClick(View v) {
		
	}

}
