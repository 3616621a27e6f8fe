/*
 * Adapter that builds a news row for each NewsInfo, showing its title, detail and time, and hiding
 * the title or the time when either is empty. Recycled rows are not reused: a new layout is
 * inflated on every call.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.NewsInfo;

import java.util.List;

public class NewsAdapter extends ArrayAdapter<NewsInfo>
{
    private LayoutInflater inflater;
    private int layoutResource;
    private Context context;

    public NewsAdapter(Context context, int layoutResource, List<NewsInfo> items)
    {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent)
    {
        NewsInfo news = null;

        TextView titleText = null;
        TextView detailText = null;
        TextView timeText = null;
        View v = null;

        try
        {
            // The inflated root is cast to LinearLayout. If inflation or the cast throws, the
            // passed-in rowView is returned instead, which can be null.
            v = (LinearLayout) inflater.inflate(layoutResource, null);
        }
        catch (Exception e)
        {
            return rowView;
        }

        // Errors while binding are ignored, and the freshly inflated row is returned even if it is
        // only partly filled.
        try
        {
            news = getItem(position);

            titleText = (TextView) v.findViewById(R.id.txtName);
            detailText = (TextView) v.findViewById(R.id.txtMessage);
            timeText = (TextView) v.findViewById(R.id.txtTime);

            // A null or empty title sets the view to GONE so it takes no space; otherwise the
            // title is shown and filled. Both branches set the visibility because the same rule is
            // applied on every call.
            if(news.getTitle() == null || news.getTitle().equals(""))
            {
                titleText.setVisibility(View.GONE);
            }
            else
            {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(news.getTitle());
            }
            detailText.setText(news.getDetail());
            // The time follows the same rule: null or "" hides it, and anything else is shown.
            if(news.getTime() == null || news.getTime().equals(""))
                timeText.setVisibility(View.GONE);
            else
            {
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(news.getTime());
            }
        }
        catch (Exception e)
        {
        }

        return v;
    }
}
