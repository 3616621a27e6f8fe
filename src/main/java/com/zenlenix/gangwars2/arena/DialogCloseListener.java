/*
 * Click listener that only dismisses the dialog given to its constructor, whatever view was
 * clicked. It also keeps its ArenaResultFragment.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener
		{
		private final Dialog dialog;

		final ArenaResultFragment owner;
		
		DialogCloseListener(ArenaResultFragment fragment, Dialog dialog) {
			owner = fragment;
			this.dialog = dialog;
		}

		@Override
		public void onClick(final View v)
		{
			dialog.dismiss();
		}
	};
