/*
 * Runnable that shows its message as a long toast on the owner's activity, then dismisses the
 * owner's progress dialog if one exists. Only errors from the dismissal are swallowed.
 */
package com.zenlenix.gangwars2.arena;

import android.widget.Toast;

class ToastAndDismissTask implements Runnable
	{
		final ArenaResultFragment owner;
		private final String message;

		ToastAndDismissTask(ArenaResultFragment fragment, String message) {
			owner = fragment;
			this.message = message;
		}

		@Override
		public void run() {
			Toast.makeText(owner.getActivity(), this.message,
					Toast.LENGTH_LONG).show();
			try
			{
				
				
				if (owner.progressDialog != null) {
					owner.progressDialog.dismiss();
				}
			} catch (Exception e)
			{
				
			}
		}
	}
