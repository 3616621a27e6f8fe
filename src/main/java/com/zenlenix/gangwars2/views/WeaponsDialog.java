/*
 * Full-screen dialog that lists weapons as a grid of cards. Each card shows the name, image,
 * attack, defense and count. The constructor sorts the given list by attack or by defense, highest
 * first. onCreate installs the layout, sets the title and close handler, and puts the grid built
 * by createWeaponGrid into weapon_List. WeaponGridRefresher can repeat that last step from the
 * same fields.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeaponsDialog extends BaseDialog implements View.OnClickListener {
	
	/**
	 * Cursor into the weapon list that both loops of createWeaponGrid share. It is reset at the
	 * start of each build.
	 */
	private int weaponIndex = 0;
	private String categoryTitle;
	/**
	 * The constructor replaces this with the caller's list, so sorting here reorders the caller's
	 * list too.
	 */
	List<WeaponInfo> weapons = new ArrayList<WeaponInfo>();
	boolean sortByAttack;
	/**
	 * Created on the thread that builds the dialog.
	 */
	Handler handler = new Handler();
	/**
	 * Rebuilds the grid from the current weapons list when it runs.
	 */
	Runnable gridRefresher = new WeaponGridRefresher(WeaponsDialog.this);
	/**
	 * Built from the application context, so it is not tied to this dialog's lifetime.
	 */
	private ImageLoader imageLoader;
	
	public WeaponsDialog(Fragment parentFragment, Context context, int dialogType, String categoryTitle, ArrayList<WeaponInfo> weapons,boolean sortByAttack) {
	    super(parentFragment, context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	    imageLoader=new ImageLoader(context.getApplicationContext());
	    this.categoryTitle = categoryTitle;
	    this.weapons = weapons;
	    this.sortByAttack = sortByAttack;
	    
	    try {
	    	// Collections.sort reorders the list in place with the chosen comparator. A null list
	    	// or a failed comparison is swallowed and the order is left unsorted.
	    	if (this.sortByAttack)
			{
	    		Collections.sort(this.weapons, new AttackComparator(WeaponsDialog.this));
			}
			else
			{
				Collections.sort(this.weapons, new DefenseComparator(WeaponsDialog.this));
			}
		} catch (Exception ex) {
			
		}
	    
	}
	
	/**
	 * Inflates one weapon card. Returns null if inflation fails, or a partly filled card if a
	 * later setter throws.
	 */
	private View createWeaponView(Context context, WeaponInfo info)
	{
		RelativeLayout row = null;
		try {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	        row = (RelativeLayout) vi.inflate(R.layout.mystate_weaponitem, null);
	        ((TextView)row.findViewById(R.id.txt_offertype)).setText(info.getName() + "");
	        // The image step has its own try, so a load failure does not stop the attack, defense
	        // and count fields from being filled.
	        try {
		        (row.findViewById(R.id.img_offerurl)).setVisibility(View.VISIBLE);
		        imageLoader.display(info.getImageUrl(), ((ImageView)row.findViewById(R.id.img_offerurl)));
	        } catch (Exception ex) {}

        	((TextView)row.findViewById(R.id.txt_attack)).setText(info.getAttack() + "");
        	((TextView)row.findViewById(R.id.txt_defense)).setText(info.getDefense() + "");
			((TextView)row.findViewById(R.id.txt_rp)).setText("Count: "+info.getCount());
		} catch (Exception ex) {}
		return row;
	}
	
	/**
	 * Lays the weapons out in rows of RowThresh cards. Full rows come first, then one short row
	 * for the remainder, all inside a vertical container.
	 */
	View createWeaponGrid(Context context, List<WeaponInfo> infoList)
	{
		weaponIndex = 0;
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		gridParams.gravity = Gravity.CENTER_HORIZONTAL;
		grid.setLayoutParams(gridParams);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		
		int itemWidth = AppUtils.dpToPx(120, context);
		// Both sizes scale by the same density, so the quotient stays near 300/120, which integer
		// division makes 2 cards per row.
		int RowThresh = AppUtils.dpToPx(300, context) / itemWidth;
		
		// Example: 5 weapons with 2 per row give 2 full rows here and a remainder of 1 below. An
		// empty list gives 0 and 0 and an empty grid.
		int rowCount = infoList.size() / RowThresh;
		for(int index = 0; index < rowCount; index++)
		{
			LinearLayout rowLayout = new LinearLayout(context);
			
	        for (int count = 0; count < RowThresh; count++) {
	            WeaponInfo info = infoList.get(weaponIndex);
	            View childView;
	            try {
	            	childView = createWeaponView(context, info);
	            	// A 110dp card plus 5dp on each side fills the 120dp slot that itemWidth
	            	// assumes.
	            	LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(110, context), AppUtils.dpToPx(150, context));
	            	btnParams.setMargins(AppUtils.dpToPx(5, context), 0, AppUtils.dpToPx(5, context), 0);
	            	rowLayout.addView(childView, btnParams);
				} catch (Throwable ex) {}
	            weaponIndex++;
	        }
	        
	        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        // These margins are raw pixels, unlike the dp-converted card margins.
	        rowParams.setMargins(5, 5, 5, 5);
	        grid.addView(rowLayout, rowParams);
		}
		// Gets the same remainder as the loop bound below. weaponIndex continues from where the
		// full rows stopped.
		int remainingRowCount = infoList.size() % RowThresh;
		if(remainingRowCount > 0)
		{
			LinearLayout rowLayout = new LinearLayout(context);
			
	        for (int count = 0; count < (infoList.size() % RowThresh); count++) {
	            WeaponInfo info = infoList.get(weaponIndex);
	            View childView;
	            try {
	            	childView = createWeaponView(context, info);
	            	LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(AppUtils.dpToPx(110, context), AppUtils.dpToPx(150, context));
	            	btnParams.setMargins(AppUtils.dpToPx(5, context), 0, AppUtils.dpToPx(5, context), 0);
	            	rowLayout.addView(childView, btnParams);
				} catch (Throwable ex) {}
	            weaponIndex++;
	        }
	        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	        rowParams.setMargins(5, 5, 5, 5);
	        grid.addView(rowLayout, rowParams);
		}
		return grid;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			// Only the close image has a handler, and it just dismisses.
			case R.id.img_close: {
				this.dismiss();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "CustomMessageDialog.java");
		System.gc();
		try {
			super.onCreate(savedInstanceState);
			// If the layout cannot be installed, the dialog dismisses and stops before touching
			// any views.
			setContentView(LayoutProviderFactory.getInstance().getWeaponListLayout());
		} catch (Exception ex) {
			this.dismiss();
			return;
		}
		
		try {
			TextView textView = (TextView)findViewById(R.id.weapon_cat_title);
			textView.setText(categoryTitle + "");
			
			(findViewById(R.id.img_close)).setOnClickListener(this);
		} catch(Exception ex) {
			// A missing title or close view leaves the dialog open but without its grid.
			return;
		}
		
		// Existing children are cleared before the grid is added, so the list never shows twice.
		try {
			((LinearLayout)findViewById(R.id.weapon_List)).removeAllViews();
			((LinearLayout)findViewById(R.id.weapon_List)).addView(createWeaponGrid(context, weapons), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		} catch(Resources.NotFoundException ex) {
			
		} catch (Exception ex) {}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch (keyCode) 
		{
			case KeyEvent.KEYCODE_BACK:
				// Back dismisses, then the event still goes to the base class.
				this.dismiss();
				break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
