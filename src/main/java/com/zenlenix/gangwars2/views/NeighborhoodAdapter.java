/*
 * List adapter that fills one row per NeighborhoodInfo with its name, coin range, XP, collection
 * interval, running gang and operator. A row layout is inflated only when no recycled row is
 * passed in, and its views are cached in a NeighborhoodViewHolder stored as the row's tag. Every
 * call rebinds all fields from the item at that position. Images are fetched through an
 * ImageLoader built on the application context.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.NeighborhoodInfo;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.List;

public class NeighborhoodAdapter extends ArrayAdapter<NeighborhoodInfo>
{
    private LayoutInflater inflater;
    private int layoutResource;
    private ImageLoader imageLoader;
    /**
     * One listener is shared by every row's visit button; it learns which row was tapped from the
     * button's tag.
     */
    private View.OnClickListener visitClickListener;
    private Context context;

    public NeighborhoodAdapter(Context context, int layoutResource, List<NeighborhoodInfo> items,
                                View.OnClickListener click)
    {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = new ImageLoader(this.context.getApplicationContext());
        this.visitClickListener = click;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent)
    {
        NeighborhoodViewHolder holder = null;

        View v = null;

        // Any exception while binding is caught and ignored, and whatever v holds at that point is
        // returned.
        try
        {
            v = rowView;

            NeighborhoodInfo neighborhood = getItem(position);

            // A new holder is created on each call but is kept only when the row is freshly
            // inflated; for a recycled row it is replaced by the holder stored in the row's tag.
            holder = new NeighborhoodViewHolder();

            if (v == null)
            {
                v = inflater.inflate(layoutResource, null);

                holder.nameText = (TextView) v.findViewById(R.id.txtNeighborName);
                holder.minMaxCoinText = (TextView) v.findViewById(R.id.txtMinMaxCoin);
                holder.xpText = (TextView) v.findViewById(R.id.txtXPValue);
                holder.timeText = (TextView) v.findViewById(R.id.txtTime);
                holder.runByText = (TextView) v.findViewById(R.id.txtRunByValue);
                holder.operatorText = (TextView) v.findViewById(R.id.txtOperatorValue);
                holder.visitButton = (Button) v.findViewById(R.id.btnVisit);
                holder.neighborhoodImage = (ImageView) v.findViewById(R.id.imageNeighborhood);

                v.setTag(holder);
            }
            else
            {
                holder = (NeighborhoodViewHolder) v.getTag();
            }

            // The holder remembers the bound item, so the visit listener can reach it through
            // holder.neighborhood.
            holder.neighborhood = neighborhood;

            holder.nameText.setText(neighborhood.getName());
            // A true status shows the name in red and false shows it in white. Both branches set
            // the color because a recycled row keeps the color from its last item.
            if(neighborhood.isStatus())
                holder.nameText.setTextColor(Color.RED);
            else
                holder.nameText.setTextColor(Color.WHITE);
            // The minimum and maximum coins are each formatted and then joined with a hyphen into
            // one range string.
            String coinRange = GameUtils.formatCurrency(neighborhood.getMinGainedCoins()) + "-" + GameUtils.formatCurrency(neighborhood.getMaxGainedCoins());
            holder.minMaxCoinText.setText(coinRange);
            holder.xpText.setText(new StringBuilder().append(neighborhood.getXpGained()).toString());
            // getTimeToCollect is multiplied by 60 and then cast to long before formatting, so a
            // value of 1.5 is passed to formatDuration as 90.
            holder.timeText.setText("every " + AppUtils.formatDuration((long) (neighborhood.getTimeToCollect() * 60)));
            holder.runByText.setText(neighborhood.getRunByGangGroupName());
            holder.operatorText.setText(neighborhood.getOpertorName());

            holder.visitButton.setOnClickListener(visitClickListener);
            // Tagging the button with the holder lets the shared click listener find this row's
            // neighborhood.
            holder.visitButton.setTag(holder);
            imageLoader.display(neighborhood.getImgURL(), holder.neighborhoodImage);
        }
        catch (Exception e)
        {
        }

        return v;
    }
}
