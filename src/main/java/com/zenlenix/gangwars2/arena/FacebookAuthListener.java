/*
 * Callbacks tied to an ArenaResultFragment. The Bundle overload of a passes
 * RPGSApplication.facebookSession.b() to shareOnFacebook. The two overloads taking com.facebook.a
 * types show a fixed message, and the no-argument a only logs.
 */
package com.zenlenix.gangwars2.arena;

import android.os.Bundle;
import android.util.Log;

import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.facebook.FacebookRequestListenerBase;

class FacebookAuthListener extends FacebookRequestListenerBase {
		final ArenaResultFragment owner;
		
		FacebookAuthListener(ArenaResultFragment fragment) {
			super();
			this.owner = fragment;
		}

		@Override
		public void a(Bundle values) {
			// A failure while sharing is logged with its stack trace and reported to the user as a
			// message instead of propagating.
			try {

				owner.shareOnFacebook(RPGSApplication.facebookSession.b());
			} catch (Exception e) {
				Log.e("FacebookAuthListener", "shareOnFacebook failed", e);
				owner.showMessage("Unable to share on Facebook.");
			}
		}

		@Override
		public void a(com.facebook.a.d e) {		
				owner.showMessage("Please Check your internet connection.");
		}

		@Override
		public void a(com.facebook.a.i e) {
			owner.showMessage("Authorization Error.");
		}
		
		@Override
		public void a() {
			Log.e(" " + "mFacebook_authorize", "onCancel ");
		}

	}
