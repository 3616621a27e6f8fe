package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.zenlenix.gangwars2.arena.ArenaFragment;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.common.ImageLoader;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * One row per weapon entry. Rows follow Hashtable key order, which is not insertion order.
 */
public class PowerupListView extends LinearLayout {

	private ImageLoader imageLoader;
	Context context;
	int countdownSeconds = 10;
	Hashtable<Long, Integer> remainingTimes = new Hashtable<Long, Integer>();
	Hashtable<Long, View> itemViews = new Hashtable<Long, View>();
	ArenaFragment clickListener;

	/**
	 * 
	 * 
	 * @param context
	 *            the Activity context
	 * @param clickListener
	 *            handler for click event
	 * @param weaponInfoList
	 *            the set of Items to be displayed as a list of Items
	 * 
	 */
	public PowerupListView(Context context, ArenaFragment clickListener,
			Hashtable<Long, WeaponInfo> weaponInfoList, long itemId) {

		super(context);
		this.context = context;
		this.clickListener = clickListener;
		imageLoader = new ImageLoader(context.getApplicationContext());

		// Each entry inflates a row and is added even if binding it failed.
		Iterator<Long> it = weaponInfoList.keySet().iterator();
		Long key = null;
		WeaponInfo weaponInfo = null;

		View view = null;
		while (it.hasNext()) {
			key = it.next();
			weaponInfo = weaponInfoList.get(key);

			view = createItemView(weaponInfo, itemId);
			addView(view);
		}
	}

	private View createItemView(WeaponInfo info, long itemId) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		RelativeLayout lr = (RelativeLayout) inflater.inflate(
				R.layout.arena_userpoweruplist_item, null);
		// On an exception the row is left partly bound. refreshItem can find it only if
		// itemViews.put has already run.
		try {


			((TextView) lr.findViewById(R.id.txt_powerpack_count)).setText(""
					+ info.getCount());

			imageLoader.display(info.getImageUrl(),
					(ImageView) lr.findViewById(R.id.powerpack_img));
			((RelativeLayout) lr.findViewById(R.id.btn_powerpack_item))
					.setOnClickListener(clickListener);
			((RelativeLayout) lr.findViewById(R.id.btn_powerpack_item))
					.setTag(info.getId());
			// The row is keyed by weapon id so refreshItem can look it up. The button tag carries
			// the same id for the click listener.
			itemViews.put(info.getId(), lr);


		} catch (Exception e) {
			
		}
		return lr;
	}

	/**
	 * Start the count down timer and completes after the given amount of
	 * seconds
	 * 
	 * @param itemId
	 * @param seconds
	 * @param view
	 */
	private void startCountdown(final long itemId, int seconds, final View view) {
		// Records the seconds left for this item. The first tick is posted one second later.
		remainingTimes.put(itemId, seconds);
		try {

			// new Handler() binds to the calling thread's Looper, so this needs a thread that has
			// one, such as the UI thread.
			final Handler handler = new Handler();

			handler.postDelayed(new PowerPackTimerTask(this, itemId, view,
					handler), 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refresh the timer for the particular Weapon
	 * 
	 * @param weaponInfoList
	 *            Set of Items and their quantity
	 * @param itemId
	 *            The id of the Item for which the timer has to be started
	 */
	public void refreshItem(Hashtable<Long, WeaponInfo> weaponInfoList,
			long itemId) {
		try {

			// If itemId has no row, view is null and the exception ends the method with nothing
			// changed. If weaponInfoList lacks itemId, the count update fails and no countdown
			// starts.
			View view = itemViews.get(itemId);
			((RelativeLayout) view.findViewById(R.id.btn_powerpack_item))
					.setOnClickListener(null);
			((RelativeLayout) view.findViewById(R.id.rl_timer_layout))
					.setVisibility(VISIBLE);
			((TextView) view.findViewById(R.id.txt_powerpack_timer))
					.setText(""+countdownSeconds);

			((TextView) view.findViewById(R.id.txt_powerpack_count))
					.setText(""
							+ weaponInfoList.get(itemId).getCount());

			// During the tutorial the timer overlay shows countdownSeconds, but no countdown is
			// started here.
			if (!GameState.isMusicOn) {
				startCountdown(itemId, countdownSeconds, view);
			}
		} catch (Exception e) {
		}

	}
}
