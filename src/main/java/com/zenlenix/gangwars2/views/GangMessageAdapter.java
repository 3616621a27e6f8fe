/*
 * Adapts a list of GangMessageInfo objects to message_row views. Each row shows the sender name,
 * message text and time in three TextViews, and a male or female icon for gender codes 1 and 2. A
 * recycled row is reused as it is, and only a null convertView causes inflation. Any exception
 * while filling a row is swallowed, and the row is returned as far as it was filled.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangMessageInfo;

import java.util.List;

public class GangMessageAdapter extends ArrayAdapter<GangMessageInfo> {
	private Context context = null;
	private LayoutInflater inflater		= null;
	View.OnClickListener clickListener;
		
	public GangMessageAdapter(Context context, int resource,
			List<GangMessageInfo> items,View.OnClickListener clickListener) {
		super(context, resource,items);

		inflater =LayoutInflater.from(context);
		this.clickListener = clickListener;
		this.context = context;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// a check to see if we are reusing the view.
		
		View v = convertView;
		
		try {
			GangMessageInfo fInfo = getItem(position);

			if (v == null) {
				v = (RelativeLayout) inflater.inflate(R.layout.message_row,
						null);
			} else {
				v = (RelativeLayout) v;
			}
			TextView txt_wallmsg_sendername = (TextView) v
					.findViewById(R.id.txt_wallmsg_sendername);
			// StringBuilder.append writes a null value as the text null instead of throwing.
			txt_wallmsg_sendername.setText(new StringBuilder()
					.append(fInfo.getSenderName()).toString());

			//set Message
			TextView actionDescr = (TextView) v
					.findViewById(R.id.txt_wallmsg);
			actionDescr.setText(new StringBuilder()
					.append(fInfo.getMessage()).toString());
					
			//set message Time                
			 TextView action_time = (TextView) v
					.findViewById(R.id.txt_messagetime);
			action_time.setText(new StringBuilder()
					.append(fInfo.getTime()).toString());
			 
			 //set the gender image
			 
			 if(fInfo.getSenderGender() == 1) {
				 RelativeLayout img = (RelativeLayout) v
							.findViewById(R.id.ll_img);
					 img.setBackgroundResource(R.drawable.user_icon);
			 }
			 else if(fInfo.getSenderGender() == 2) {
				 RelativeLayout img = (RelativeLayout) v
							.findViewById(R.id.ll_img);
					 img.setBackgroundResource(R.drawable.user_icon_girl);
			 }
		} catch (Exception e) {
		}

		return v;
	}

	

}
