/*
 * Runs the purchase of a godfather offer from the user's tap to the result dialog. availOffer
 * checks the gang's respect points against the offer's requirement. It then asks for confirmation,
 * opens the name or profile dialog for offers 9 and 275, or calls availOfferAsync.
 * startOfferThread and availOfferAsync set offerId, show a progress dialog and start a worker
 * thread, which calls requestOffer. requestOffer posts the offer to the server, copies the reply
 * into the shared gang state and stores the reward text in pendingMessage. If none of silentMode,
 * fromMainFlow or fromDashboard is set, the worker then posts finishRunnable. That makes
 * onOfferResult dismiss the progress dialog and pick a success, tutorial or failure dialog from
 * statusText and offerId.
 */
package com.zenlenix.gangwars2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.views.AnimatedNameChangeDialog;
import com.zenlenix.gangwars2.views.CharacterProfileDialog;
import com.zenlenix.gangwars2.views.CustomMessageDialog;
import com.zenlenix.gangwars2.views.NameChangeDialog;
import com.zenlenix.gangwars2.views.TrophyDialog2;

import java.util.HashMap;
import java.util.Hashtable;

public class GodfatherOfferManager {

    /**
     * Several paths cast this to DashBoard, and the tutorial finish casts it to Activity, so those
     * paths need a DashBoard context.
     */
    Context context;

    /**
     * If any of these three flags is set, the worker threads skip posting finishRunnable, so
     * onOfferResult is never reached from a request.
     */
    boolean fromMainFlow = false;
    boolean fromDashboard = false;
    boolean silentMode = false;

    /**
     * Supplies the activity for refreshDashboard and updateRespectDisplay, and is passed on to the
     * name and profile dialogs.
     */
    private Fragment fragment;

    /**
     * requestOffer sets this to the server status only on a case-insensitive "Success"; otherwise
     * it stays empty. It is written on the worker thread and read by onOfferResult after the post.
     */
    String statusText = "";

    ResponseStatus responseStatus;

    public GodfatherOfferManager(Fragment f, Context ctx, boolean fromMainflow, boolean fromDashboard,
                                 boolean silent) {
        this.context = ctx;
        this.fromMainFlow = fromMainflow;
        this.fromDashboard = fromDashboard;
        this.silentMode = silent;
        this.fragment = f;
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this manager. Field
     * initializers run before the constructor body, so onOfferResult, which builds dialogs, runs
     * on that thread.
     */
    final Handler uiHandler = new Handler();
    /**
     * One runnable is shared by every request. It captures this manager and calls onOfferResult.
     */
    final Runnable finishRunnable = new OfferFinishRunnable(this);

    /**
     * Only availOffer sets this. onOfferResult reads its category, and showOfferResult reads its
     * weapon name and image, so offers started through the other entry points see whatever was
     * stored last.
     */
    CategoryOffer currentOffer;
    Hashtable<Integer, CategoryOffer> offersById;
    /**
     * Set on the calling thread before each worker starts. It chooses the result and failure
     * dialogs later.
     */
    private int offerId;

    /**
     * Searches the user's weapons of the same type for the same id and returns that entry's count.
     * Returns 0 when no entry matches.
     */
    private int getOwnedWeaponCount(WeaponInfo weaponInfo) {

        int count = 0;

        for (WeaponInfo i : GameState.userWeaponsByType.get(weaponInfo.getType())) {

            if (i.getId() == weaponInfo.getId()) {
                count = i.getUserWeaponCount();
                break;
            }

        }

        return count;

    }

    /**
     * Sends internal result (1, 20) to the hosting DashBoard. Any failure, such as a fragment with
     * no activity, is swallowed.
     */
    final void refreshDashboard() {
        try {
            Intent i = new Intent();
            ((DashBoard) fragment.getActivity()).onInternalResult(1, 20, i);
        } catch (Exception ex) {

        }

    }

    /**
     * Copies the server's cash (offer 2) or gang size (offer 3) into the current gang. It then
     * reports the change to the achievements helper; other offer ids change nothing here.
     */
    private void applyOfferEffects(int offerId, CategoryOffer offer, GangInfoNew gang) {

        //Achievement calculation for the cash offer
        if (offerId == 2) {

            try {


                double beforeCash = GameState.currentGangNew.getCashInHand();


                // The server value replaces the local one. For example, 500 before and 800 from
                // the server gives diff 300, and checkCrossed receives (800, 300).
                GameState.currentGangNew.setCashInHand(gang.getCashInHand());

                double afterCash = GameState.currentGangNew.getCashInHand();

                double diff = afterCash - beforeCash;


                // Achievement checks run only once the achievements map holds at least one entry.
                if (GameState.achievementsById != null && GameState.achievementsById.size() > 0) {

                    ((DashBoard) context).getAchievementsHelper().checkCrossed(GameState.currentGangNew.getCashInHand(), diff);

                }


            } catch (Exception ex) {

            }

        }
        //to apply Achievements Calculation
        else if (offerId == 3) {

            try {


                double beforeCount = GameState.currentGangNew.getGangSize();


                // Same pattern as cash: a size of 10 that becomes 15 passes (15, 5) to
                // checkGangSize, with diff narrowed to int.
                GameState.currentGangNew.setGangSize(gang.getGangSize());

                double afterCount = GameState.currentGangNew.getGangSize();

                double diff = afterCount - beforeCount;


                if (GameState.achievementsById != null && GameState.achievementsById.size() > 0) {

                    ((DashBoard) context).getAchievementsHelper().checkGangSize(GameState.currentGangNew.getGangSize(), (int) diff);

                }


            } catch (Exception ex) {

            }

        }


    }


    /**
     * Reward text built by setOfferMessage or setPackMessage on the worker thread. TrophyDialog2
     * shows it, and showOfferResult clears it afterwards.
     */
    private String pendingMessage;

    //shows the result of a successful offer, or continues the tutorial
    private void showOfferResult(int offerId, boolean fromMyWeapons) {
        // message stays empty unless an alert was shown. That empty value then routes the offer to
        // the tutorial or trophy branch below.
        try {

            String message = "";

            try {

                //offer for changing the gang name
                if (offerId == 9) {

                    // With the imported GameState.isMusicOn set, the alert is skipped and message
                    // stays empty, so the tutorial branch handles offer 9 instead.
                    if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
                        message = context.getString(R.string.msg_avail_gf_offer_changegangname_success);

                        showAlert(message);
                    }

                }

                //offer for cash
                if (offerId == 2) {

                    // Displays the cash that applyOfferEffects already wrote from the server
                    // reply.
                    String cash = GameUtils.formatCurrency(GameState.currentGangNew.getCashInHand());
                    ((DashBoard) context).cashText.setText(cash);

                    message = context.getString(R.string.msg_avail_gf_offer_cash_success);

                    showAlert(message);
                }

                //offer for gang size
                if (offerId == 3) {

                    message = context.getString(R.string.msg_avail_gf_offer_newgangsters_success);

                    showAlert(message);
                }


                //offer for gang profile change
                if (offerId == 275) {

                    // Gender 1 selects user_icon; any other value selects user_icon_girl.
                    if (GameState.currentGangNew.getGender() == 1) {

                        ((RelativeLayout) ((DashBoard) context).findViewById(R.id.user_image)).setBackgroundResource(R.drawable.user_icon);
                    } else {
                        ((RelativeLayout) ((DashBoard) context).findViewById(R.id.user_image)).setBackgroundResource(R.drawable.user_icon_girl);
                    }

                    if (!com.zenlenix.gangwars2.common.GameState.isMusicOn) {
                        message = context.getString(R.string.msg_avail_gf_offer_profiletype);

                        showAlert(message);
                    }

                }


                // Reached for offers other than 2 and 3, and for 9 or 275 only when isMusicOn is
                // set. Without isMusicOn this shows the trophy dialog; with it, only offers 12, 9
                // and 275 show anything.
                if (message.equals("")) {


                    try {

                        // With common.GameState.isMusicOn set, offers 12, 9 and 275 advance the stored GF
                        // step (2, 3, 4) and open the next dialog. Offer 275 ends the sequence
                        // with the finish message.
                        if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
                            if (offerId == 12) {
                                UserData.setGFStep(context, "gw2_userdata", 2);
                                AppUtils.sendDesignEvent("Tutorial: Step5 : GF :Buy pack", 0);
                                com.zenlenix.gangwars2.common.GameState.modeIdle = 6;
                                new AnimatedNameChangeDialog(fragment, context, 1701, true).show();

                            } else if (offerId == 9) {
                                UserData.setGFStep(context, "gw2_userdata", 3);
                                AppUtils.sendDesignEvent("Tutorial: Step6 : GF :Gang name", 0);
                                com.zenlenix.gangwars2.common.GameState.modeIdle = 7;
                                showProfileTypeDialog(true);

                            } else if (offerId == 275) {
                                UserData.setGFStep(context, "gw2_userdata", 4);
                                AppUtils.sendDesignEvent("Tutorial: Step7 : GF :profile type", 0);
                                AppUtils.sendDesignEvent("Tutorial: Finish", 0);
                                new CustomMessageDialog(null, (Activity) context, null,
                                        context.getString(R.string.txt_congratulations),
                                        context.getString(R.string.msg_tutorial_finish), true).show();
                            }
                        } else {

                            // String concatenation turns a null name or image URL into the text
                            // "null". A null currentOffer throws here and the dialog is skipped.
                            new TrophyDialog2(null, context, null,
                                    pendingMessage, "" + currentOffer.getWeaponInfo().getName(), "" + currentOffer.getWeaponInfo().getImageUrl()).show();


                        }

                    } catch (Exception ex) {

                    }
                }
                // Cleared even after a successful show, because the dialog already holds the
                // string. This stops the next result from reusing old reward text.
                pendingMessage = "";
            } catch (Exception ex) {

            }

        } catch (Exception ex) {

        }
    }

    /**
     * Reads the offer id as an int and hands it to applyOfferEffects. A failure there is
     * swallowed, so item counts already applied stay applied.
     */
    private void handleOfferResponse(CategoryOffer offer, boolean fromMyWeapons, GangInfoNew gang) {

        try {


            int offerId = (int) offer.getOfferID();

            applyOfferEffects(offerId, offer, gang);

        } catch (Exception ex) {

        }
    }

    /**
     * Called on a worker thread and blocks on the network. It fills statusText, responseStatus,
     * pendingMessage and the shared gang fields for onOfferResult to use later.
     */
    final void requestOffer(CategoryOffer offer, boolean fromMyWeapons, String message, int energy, int health) {

        if (!fromMyWeapons) {
            if (offer.getWeaponInfo() != null) {
            }
        }

        // Stays empty when sendRequest throws GWException. No state is applied then, and
        // statusText stays empty.
        statusText = "";
        String responseData = "";

        try {
            // Form fields sent to the server. Every key is always present, and absent values are
            // sent as empty strings.
            HashMap<String, String> parameters = new HashMap<String, String>();

            parameters.put("gangId", String.valueOf(GameState.currentGangNew.getId()));

            parameters.put("offerId", String.valueOf(offer.getOfferID()));

            try {
                // A null message sends an empty friendCodeOrName. The entered text is used for the
                // gang name (offer 9) or friend code (offer 173).
                if (message != null) {
                    parameters.put("friendCodeOrName", String.valueOf(message));
                } else {
                    parameters.put("friendCodeOrName", "");
                }
            } catch (Exception ex) {
            }

            // The energy argument is sent as "gender" and health as "profileOption". A value of -1
            // sends an empty string, which is what OfferAvailThread always passes.
            if (energy != -1) {
                parameters.put("gender", String.valueOf(energy));
            } else {
                parameters.put("gender", "");
            }

            if (health != -1) {
                parameters.put("profileOption", String.valueOf(health));
            } else {
                parameters.put("profileOption", "");
            }

            // The page name is the configured server URL with availgfoffer.aspx appended.
            parameters.put("PageName", GameState.serverUrl + "availgfoffer.aspx");

            responseData = NewConnectionManager.sendRequest(parameters);
        } catch (GWException exception) {
        }

        // Parsing is skipped entirely when sendRequest threw, so nothing in GameState changes.
        if (!responseData.equals("")) {
            try {

                UpdateResponse r = new UpdateResponse();

                responseStatus = r.getResponseStatus(responseData);

                GangInfoNew gangInfoResponse = r.getGangInfo(responseData);

                try {

                    // Respect points are copied before the status check, so a non-success reply
                    // still updates them. A null gang info throws, and that is swallowed.
                    GameState.currentGangNew.setRespectPoints(gangInfoResponse.getRespectPoints());

                } catch (Exception ex) {

                }


                if (responseStatus != null) {

                    // The status comparison ignores case. Any other status leaves statusText
                    // empty, which onOfferResult treats as failure.
                    if (responseStatus.status != null
                            && responseStatus.status.equalsIgnoreCase("Success")) {
                        statusText = responseStatus.status;

                        // Item counts and reward text are applied only on success, and before the
                        // per-offer gang updates below.
                        setOfferMessage(offer);

                        handleOfferResponse(offer, fromMyWeapons, gangInfoResponse);

                        try {

                            // The name and friend code come from the text the user entered, not
                            // from the server reply.
                            if (message != null) {

                                if ((int) offer.getOfferID() == 9) {
                                    GameState.currentGangNew.setName(message);
                                } else if ((int) offer.getOfferID() == 173) {
                                    GameState.currentGangNew.setFriendCode(message);
                                }


                            }

                        } catch (Exception ex) {

                        }

                        try {

                            // For offer 275, five profile fields are copied from the reply in one
                            // block. A failure partway leaves the earlier fields updated.
                            if ((int) offer.getOfferID() == 275) {


                                GameState.currentGangNew.setProfileType(gangInfoResponse.getProfileType());
                                GameState.currentGangNew.setGender(gangInfoResponse.getGender());
                                GameState.currentGangNew.setEnergyInterval(gangInfoResponse.getEnergyInterval());
                                GameState.currentGangNew.setHealthInterval(gangInfoResponse.getHealthInterval());
                                GameState.currentGangNew.setStaminaInterval(gangInfoResponse.getStaminaInterval());

                            }

                        } catch (Exception ex) {

                        }
                    }
                }

            } catch (Exception e) {

            }

        }
    }

    /**
     * Full-screen translucent alert using the shared custom layout. Cancel is hidden, and OK only
     * dismisses the dialog.
     */
    private void showAlert(String message) {
        try {

            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.custom_alert_dialog);

            ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(context.getString(R.string.dialog_title))).toString());
            ((TextView) dialog.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(message)).toString());
            ((Button) dialog.findViewById(R.id.btnOk)).setText(context.getString(R.string.txt_ok));
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new AlertOkListener(this, dialog));
            ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);


            dialog.show();

        } catch (Exception ex) {

        }

    }


    /**
     * Request code 1711 goes to CharacterProfileDialog. The flag tells it whether the tutorial
     * opened it.
     */
    void showProfileTypeDialog(boolean fromTutorial) {

        new CharacterProfileDialog(fragment, context, 1711, fromTutorial).show();

    }


    /**
     * Opens the gang-name entry dialog with request code 1701.
     */
    final void showOfferInfoDialog() {

        new NameChangeDialog(fragment, context, 1701).show();
    }

    //updates the user's item counts and builds the success message
    private void setOfferMessage(CategoryOffer offer) {

        // Weapon types 13, 14 and 15 are power-up packs handled by setPackMessage. Every other
        // type updates the user's weapon count.
        try {
            WeaponInfo weapon = offer.getWeaponInfo();

            if (weapon.getType() == 13 || weapon.getType() == 14 || weapon.getType() == 15) {

                setPackMessage(weapon);


            } else {

                GameUtils.updateUserWeaponCount(weapon.getType(), weapon, false);

            }
            if (weapon != null) {
                // Read after the update, so the text shows the total that updateUserWeaponCount
                // left. For example, it shows 5 received and 8 owned.
                int ownedCount = getOwnedWeaponCount(weapon);
                // Type 10 uses the attack-pack text and type 11 the defence-pack text, each with
                // the amount received and the new total. Pack types 13-15 keep the text from
                // setPackMessage. All other types get the generic promotional text.
                if (weapon.getType() == 10) {
                    pendingMessage = context.getString(R.string.msg_avail_attack_pack_success,
                            weapon.getCount(),
                            ownedCount);
                } else if (weapon.getType() == 11) {
                    pendingMessage = context.getString(R.string.msg_avail_defence_pack_success,
                            weapon.getCount(),
                            ownedCount);
                } else if (weapon.getType() != 13 && weapon.getType() != 14 && weapon.getType() != 15) {
                    pendingMessage = context.getString(R.string.msg_avail_gf_promotionalItem_success);
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Adds the pack through GameUtils and uses the pack info it returns for the new total. For
     * example, 3 received with a new total of 7 fills the energy text as (3, 7).
     */
    private void setPackMessage(WeaponInfo weapon) {

        //get power pack object and set corresponding count

        PowerUpPackInfo powerPackInfo = GameUtils.addPowerUpPack(weapon);

        // A null pack info leaves pendingMessage as it was. That is empty after showOfferResult's
        // reset.
        if (powerPackInfo != null) {
            if (weapon != null) {
                if (weapon.getType() == 15) {
                    pendingMessage = context.getString(R.string.msg_avail_energy_pack_success,
                            weapon.getCount(),
                            powerPackInfo.getPackCount());
                } else if (weapon.getType() == 13) {
                    pendingMessage = context.getString(R.string.msg_avail_stamina_pack_success,
                            weapon.getCount(),
                            powerPackInfo.getPackCount());
                } else if (weapon.getType() == 14) {
                    pendingMessage = context.getString(R.string.msg_avail_health_pack_success,
                            weapon.getCount(),
                            powerPackInfo.getPackCount());
                } else {
                    pendingMessage = context.getString(R.string.msg_avail_gf_promotionalItem_success);
                }
            }

        }
    }

    //error dialog to show the message during error
    private void showErrorDialog(String message) {
        // Same layout as showAlert, but OK goes to OkRetryListener, so the user can try the offer
        // 9 dialog again.
        try {

            Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.custom_alert_dialog);

            ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(context.getString(R.string.dialog_title))).toString());
            ((TextView) dialog.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(message)).toString());
            ((Button) dialog.findViewById(R.id.btnOk)).setText(context.getString(R.string.txt_ok));
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new OkRetryListener(this, dialog));
            ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);


            dialog.show();

        } catch (Exception ex) {

        }

    }

    //a method for response from server
    final void onOfferResult() {

        try {

            // progressDialog is null if showProgress never succeeded. It is dismissed first so the
            // result dialogs appear on a clear screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }


        // Success is judged only from statusText, not from responseStatus.
        if (statusText != null && statusText.equalsIgnoreCase("Success")) {


            // Refreshes the dashboard gang name, which picks up a name changed by offer 9.
            updateRespectDisplay();


            boolean isMyWeapons = false;

            try {

                // Category 5 offers get no result dialog. If currentOffer is null, the exception
                // leaves isMyWeapons false.
                if (5 == currentOffer.getCategoryType()) {
                    isMyWeapons = true;
                }

            } catch (Exception ex) {

            }


            try {
                // The common GameState's statusText view shows the respect points that
                // requestOffer copied from the reply.
                com.zenlenix.gangwars2.common.GameState.statusText.setText("" + GameState.currentGangNew.getRespectPoints());
            } catch (Exception ex) {

            }
            if (!isMyWeapons) {
                showOfferResult(offerId, isMyWeapons);
            }


        } else {

            // A failed offer 9 shows its own message with a retry button.
            if (offerId == 9) {

                showErrorDialog(context.getString(R.string.msg_avail_gf_offer_changegangname_fail));


            } else {

                // requestOffer leaves statusText empty unless the status was Success, so this
                // branch shows the generic failure text.
                if (statusText.equals("")) {
                    statusText = context.getString(R.string.msg_avail_gf_offer_fail);
                }

                try {

                    // OK goes to ContinueDialogListener, which may send an internal result to the
                    // DashBoard before dismissing.
                    Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.custom_alert_dialog);


                    ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(context.getString(R.string.dialog_title))).toString());
                    ((TextView) dialog.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(statusText)).toString());
                    ((Button) dialog.findViewById(R.id.btnOk)).setText(context.getString(R.string.txt_ok));
                    ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ContinueDialogListener(this, dialog));
                    ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);

                    dialog.show();

                } catch (Exception ex) {

                }

                // Reset so the next request starts from an empty status.
                statusText = "";
            }

        }
    }

    private ProgressDialog progressDialog;

    //progress dialog to show the process
    private void showProgress(String message) {
        // Each call replaces the stored reference, so only the latest progress dialog is dismissed
        // by onOfferResult.
        progressDialog = new ProgressDialog(context);

        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);

        progressDialog.show();
    }

    //shows the current gang name on the dashboard
    private void updateRespectDisplay() {

        // Shows the gang name, not respect points, in the DashBoard header. Any failure, such as a
        // fragment with no activity, is swallowed.
        try {
            ((DashBoard) fragment.getActivity()).gangNameText.setText(GameState.currentGangNew.getName());
        } catch (Exception ex) {

        }

    }

    /**
     * Entry point for offers that carry two extra integers. Unlike availOffer, it neither sets
     * currentOffer nor checks respect points.
     */
    public void startOfferThread(CategoryOffer offer, int energy, int health) {
        try {
            offerId = (int) offer.getOfferID();
        } catch (Exception ex) {

        }
        try {

            showProgress(new StringBuilder(String.valueOf(context.getString(R.string.msg_availing_godfather_offers))).append("...").toString());

        } catch (Exception ex) {

        }
        // energy and health reach requestOffer as its last two arguments.
        Thread offerThread = new OfferAvailWithIdsThread(this, offer, energy, health);

        offerThread.start();
    }

    //to show the offer avail process
    public void availOffer(CategoryOffer offer, Hashtable<Integer, CategoryOffer> offersById) {
        // A null table keeps the previously stored one.
        if (offersById != null) {
            this.offersById = offersById;
        }
        //getting the offer with the check for weapon category
        boolean isMyWeapons = 5 == offer.getCategoryType();

        //getting the current offer that need to apply
        currentOffer = offer;
        //getting the offer id that need to apply
        offerId = (int) offer.getOfferID();

        //check for the respect point of the user
        int userRespectPoints = GameState.currentGangNew.getRespectPoints();

        //respect points required by the offer
        int offerRespectPoints = 0;

        // With no offer, the requirement stays 0.
        if (offer != null) {
            offerRespectPoints = (int) offer.getRespectPointsRequired();
        }

        //check for the message to show to the user
        String message = "";

        //dialog for a non-empty message
        if (!message.equals("")) {

            try {

                Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.custom_alert_dialog);

                ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(context.getString(R.string.dialog_title))).toString());
                ((TextView) dialog.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(message)).toString());
                ((Button) dialog.findViewById(R.id.btnOk)).setText(context.getString(R.string.txt_ok));
                ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new RespectDialogOkListener(this, dialog));
                ((Button) dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);


                dialog.show();

            } catch (Exception ex) {

            }

        } else {

            //setting the message for the respect point of the user
            String respectMessage;
            // Zero respect always blocks, even when the offer needs 0. For example, 5 points
            // against a requirement of 10 is insufficient, while 10 against 10 proceeds.
            if (userRespectPoints == 0) {
                respectMessage = context.getString(R.string.msg_no_respectpoint);
            } else if (userRespectPoints < offerRespectPoints) {
                respectMessage = context.getString(R.string.msg_insufficient_respectpoints);
            } else {
                respectMessage = "";
            }

            //dialog to show for not having the sufficient respect point
            if (!respectMessage.equals("")) {

                // The confirmation has Yes and No buttons. Yes only dismisses and refreshes the
                // dashboard; neither button sends the offer.
                try {

                    Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.setContentView(R.layout.custom_alert_dialog);

                    ((TextView) dialog.findViewById(R.id.txtTitle)).setText(new StringBuilder(String.valueOf(context.getString(R.string.dialog_title))).toString());
                    ((TextView) dialog.findViewById(R.id.txtMessage)).setText(new StringBuilder(String.valueOf(respectMessage)).toString());
                    ((Button) dialog.findViewById(R.id.btnOk)).setText(context.getString(R.string.txt_yes));
                    ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ConfirmOfferListener(this, dialog));
                    ((Button) dialog.findViewById(R.id.btnCancel)).setText(context.getString(R.string.txt_no));
                    ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new CancelOfferListener(this, dialog));

                    dialog.show();

                } catch (Exception ex) {

                }

            }

            //the gang name change offer opens the name dialog
            else if (offerId == 9) {
                // Offer 9 first asks for the new name. That dialog is expected to start the
                // request with the entered text.
                showOfferInfoDialog();
            }
            //profile type dialog to show
            else if (offerId == 275) {
                // The profile dialog opens in tutorial mode exactly when the common GameState's
                // isMusicOn is set.
                showProfileTypeDialog((com.zenlenix.gangwars2.common.GameState.isMusicOn) ? true : false);
            }
            //else start the offer request thread
            else {

                // A null message sends an empty friendCodeOrName.
                availOfferAsync(offer, isMyWeapons, null);

            }
        }

    }

    /**
     * Like startOfferThread, but passes the category flag and entered text. Energy and health are
     * always -1 on this path.
     */
    public void availOfferAsync(CategoryOffer offer, boolean isMyWeapons, String message) {
        try {
            offerId = (int) offer.getOfferID();
        } catch (Exception ex) {

        }
        try {

            showProgress(new StringBuilder(String.valueOf(context.getString(R.string.msg_availing_godfather_offers))).append("...").toString());

        } catch (Exception ex) {

        }
        Thread offerThread = new OfferAvailThread(this, offer, isMyWeapons, message);
        offerThread.start();
    }

    /**
     * Returns true only when the gang has more than zero respect points and at least the offer's
     * requirement, the same rule availOffer applies.
     */
    public boolean hasRespectPoints(CategoryOffer offer) {

        int userRespectPoints = GameState.currentGangNew.getRespectPoints();

        //respect points required by the offer
        int offerRespectPoints = 0;

        if (offer != null) {
            offerRespectPoints = (int) offer.getRespectPointsRequired();
        }

        //check for the message to show to the user
        String message = "";

        //setting the message for the respect point of the user
        if (userRespectPoints == 0) {
            message = context.getString(R.string.msg_no_respectpoint);
        } else if (userRespectPoints < offerRespectPoints) {
            message = context.getString(R.string.msg_insufficient_respectpoints);
        } else return true;
        return false;
    }
}
