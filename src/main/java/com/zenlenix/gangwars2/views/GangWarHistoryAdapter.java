/*
 * Adapts a list of war history entries to ganggroupwar_row views, reusing a recycled row when the
 * list supplies one. Each row shows the war name, both gang names, status, winner, duration and
 * time since the end. Its view button carries the entry as its tag and reports to the shared click
 * listener.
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
import com.melviren.roleplayinggame.bo.GangGroupWarsHistoryInfo;

import java.util.List;

public class GangWarHistoryAdapter extends ArrayAdapter<GangGroupWarsHistoryInfo> {
	private LayoutInflater inflater;
	/**
	 * One listener for every row's history button. It reads the tag to tell which war was chosen.
	 */
	View.OnClickListener clickListener;
	private Context context;
	
	public GangWarHistoryAdapter(Context context, int textViewResourceId, List<GangGroupWarsHistoryInfo> objects, View.OnClickListener onclickListener) {
		// The resource id only goes to ArrayAdapter. getView inflates its own layout and overrides
		// the default rendering.
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		clickListener = onclickListener;
		
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout warInfoLayout;
		
		// Any failure, such as a missing view id, is swallowed. The row is then returned as far as
		// it was filled, or null if inflation itself failed.
		try {
			GangGroupWarsHistoryInfo warInfo = (GangGroupWarsHistoryInfo) getItem(position);
			
			// A recycled row is rebound, so every field below must be set again or old values
			// would show through.
			if (convertView == null)
				convertView = (RelativeLayout) inflater.inflate(R.layout.ganggroupwar_row, null);
			
			warInfoLayout = (RelativeLayout) convertView;
			
		    ((TextView) warInfoLayout.findViewById(R.id.txt_warname)).setText("War Name: ");
		    ((TextView) warInfoLayout.findViewById(R.id.txt_neighborhoodname)).setText(warInfo.getWarName() + "");
		    
		    ((TextView) warInfoLayout.findViewById(R.id.txt_gang1name)).setText(warInfo.getMyGangGroupName() + "");
		    
		    ((TextView) warInfoLayout.findViewById(R.id.txt_gang2name)).setText(warInfo.getOpponentGangGroupName() + "");
		    
		    ((TextView) warInfoLayout.findViewById(R.id.txt_war_status)).setText(warInfo.getStatus() + "");
		    
		    ((TextView) warInfoLayout.findViewById(R.id.txt_winnername)).setText(warInfo.getWinner() + "");
		    
		    ((TextView) warInfoLayout.findViewById(R.id.txt_warduration)).setText(warInfo.getLastedTime() + "");
		    
		    ((TextView) warInfoLayout.findViewById(R.id.txt_timepasssed)).setText(warInfo.getPassedTimeAfterFinish() + "");
		    
		    // The tag is reset on each bind so a recycled button points at the current entry, not
		    // the one it showed before.
		    Button VSFullBtn = (Button) warInfoLayout.findViewById(R.id.btn_view_warhistory);
		    VSFullBtn.setTag(warInfo);
		    VSFullBtn.setOnClickListener(clickListener);
		} catch (Exception e) {
		}
	    return convertView;
	}
}
