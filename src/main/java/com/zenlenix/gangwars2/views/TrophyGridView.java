/*
 * Lays out a list of trophies as a vertical block: a header strip, then rows of fixed-size trophy
 * cells sized to fit the given width. Each cell shows a trophy's count, image, attack and defence,
 * and tapping it opens a description popup. That popup closes from its close button or from a
 * self-reposting timer that counts the countdown field down once per second. trophyIndex walks the
 * list across all rows, so rows must be built in order in one pass.
 */
package com.zenlenix.gangwars2.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.TrophyBO;
import com.melviren.roleplayinggame.utils.Fonts;
import com.zenlenix.gangwars2.common.AppUtils;

import java.util.List;

public class TrophyGridView extends LinearLayout {
	/**
	 * Index into the trophy list of the next cell to build; it is reset to 0 just before the rows
	 * are added.
	 */
	private int trophyIndex = 0;
	/**
	 * descDialog and countdown are shared by every popup from this view. A second tap resets the
	 * countdown to 6 and points descDialog at the new dialog, while any earlier timer keeps
	 * running on the same fields.
	 */
	Dialog descDialog;
	int countdown = -1;

	public TrophyGridView(Context context, List<TrophyBO> trophies,
			String header, int width) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		// A null or empty list builds nothing, not even the header.
		if (trophies != null) {
			if (trophies != null && trophies.size() > 0) {
				trophyIndex = 0;
				addTrophyRows(context, trophies, header, width);
			}
		}

	}

	private LinearLayout createTrophyCell(final Context context,
			TrophyBO trophy) {

		LayoutInflater inFlater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout featureView = (LinearLayout) inFlater.inflate(
				R.layout.trophy_layout, null);

		((TextView) featureView.findViewById(R.id.txtCount)).setText("" + trophy
				.getCount());
		ImageView img = (ImageView) featureView.findViewById(R.id.imgTrophy);
		setTrophyBackground(img, trophy);
		TextView textTrophyName = (TextView) featureView
				.findViewById(R.id.textTrophyName);
		// Both branches clear the name text, so no cell shows a trophy name; the name appears only
		// in the popup title.
		if (trophy.getType() == 0
				|| trophy.getType() == 1
				|| trophy.getType() == 2) {

			textTrophyName.setText("");

		} else {
			textTrophyName.setText("");
		}
		((TextView) featureView.findViewById(R.id.txtAttack)).setText(""
				+ trophy.getAttack());
		((TextView) featureView.findViewById(R.id.txtDefence)).setText(""
				+ trophy.getDefence());

		featureView.setOrientation(LinearLayout.VERTICAL);

		try {
			featureView
					.setOnClickListener(new TrophyClickListener(context, trophy));
		} catch (Exception e) {
		}

		return featureView;
	}

	private class TrophyClickListener implements OnClickListener {

		private final Context context;
		private final TrophyBO trophy;

		private TrophyClickListener(Context context, TrophyBO trophy) {
			this.context = context;
			this.trophy = trophy;
		}

		@Override
		public void onClick(View v) {
			try {
				showTrophyPopup(context, trophy.getTrophyName(),
						trophy.getDescription());
			} catch (Exception e) {

			}

		}
	}

	private void addTrophyRows(Context context, List<TrophyBO> trophies,
			String header, int width) {

		LinearLayout subHeading = new LinearLayout(context);
		subHeading.setBackgroundResource(R.drawable.lu_sub_heading_bg);
		subHeading.setOrientation(VERTICAL);
		subHeading.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView text = new TextView(context);
		text.setText(header);
		text.setTypeface(Fonts.regularFont);
		text.setTextSize(12f);
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.CENTER_HORIZONTAL);
		subHeading.addView(text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 5, 0, 0);
		this.addView(subHeading, params);
		// The column count is the width less 5dp, divided by 89dp per cell (a 79dp cell plus its
		// 10dp left margin), rounded down. For example, if dpToPx gives 10 for 5 and 178 for 89, a
		// width of 1000 gives 990 / 178 = 5 columns.
		int widthDiff = width - AppUtils.dpToPx(5, context);
		int cols = widthDiff / (AppUtils.dpToPx(89, context)); // max cols

		// Full rows come first. With 12 trophies and 5 columns, 12 / 5 = 2 rows of 5 use indexes 0
		// to 9.
		for (int i = 0; i < trophies.size() / cols; i++) {
			LinearLayout lnr = new LinearLayout(context);
			for (int k = 0; k < cols; k++) {
				LinearLayout trophieCell = createTrophyCell(context,
						trophies.get(trophyIndex));
				LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
						AppUtils.dpToPx(79, context),
						AppUtils.dpToPx(129, context));
				cellParams.setMargins(AppUtils.dpToPx(10, context), 0, 0, 0);
				lnr.addView(trophieCell, cellParams);
				trophyIndex++;
			}
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(0, AppUtils.dpToPx(5, context), 0,
					AppUtils.dpToPx(5, context));

			this.addView(lnr, rowParams);
		}

		// The remainder goes in one shorter last row. In the example 12 % 5 = 2 cells take indexes
		// 10 and 11, and when the size divides evenly no extra row is added.
		if (trophies.size() % cols > 0) {
			LinearLayout lnr = new LinearLayout(context);
			for (int k = 0; k < trophies.size() % cols; k++) {
				LinearLayout trophieCell = createTrophyCell(context,
						trophies.get(trophyIndex));
				LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
						AppUtils.dpToPx(79, context),
						AppUtils.dpToPx(129, context));
				cellParams.setMargins(AppUtils.dpToPx(10, context), 0, 0, 0);
				lnr.addView(trophieCell, cellParams);
				trophyIndex++;
			}
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(0, AppUtils.dpToPx(5, context), 0,
					AppUtils.dpToPx(5, context));

			this.addView(lnr, rowParams);
		}
	}

	void showTrophyPopup(Context context, String trophyName, String trophyMsg) {
		try {
			showDescDialog(context, trophyName, trophyMsg);
		} catch (Exception e) {
		}
		try {

			// Auto-dismiss the description dialog after a few seconds
			countdown = 6;
			// A Handler built with no looper argument binds to the calling thread's looper, here
			// the thread that delivered the click.
			Handler customHandler = new Handler();
			customHandler.postDelayed(
					new TrophyDismissTimer(customHandler), 1000);
		} catch (Exception e) {
		}

	}

	private void showDescDialog(Context context, String title, String desc) {
		try {
			descDialog = new Dialog(context,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			// A null title makes toUpperCase throw, and the catch then leaves the dialog created
			// but not shown.
			descDialog.setContentView(R.layout.trophy_desc_dialog);
			((TextView) descDialog.findViewById(R.id.txtTitle)).setText(""
					+ title.toUpperCase());
			((TextView) descDialog.findViewById(R.id.txtDesc)).setText(desc);
			((Button) descDialog.findViewById(R.id.btnClose))
					.setOnClickListener(new DescDialogCloseListener());
			descDialog.show();
		} catch (Exception e) {
		}

	}

	private class DescDialogCloseListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			descDialog.dismiss();

		}

	}

	private class TrophyDismissTimer implements Runnable {

		private final Handler handler;

		private TrophyDismissTimer(Handler handler) {
			this.handler = handler;
		}

		public void run() {
			// Once countdown reaches 0 the chain stops reposting and dismisses whichever dialog
			// descDialog points to at that moment.
			if (countdown <= 0) {
				if (descDialog != null)
					descDialog.dismiss();
			} else {
				if (countdown > 0)
					countdown--;
				handler.postDelayed(this, 1000);
			}
		}
	}

	/**
	 * Uses the same type ranges as the trophy dialog but with the smaller grid drawables. Types 0
	 * to 7 each get their own drawable, 8 and up share the special one, and negative types get
	 * none.
	 */
	void setTrophyBackground(ImageView image, TrophyBO trophy) {
		try {
			if (trophy.getType() == 0)
				image.setBackgroundResource(R.drawable.trophy_bronze);
			if (trophy.getType() == 1)
				image.setBackgroundResource(R.drawable.trophy_silver);
			if (trophy.getType() == 2)
				image.setBackgroundResource(R.drawable.trophy_gold);
			if (trophy.getType() == 3)
				image.setBackgroundResource(R.drawable.trophy_arena_3);
			if (trophy.getType() == 4)
				image.setBackgroundResource(R.drawable.trophy_arena_4);
			if (trophy.getType() == 5)
				image.setBackgroundResource(R.drawable.trophy_arena_5);
			if (trophy.getType() == 6)
				image.setBackgroundResource(R.drawable.trophy_arena_6);
			if (trophy.getType() == 7)
				image.setBackgroundResource(R.drawable.trophy_arena_7);
			if (trophy.getType() >= 8)
				image.setBackgroundResource(R.drawable.trophy_special);

		} catch (Exception e) {

		}
	}

}
