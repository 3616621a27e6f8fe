package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melviren.roleplayinggame.utils.GameState;

import java.util.List;

/**
 * Chat line adapter that colors the sender name, meaning the text before the first colon.
 */
public class ColoredTextAdapter extends ArrayAdapter<String> {
	private int itemLayout;
	List<String> items;
	private LayoutInflater inflater;

	public ColoredTextAdapter(Context context, int resource, List<String> items) {
		super(context, resource, items);
		this.itemLayout = resource;
		inflater = LayoutInflater.from(context);
		this.items = items;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// a check to see if we are reusing the view.

		View v = convertView;

		ColoredTextHolder holder;
		try {
			String item = getItem(position);
			if (v == null) {
				v = (TextView) inflater.inflate(itemLayout, null);
				holder = new ColoredTextHolder(this, v);
				v.setTag(holder);
			} else {
				holder = (ColoredTextHolder) ((TextView) v).getTag();
			}
			try {
				TextView textView = holder.getTextView(itemLayout);

				if (item != null) {
					// "Bob: hi" splits into head "Bob" and tail ": hi"; the tail keeps the colon.
					// A line with no colon is shown as plain text without a colored head.
					int startIndex = item.indexOf(":");
					if (startIndex < 0) {
						textView.setText(item);
						return v;
					}
					String msgHead = item.substring(0, startIndex);
					String msgTail = item.substring(startIndex, item.length());

					// Case-insensitive match on the current gang's name picks #003399; anyone else
					// gets #990000.
					if (msgHead.equalsIgnoreCase(GameState.currentGangNew.getName())) {
						String color = " <font color=#003399>" + msgHead + "</font>";
						textView.setText(Html.fromHtml(color + msgTail));
					} else {
						String color = " <font color=#990000>" + msgHead + "</font>";
						textView.setText(Html.fromHtml(color + msgTail));
					}
				}

			} catch (Exception e) {
			}

		} catch (Exception e) {
		}
		return v;
	}
}
