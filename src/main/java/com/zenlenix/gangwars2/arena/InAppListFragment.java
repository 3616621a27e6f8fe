/*
 * Builds a ListView of respect point packs through RespectPointsAdapter and gives each row an
 * OfferClickListener. A valid tap calls closeFragment, which removes this fragment in a
 * transaction and then tells DashBoard which code to handle. The list is filled once, in
 * onCreateView.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.RespectPointsAdapter;

/**
 * Lists respect point packs from GameState.respectPointsList. A tap stores the pack in
 * GameState, removes this fragment and reports to DashBoard.
 */
public class InAppListFragment extends BaseFragment {

    private final Handler handler = new Handler();
    public View rootView;
    /**
     * Set to the activity before populateList runs, because the adapter is built with it.
     */
    Context context = null;

    final void closeFragment() {
        try {

            dismissAndNavigate();

        } catch (final Exception e) {
        }
    }

    /**
     * A null or empty respectPointsList leaves the ListView with no adapter, so the screen shows
     * no rows.
     */
    private void populateList(View v) {
        if (GameState.respectPointsList != null
                && GameState.respectPointsList.size() != 0) {

            final OfferClickListener clickListener = new OfferClickListener(
                    InAppListFragment.this);

            final ListView inappContainer = (ListView) v
                    .findViewById(R.id.in_app_container);
            inappContainer.setOnItemSelectedListener(null);
            inappContainer.setCacheColorHint(0);
            inappContainer.requestFocus(0);
            final RespectPointsAdapter respectPointsAdapter = new RespectPointsAdapter(
                    context, R.layout.inapp_list_item,
                    GameState.respectPointsList, clickListener);

            inappContainer.setAdapter(respectPointsAdapter);
        }
    }

    /**
     * The removal is committed before DashBoard is notified. OfferClickListener stores the pack's
     * offer id in pendingMessage first, so the first code is 0 unless that id is empty, in which
     * case it is 777; the second code is always 999.
     */
    private void dismissAndNavigate() {
        try {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(this).commit();

            if (AppUtils.pendingMessage.equals("")) {
                ((DashBoard) getActivity()).onInternalResult(777,
                        999, null);
            } else {
                ((DashBoard) getActivity()).onInternalResult(0,
                        999, null);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Returns null if inflation throws, because every exception here is caught.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            AppUtils.logAndCollect(this);
            rootView = inflater.inflate(
                    LayoutProviderFactory.getInstance().getInAppLayout(),
                    container, false);
            context = getActivity();
            populateList(rootView);

        } catch (final Exception exc) {
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

}
