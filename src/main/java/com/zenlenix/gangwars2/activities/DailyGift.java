/*
 * Activity that shows the daily gift layout picked by LayoutProviderFactory; logAndCollect runs
 * first, and any exception during setup is swallowed.
 */
package com.zenlenix.gangwars2.activities;

import android.os.Bundle;

import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class DailyGift extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppUtils.logAndCollect(this);
		try {
		super.onCreate(savedInstanceState);
		setContentView(LayoutProviderFactory.getInstance().getDailyGiftLayout());
		} catch (Exception e) {
		}
	}
}
