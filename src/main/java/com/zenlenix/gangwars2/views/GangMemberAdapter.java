/*
 * List adapter that binds each GangInfoNew to a gangmember_row showing the member's name, gang
 * role in parentheses, level and a gender icon. Whether a row shows the assign-role button depends
 * on showAssignButtons and on the role of GameState.currentGangNew, the viewing player. A shown
 * button is tagged with that member and wired to the shared assign listener, which reads the tag
 * to act on the right member.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.List;

public class GangMemberAdapter extends ArrayAdapter<GangInfoNew> {

	private LayoutInflater inflater;
	/**
	 * When false, every row hides the assign-role button whatever the viewer's role.
	 */
	boolean showAssignButtons;
	View.OnClickListener assignListener;
	private Context context;

	public GangMemberAdapter(Context context, int textViewResourceId,
			List<GangInfoNew> objects, View.OnClickListener assignListner,
			boolean showAssignButtons) {
		super(context, textViewResourceId, objects);
		this.showAssignButtons = showAssignButtons;
		inflater = LayoutInflater.from(context);
		this.assignListener = assignListner;
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GangInfoNew gangInfo;
		try {
			gangInfo = getItem(position);

			if (convertView == null) {
				convertView = (RelativeLayout) inflater.inflate(
						R.layout.gangmember_row, null);
			} else {
				convertView = (RelativeLayout) convertView;
			}

			((TextView) convertView.findViewById(R.id.txt_membername))
					.setText(gangInfo.getName() + "");

			((TextView) convertView.findViewById(R.id.txt_memberrank))
					.setText("( " + gangInfo.getGangGroupRole() + " )");

			((TextView) convertView.findViewById(R.id.txt_gangmem_lvl))
					.setText(gangInfo.getLevel() + "");

			if (showAssignButtons) {
				// Roles are compared case-insensitively, so "Boss" and "BOSS" both match; a null
				// current gang throws here, and the catch leaves the row partly bound.
				if (GameState.currentGangNew.getGangGroupRole().equalsIgnoreCase(
						"boss")) {
					// A boss gets the button on every row except their own; the explicit VISIBLE
					// call matters because a recycled row may still have the button GONE.
					if (GameState.currentGangNew.getId() == gangInfo.getId()) {
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setVisibility(View.GONE);
					} else {
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setTag(gangInfo);

						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setVisibility(View.VISIBLE);
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setOnClickListener(assignListener);
					}

				} else if (GameState.currentGangNew.getGangGroupRole().equalsIgnoreCase(
						"wingman")) {
					// A wingman may only assign members who are neither the viewer, a boss nor
					// another wingman; a row with any other role shows the button.
					if (GameState.currentGangNew.getId() == gangInfo.getId()) {
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setVisibility(View.GONE);
					} else if (gangInfo.getGangGroupRole().equalsIgnoreCase(
							"boss")) {
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setVisibility(View.GONE);
					} else if (gangInfo.getGangGroupRole().equalsIgnoreCase(
							"wingman")) {

						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setVisibility(View.GONE);
					} else {
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setTag(gangInfo);

						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setVisibility(View.VISIBLE);
						((Button) convertView.findViewById(R.id.btn_assignrole))
								.setOnClickListener(assignListener);

					}

				} else {
					((Button) convertView.findViewById(R.id.btn_assignrole))
							.setVisibility(View.GONE);
				}
			} else {
				((Button) convertView.findViewById(R.id.btn_assignrole))
						.setVisibility(View.GONE);
			}

			// Gender 1 selects the male icon and 2 the girl icon; any other value leaves the
			// background the layout or a recycled row already had.
			if (gangInfo.getGender() == 1) {
				((RelativeLayout) convertView.findViewById(R.id.ll_img))
						.setBackgroundResource(R.drawable.user_icon);

			} else if (gangInfo.getGender() == 2) {
				((RelativeLayout) convertView.findViewById(R.id.ll_img))
						.setBackgroundResource(R.drawable.user_icon_girl);

			}

		} catch (Exception e) {
		}
		// If binding threw, the row is returned partly filled.
		return convertView;
	}

}
