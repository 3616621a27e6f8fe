/*
 * Builds, entirely in the constructor, a vertical, horizontally centered list of offer categories
 * from GameState.offersById of the role-playing game utilities. addCategories walks the map and
 * skips category 5. While the common GameState.isMusicOn is true, it keeps only category 1. Each
 * kept category gets a header from createCategoryLayout, followed by an OfferListView when it has
 * offers. Headers carry their category as the tag and send clicks to the one listener passed in.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.GFOfferCategory;
import com.melviren.roleplayinggame.utils.GameState;

import java.util.List;
import java.util.Map;

/**
 * This view class is responsible for creating categories list from offer
 * categories. For each category it adds a header and, when the category has
 * offers, a list of those offers.
 * 
 */
public class OfferCategoryView extends LinearLayout {

	Context context;
	boolean busy = false;
	private RotateAnimation rotateAnimation;
	
	public OfferCategoryView(Context context,
			android.view.View.OnClickListener clickListener, int buyCoinCnt,
			int luckySpinClicked) {
		super(context);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context,
				R.anim.roatate);
		// Categories are added only during construction, so a later change to offersById does not
		// update this view.
		addCategories(context, clickListener, buyCoinCnt, luckySpinClicked);

	}

	/**
	 * Create category layout
	 * 
	 * @param context
	 * @param clickListener
	 * @param category
	 * @param priceBasedCoinCnt
	 * @return the category header layout
	 */
	private LinearLayout createCategoryLayout(Context context,
			android.view.View.OnClickListener clickListener,
			GFOfferCategory category, int priceBasedCoinCnt) {
		// Inflated with no parent, so the caller's addView parameters decide its width and
		// gravity.
		LinearLayout vi = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.godfather_category_layout, null);
		vi.setTag(category);
		vi.setOnClickListener(clickListener);
		// The discount line appears only when the category enables its message; otherwise it is
		// set to GONE and takes no space.
		if (category.isMessageEnable()) {
			((TextView) vi.findViewById(R.id.txtOfferDiscount)).setVisibility(View.VISIBLE);
			((TextView) vi.findViewById(R.id.txtOfferDiscount)).setText(category.getMessage());
		} else {
			((TextView) vi.findViewById(R.id.txtOfferDiscount)).setVisibility(View.GONE);
		}
			((TextView) vi.findViewById(R.id.txtOfferHeading)).setText(category.getDescription());
		
		
		return vi;

	}

	/**
	 * Add offer categories to the layout
	 * 
	 * @param context
	 * @param clickListener
	 */
	private void addCategories(Context context,
			android.view.View.OnClickListener clickListener, int priceBasedCoinCnt, int luckySpinClicked) {
		// A null map leaves the view empty. The rows follow this map's iteration order.
		Map<Integer, GFOfferCategory> productCategories = GameState.offersById;
		if (productCategories != null) {
			for (Map.Entry<Integer, GFOfferCategory> entry : productCategories
					.entrySet()) {
				GFOfferCategory object = entry.getValue();
				// Category id 5 is never shown.
				if(object.getCategoryID() != 5){
				
				// With isMusicOn, only category 1 is built. The else branch builds every other
				// category the same way.
				if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
					if(object.getCategoryID() == 1){
						LinearLayout categoryView = createCategoryLayout(context, clickListener, object, priceBasedCoinCnt);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						categoryView.setGravity(Gravity.CENTER_HORIZONTAL);
						this.addView(categoryView,params);
								try {
									List<CategoryOffer> products = object.getCategoryOffers();
									// A null or empty offer list adds nothing, so the header
									// stands alone.
									if (products != null && products.size() > 0) {
										OfferListView pView = new OfferListView(
												this.context, clickListener,
												products, ""
														, luckySpinClicked, (int)object
														.getCategoryID());
										// The id is the category id plus 10000; for example,
										// category 3 gets 10003.
										pView.setId((int)object
												.getCategoryID() + 10000);
										pView.setTag(object);
										addView(
												pView,
												new LinearLayout.LayoutParams(
														LayoutParams.FILL_PARENT,
														LayoutParams.WRAP_CONTENT));
									}
								} catch (Exception e) {
									// A failure while building one offer list is logged with its
									// category id. The header already added stays, and later
									// categories still load.
									Log.e("Exception", "GFOfferView = " + e.getMessage());
									Log.e("Exception", "CategoryID = " + object.getCategoryID());
								}
							}//Tutorial whitelisting
					} else{
						
						// When isMusicOn is false, every category except 5 is built with the same
						// header and list steps as above.
						LinearLayout categoryView = createCategoryLayout(context, clickListener, object, priceBasedCoinCnt);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_HORIZONTAL;
						categoryView.setGravity(Gravity.CENTER_HORIZONTAL);
						this.addView(categoryView,params);
						
								try {
									List<CategoryOffer> products = object.getCategoryOffers();
									if (products != null && products.size() > 0) {
										OfferListView pView = new OfferListView(
												this.context, clickListener,
												products, ""
														, luckySpinClicked, (int)object
														.getCategoryID());
										pView.setId((int)object
												.getCategoryID() + 10000);
										pView.setTag(object);
										addView(
												pView,
												new LinearLayout.LayoutParams(
														LayoutParams.FILL_PARENT,
														LayoutParams.WRAP_CONTENT));
									}
								} catch (Exception e) {
									Log.e("Exception", "GFOfferView = " + e.getMessage());
									Log.e("Exception", "CategoryID = " + object.getCategoryID());
								}
							}
					
						
				}
			}
		}

	}
}
