/*
 * Shows the current gang's offer categories and sends taps and dialog results to a
 * GodfatherOfferManager. onCreateView inflates the layout, builds the manager and calls
 * loadOffers. loadOffers shows a progress dialog and starts LoadOffersThread, which runs
 * fetchCategories off the main thread and then posts populateTask to uiHandler. populateCategories
 * then dismisses the dialog, reports loadError and adds an OfferCategoryView on the handler's
 * thread. Results from the name change dialog (request 1701) and the profile dialog (request 1711)
 * become purchases of fixed offer ids.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.GFOfferCategory;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.playhaven.android.c_2;
import com.zenlenix.gangwars2.GodfatherOfferManager;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.DialogCancelListener;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.CharacterProfileDialog;
import com.zenlenix.gangwars2.views.NameChangeDialog;
import com.zenlenix.gangwars2.views.OfferCategoryView;

import java.util.HashMap;

public class CategoryOffersFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Set to the activity in onCreateView before loadOffers runs; showProgress and
     * populateCategories both need it non-null.
     */
    private Context context;
    /**
     * These three flags are never changed in this class; they are only passed to the
     * GodfatherOfferManager constructor, so it always gets false for each.
     */
    private boolean showAll = false;
    private boolean showCategories = false;
    private boolean showOffers = false;
    String message = "";
    /**
     * Written by fetchCategories from the parsed server response; nothing in this class reads it.
     */
    ResponseStatus responseStatus;
    /**
     * The offer last handed to offerPurchaser: either a tapped offer or a bare CategoryOffer built
     * with a fixed id from a dialog result.
     */
    CategoryOffer selectedOffer;
    /**
     * Passed unchanged to every OfferCategoryView that populateCategories builds.
     */
    private int categoryColumns = 1;
    /**
     * Created in onCreateView; onClick and handleActivityResult call it, so they depend on
     * onCreateView having finished without an exception.
     */
    GodfatherOfferManager offerPurchaser;
    View rootView = null;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, so tasks
     * DelayedDialogThread posts here run on that thread.
     */
    Handler delayHandler = new Handler();
    /**
     * Replaced on each showProgress call; populateCategories dismisses only the most recent one.
     */
    private ProgressDialog progressDialog;
    /**
     * Null means the last fetch succeeded; any other value is shown as a toast by
     * populateCategories.
     */
    private String loadError;

    /**
     * LoadOffersThread posts populateTask here, so the view work runs on the fragment's thread and
     * not on the loader thread.
     */
    final Handler uiHandler = new Handler();

    /**
     * Builds a new indeterminate dialog on each call; cancelling it hands this fragment to a
     * DialogCancelListener.
     */
    public void showProgress(String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog
                .setOnCancelListener(new DialogCancelListener(
                        CategoryOffersFragment.this));
        progressDialog.show();
    }

    /**
     * The dialog is shown before the thread starts, so populateCategories always has a dialog to
     * dismiss when its task runs.
     */
    private void loadOffers() {
        showProgress("Loading offers...");
        new LoadOffersThread(CategoryOffersFragment.this).start();
    }

    /**
     * Runs on uiHandler after fetchCategories has finished. Each call appends one more
     * OfferCategoryView to ll_inapplist_child; this method removes none.
     */
    final void populateCategories() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
        }

        // The toast does not stop the category view from being added below, so a failed fetch
        // still builds the view from the previous state.
        if (loadError != null) {
            Toast.makeText(context, loadError, Toast.LENGTH_SHORT).show();
        }

        try {
            final OfferCategoryView categoryListHandler = new OfferCategoryView(
                    context, CategoryOffersFragment.this, categoryColumns,
                    0);
            ((LinearLayout) rootView.findViewById(R.id.ll_inapplist_child))
                    .addView(categoryListHandler);

            ((LinearLayout) rootView.findViewById(R.id.ll_inapplist_child))
                    .setGravity(Gravity.CENTER_HORIZONTAL);
        } catch (final Resources.NotFoundException e) {
            Log.e("NotFoundException",
                    "Catagories = " + e.getMessage());
        } catch (final Exception e) {
            Log.e("Exception",
                    "Catagories = " + e.getMessage());
        }

    }

    /**
     * Runs on LoadOffersThread. On GWException resultString stays "", so responseStatus and
     * GameState.offersById keep their previous values. A parse failure can leave responseStatus
     * updated but offersById unchanged. Either failure sets loadError, which populateCategories
     * shows as a toast.
     */
    final void fetchCategories() {

        // The request carries two keys: gangId and PageName, the full page URL built from
        // GameState.serverUrl.
        HashMap<String, String> parameters = new HashMap<String, String>();
        // An empty string marks "no response", so the parse step below is skipped after a
        // GWException.
        String resultString = "";
        // Cleared on every call so that an earlier failure is not reported again after a
        // successful fetch.
        loadError = null;

        try {

            // GameState.currentGangNew must be set; only GWException is caught around the request.
            parameters.put("gangId",
                    String.valueOf(GameState.currentGangNew.getId()));
            parameters.put("PageName", GameState.serverUrl + "getgfPage.aspx");
            resultString = NewConnectionManager.sendRequest(parameters);

        } catch (GWException exc) {
            loadError = "Unable to load offers.";
        }

        if (!resultString.equals("")) {
            try {
                UpdateResponse updateResponse = new UpdateResponse();
                responseStatus = updateResponse
                        .getResponseStatus(resultString);
                GameState.offersById = updateResponse
                        .getGFOfferCategoryList(resultString).getGfcategory();
            } catch (Exception exc) {
                loadError = "Unable to load offers.";
            }
        }

    }

    /**
     * DelayedDialogThread waits two seconds and then posts showDialogTask to delayHandler, which
     * opens the name change dialog.
     */
    public void scheduleDialog() {
        try {
            new DelayedDialogThread(this).start();
        } catch (Exception exc) {
        }
    }

    Handler resumeHandler = new Handler();

    /**
     * The background reset is posted, not run inline, so it runs after onResume returns, on a
     * later pass of the handler's looper.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            resumeHandler.post(backgroundTask);
        } catch (Exception exc) {
        }
    }

    /**
     * Applies the same centerLayout background that onCreateView sets.
     */
    Runnable backgroundTask = new RestoreBackgroundTask(this);

    @Override
    public void onStart() {
        super.onStart();

        // Once shown, the full-screen ad is shown again instead of binding placementThree's
        // listener and context to this activity.
        if (!((DashBoard) getActivity()).placementThreeShown) {
            ((DashBoard) getActivity()).placementThree
                    .a((c_2) getActivity());
            ((DashBoard) getActivity()).placementThree
                    .a(this.getActivity());
        } else {
            ((DashBoard) getActivity())
                    .showFullScreenAd(((DashBoard) getActivity()).placementThree);
        }
        // GameState.currentGangNew must be set here; placementThreeAds is given the activity only
        // when the gang has advertisements enabled.
        if (GameState.currentGangNew.isShowAdvertisement())
            ((DashBoard) getActivity()).placementThreeAds.a(getActivity());

    }

    /**
     * Request 1701 comes from the name change dialog, 1711 from the profile dialog and 5000 is
     * forwarded to DashBoard. Action 2 returns at once, which also skips the super call at the
     * end.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1701 && data != null) {

            try {
                // Cleared whenever a 1701 result arrives with data, whatever the result code.
                NameChangeDialog.isShowing = false;

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Bundle extras = data.getExtras();
                        int action = extras.getInt("action");
                        if (action == 2)
                            return;
                        else {
                            // For example, a rename result gives a new CategoryOffer whose only
                            // set field is id 9, bought asynchronously with the new name.
                            String newName = extras.getString("newName");
                            selectedOffer = null;
                            selectedOffer = new CategoryOffer();
                            selectedOffer.setOfferID(9);

                            offerPurchaser.availOfferAsync(selectedOffer,
                                    false, newName);
                        }
                        break;
                }
            } catch (Exception exc) {
            }

        } else if (requestCode == 1711 && data != null) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        Bundle extras = data.getExtras();
                        // Bundle.getInt gives 0 for a missing key, so a result without these
                        // extras still starts offer 275 with 0 and 0.
                        int genderValue = extras.getInt("genderValue");
                        int profileValue = extras.getInt("profileValue");

                        selectedOffer = null;
                        selectedOffer = new CategoryOffer();
                        selectedOffer.setOfferID(275);
                        offerPurchaser.startOfferThread(selectedOffer,
                                genderValue, profileValue);

                    } catch (Exception exc) {
                    }
                    break;
            }

        } else if (requestCode == 5000) {
            // DashBoard receives the fixed codes 11 and 18 with an empty Intent; the incoming data
            // is not passed on.
            Intent intent = new Intent();
            ((DashBoard) getActivity()).onInternalResult(
                    11, 18, intent);
        }

        super.handleActivityResult(requestCode, resultCode, data);

    }

    /**
     * Dispatches on the view's tag. A GFOfferCategory tag toggles that category's offer list and a
     * CategoryOffer tag starts a purchase; any other tag, or none, does nothing.
     */
    @Override
    public void onClick(View v) {

        try {

            if (v.getTag() != null) {

                Object object = v.getTag();

                if (object instanceof GFOfferCategory) {

                    GFOfferCategory selectedCategory = (GFOfferCategory) object;
                    // Headers toggle only while common.GameState.isMusicOn is false.
                    if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
                        // The category's offer list uses the category id plus 10000 as view id
                        long categoryId = selectedCategory.getCategoryID() + 10000L;

                        // For example, category id 3 gives view id 10003. If no view has that id,
                        // findViewById returns null and the outer catch swallows the exception, so
                        // the tap does nothing.
                        if (rootView.findViewById((int) categoryId).getVisibility() == View.GONE)
                            rootView.findViewById((int) categoryId).setVisibility(
                                    View.VISIBLE);
                        else
                            rootView.findViewById((int) categoryId).setVisibility(
                                    View.GONE);
                    }

                } else if (object instanceof CategoryOffer) {
                    try {

                        // Offer 12 proceeds whatever common.GameState.isMusicOn is; other offers only
                        // when it is false.
                        if ((!com.zenlenix.gangwars2.common.GameState.isMusicOn)
                                || (((CategoryOffer) object).getOfferID() == 12)) {
                            AppUtils.hideAnimationViews();
                            selectedOffer = (CategoryOffer) object;

                            if (selectedOffer != null) {
                                try {
                                    // Records the tapped offer as "GF: " plus its id, such as "GF:
                                    // 12". A failure here is caught so that it does not block the
                                    // purchase below.
                                    AppUtils.sendDesignEvent("GF: "
                                            + selectedOffer.getOfferID(), 0f);
                                } catch (Exception e) {
                                }
                                // The tapped offer is bought synchronously with a null second
                                // argument, unlike the rename path, which uses availOfferAsync.
                                offerPurchaser.availOffer(selectedOffer, null);
                            }
                        }
                    } catch (Exception exc) {
                    }

                }

            }
        } catch (Exception exc) {

        }
    }

    /**
     * The order matters: rootView, context and offerPurchaser must be set before loadOffers,
     * because the posted populateTask and the dialog paths use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            AppUtils.logAndCollect(this);
            rootView = inflater.inflate(
                    LayoutProviderFactory.getInstance()
                            .getGodfatherFragmentLayout(), container, false);
            // The flag is set as soon as the layout is inflated, before the offers load.
            com.zenlenix.gangwars2.common.GameState.isLoaded = true;

            try {

                ((DashBoard) getActivity()).centerLayout
                        .setBackgroundResource(R.drawable.main_childbg1);
            } catch (Exception exc) {
            }

            context = getActivity();
            offerPurchaser = new GodfatherOfferManager(this, getActivity(),
                    showAll, showCategories, showOffers);

            loadOffers();

            // With common.GameState.isMusicOn set, modeIdle 6 schedules the name change dialog. modeIdle
            // 7 opens the profile dialog, whose result returns as 1711.
            if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
                if (com.zenlenix.gangwars2.common.GameState.modeIdle == 6) {
                    scheduleDialog();
                } else if (com.zenlenix.gangwars2.common.GameState.modeIdle == 7) {
                    new CharacterProfileDialog(CategoryOffersFragment.this,
                            getActivity(), 1711, true)
                            .show();
                }
            }
        } catch (Exception exc) {
        }

        // Null if inflation threw, because every exception in this method is caught.
        return rootView;
    }

    /**
     * Posted by LoadOffersThread once fetchCategories returns.
     */
    final Runnable populateTask = new PopulateCategoriesTask(this);

    /**
     * Posted by DelayedDialogThread; its dialog reports back through handleActivityResult with
     * request 1701.
     */
    final Runnable showDialogTask = new PurchaseDialogTask(this);

}
