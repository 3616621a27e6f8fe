/*
 * Builds and runs the screen shown after an arena battle. onCreateView inflates the layout, wires
 * the buttons, fills the XP and consecutive-win texts, and adds one row per player from
 * ArenaController.sharedArenaPlayers. showOffers later fills a second list with one row per
 * CategoryOffer. Touching a row calls updateOfferBackground, and clicking it opens
 * showOfferConfirmDialog. The share buttons turn the slot-0 player's position into a message
 * through getResultMessage. They post it to Facebook, logging in first through a handler-posted
 * ArenaLoadRunnable when no session exists, or to Google+. Most steps swallow their exceptions, so
 * a failure leaves the screen partly filled instead of crashing.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.android.gms.plus.PlusShare;
import com.zenlenix.gangwars2.GodfatherOfferManager;
import com.zenlenix.gangwars2.RPGSApplication;
import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ImageLoader;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ArenaResultFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Holds the last table passed to showOffers. It is stored even when the list view does not
	 * exist yet.
	 */
	Hashtable<Integer, CategoryOffer> offers;
	ProgressDialog progressDialog;
	View rootView;
	private ImageLoader imageLoader;
	LinearLayout participantList;
	LinearLayout recommendedOfferList;
	boolean hasLoaded = false;
	int selectedIndex = -1;
	private boolean isArenaLocked = false;
	private boolean isBattleOver = false;
	private boolean isRetry = false;
	/**
	 * Both constructors create it with new Handler(), which binds it to the constructing thread's
	 * Looper. Tasks posted here, such as ArenaLoadRunnable and ToastAndDismissTask, run on that
	 * thread.
	 */
	public final Handler handler;
	com.zenlenix.gangwars2.activities.ArenaController arenaController;
	GodfatherOfferManager arenaState;
	private int xpGained;

	/**
	 * Leaves arenaController and imageLoader unset. Row building, sharing and button clicks all
	 * dereference them, so they need the three-argument constructor.
	 */
	public ArenaResultFragment() {
		handler = new Handler();
	}

	/**
	 * xpGained is kept only for updateStats, which writes it into the XP text when the view is
	 * created.
	 */
	public ArenaResultFragment(ArenaController controller, Hashtable<Integer, CategoryOffer> offers, int xpGained) {
		arenaController = controller;
		imageLoader = new ImageLoader(controller.getApplicationContext());
		handler = new Handler();
		this.xpGained = xpGained;
	}

	/**
	 * Inflates one offer row and fills it with the weapon's name, image, attack, defense and
	 * required respect points. Both the row and its buy button get a click listener that opens the
	 * confirm dialog for this offer, plus a touch listener for the pressed background.
	 */
	private View createOfferView(CategoryOffer categoryOffer) {
		LayoutInflater inflater = ((LayoutInflater) this.arenaController.getSystemService("layout_inflater"));
		RelativeLayout layout = ((RelativeLayout) inflater.inflate(R.layout.powerup_list_item, null));
		TextView txtOfferType = ((TextView) layout.findViewById(R.id.txt_offertype));
		// A null name is replaced on the offer's own WeaponInfo, so the change stays with that
		// object after this row is built.
		if (categoryOffer.getWeaponInfo().getName() == null) {
			categoryOffer.getWeaponInfo().setName("offer");
		}
		txtOfferType.setText(new StringBuilder(String.valueOf(categoryOffer.getWeaponInfo().getName())).toString());
		// If loading the image throws, the row falls back to the health icon instead of showing an
		// empty image.
		try {
			this.imageLoader.display(categoryOffer.getWeaponInfo().getImageUrl(), ((ImageView) layout.findViewById(R.id.img_offerurl)));
		} catch (Exception e) {
			((ImageView) layout.findViewById(R.id.img_offerurl)).setBackgroundResource(R.drawable.pu_healthicon);
		}

		((TextView) layout.findViewById(R.id.txt_attack)).setText(new StringBuilder(String.valueOf(categoryOffer.getWeaponInfo().getAttack())).toString());
		((TextView) layout.findViewById(R.id.txt_defense)).setText(new StringBuilder(String.valueOf(categoryOffer.getWeaponInfo().getDefense())).toString());
		((TextView) layout.findViewById(R.id.txt_rp)).setText(("RP : " + categoryOffer.getRespectPointsRequired()));
		((RelativeLayout) layout.findViewById(R.id.ll_recommendedOffer)).setOnClickListener(new RecommendedOfferClickListener(this, categoryOffer));
		((RelativeLayout) layout.findViewById(R.id.ll_recommendedOffer)).setOnTouchListener(new RecommendedOfferTouchListener(this, layout));
		((Button) layout.findViewById(R.id.btn_buy_recommendedoffer)).setOnClickListener(new BuyOfferClickListener(this, categoryOffer));
		((Button) layout.findViewById(R.id.btn_buy_recommendedoffer)).setOnTouchListener(new BuyButtonTouchListener(this, layout));
		// Both touch listeners return false, so the touch still reaches the click listeners set
		// above.
		return layout;
	}

	/**
	 * Inflates one result row with the player's name and score, a custom avatar for the local
	 * player only, a won or plain background, and up to three power-up icons.
	 */
	private View createPlayerView(ArenaPlayerInfo arenaPlayerInfo) {
		LayoutInflater inflater = ((LayoutInflater) this.arenaController.getSystemService("layout_inflater"));
		RelativeLayout layout = ((RelativeLayout) inflater.inflate(R.layout.player_list_item_resultscreen, null));
		((TextView) layout.findViewById(R.id.txt_name)).setText(new StringBuilder(String.valueOf(arenaPlayerInfo.getName())).toString());
		((TextView) layout.findViewById(R.id.txt_score)).setText(new StringBuilder(String.valueOf(arenaPlayerInfo.getScore())).toString());
		try {
			// Only the row whose id matches myParticipantId, ignoring case, gets a custom avatar.
			// A null id throws, the catch swallows it, and the layout's default avatar stays.
			if (arenaPlayerInfo.getId().equalsIgnoreCase(this.arenaController.myParticipantId)) {
				// With gender 1 the icon depends on isMusicOn. Gender 2 gets the girl icon, and
				// any other value keeps the default.
				if (GameState.currentGangNew.getGender() == 1) {
					if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						((ImageView) layout.findViewById(R.id.img_userdp)).setBackgroundResource(R.drawable.user_icon_empty);
					} else {
						((ImageView) layout.findViewById(R.id.img_userdp)).setBackgroundResource(R.drawable.user_icon);
					}
				} else {
					if (GameState.currentGangNew.getGender() == 2) {
						((ImageView) layout.findViewById(R.id.img_userdp)).setBackgroundResource(R.drawable.user_icon_girl);
					}
				}
			}
		} catch (Exception e) {
		}

		// Only position 1 gets the won background. Every other position, including 0, gets the
		// dark one.
		if (arenaPlayerInfo.getPosition() == 1) {
			((RelativeLayout) layout.findViewById(R.id.rl_resultbg)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.arena_result_wonbg));
		} else {
			((RelativeLayout) layout.findViewById(R.id.rl_resultbg)).setBackgroundDrawable(this.getResources().getDrawable(R.drawable.selected_darkbg));
		}
		// At most the first three power-ups are shown. Empty slots are INVISIBLE, so they keep
		// their space. A null or empty list hides the whole strip.
		if ((arenaPlayerInfo.getUsedPowerPack() != null) && (arenaPlayerInfo.getUsedPowerPack().size() > 0)) {
			((LinearLayout) layout.findViewById(R.id.ll_puitems)).setVisibility(View.VISIBLE);
			// If an image load throws partway through, the slots after it keep whatever visibility
			// the layout gave them.
			try {
				if (arenaPlayerInfo.getUsedPowerPack().size() == 1) {
					((ImageView) layout.findViewById(R.id.img_pu_one)).setVisibility(View.VISIBLE);
					this.imageLoader.display(arenaPlayerInfo.getUsedPowerPack().get(0).getImageUrl(), ((ImageView) layout.findViewById(R.id.img_pu_one)));
					((ImageView) layout.findViewById(R.id.img_pu_two)).setVisibility(View.INVISIBLE);
					((ImageView) layout.findViewById(R.id.img_pu_three)).setVisibility(View.INVISIBLE);
				} else if (arenaPlayerInfo.getUsedPowerPack().size() == 2) {
					((ImageView) layout.findViewById(R.id.img_pu_one)).setVisibility(View.VISIBLE);
					this.imageLoader.display(arenaPlayerInfo.getUsedPowerPack().get(0).getImageUrl(), ((ImageView) layout.findViewById(R.id.img_pu_one)));
					((ImageView) layout.findViewById(R.id.img_pu_two)).setVisibility(View.VISIBLE);
					this.imageLoader.display(arenaPlayerInfo.getUsedPowerPack().get(1).getImageUrl(), ((ImageView) layout.findViewById(R.id.img_pu_two)));
					((ImageView) layout.findViewById(R.id.img_pu_three)).setVisibility(View.INVISIBLE);
				} else if (arenaPlayerInfo.getUsedPowerPack().size() >= 3) {
					((ImageView) layout.findViewById(R.id.img_pu_one)).setVisibility(View.VISIBLE);
					this.imageLoader.display(arenaPlayerInfo.getUsedPowerPack().get(0).getImageUrl(), ((ImageView) layout.findViewById(R.id.img_pu_one)));
					((ImageView) layout.findViewById(R.id.img_pu_two)).setVisibility(View.VISIBLE);
					this.imageLoader.display(arenaPlayerInfo.getUsedPowerPack().get(1).getImageUrl(), ((ImageView) layout.findViewById(R.id.img_pu_two)));
					((ImageView) layout.findViewById(R.id.img_pu_three)).setVisibility(View.VISIBLE);
					this.imageLoader.display(arenaPlayerInfo.getUsedPowerPack().get(2).getImageUrl(), ((ImageView) layout.findViewById(R.id.img_pu_three)));
				}
			} catch (Exception e) {
			}
		} else {
			((LinearLayout) layout.findViewById(R.id.ll_puitems)).setVisibility(View.INVISIBLE);
		}
		return layout;
	}

	/**
	 * Maps a finishing position to share text. Positions 1 to 4 include hostName; any other value,
	 * such as 0 or 5, gets the generic line. For example, pos 3 gives hostName followed by " got
	 * 3rd position in Battle Of Gangsters.".
	 */
	private String getResultMessage(int pos) {
		String postMsg;
		if (pos == 1) {
			postMsg = "Congratulaions ." + this.arenaController.hostName + " have WON the Battle Of Gangsters.";
		} else {
			if (pos == 2) {
				postMsg = new StringBuilder(String.valueOf(this.arenaController.hostName)).append(" got 2nd Position in Battle Of Gangsters.").toString();
			} else {
				if (pos == 3) {
					postMsg = new StringBuilder(String.valueOf(this.arenaController.hostName)).append(" got 3rd position in Battle Of Gangsters.").toString();
				} else {
					if (pos == 4) {
						postMsg = "Don\'t worry  " + this.arenaController.hostName + ". Sometimes by losing a battle you find a new way to win the war.";
					} else {
						postMsg = "You may have to fight a battle more than once to win it.";
					}
				}
			}
		}
		return postMsg;
	}

	/**
	 * Swaps the row background to follow the touch. Action 0 (ACTION_DOWN) shows the pressed
	 * image. Actions 1, 3 and 4 (ACTION_UP, ACTION_CANCEL, ACTION_OUTSIDE) restore the normal one.
	 * Other actions, such as move, change nothing.
	 */
	void updateOfferBackground(MotionEvent event, View view) {
		try {
			switch (event.getAction()) {
				case 0:
					((RelativeLayout) view.findViewById(R.id.ll_recommendedOffer)).setBackgroundResource(R.drawable.pu_itembg_pressed);

				break;
				case 1:
					((RelativeLayout) view.findViewById(R.id.ll_recommendedOffer)).setBackgroundResource(R.drawable.pu_itembg);

				break;
				case 4:
					((RelativeLayout) view.findViewById(R.id.ll_recommendedOffer)).setBackgroundResource(R.drawable.pu_itembg);

				break;
				case 3:
					((RelativeLayout) view.findViewById(R.id.ll_recommendedOffer)).setBackgroundResource(R.drawable.pu_itembg);

				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Listeners are set before the stats texts. Both need the inflated root view.
	 */
	private void bindResultViews(View v) {
		setButtonListeners(v);
		updateStats(v);
	}

	/**
	 * Builds the post parameters with a caption, a description from the slot-0 player's position,
	 * a link, hostName as the name, and a picture. It then shows the dialog built from them. If
	 * slot 0 is missing the lookup throws; when called from loadResults, that exception is
	 * swallowed there.
	 */
	void shareOnFacebook(com.facebook.bv currentSession) {
		Bundle postParams = new Bundle();
		postParams.putString("caption", "Downtown Gangster");
		postParams.putString("description", new StringBuilder(String.valueOf(this.getResultMessage(this.arenaController.playersBySlot.get(Integer
				.valueOf(0)).getPosition()))).toString());
		postParams.putString("link", "https://play.google.com/store/apps/details?id=com.quarorio.games.dtmafia.gangster");
		postParams.putString("name", new StringBuilder(String.valueOf(this.arenaController.hostName)).toString());
		postParams.putString("picture", "http://www.studio.example/android/mobilesite/images/facebook.png");
		new com.facebook.widget.x(this.getActivity(), currentSession, postParams).a().show();
	}

	/**
	 * Shows a full-screen translucent dialog for an offer purchase. OK hands the dialog and offer
	 * to OfferBuyListener, and Cancel hands the dialog to DialogDismissListener. Any exception is
	 * swallowed, so no dialog appears.
	 */
	void showOfferConfirmDialog(String message, CategoryOffer categoryOffer) {
		try {
			Dialog d = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			d.setContentView(R.layout.custom_alert_dialog);
			((TextView) d.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(this.getString(R.string.dialog_title))).toString());
			((TextView) d.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(message)).toString());
			((Button) d.findViewById(R.id.btnOk)).setText(this.getString(R.string.txt_ok));
			((Button) d.findViewById(R.id.btnOk)).setOnClickListener(new OfferBuyListener(this, d, categoryOffer));
			((Button) d.findViewById(R.id.btnCancel)).setText(this.getString(R.string.txt_cancel));
			((Button) d.findViewById(R.id.btnCancel)).setOnClickListener(new DialogDismissListener(this, d));
			d.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Fills the XP and consecutive-win texts. If currentGangNew or a view is missing, the
	 * exception is swallowed and the layout's texts remain.
	 */
	private void updateStats(View v) {
		try {
			((TextView) v.findViewById(R.id.txt_xpgainedValue)).setText(new StringBuilder(String.valueOf(this.xpGained)).toString());
			((TextView) v.findViewById(R.id.txt_consectivefightwon)).setText(("CONSECTIVE FIGHT WON IS " + GameState.currentGangNew.getConsectiveArenaWonCount()));
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the same dialog layout as showOfferConfirmDialog but with Yes and No buttons. Yes goes
	 * to DialogRefreshListener, and No goes to DialogCloseListener.
	 */
	void showConfirmDialog(String message) {
		try {
			Dialog d = new Dialog(this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			d.setContentView(R.layout.custom_alert_dialog);
			((TextView) d.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(this.getActivity().getString(R.string.dialog_title))).toString());
			((TextView) d.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(message)).toString());
			((Button) d.findViewById(R.id.btnOk)).setText(this.getActivity().getString(R.string.txt_yes));
			((Button) d.findViewById(R.id.btnOk)).setOnClickListener(new DialogRefreshListener(this, d));
			((Button) d.findViewById(R.id.btnCancel)).setText(this.getActivity().getString(R.string.txt_no));
			((Button) d.findViewById(R.id.btnCancel)).setOnClickListener(new DialogCloseListener(this, d));
			d.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Asks the controller to finish with screen code 20. Any exception it throws is dropped.
	 */
	final void requestArenaRefresh() {
		try {
			this.arenaController.finishWithScreen(20);
		} catch (Exception e) {
		}
	}

	/**
	 * Ignores v and reads rootView, so rootView must be assigned first. When isMusicOn is true, no
	 * listener is attached and onClick never runs for these buttons.
	 */
	private void setButtonListeners(View v) {
		if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			((Button) this.rootView.findViewById(R.id.btn_again)).setOnClickListener(this);
			((Button) this.rootView.findViewById(R.id.btn_fb_icon)).setOnClickListener(this);
			((Button) this.rootView.findViewById(R.id.btn_gplus_icon)).setOnClickListener(this);
		}
	}

	/**
	 * Posting defers the Facebook authorize call to the handler's thread instead of running it
	 * inside the caller.
	 */
	private void loadBattleResults() {
			this.handler.post(new ArenaLoadRunnable(this));
	}

	public void clearResults() {
	}

	/**
	 * The toast task runs later on the handler's thread, so callers on other threads still reach
	 * it.
	 */
	public void showMessage(String msg) {
		this.handler.post(new ToastAndDismissTask(this, msg));
	}

	/**
	 * Rebuilds the offer list from scratch in the Hashtable's key-iteration order, which is not
	 * sorted.
	 */
	public void showOffers(Hashtable<Integer, CategoryOffer> offerTable) {
		this.offers = offerTable;
		try {
			// Before onCreateView sets recommendedOfferList, or with a null table, only the field
			// is stored and nothing is drawn.
			if ((this.recommendedOfferList != null) && (offerTable != null)) {
				this.recommendedOfferList.removeAllViews();
				Iterator<Integer> keyIterator = offerTable.keySet().iterator();
				while (keyIterator.hasNext()) {
					// A row that throws is skipped and the loop goes on. The consecutive-win text
					// is rewritten once for each successful row.
					try {
						this.recommendedOfferList.addView(this.createOfferView(offerTable.get(keyIterator.next())));
						((TextView) this.rootView.findViewById(R.id.txt_consectivefightwon)).setText(("CONSECTIVE FIGHT WON IS " + GameState.currentGangNew.getConsectiveArenaWonCount()));
					} catch (Exception e) {
					}
				}
			}
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Adds rows in list order. Unlike showOffers, one failing row ends the loop and drops every
	 * row after it.
	 */
	public void showParticipants(List<ArenaPlayerInfo> players) {
		try {
			if ((this.participantList != null) && (players != null)) {
				this.participantList.removeAllViews();
				int i = 0;
				while (i < players.size()) {
					this.participantList.addView(this.createPlayerView(players.get(i)));
					i++;
				}
			}
		} catch (Exception e) {
		}

	}

	// Shares straight away when a Facebook session exists, otherwise logs in first.
	public void loadResults() {
		try {
			// If facebookSession itself is null, the resulting exception is swallowed and nothing
			// is shared.
			if (RPGSApplication.facebookSession.isLoggedIn()) {
				this.shareOnFacebook(RPGSApplication.facebookSession.getSession());
			} else {
				this.loadBattleResults();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Routes the three button ids set in setButtonListeners. Other ids fall through doing nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_again: {
				try {
					// This check matches the one in setButtonListeners, so the button only exits
					// when isMusicOn is false.
					if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
						this.arenaController.exitArena();
					}
				} catch (Exception e1) {
				}
			}
			break;
			case R.id.btn_fb_icon: {
				this.loadResults();
			}
			break;
			case R.id.btn_gplus_icon: {
				try {
					// The message comes from the slot-0 player's position, as on the Facebook
					// path. A missing slot throws and is printed by the catch below.
					String s = this.getResultMessage(this.arenaController.playersBySlot.get(Integer.valueOf(0)).getPosition());
					Intent shareIntent = new PlusShare.Builder(this.getActivity()).setType("text/plain").setText(new StringBuilder(String.valueOf(s)).toString())
							.setContentUrl(Uri.parse("http://www.studio.example/android/mobilesite/images/facebook.png")).getIntent();
					this.startActivityForResult(shareIntent, 0);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Order matters here. rootView must be set before bindResultViews, and participantList before
	 * showParticipants, or the listeners and rows are skipped.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			AppUtils.logAndCollect(this);
    		rootView = inflater.inflate(LayoutProviderFactory.getInstance().getArenaResultLayout(), container, false);
			this.bindResultViews(this.rootView);
			// The manager is built after the views are bound and gets this fragment's three flags,
			// all of which start false.
			this.arenaState = new GodfatherOfferManager(this, this.getActivity(), this.isArenaLocked, this.isBattleOver, this.isRetry);
			AppUtils.incrementNewsUpdateCount(this.getActivity());
			this.participantList = ((LinearLayout) this.rootView.findViewById(R.id.arena_participnt_list));
			this.recommendedOfferList = ((LinearLayout) this.rootView.findViewById(R.id.arena_recomm_puoffer_list));
			// Participants come from the controller's static list. showParticipants does nothing
			// if that list is null.
			this.showParticipants(ArenaController.sharedArenaPlayers);
			AppUtils.sendDesignEvent("OW: Arena: result", 0.0F);
		} catch (Exception | Error e) {
		}
		// The catch takes Errors as well. If inflation fails this returns null, and if a later
		// step fails it returns a partly set-up view.
		return this.rootView;
	}
}
