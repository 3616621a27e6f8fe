package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

import java.util.ArrayList;

/**
 * MenuFragment shows the Business menu.
 */
public class MenuFragment extends BaseFragment implements View.OnClickListener {

	private Context context;
	boolean loaded = false;
	private ArrayList<String> entries = new ArrayList(50);
	public TextView chatIndicator;
	View rootView;

	public MenuFragment() {
	}

	public MenuFragment(Context context) {
		this.context = context;
	}

	/**
	 * Find and bind the three Business menu buttons: Properties, Bank, Live Chat.
	 */
	private void bindButtons(View rootView) {
		rootView.findViewById(R.id.btn_investbtn).setOnClickListener(this);
		rootView.findViewById(R.id.btn_bankbtn).setOnClickListener(this);
		rootView.findViewById(R.id.btn_livechatbtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing but show the loading message until DashBoard reports its data loaded.
		// context must be a DashBoard, so this needs the one-argument constructor.
		if (!((DashBoard) context).isDataLoaded()) {
			((DashBoard) context).showLoadingMessage();
			return;
		}
		switch (v.getId()) {

		case R.id.btn_investbtn:
			// An analytics failure is swallowed so the screen change below still happens.
			try {
				AppUtils.sendDesignEvent("Business: Properties", 0);
			} catch (Exception e) {
			}
			((DashBoard) context).setScreenNoAndSync(36, 21);
			break;

		case R.id.btn_bankbtn:
			try {
				AppUtils.sendDesignEvent("Business: Bank", 0);
			} catch (Exception e) {
			}
			((DashBoard) context).setScreenNoAndSync(36, 25);
			break;

		case R.id.btn_livechatbtn:
			((DashBoard) context).setScreenNoAndSync(36, 14);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any failure is swallowed, so the return value can be null or a partly bound view.
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance()
					.getBusinessContainerLayout(), container, false);
			loaded = false;

			bindButtons(rootView);
			chatIndicator = (TextView) rootView.findViewById(R.id.txt_chatIndicator);

			boolean newMsg = ((DashBoard) getActivity()).chatManager.notifications;
			// The indicator shows only for a positive unread count. INVISIBLE keeps its layout
			// space.
			if (((DashBoard) getActivity()).chatManager.unreadCount > 0) {
				((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout))
						.setVisibility(View.VISIBLE);
				chatIndicator.setText(((DashBoard) getActivity()).chatManager.unreadCount
						+ "");
			} else {
				((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout))
						.setVisibility(View.INVISIBLE);
			}

			// Runs after the unread check, so with music on the indicator is hidden whatever the
			// count.
			if (GameState.isMusicOn) {
				((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout))
						.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
		}
		return rootView;
	}

}
