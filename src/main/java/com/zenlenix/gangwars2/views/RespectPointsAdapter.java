/*
 * Renders each RespectPointsInfo as a row showing the points, old and new dollar prices, a label
 * and a buy button wired to the given listener. getView reuses rows through a
 * RespectPointsViewHolder kept in the row's tag. It resets every field that a previous item could
 * have changed.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.RespectPointsInfo;

import java.util.List;

public class RespectPointsAdapter extends ArrayAdapter<RespectPointsInfo> {

	private LayoutInflater inflater;
	private int layoutResId;
	View.OnClickListener buyListener;
	private Context context;
	/**
	 * Buy-button text and label colors are read from a freshly inflated row. They are used to undo
	 * the "FREE" text and the red color when a row is reused.
	 */
	private CharSequence defaultBuyText;
	private ColorStateList defaultHotColors;
	public RespectPointsAdapter(Context context, int resId,
			List<RespectPointsInfo> objects, View.OnClickListener buyListner) {
		super(context, resId, objects);
		this.layoutResId = resId;
		this.inflater = LayoutInflater.from(context);
		this.buyListener = buyListner;
		this.context = context;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		try {
			Log.i("ListAdaptar", "Get View .........................."+position+"Is NUll : "+(convertView == null));
			final RespectPointsInfo respectPointsInfo = getItem(position);

			RespectPointsViewHolder viewHolder = null;
			if (convertView == null) {
				layout = (LinearLayout) inflater.inflate(layoutResId, null);
				viewHolder = new RespectPointsViewHolder(layout);
				layout.setTag(viewHolder);
				defaultBuyText = viewHolder.getBuyButton(layoutResId).getText();
				defaultHotColors = viewHolder.getHotText(layoutResId).getTextColors();
			} else {
				layout = (LinearLayout) convertView;
				viewHolder = (RespectPointsViewHolder) layout.getTag();
			}

			TextView buyValueText = viewHolder.getBuyValueText(layoutResId);
			buyValueText.setText(respectPointsInfo.getRespectPoints() + "");

			TextView originalPriceText = viewHolder
					.getOriginalPriceText(layoutResId);
			originalPriceText.setText("$ "
					+ respectPointsInfo.getOldpricefloat());

			TextView newPriceText = viewHolder.getNewPriceText(layoutResId);
			newPriceText.setText("$ " + respectPointsInfo.getNewpricefloat());

			Button buyButton = viewHolder.getBuyButton(layoutResId);
			// The shared listener can read the tapped package from the clicked button's tag.
			buyButton.setTag(respectPointsInfo);
			buyButton.setOnClickListener(buyListener);

			// Zero points marks a free package: the prices, label and strikethrough are hidden,
			// and the texts read "FREE" and "Free".
			if (respectPointsInfo.getRespectPoints() == 0) {
				newPriceText.setVisibility(View.INVISIBLE);
				originalPriceText.setVisibility(View.INVISIBLE);
				buyButton.setText("FREE");
				buyValueText.setText("Free");
				viewHolder.getHotText(layoutResId).setVisibility(
						View.INVISIBLE);
				viewHolder.getStrikethroughLayout(layoutResId)
						.setVisibility(View.INVISIBLE);
			} else {
				newPriceText.setVisibility(View.VISIBLE);
				originalPriceText.setVisibility(View.VISIBLE);
				buyButton.setText(defaultBuyText);
				viewHolder.getHotText(layoutResId).setVisibility(View.VISIBLE);
				viewHolder.getStrikethroughLayout(layoutResId).setVisibility(
						View.VISIBLE);
				// A zero discount hides the old price and its strikethrough, leaving only the new
				// price.
				if (respectPointsInfo.getDiscount() == 0) {
					originalPriceText.setVisibility(View.INVISIBLE);
					viewHolder.getStrikethroughLayout(layoutResId).setVisibility(
							View.INVISIBLE);
				}
			}
			// This runs after the branch above made the label visible, so "n/a" in any letter case
			// hides it again.
			if (respectPointsInfo.getDescription().equalsIgnoreCase("n/a")) {
				viewHolder.getHotText(layoutResId).setVisibility(View.INVISIBLE);
			}
			
			viewHolder.getHotText(layoutResId).setText(respectPointsInfo.getDescription());
			// "Hot" in any letter case is drawn red. Any other label gets the saved default colors
			// back, which undoes red left on a reused row.
			if(respectPointsInfo.getDescription().equalsIgnoreCase("Hot")){
				viewHolder.getHotText(layoutResId).setTextColor(Color.RED);
			} else {
				viewHolder.getHotText(layoutResId).setTextColor(defaultHotColors);
			}
			
					respectPointsInfo.getDiscount();

			return layout;
		} catch (Exception e) {
			// fall back to the inflated row once it exists
			return layout != null ? layout : convertView;
		}
	}
}
