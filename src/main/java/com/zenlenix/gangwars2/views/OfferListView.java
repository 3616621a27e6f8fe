/*
 * Builds a vertical, horizontally centred column of offer cards, one per CategoryOffer in the
 * given list. The constructor hands a non-empty list to addOffers, which calls createOfferView for
 * each offer and wraps each card with margins before adding it. Each card, its buy button and its
 * button area share one click listener. The card and button are tagged with the offer, so the
 * listener can tell which one was chosen. A card takes its image, title and text from the offer's
 * WeaponInfo when present, and offer 12 can carry a tutorial hint.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.List;

public class OfferListView extends LinearLayout {

	/**
	 * Shared by every card; createOfferView uses it to load item icons from their URLs into the
	 * card's ImageView.
	 */
	private ImageLoader imageLoader;
	private int selectedIndex = 0;

	/**
	 * 
	 * 
	 * @param context
	 *            the Activity context
	 * @param clickListener
	 *            handler for click event
	 * @param offersList
	 *            the offers to be displayed as a list
	 * 
	 */
	public OfferListView(Context context, View.OnClickListener clickListener,
			List<CategoryOffer> offersList, String itemId, int selectedIndex2,
			int listHeight) {
		super(context);
		try {
			System.gc();
		} catch (Exception e) {
		}
		imageLoader = new ImageLoader(context.getApplicationContext());

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		// A null or empty list leaves this view with no children.
		if (offersList != null && offersList != null && offersList.size() > 0) {
			selectedIndex = 0;
			addOffers(context, clickListener, offersList, itemId);

		}

	}

	/*
	 * For creating each offer in the list
	 * 
	 * @param context
	 * 
	 * @param clickListener
	 * 
	 * @param currentOfferInfo
	 * 
	 * @return
	 */
	private LinearLayout createOfferView(Context context,
			View.OnClickListener clickListener, CategoryOffer currentOfferInfo) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout linearLayout = null;
		linearLayout = (LinearLayout) inflater.inflate(
				R.layout.gf_offers_layout_new, null);
		linearLayout.setTag(currentOfferInfo);
		linearLayout.setOnClickListener(clickListener);

		Button btnAvailOffer = (Button) linearLayout
				.findViewById(R.id.btn_availoffer);
		btnAvailOffer.setTag(currentOfferInfo);
		btnAvailOffer.setOnClickListener(clickListener);
		// Shows the respect-point price; for example, 250 points becomes "250 RP".
		btnAvailOffer.setText(""
				+ currentOfferInfo.getRespectPointsRequired() + " RP");

		((RelativeLayout) linearLayout.findViewById(R.id.ll_btn_area))
				.setOnClickListener(clickListener);

		WeaponInfo weaponInfo = currentOfferInfo.getWeaponInfo();

		TextView txtOfferName = (TextView) linearLayout
				.findViewById(R.id.txt_name_new);
		TextView txtDesc = (TextView) linearLayout
				.findViewById(R.id.txt_offer_desc);
		ImageView itemIcon = (ImageView) linearLayout
				.findViewById(R.id.inapp_pointsbg1);

		// With no WeaponInfo only the offer image is set; the title, description and
		// attack/defense area keep whatever the layout defines.
		if (weaponInfo != null) {
			((RelativeLayout) linearLayout.findViewById(R.id.LayoutBG))
					.setVisibility(View.VISIBLE);

			// The weapon image wins and the offer image is the fallback; the offer URL is trimmed
			// before the empty check, so a blank URL is skipped.
			if (weaponInfo.getImageUrl() != null
					&& !weaponInfo.getImageUrl().equals("")) {
				imageLoader
						.display(weaponInfo.getImageUrl(), itemIcon);
			} else if (currentOfferInfo.getOfferImgUrl() != null
					&& !currentOfferInfo.getOfferImgUrl().trim()
							.equalsIgnoreCase("")) {
				imageLoader.display(currentOfferInfo.getOfferImgUrl(),
						itemIcon);
			}
			// The title falls back to the offer description, uppercased like the weapon name.
			if (weaponInfo != null && weaponInfo.getName() != null) {
				txtOfferName.setText(""
						+ weaponInfo.getName().toUpperCase());
			} else if (currentOfferInfo != null
					&& currentOfferInfo.getOfferDescription() != null) {
				txtOfferName.setText(""
						+ currentOfferInfo.getOfferDescription().toUpperCase());
			}

			// There are three layouts. A weapon description hides the attack/defense row.
			// Otherwise, a positive attack or defense shows that row under the offer description.
			// If neither applies, only the offer description is shown.
			if (weaponInfo != null && weaponInfo.getDescription() != null) {
				((LinearLayout) linearLayout.findViewById(R.id.ll_attackdefense))
						.setVisibility(View.GONE);
				txtDesc.setVisibility(View.VISIBLE);

				// Text such as "ATTACK PLUS 5" is shown as "ATTACK + 5".
				String newDescText = weaponInfo.getDescription().replace(
						"PLUS", "+");
				txtDesc.setText("" + newDescText);
			} else if (weaponInfo.getAttack() > 0
					|| weaponInfo.getDefense() > 0) {

				txtDesc.setVisibility(View.VISIBLE);
				txtDesc.setText(""
						+ currentOfferInfo.getOfferDescription());

				((LinearLayout) linearLayout.findViewById(R.id.ll_attackdefense))
						.setVisibility(View.VISIBLE);
				((TextView) linearLayout.findViewById(R.id.txt_desc_new))
						.setText(""
								+ weaponInfo.getAttack());
				((TextView) linearLayout.findViewById(R.id.txt_defense_value))
						.setText(""
								+ weaponInfo.getDefense());
			} else {
				txtDesc.setVisibility(View.VISIBLE);
				txtDesc.setText(""
						+ currentOfferInfo.getOfferDescription());
				((LinearLayout) linearLayout.findViewById(R.id.ll_attackdefense))
						.setVisibility(View.GONE);
			}
		} else {

			if (currentOfferInfo.getOfferImgUrl() != null
					&& !currentOfferInfo.getOfferImgUrl().trim()
							.equalsIgnoreCase("")) {
				imageLoader.display(currentOfferInfo.getOfferImgUrl(),
						itemIcon);
			}

		}

		// The discount banner shows the offer message only when the offer enables it, and is
		// hidden otherwise.
		if (currentOfferInfo.isMessageEnable()) {

			((TextView) linearLayout.findViewById(R.id.txtOfferDiscount))
					.setVisibility(View.VISIBLE);

			((TextView) linearLayout.findViewById(R.id.txtOfferDiscount))
					.setText("" + currentOfferInfo.getMessage());

		} else {
			((TextView) linearLayout.findViewById(R.id.txtOfferDiscount))
					.setVisibility(View.GONE);
		}
		// Every offer except 12 hides rl_tutorialmode. Offer 12 outside tutorial step 5 keeps
		// whatever the layout defines.
		try {
			// offer 12 shows the tutorial hint at tutorial step 5
			if (currentOfferInfo.getOfferID() == 12) {

				// The hint needs GameState.isMusicOn true and GameState.modeIdle equal to 5; both
				// are read when the card is built, so an existing card keeps the state it was
				// built with.
				if (GameState.isMusicOn) {
					if (GameState.modeIdle == 5) {

						// Clearing the dialog container first leaves exactly one tutorial view in
						// it; the hint is sized to its content.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						((RelativeLayout) linearLayout
								.findViewById(R.id.rl_tutorialmode))
								.setVisibility(View.VISIBLE);
						((LinearLayout) linearLayout
								.findViewById(R.id.rl_tutorial_diaglog_gf))
								.removeAllViews();
						((LinearLayout) linearLayout
								.findViewById(R.id.rl_tutorial_diaglog_gf))
								.addView(
										TutorialDialogView
												.createTutorialView(
														context
																.getString(R.string.txt_godfather_tut),
														context, true),
										params);

						Animation animZigZag = AnimationUtils.loadAnimation(
								context,
								R.anim.shake_left_right);

						// Each shake cycle lasts 10000 ms and repeats without end until the
						// arrow's animation is cleared.
						animZigZag.setDuration(10000);
						animZigZag.setRepeatCount(Animation.INFINITE);

						((ImageView) linearLayout
								.findViewById(R.id.img_gfarrow))
								.startAnimation(animZigZag);
					}
				}

			} else {
				((RelativeLayout) linearLayout
						.findViewById(R.id.rl_tutorialmode))
						.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any failure in the tutorial setup is only logged, and the card is still returned.
			e.printStackTrace();
		}
		return linearLayout;
	}

	/*
	 * To add the list of offers, each built by createOfferView()
	 * 
	 * @param context
	 * 
	 * @param clickListener
	 * 
	 * @param offersList
	 * 
	 * @param itemId
	 */
	private void addOffers(Context context,
			View.OnClickListener clickListener,
			List<CategoryOffer> offersList, String itemId) {

		for (int i = 0; i < offersList.size(); i++) {

			// Each card sits in its own wrapper. The card gets full width and a 2 dp bottom gap,
			// and the wrapper gets 5 dp left and right margins. Together these set the spacing
			// between cards and to the edges.
			LinearLayout vv = new LinearLayout(context);
			LinearLayout currentotherPlayerVew = createOfferView(context,
					clickListener, offersList.get(i));

			// LayoutParams here resolves to LinearLayout.LayoutParams, inherited from the
			// superclass, which matches both the wrapper and this view.
			LayoutParams listItemLayoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			listItemLayoutParams.setMargins(AppUtils.dpToPx(0, context), AppUtils.dpToPx(
					0, context), AppUtils.dpToPx(0, context),
					AppUtils.dpToPx(2, context));

			vv.addView(currentotherPlayerVew, listItemLayoutParams);

			listItemLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			listItemLayoutParams.setMargins(AppUtils.dpToPx(5, context), AppUtils.dpToPx(
					0, context), AppUtils.dpToPx(5, context),
					AppUtils.dpToPx(0, context));

			addView(vv, listItemLayoutParams);
		}

	}
}
