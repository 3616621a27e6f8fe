/*
 * Builds one inflated city_row per entry in GameState.neighborhoods when constructed, shows the
 * city name in it and adds it to itself. Each row is tagged with its NeighborhoodCityInfo and
 * shares one click listener, so the handler reads the tapped city from the clicked view's tag.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.NeighborhoodCityInfo;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.List;

public class CityListView extends LinearLayout {
	View.OnClickListener itemClickListener;

	public CityListView(Context context, View.OnClickListener cityClick) {
		super(context);
		// Must be set before addCityRows, which attaches it to every row.
		itemClickListener = cityClick;
		addCityRows(context);
	}

	private LinearLayout createCityRow(Context context, NeighborhoodCityInfo item) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout cityRow = (LinearLayout) inflater.inflate(R.layout.city_row, null);
		cityRow.setTag(item);
		TextView textCityName = (TextView) cityRow.findViewById(R.id.CityName);
		textCityName.setText(item.getName());
		cityRow.setOnClickListener(itemClickListener);
		return cityRow;
	}

	private void addCityRows(Context context) {

		List<NeighborhoodCityInfo> cities = GameState.neighborhoods;
		for (int i = 0; i < cities.size(); i++) {
			LinearLayout cityRow = createCityRow(context, cities.get(i));
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The margins are raw pixels: 10 on the left and 10 at the bottom.
			params.setMargins(10, 0, 0, 10);
			addView(cityRow, params);
		}
	}
}
