/*
 * Expandable list adapter in which each PropertyInfoCategory is a group and its PropertyInfo list
 * holds the children. A category whose catType is -1 is drawn as a summary header with the gang's
 * income, upkeep and profit, read from GameState.currentGangNew. Every other category gets a
 * heading row. A child row shows a property's image, name, owned count, income, buy and sell
 * prices and a count spinner. It also shows either the buy and sell controls or a locked-level
 * message, depending on the current gang level.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.PropertyInfo;
import com.melviren.roleplayinggame.bo.PropertyInfoCategory;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.List;

public class PropertyExpandableAdapter extends BaseExpandableListAdapter
{
    ExpandableListView listView;
    private Context context;
    private LayoutInflater inflater = null;
    private List<PropertyInfoCategory> categories;
    private View.OnClickListener clickListener;
    private ImageLoader imageLoader;
    /**
     * Holds the position of the group last expanded. It starts from the static
     * AppUtils.multiplier, so a new adapter picks up the value that an earlier adapter wrote in
     * onGroupExpanded.
     */
    private int expandedGroup;

    public PropertyExpandableAdapter(Context context, List<PropertyInfoCategory> categories,
            View.OnClickListener click, ExpandableListView list)
    {
        this.context = context;
        this.categories = categories;
        this.clickListener = click;
        imageLoader = new ImageLoader(context.getApplicationContext());
        listView = list;
        expandedGroup = AppUtils.multiplier;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Fills the summary header from GameState.currentGangNew. Profit is income minus upkeep: an
     * income of 500 and an upkeep of 200 give 300 before formatting. Any exception, such as a view
     * missing from the layout, is swallowed and can leave the header partly filled.
     */
    private void updateSummary(View v)
    {
        try
        {
            String income = GameUtils.formatCurrency(GameState.currentGangNew.getIncome());
            TextView incomeText = (TextView) v.findViewById(R.id.txtIncomeValue);
            incomeText.setText(income);

            String upkeep = GameUtils.formatCurrency(GameState.currentGangNew.getUpkeep());
            TextView expensesText = (TextView) v.findViewById(R.id.txtExpensesValue);
            expensesText.setText(upkeep);

            String profit = GameUtils.formatCurrency(GameState.currentGangNew.getIncome() - GameState.currentGangNew.getUpkeep());
            TextView profitText = (TextView) v.findViewById(R.id.txtProfitValue);
            profitText.setText(profit);
        }
        catch(Exception e)
        {
            
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Indexes directly into the category's property list, using positions the list view keeps
        // within getGroupCount and getChildrenCount.
        return categories.get(groupPosition).getPropertyInfoList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // A child id is only its position within its group, so the same ids repeat across groups;
        // hasStableIds below returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent)
    {
        View v = convertView;
        PropertyInfo property;
        PropertyViewHolder holder;

        try
        {
            property = (PropertyInfo) getChild(groupPosition, childPosition);
            // The new holder is kept only for a freshly inflated row; a recycled row replaces it
            // with the holder stored in its tag.
            holder = new PropertyViewHolder();

            // A spinner adapter over GameState.stringsB is built on every call. It is
            // attached only to freshly inflated rows, so recycled rows keep the adapter they were
            // given when inflated.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, GameState.stringsB);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            if (v == null)
            {
                v = inflater.inflate(R.layout.prop_row, null);

                holder.image = (ImageView) v.findViewById(R.id.imageItem);
                holder.nameLabel = (TextView) v.findViewById(R.id.txtName);
                holder.nameText = (TextView) v.findViewById(R.id.txtNameValue);
                holder.countLabel = (TextView) v.findViewById(R.id.textCount);
                holder.countText = (TextView) v.findViewById(R.id.textCountValue);
                holder.countSpinner = (Spinner) v.findViewById(R.id.spinnerItemCount);
                holder.countSpinner.setAdapter(adapter);
                holder.buyButton = (Button) v.findViewById(R.id.btnBuy);
                holder.sellButton = (Button) v.findViewById(R.id.btnSell);
                holder.buyingPriceText = (TextView) v.findViewById(R.id.textBuyingPrice);
                holder.sellingPriceText = (TextView) v.findViewById(R.id.textSellingPrice);
                holder.incomeLabel = (TextView) v.findViewById(R.id.textIncome);
                holder.incomeText = (TextView) v.findViewById(R.id.textIncomeValue);
                holder.buySellLayout = (LinearLayout) v.findViewById(R.id.LLItemBuySell);
                holder.countLayout = (LinearLayout) v.findViewById(R.id.LLItemCount);
                holder.lockedLevelText = (TextView) v.findViewById(R.id.txt_locked_lvl);

                v.setTag(holder);
            }
            else
            {
                holder = (PropertyViewHolder) v.getTag();
            }

            holder.property = property;
            try
            {
                // Clears any image left over from the row's previous property before asking the
                // loader for this one; a failure here is ignored.
                holder.image.setImageBitmap(null);
            }
            catch (Exception e)
            {

            }

            imageLoader.display(property.getImageUrl(), holder.image);

            holder.nameText.setText(property.getName());
            Log.i("getChildView", "getName = " + property.getName());
            Log.i("getChildView", "getImageUrl = " + property.getImageUrl());

            holder.countText.setText(new StringBuilder().append(property.getCount()).toString());

            String income = GameUtils.formatCurrency(property.getIncome());
            holder.incomeText.setText(new StringBuilder().append(income).toString());

            // The spinner selection comes from the property's selectedCount string. A null value,
            // or text that does not parse as an integer, falls back to position 0. For example,
            // "3" selects the fourth entry of GameState.stringsB.
            int defaultSelectedCount = 0;
            try
            {
                if (property.getSelectedCount() != null)
                    defaultSelectedCount = Integer.parseInt(property.getSelectedCount());
            }
            catch(Exception ex)
            {}

            holder.countSpinner.setSelection(defaultSelectedCount);


            String buyingPrice = GameUtils.formatCurrency(property.getBuyingAmount());
            // The "$" symbol is stripped from the formatted buying price, so only the figure is
            // shown.
            holder.buyingPriceText.setText(buyingPrice.replace("$", ""));

            // The selling price shown is half the base price: a base price of 1000 is formatted
            // from 500.0.
            String sellingPrice = GameUtils.formatCurrency(property.getBasePrice() / 2.0);
            holder.sellingPriceText.setText(sellingPrice.replace("$", ""));

        }
        catch (Exception e)
        {
            // If binding fails, the row is returned as it stands and the button and lock steps
            // below are skipped. A freshly inflated row may be left partly filled, and if no row
            // existed yet, null is returned.
            return v;
        }

        try
        {
            // The buy and sell buttons share one listener and each carries the row's holder, so
            // the listener reaches holder.property and holder.countSpinner through the tapped
            // button's tag.
            holder.buyButton.setOnClickListener(clickListener);
            holder.buyButton.setTag(holder);

            holder.sellButton.setOnClickListener(clickListener);
            holder.sellButton.setTag(holder);
        }
        catch (Exception e)
        {}
        
        try
        {
            // If the gang's level is below the property's required level, the buy/sell and count
            // controls are hidden and the unlock level is shown instead. For example, gang level 4
            // with required level 6 shows "Unlocked at Level 6". INVISIBLE keeps the hidden
            // controls' space, so the row keeps its size. Both branches set all three visibilities
            // because a recycled row keeps its earlier state.
            if (GameState.currentGangNew.getLevel() < property.getRequiredLevel())
            {
                holder.buySellLayout.setVisibility(View.INVISIBLE);
                holder.countLayout.setVisibility(View.INVISIBLE);
                holder.lockedLevelText.setVisibility(View.VISIBLE);
                holder.lockedLevelText.setText("Unlocked at Level " + property.getRequiredLevel());
            }
            else
            {
                holder.lockedLevelText.setVisibility(View.INVISIBLE);
                holder.buySellLayout.setVisibility(View.VISIBLE);
                holder.countLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {}

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // A category with a null property list reports zero children, so getChild is never asked
        // to index into it.
        List<PropertyInfo> props = categories.get(groupPosition).getPropertyInfoList();
        if (props == null)
            return 0;
        else
            return props.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent)
    {
        // convertView is ignored, so every call inflates a new row, whether it is the summary
        // layout or a heading layout.
        View v = null;

        PropertyInfoCategory cat = (PropertyInfoCategory) getGroup(groupPosition);
        
        // The catType -1 entry is the summary. Its figures are reread from the current gang each
        // time the row is drawn, so they reflect income and upkeep at draw time.
        if(cat.getCatType() == -1)
        {
            v = inflater.inflate(R.layout.prop_row_top, null);
            updateSummary(v);
        }
        else
        {
            v = inflater.inflate(R.layout.prop_row_cat, null);
            TextView heading = (TextView) v.findViewById(R.id.heading);
            // Surrounding whitespace is trimmed from the category name before it is displayed.
            heading.setText(cat.getName().trim());
        }

        return v;
    }

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition)
    {
        // When a different group is expanded, its position is written to the field and to the
        // static AppUtils.multiplier, which the next adapter reads in its constructor. Expanding
        // the same group again changes nothing.
        super.onGroupExpanded(groupPosition);
        //check groupPosition of previously expanded groupPosition
        if (expandedGroup != groupPosition)
        {
            expandedGroup = groupPosition;
            AppUtils.multiplier = groupPosition;
        }
    }
}
