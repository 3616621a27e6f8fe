package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

class DialogRefreshListener implements View.OnClickListener
		{
		private final Dialog dialog;

		final ArenaResultFragment owner;
		
		DialogRefreshListener(ArenaResultFragment owner2, Dialog dialog2) {
			owner = owner2;
			dialog = dialog2;
		}

		@Override
		public void onClick(final View v)
		{
			dialog.dismiss();
			try
			{				
				
				owner.requestArenaRefresh();
			}
			catch (Exception e) {
			}
		}
	};
