/*
 * Caches the views of one property row along with the PropertyInfo last bound to it.
 * PropertyExpandableAdapter keeps it as the row tag and as the buy and sell buttons' tag, so their
 * shared click listener can reach the property and its count spinner.
 */
package com.zenlenix.gangwars2.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.PropertyInfo;

public class PropertyViewHolder
    {
        public PropertyInfo property;
        public ImageView image;
        public TextView nameLabel;
        public TextView nameText;
        public TextView countLabel;
        public TextView countText;
        public Spinner countSpinner;
        public Button buyButton;
        public Button sellButton;
        public TextView buyingPriceText;
        public TextView sellingPriceText;
        public TextView incomeLabel;
        public TextView incomeText;
        public LinearLayout buySellLayout;
        public LinearLayout countLayout;
        public TextView lockedLevelText;
    }
