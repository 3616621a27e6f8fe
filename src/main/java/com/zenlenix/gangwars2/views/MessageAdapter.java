/*
 * Array adapter that binds each gang message to a row of the given layout, showing sender name,
 * text and time. Rows are recycled with a MessageHolder stored as the view's tag. The three
 * TextViews are therefore looked up only when a row is first inflated.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.util.Log;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangMessageInfo;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<GangMessageInfo> {

	private int layoutResId;
	private LayoutInflater inflater;

	public MessageAdapter(Context context, int resource,
			List<GangMessageInfo> items, View.OnClickListener list) {
		super(context, resource, items);
		this.layoutResId = resource;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		try {

			GangMessageInfo message = this.getItem(pos);
			MessageHolder mh = null;
			// A new row is inflated from the constructor's layout, which must contain txtName,
			// txtMessage and txtTime.
			if (convertView == null) {

				convertView = inflater.inflate(this.layoutResId, null);
				mh = new MessageHolder();

				mh.nameView = (TextView) convertView
						.findViewById(R.id.txtName);

				mh.messageView = (TextView) convertView
						.findViewById(R.id.txtMessage);
				mh.timeView = (TextView) convertView.findViewById(R.id.txtTime);

				convertView.setTag(mh);
			} else {

				mh = (MessageHolder) convertView.getTag();
			}

			try {

				mh.message = message;
				mh.nameView.setText(message.getSenderName());
				mh.messageView.setText(new StringBuilder().append(
						message.getMessage()).toString());
				mh.timeView.setText(message.getTime());

			} catch (Exception e) {
				// A message that fails to bind is logged and its row blanked, so no text from a
				// recycled row stays visible.
				Log.e("MessageAdapter", "Failed to bind message row", e);
				mh.nameView.setText("");
				mh.messageView.setText("");
				mh.timeView.setText("");
			}

		} catch (Exception ex) {
			// Lookup and inflation failures are rethrown unchecked rather than hidden.
			throw new RuntimeException(ex);

		}

		return convertView;

	}

}
