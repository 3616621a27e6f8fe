/*
 * List adapter that inflates or reuses a ganggroup_row for each GangGroup and fills in its name,
 * rank, respect level, member count and message. Each row's visit button carries its GangGroup as
 * the tag and shares the one listener given to the constructor. That listener reads the tag to
 * learn which group was clicked.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangGroup;

import java.util.List;

public class GangGroupAdapter extends ArrayAdapter<GangGroup> {

	private LayoutInflater inflater;

	View.OnClickListener visitListener;
	private Context context;

	public GangGroupAdapter(Context context, int textViewResourceId,
			List<GangGroup> objects, View.OnClickListener visitListener) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);

		this.visitListener = visitListener;
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GangGroup gangGroup;
		try {
			gangGroup = getItem(position);

			// A row handed back by the list is rebound in place rather than inflated again.
			if (convertView == null) {
				convertView = (RelativeLayout) inflater.inflate(
						R.layout.ganggroup_row, null);
			} else {
				convertView = (RelativeLayout) convertView;
			}

			((TextView) convertView.findViewById(R.id.txt_ganggroupname))
					.setText(gangGroup.getName() + "");

			((TextView) convertView.findViewById(R.id.txt_ganggrouprank_val))
					.setText(gangGroup.getRank() + "");

			((TextView) convertView.findViewById(R.id.txt_ganggroupfame_val))
					.setText(gangGroup.getRespectLevel() + "");

			((TextView) convertView.findViewById(R.id.txt_ganggroupmem_val))
					.setText(gangGroup.getGangMembersCount() + "");

			((EditText) convertView.findViewById(R.id.et_gangmsg))
					.setText(gangGroup.getMessage() + "");

			((Button) convertView.findViewById(R.id.btn_visit_gang))
					.setTag(gangGroup);

			((Button) convertView.findViewById(R.id.btn_visit_gang))
					.setOnClickListener(visitListener);

		} catch (Exception e) {
		}
		// Any exception while binding is swallowed, so the row is returned as far as it was
		// filled.
		return convertView;
	}

}
