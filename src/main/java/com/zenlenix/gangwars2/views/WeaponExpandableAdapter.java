/*
 * Feeds an ExpandableListView with weapon categories as groups and each category's weapons as
 * children. getChildView binds a recycled row, held in a WeaponRowViews tag, to one weapon: its
 * image, name, count, price or RP cost, attack, defence, upkeep, quantity spinner and level lock.
 * Both row buttons share one click listener and carry the row holder as their tag, and the
 * holder's info field points at the weapon just bound. The last expanded group index is kept in
 * expandedGroup and mirrored to AppUtils.tickCount, which each new adapter starts from.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.bo.WeaponInfoCategory;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.List;

public class WeaponExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<WeaponInfoCategory> categories;
	private LayoutInflater inflater = null;
	private ImageLoader imageLoader;
	private View.OnClickListener clickListener;
	/**
	 * Last expanded group index, seeded from AppUtils.tickCount and written back in
	 * onGroupExpanded.
	 */
	private int expandedGroup;
	ExpandableListView listView;

	public WeaponExpandableAdapter(Context context, List<WeaponInfoCategory> categories, View.OnClickListener clickListener,
			ExpandableListView listView) {

		this.context = context;
		// The list is kept by reference, so getters here read its current contents rather than a
		// snapshot.
		this.categories = categories;
		this.clickListener = clickListener;
		imageLoader = new ImageLoader(this.context.getApplicationContext());
		expandedGroup = AppUtils.tickCount;
		this.listView = listView;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		WeaponInfo data = ((WeaponInfoCategory) categories.get(groupPosition)).getWeaponInfoList().get(childPosition);
		return data;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// Any exception while binding is swallowed, and the row is returned as far as it was
		// filled in.
		try {
			final WeaponInfo child = (WeaponInfo) getChild(groupPosition, childPosition);
			WeaponRowViews views = null;

			// A new spinner adapter is built on every call but attached only to freshly inflated
			// rows; recycled rows keep the adapter from their first inflation.
			final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
					GameState.quantityOptions);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// Holder pattern: view lookups happen once per inflated row and are cached in the
			// view's tag.
			if (convertView == null) {
				views = new WeaponRowViews();
				convertView = this.inflater.inflate(R.layout.weapon_row, null);
				views.rootLayout = (RelativeLayout) convertView.findViewById(R.id.RLBG);
				views.image = (ImageView) convertView.findViewById(R.id.imageItem);
				views.nameText = (TextView) convertView.findViewById(R.id.txtName);
				views.attackText = (TextView) convertView.findViewById(R.id.txtNameValue);
				views.defenseText = (TextView) convertView.findViewById(R.id.textCount);
				views.countText = (TextView) convertView.findViewById(R.id.textCountValue);
				views.spinner = (Spinner) convertView.findViewById(R.id.spinnerItemCount);
				views.spinner.setAdapter(spinnerArrayAdapter);

				views.firstRow = (LinearLayout) convertView.findViewById(R.id.LLSellingLayout);
				views.firstButton = (Button) convertView.findViewById(R.id.btnBuy);
				views.secondButton = (Button) convertView.findViewById(R.id.btnSell);

				views.firstStatus = (TextView) convertView.findViewById(R.id.textBuyingPrice);
				views.secondStatus = (TextView) convertView.findViewById(R.id.textSellingPrice);
				views.thirdStatus = (TextView) convertView.findViewById(R.id.textAttack);

				views.fourthStatus = (TextView) convertView.findViewById(R.id.textAttackValue);
				views.fifthStatus = (TextView) convertView.findViewById(R.id.textDefence);
				views.sixthStatus = (TextView) convertView.findViewById(R.id.textDefenceValue);

				views.detailsRow = (LinearLayout) convertView.findViewById(R.id.LLUpkeep);
				views.detailText = (TextView) convertView.findViewById(R.id.textUpkeep);
				views.extraText = (TextView) convertView.findViewById(R.id.textUpkeepValue);

				views.secondRow = (LinearLayout) convertView.findViewById(R.id.LLItemBuySell);
				views.thirdRow = (LinearLayout) convertView.findViewById(R.id.AttackDefenceUpkeep);
				views.fourthRow = (LinearLayout) convertView.findViewById(R.id.LLItemCount);
				views.label = (TextView) convertView.findViewById(R.id.txt_locked_lvl);

				convertView.setTag(views);
			} else {
				views = (WeaponRowViews) convertView.getTag();
			}

			// The holder records the weapon, so the buttons, which carry this holder as their tag,
			// give the click listener the right item even after recycling.
			views.info = child;
			try {
				// Clears any bitmap left from a recycled row before the loader is asked for this
				// weapon's image.
				views.image.setImageBitmap(null);
			} catch (Exception ex) {

			}
			imageLoader.display(child.getImageUrl(), views.image);

			views.attackText.setText(child.getName());
			views.countText.setText(child.getCount() + "");
			String text;
			// RP-priced weapons show their RP cost (for example, 25 gives "25RP"), use the green
			// background and hide firstRow; all others show buy and sell prices.
			if (child.getRequiredRP() > 0) {
				text = child.getRequiredRP() + "RP";
				views.firstStatus.setText(text);
				views.rootLayout.setBackgroundResource(R.drawable.prop_bg_green_rp);
				views.firstRow.setVisibility(View.GONE);

			} else {
				views.rootLayout.setBackgroundResource(R.drawable.prop_bg);
				views.firstRow.setVisibility(View.VISIBLE);
				text = GameUtils.formatLargeNumber(child.getBuyingAmount());

				// Strips "$" from the formatted price text.
				final String[] prceText = { "$", "" };
				for (String replace : prceText) {
					text = text.replace(replace, "");
				}

				views.firstStatus.setText(text);
				// The sell price shown is half the buying amount; for example, a buying amount of
				// 3000 is formatted from 1500.0.
				text = GameUtils.formatLargeNumber(child.getBuyingAmount() / 2.0);
				for (String replace : prceText) {
					text = text.replace(replace, "");
				}

				views.secondStatus.setText(text);
			}
			// The spinner index defaults to 0 when selectedCount is null or not a whole number.
			int sel = 0;
			try {
				if (child.getSelectedCount() != null) {
					sel = Integer.parseInt(child.getSelectedCount());
				}
			} catch (Exception ex) {

			}
			views.spinner.setSelection(sel);
			try {
				// Both buttons share the adapter's listener and carry the holder, so the listener
				// can reach views.info and the spinner.
				views.firstButton.setOnClickListener(clickListener);
				views.firstButton.setTag(views);
				views.secondButton.setOnClickListener(clickListener);
				views.secondButton.setTag(views);

			} catch (Exception ex) {

			}

			views.fourthStatus.setText("" + child.getAttack());
			views.sixthStatus.setText("" + child.getDefense());
			// INVISIBLE rather than GONE keeps the row's height the same whether or not the weapon
			// has upkeep.
			if (child.getUpkeepAmount() != 0) {
				views.detailsRow.setVisibility(View.VISIBLE);
				text = GameUtils.formatCurrency(child.getUpkeepAmount());
				views.extraText.setText(text);
			} else {
				views.detailsRow.setVisibility(View.INVISIBLE);
			}
			 // The row is locked when the gang's level is below the requirement; for example,
			 // level 4 against a requirement of 6 shows "Unlocked at Level 6". The three rows are
			 // made INVISIBLE, not GONE, so locked and unlocked rows keep the same layout.
			 if(GameState.currentGangNew.getLevel()< child.getRequiredLevel()){
				 views.secondRow.setVisibility(View.INVISIBLE);
				 views.thirdRow.setVisibility(View.INVISIBLE);
				 views.fourthRow.setVisibility(View.INVISIBLE);
				 views.label.setVisibility(View.VISIBLE);
				 views.label.setText("Unlocked at Level " + child.getRequiredLevel());
			 }
			 else{
				 views.label.setVisibility(View.INVISIBLE);
				 views.secondRow.setVisibility(View.VISIBLE);
				 views.thirdRow.setVisibility(View.VISIBLE);
				 views.fourthRow.setVisibility(View.VISIBLE);
			 }

		} catch (Exception e) {

		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = ((WeaponInfoCategory) categories.get(groupPosition)).getWeaponInfoList().size();

		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return categories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		WeaponInfoCategory child = (WeaponInfoCategory) getGroup(groupPosition);
		// A fresh holder is made on each call but is replaced by the cached one when a row is
		// recycled.
		TextHolder holder = new TextHolder();
		if (convertView == null) {

			convertView = this.inflater.inflate(R.layout.weapon_row_cat, null);

			holder.text = (TextView) convertView.findViewById(R.id.heading);
			convertView.setTag(holder);

		} else {
			holder = (TextHolder) convertView.getTag();

		}
		// Category names are trimmed before display.
		holder.text.setText(child.getName().trim());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// The parent call runs first; the index is then saved only when it differs from the stored
		// one.
		super.onGroupExpanded(groupPosition);
		// remember the last expanded group across adapter instances
		if (expandedGroup != groupPosition) {
			expandedGroup = groupPosition;
			AppUtils.tickCount = groupPosition;

		}
	}

}
