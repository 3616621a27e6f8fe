/*
 * Caches the views of one neighborhood row together with the NeighborhoodInfo last bound to it;
 * NeighborhoodAdapter stores it as the row tag and as the visit button tag.
 */
package com.zenlenix.gangwars2.views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.NeighborhoodInfo;

public class NeighborhoodViewHolder
{
    public TextView nameText;
    public TextView minMaxCoinText;
    public TextView xpText;
    public TextView timeText;
    public TextView runByText;
    public TextView operatorText;
    public Button visitButton;
    public NeighborhoodInfo neighborhood;
    public ImageView neighborhoodImage;
}
