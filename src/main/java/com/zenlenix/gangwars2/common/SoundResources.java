/*
 * Maps sound indexes 0 to 5 to raw sound resource ids. Any other index yields 0, which is never a
 * valid resource id.
 */
package com.zenlenix.gangwars2.common;

import com.quarorio.games.dtmafia.gangster.R;

public class SoundResources {
	
	public static int getSoundResId(int i){
		int resId =0;
		switch(i) {
			case 0: resId =  R.raw.splash;break;
			case 1: resId =  R.raw.fire;break;
			case 2: resId =  R.raw.arena_tamina_refill;break;
			case 3: resId =  R.raw.arena_die;break;
			case 4: resId =  R.raw.do_job;break;
			case 5: resId =  R.raw.level_up;break;
		}
		return resId;
	}

}
