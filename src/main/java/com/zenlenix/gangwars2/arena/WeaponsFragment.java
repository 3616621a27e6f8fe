/*
 * Weapons shop screen: loads weapons into a grouped expandable list and lets the player buy or
 * sell them for cash or respect points. A Buy/Sell tap in onClick is debounced, checked by
 * verifyTrade and handed to startTrade, which shows a progress dialog and runs a TradeThread; that
 * thread changes GameState and posts tradeUpdateTask back through mainHandler to
 * refreshAfterTrade. Loading follows the same pattern with LoadWeaponsThread, fetchWeaponsList and
 * refreshScreen. State is shared through GameState statics and through tradeStatus, tradeMode and
 * pendingWeapon, which worker threads write and the posted tasks read.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SyncWeaponInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.bo.WeaponInfoCategory;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.RefillDialog;
import com.zenlenix.gangwars2.views.WeaponExpandableAdapter;
import com.zenlenix.gangwars2.views.WeaponRowViews;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The adapter receives this fragment, which supplies onClick for the rows' Buy/Sell buttons and
 * onGroupCollapse for the list.
 */
public class WeaponsFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnGroupCollapseListener {
	
	/**
	 * The single progress dialog; null means none exists, and dismissProgress resets it to null so
	 * showProgress builds a new one.
	 */
	private ProgressDialog progressDialog;
	/**
	 * 1 means buy and 2 means sell; set in onClick and again in verifyTrade, and read by
	 * refreshAfterTrade to word the error.
	 */
	private int tradeMode;
	private ExpandableListView listView;
	private WeaponExpandableAdapter adapter;
	/**
	 * Set to "success" by applyTradeToState and by executeTrade after its updates;
	 * refreshAfterTrade reads it to choose between redrawing and an error alert.
	 */
	private String tradeStatus = "";
	/**
	 * Parsed status of the last weapons-list request, written on the loader thread and read by
	 * refreshScreen; stays null until a non-empty response is parsed.
	 */
	ResponseStatus responseStatus;
	View rootView;
	/**
	 * Weapon of the trade in progress, set by startTrade before the thread starts and passed by
	 * TradeUpdateTask to refreshAfterTrade.
	 */
	WeaponInfo pendingWeapon = null;
	
	private final Handler uiHandler = new Handler();
	private final Handler backgroundHandler = new Handler();
	/**
	 * Handler the worker threads post refreshTask and tradeUpdateTask to; a Handler made with no
	 * arguments is bound to the looper of the thread that created the fragment.
	 */
	final Handler mainHandler = new Handler();
	private final Handler delayedHandler = new Handler();
	private final Handler callbackHandler = new Handler();
	
	/**
	 * Time in milliseconds of the last accepted Buy/Sell click, used by onClick to drop taps that
	 * come within 600 ms.
	 */
	private long lastClickTime = 0;
	private ExpandableListView.OnChildClickListener childClickListener = new ChildClickHandler(this);
	private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickHandler(this);
	/**
	 * Posted by LoadWeaponsThread once fetching ends.
	 */
	final Runnable refreshTask = new RefreshScreenTask(this);
	/**
	 * Posted by TradeThread once a trade has been applied.
	 */
	final Runnable tradeUpdateTask = new TradeUpdateTask(this);
	
	/**
	 * Used for the progress dialog, category headings and error texts; comes from the constructor
	 * or, if still null, from getActivity in onCreateView.
	 */
	Context context;
	
	
	public WeaponsFragment() {
    }

	/**
	 * This constructor sets context, and loading, category names and the progress dialog all read
	 * it. A fragment that the system recreates takes its activity in onCreateView instead.
	 */
	public WeaponsFragment(Context context, int i) {
		this.context = context;
	}

   /**
     * Get quantity number from spinner.
     *
     * @param item expandable list item
     * @return quantity on the spinner
     */
    private int getSelectedQuantity(WeaponRowViews item) {
        // Maps the spinner's selected position to its option text in GameState.quantityOptions and
        // parses it; for example position 2 over options "1", "5", "10" gives 10. A non-numeric
        // option throws NumberFormatException, which onClick catches and logs.
        return Integer.parseInt(GameState.quantityOptions.get(item.spinner.getSelectedItemPosition()));
    }

    /**
     * Update the dashboard labels and reload the current expandable list,
     * or show an error if the trade failed.
     *
     * @param weapon affected weapon
     */
    void refreshAfterTrade(WeaponInfo weapon) {
        // Closes the buying or selling progress dialog first, whatever the outcome.
        dismissProgress();
        try {
            updateDashboardLabels();
            // tradeStatus is still empty only when no trade has reached its success assignment,
            // for example when executeTrade threw before it.
            if (tradeStatus.equals("success")) {
                adapter.notifyDataSetChanged();
            } else {
                // tradeMode 1 gives "buy" and any other value gives "sell".
                showAlert("Unable to " + (tradeMode == 1 ? "buy" : "sell") + " item. Please try again!", false);
            }
        } catch (Exception err) {
            // Any failure here, such as the host activity not being an attached DashBoard, is only
            // logged.
            Log.d("Loc3", "UpdateUI");
        }
    }

    /**
     * Buy an item paid with respect points and update the sync info and the gang.
     *
     * @param weapon affected weapon
     * @param quantity quantity of items to buy
     */
    void applyTradeToState(WeaponInfo weapon, int quantity) {
        // Runs on TradeThread and writes GameState directly; refreshAfterTrade reads the results
        // once the posted task runs.
        GameState.syncInfo.setIsChanged(true);
        // For example, requiredRP 5 and quantity 10 take 50 from the gang and record a change of
        // -50 in the sync record.
        int spentRp = weapon.getRequiredRP() * quantity;
        GameState.syncInfo.setRespectPoints(GameState.syncInfo.getRespectPoints() - spentRp);
        GameState.currentGangNew.setRespectPoints(GameState.currentGangNew.getRespectPoints() - spentRp);
        GameState.currentGangNew.getUpkeep();
        // The new upkeep adds the per-item upkeep for each unit, e.g. upkeep 100 plus 2 items at
        // 15 gives 130; it goes to both the sync record and the gang.
        double updatedUpkeep = GameState.currentGangNew.getUpkeep() + weapon.getUpkeepAmount() * quantity;
        GameState.syncInfo.setUpkeep(updatedUpkeep);
        // Copies the gang's income and current vitals into the sync record so it matches the gang
        // after the trade.
        GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());
        GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew.getCurrentEnergy());
        GameState.syncInfo.setCurrentStamina(GameState.currentGangNew.getCurrentStamina());
        GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());
        GameState.currentGangNew.setUpkeep(updatedUpkeep);
        // Raises the owned count on the weapon object itself; the two GameUtils calls then record
        // the gain and the job weapon counts.
        weapon.addToCount(quantity);
        GameUtils.updateGainedWeapon(weapon, quantity, false, true);

        GameUtils.updateJobWeaponCount(weapon, quantity, true);

        // This path has no failure branch because verifyTrade already checked the respect points.
        tradeStatus = "success";
        GameState.currentGangNew.setUpkeep(updatedUpkeep);
    }

    /**
     * Verify if trade can be done with current user cash, points, etc.
     * Than verified trade is about to start.
     *
     * @param item      affected weapon
     * @param quantity  quantity of concrete item to buy/sell.
     * @param tradeMode current tradeMode - buy/sell.
     */
    private void verifyTrade(WeaponInfo item, int quantity, int tradeMode) {
        try {
            boolean startTrade = true;
            String incomeError = "";
            // Buy checks: respect-point items need requiredRP times quantity points, e.g. 5 × 10 =
            // 50; cash items need the full price in cash and enough income to cover the new
            // upkeep.
            if (tradeMode == 1) {
                String tradeError = "";
                int requaredRP = 0;
                if (item.getRequiredRP() > 0) {
                    requaredRP = item.getRequiredRP() * quantity;
                    if (GameState.currentGangNew.getRespectPoints() < requaredRP) {
                        tradeError = getString(R.string.msg_insufficient_rp_weapons);
                    }
                } else {
                    double totalcost = item.getBuyingAmount() * quantity;
                    double upkeepCost = item.getUpkeepAmount() * quantity;
                    // MaxIncome is the upkeep after the buy; e.g. income 500, upkeep 450 and 2
                    // items at 30 upkeep give 500 - 510 < 0, so the buy is refused.
                    double MaxIncome = GameState.currentGangNew.getUpkeep() + upkeepCost;
                    // Cash is checked first, so a buy short on both cash and income reports only
                    // the cash problem.
                    if (GameState.currentGangNew.getCashInHand() < totalcost) {
                        tradeError = context.getString(R.string.msg_insufficient_cash_weapons_goto_godfather);
                    } else if (GameState.currentGangNew.getIncome() - MaxIncome < 0) {
                        tradeError = context.getString(R.string.msg_insufficient_income, GameUtils.formatCurrency(upkeepCost));
                        incomeError = tradeError;
                    }
                }
                // The error text picks the dialog: each known shortfall opens a RefillDialog with
                // request code 1902, whose result comes back through handleActivityResult, and any
                // other text gets a plain alert.
                if (!tradeError.equals("")) {
                    if (tradeError.equalsIgnoreCase(getString(R.string.msg_insufficient_rp_weapons))) {
                        startTrade = false;
                        RefillDialog dialog = new RefillDialog(this, getActivity(), 1902, ResourceLabels.RESPECT_LABEL, 22);
                        dialog.show();
                    } else if (tradeError.equalsIgnoreCase(getString(R.string.msg_insufficient_cash_weapons_goto_godfather))) {
                        startTrade = false;
                        RefillDialog refillDialog = new RefillDialog(this, getActivity(), 1902, ResourceLabels.COINS_LABEL, 22);
                        refillDialog.show();
                    } else {
                        // incomeError holds the same text only when the income check failed, so
                        // this match singles out that case.
                        if (tradeError.equalsIgnoreCase(incomeError)) {
                            startTrade = false;
                            RefillDialog incomeDialog = new RefillDialog(this, getActivity(), 1902, ResourceLabels.INCOME_LABEL, 22);
                            incomeDialog.show();
                        } else {
                            try {
                                startTrade = false;
                                showAlert(tradeError, false);
                            } catch (Exception err) {
                                startTrade = false;
                            }
                        }
                    }
                }
            } else if (item.getCount() < quantity) {
                startTrade = false;
                String error = item.getCount() == 0 ? getString(R.string.msg_not_own_weapons) : getString(R.string.msg_cant_sell_weapons, item.getCount(), item.getName());
                showAlert(error, false);
            }
            // Only a verified trade stores its mode here, so refreshAfterTrade words its error for
            // the mode actually attempted.
            if (startTrade) {
                this.tradeMode = tradeMode;
                startTrade(item, quantity, tradeMode);
            }
        } catch (Exception err) {
            // Failures, for example a dialog built while no activity is attached, are only logged.
            Log.d("Loc2", "verifyWeaponTrade");
        }
    }

    /**
     * Shows an alert dialog.
     *
     * @param message text for alert content.
     * @param needCancel true if need cancel button on the alert.
     */
    private void showAlert(String message, boolean needCancel) {
        // Any exception from building or showing the dialog is swallowed, so a failure leaves no
        // alert on screen.
        try {
            // Full-screen translucent dialog using the custom_alert_dialog layout; the OK button
            // only dismisses it.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.custom_alert_dialog);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.txtTitle);
            tvTitle.setText("" + getString(R.string.dialog_title));
            TextView tvBody = (TextView) dialog.findViewById(R.id.txtMessage);
            tvBody.setText("" + message);
            Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
            btnOk.setText("OK");
            btnOk.setOnClickListener(new DismissOkListener(this, dialog));
            // Without needCancel the Cancel button is set to GONE, so it takes no space and OK
            // stands alone.
            if (!needCancel) {
                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                btnCancel.setVisibility(View.GONE);
                btnOk.setText("OK");
            } else {
                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText(getString(R.string.txt_cancel));
                btnCancel.setOnClickListener(new DismissCancelListener(this, dialog));
            }
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Get index of the in the array of possible quantities.
     *
     * @param text possible quantity as a string
     * @return quantity number in the array
     */
    private int findQuantityIndex(String text) {
        // Returns -1 when the text is not one of the options; onClick stores this index, not the
        // quantity, as the weapon's selected count.
        return GameState.quantityOptions.indexOf(text);
    }

    /**
     * Load weapons from the server.
     */
    private void loadWeapons() {
        // Always loads from the server; onCreateView calls it only when no categories are cached.
        startWeaponsLoad();
    }
    
    private void startTrade(final WeaponInfo item, final int quantity, final int tradeMode) {
        String text = (tradeMode == 1) ? getString(R.string.txt_buying) : getString(R.string.txt_selling);
        // Shown before the thread starts, so the dialog exists when refreshAfterTrade dismisses
        // it.
        showProgress(text + "...");
        // Set before start so the TradeUpdateTask that the thread posts sees this item.
        pendingWeapon = item;
        Thread tradeThread = new TradeThread(this, item, quantity, tradeMode);
        tradeThread.start();
    }
    
    /**
     * Start background thread for loading weapons.
     */
    private void startWeaponsLoad() {
        // Reads context, so the constructor or the fallback in onCreateView must have set it.
        showProgress(context.getString(R.string.msg_load_weapons) + "...");
        Thread loadWeaponsThread = new LoadWeaponsThread(this);
        loadWeaponsThread.start();
    }
    
   

	/**
     * Make a cash trade and update the sync info and the gang's cash and upkeep.
     * Selling returns half of the buying price.
     *
     * @param item affected weapon
     * @param quantity quantity of items for trade
     * @param tradeMode current tradeMode - buy/sell
     */
    final void executeTrade(WeaponInfo item, int quantity, int tradeMode) {
        // Any exception ends the method quietly and leaves the GameState changes made before it in
        // place.
        try {
            GameState.syncInfo.setIsChanged(true);
            SyncWeaponInfo weaponInfo = new SyncWeaponInfo();
            weaponInfo.setId(item.getId());
            // Selling refunds half of totalcost: e.g. 4 items at 250 cost 1000 to buy and sell
            // back for 500.
            double totalcost = quantity * item.getBuyingAmount();
            double upkeepCost = item.getUpkeepAmount() * quantity;
            GameState.currentGangNew.getUpkeep();
            double updatedIncome = 0;
            // Buying adds the items' upkeep and selling removes it; updatedIncome holds the new
            // upkeep, e.g. 300 - 2 × 20 = 260 on a sale.
            if (tradeMode == 1) {
                updatedIncome = GameState.currentGangNew.getUpkeep() + upkeepCost;
            } else {
                updatedIncome = GameState.currentGangNew.getUpkeep() - upkeepCost;
            }
            // The sync record stores the count signed by direction and the owned total from before
            // this trade, because syncTradeResult changes the count only afterwards.
            if (tradeMode == 1) {
                weaponInfo.setCount(quantity);
                weaponInfo.setTotalCount(item.getCount());
                GameState.syncInfo.setCashInHand(GameState.syncInfo.getCashInHand() - totalcost);
                // The weapon cash delta goes down by the full price on a buy and up by half the
                // price on a sale.
                GameState.syncInfo.setWeaponCashDelta(GameState.syncInfo.getWeaponCashDelta() - totalcost);
                GameState.syncInfo.setUpkeep(updatedIncome);
                GameState.syncInfo.setWeaponGained(weaponInfo);
                GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());
            } else {
                weaponInfo.setCount(quantity * -1);
                weaponInfo.setTotalCount(item.getCount());
                GameState.syncInfo.setCashInHand(GameState.syncInfo.getCashInHand() + (totalcost / 2));
                GameState.syncInfo.setWeaponCashDelta(GameState.syncInfo.getWeaponCashDelta() + (totalcost / 2));
                GameState.syncInfo.setUpkeep(updatedIncome);
                GameState.syncInfo.setWeaponGained(weaponInfo);
                GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());
            }
            GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew.getCurrentEnergy());
            GameState.syncInfo.setCurrentStamina(GameState.currentGangNew.getCurrentStamina());
            GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());


            if (tradeMode == 1) {
                // The gang's own cash moves by the same amounts as the sync record's cash.
                GameState.currentGangNew.setCashInHand(GameState.currentGangNew.getCashInHand() - totalcost);
            } else {
                GameState.currentGangNew.setCashInHand((totalcost / 2) + GameState.currentGangNew.getCashInHand());
            }
            this.tradeStatus = "success";
            GameState.currentGangNew.setUpkeep(updatedIncome);
            // Owned and job counts change only after every cash and upkeep update.
            syncTradeResult(item, quantity, tradeMode);
        } catch (Exception err) {
        }


    }

    /**
     * Fetch current weapons from the server.
     */
    final void fetchWeaponsList() {
        // Stays empty if sendRequest throws GWException, which skips parsing and leaves
        // responseStatus unchanged; on a first load refreshScreen then sees null and shows the
        // failure alert.
        String response = "";
        try {
            HashMap<String, String> modelMap = new HashMap<String, String>();
            // The request carries the gang id and the full page URL built from
            // GameState.serverUrl.
            modelMap.put("gangId", "" + GameState.currentGangNew.getId());
            modelMap.put("PageName", "" + GameState.serverUrl + "getWeaponsList.aspx");
            response = NewConnectionManager.sendRequest(modelMap);
        } catch (GWException err) {
        }

        if (!response.equals("")) {
            UpdateResponse responseParser = new UpdateResponse();
            responseStatus = responseParser.getResponseStatus(response);
            // Only a "Success" status, in any letter case, replaces the cached weaponsByCategory
            // map; otherwise the previous map stays.
            if (responseStatus != null && responseStatus.status != null && responseStatus.status.equalsIgnoreCase("Success")) {
                GameState.weaponsByCategory = responseParser.getStateWeaponsList(response).getWeaponList();

            }
        }

    }

    /**
     * Update the owned count of the traded item.
     *
     * @param item affected weapon
     * @param quantity quantity of items for trade
     * @param tradeMode current tradeMode - buy/sell
     */
    private void syncTradeResult(WeaponInfo item, int quantity, int tradeMode) {
        // Buying adds quantity to the owned count and selling subtracts it; the last GameUtils
        // flag gives the job counts the direction.
        if (tradeMode == 1) {
            item.addToCount(quantity);
            GameUtils.updateJobWeaponCount(item, quantity, true);
        } else {
            item.addToCount(quantity * -1);
            GameUtils.updateJobWeaponCount(item, quantity, false);
            // clampVitals runs only on the sell path.
            GameUtils.clampVitals();
        }
    }

    /**
     * Show in-game weapons on the screen.
     */
    final void refreshScreen() {
        dismissProgress();
        updateDashboardLabels();
        // All three conditions must hold: a parsed status, exactly "Success" in this letter case,
        // and a non-null category map; otherwise the failure alert is shown.
        if (responseStatus != null && responseStatus.status != null && responseStatus.status.equals("Success") && GameState.weaponsByCategory != null) {
            try {
                // Appends to GameState.weaponInfoCategories, which is null on a first load because
                // onCreateView only loads when it is null.
                addWeaponCategories();
               bindAdapter();
            } catch (Resources.NotFoundException err) {
            } catch (Exception err) {
            }
        } else {
            showLoadFailed();
        }
    }

    /**
     * Attach the adapter with the weapon categories to the expandable list.
     */
    private void bindAdapter() {
    	// Uses the shared GameState.weaponInfoCategories, so a list cached on an earlier visit
    	// binds without a server call.
    	adapter = new WeaponExpandableAdapter(context, GameState.weaponInfoCategories, this,listView);
        listView.setAdapter(adapter);
        // Passes AppUtils.tickCount as a group position, so onGroupCollapse expands that group
        // right after binding.
        onGroupCollapse(AppUtils.tickCount);
    }
	
    /**
     * Add possible weapon types (sections) to the category list.
     */
	private void addWeaponCategories( ) {
        // Groups are added in a fixed order, weapons, armor, then vehicles, and an empty type gets
        // no heading; e.g. no armor gives two groups. Each of the three keys must be present,
        // since get returns null for a missing key and size() then throws, which refreshScreen
        // catches.
        if (GameState.weaponsByCategory != null) {
            if (GameState.weaponsByCategory.get("weapon").size() > 0) {
                ensureCategoryList();
                WeaponInfoCategory weaponSection = new WeaponInfoCategory();
                weaponSection.setName(context.getString(R.string.txt_type_weapons_heading) + "");
                weaponSection.setWeaponInfoList(GameState.weaponsByCategory.get("weapon"));
                GameState.weaponInfoCategories.add(weaponSection);
            }
            if (GameState.weaponsByCategory.get("armor").size() > 0) {
                ensureCategoryList();
                WeaponInfoCategory armourSection = new WeaponInfoCategory();
                armourSection.setName(context.getString(R.string.txt_type_armor_heading) + "");
                armourSection.setWeaponInfoList(GameState.weaponsByCategory.get("armor"));
                GameState.weaponInfoCategories.add(armourSection);
            }
            if (GameState.weaponsByCategory.get("vehicle").size() > 0) {
                ensureCategoryList();
                WeaponInfoCategory carSection = new WeaponInfoCategory();
                carSection.setName(context.getString(R.string.txt_type_vehicles_heading) + "");
                carSection.setWeaponInfoList(GameState.weaponsByCategory.get("vehicle"));
                GameState.weaponInfoCategories.add(carSection);
            }
        }
    }

    private void ensureCategoryList() {
        // The shared list is only created here, never cleared, so each call of addWeaponCategories
        // appends to it.
        if (GameState.weaponInfoCategories == null) {
        	GameState.weaponInfoCategories = new ArrayList<WeaponInfoCategory>();
        }
    }

    /**
     * Show alert that it was impossible to load weapons.
     */
    private void showLoadFailed() {
        showAlert(getString(R.string.msg_load_weapons_failed), false);
    }

    
    /**
     * Update main dashboard by changing cash and respect points.
     */
    private void updateDashboardLabels() {
        // The host activity must be a DashBoard; otherwise the casts below throw
        // ClassCastException.
        String cashFormatted = GameUtils.formatCurrency(GameState.currentGangNew.getCashInHand());
        if (cashFormatted == null) {
            cashFormatted = "0";
        }
        ((DashBoard) getActivity()).cashText.setText(cashFormatted);
     
        ((DashBoard) getActivity()).respectText.setText("" + GameState.currentGangNew.getRespectPoints());
        
    }
    
    /**
     * Each refill opener removes this fragment and then asks DashBoard to switch screen with a
     * sync; any failure is swallowed and the current screen stays.
     */
    private void openRpRefill() {
        try {
            closeFragment();
            ((DashBoard) getActivity()).setScreenAndSync(20);
        } catch (Exception err) {
        }
    }

    private void openGodfatherRefill() {
        try {
            closeFragment();
            ((DashBoard) getActivity()).setScreenNoAndSync(22, 11);
        } catch (Exception err) {
        }
    }

    private void openPropertiesRefill() {
        try {
            closeFragment();
            ((DashBoard) getActivity()).setScreenAndSync(21);
          
        } catch (Exception err) {
        }
    }
    
    /**
     * commit is asynchronous, so the screen switch that follows is requested before the removal is
     * applied.
     */
    private void closeFragment() {
    	getActivity().getSupportFragmentManager().beginTransaction()
		.remove(this).commit();
    	
	}


	private void openJobRefill() {
        try {
            closeFragment();
            ((DashBoard) getActivity()).setScreenAndSync(12);
        } catch (Exception err) {
        }
    }
    
	/**
	 * Does nothing when no dialog exists; nulling the field lets the next showProgress build a
	 * fresh dialog with its own message.
	 */
	public void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception err) {
        }
    }
	
	
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1902, the code verifyTrade gives every RefillDialog, are
        // handled; the action string chooses the refill screen.
        if (requestCode == 1902) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A missing extras bundle or action throws, and the catch ignores the result.
                    Bundle b = data.getExtras();
                    b.getString("status");
                    String action = b.getString("action");
                    if (action.equalsIgnoreCase("btnRefillGodfather")) {
                        openGodfatherRefill();
                    } else if (action.equalsIgnoreCase("btnRefillJob")) {
                        openJobRefill();
                    } else if (action.equalsIgnoreCase("btnRefillRP")) {
                        openRpRefill();
                    } else if (action.equalsIgnoreCase("btnRefillProperties")) {
                        openPropertiesRefill();
                    }

                } catch (Exception err) {
                }
            }
        }
        // The superclass always gets the codes, but with null data instead of the intent.
        super.handleActivityResult(requestCode, resultCode, null);
    }
	
	
	public void showProgress(String message) {
        try {
            // An existing dialog is shown again with its old message; only a new dialog takes the
            // message passed in.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                progressDialog.setIndeterminate(true);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

        } catch (Exception err) {
        }
    }
	
	@Override
	public void onClick(View view) {
		final long clickDelay = 600;
		// A tap within 600 ms of the last accepted one is ignored, e.g. taps at 1000 and 1400 ms
		// keep only the first.
		if (System.currentTimeMillis() < lastClickTime + clickDelay) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        try {
            final Button b = (Button) view;
            // Each Buy/Sell button carries its row's WeaponRowViews as its tag; a view without one
            // makes row.info throw, which is only logged.
            WeaponRowViews row = (WeaponRowViews) view.getTag();
            WeaponInfo weapon = row.info;
            String tradeTypeTxt = (String) b.getText();
            String buyText = getString(R.string.txt_buy_cap);
            String sellText = getString(R.string.txt_sell_cap);

            // The mode comes from the button label; a label matching neither keeps the previous
            // tradeMode.
            if (tradeTypeTxt.equals(buyText)) {
                this.tradeMode = 1;
            } else if (tradeTypeTxt.equals(sellText)) {
                this.tradeMode = 2;
            }
            if (weapon != null) {
                int quantity = getSelectedQuantity(row);
                // Stores the option index, e.g. "10" at index 2 is saved as "2".
                int item = findQuantityIndex(quantity + "");
                weapon.setSelectedCount(item + "");

                try{
                    AppUtils.sendDesignEvent("Weapons: " + weapon.getName(), quantity);
                }catch (Exception e){}
                // Passes the tradeMode field just set from the label.
                verifyTrade(weapon, quantity, tradeMode);
            }
        } catch (Exception err) {
            Log.d("Loc1", "ClickEvent");
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState)   {
		try {
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance().getWeaponFragmentLayout(),
					container, false);
			listView = (ExpandableListView) rootView.findViewById(R.id.myList);
            // Add listeners for click events in the list.
            listView.setOnChildClickListener(childClickListener);
            listView.setOnGroupClickListener(groupClickListener);
            if (context == null) {
                context = getActivity();
            }
            
            // Categories cached from an earlier load bind directly; only a null list triggers a
            // server load.
            if (GameState.weaponInfoCategories != null) {
                bindAdapter();
            } else {
                loadWeapons();
            }
            
		} catch (Exception ex) {
			
		}
        
		// After a failure above, rootView may be null or only partly set up, and the exception is
		// not reported.
		return rootView;
	}

    @Override
        public void onDestroy() {
            // Closes any progress dialog so it does not outlive the fragment.
            dismissProgress();
            super.onDestroy();
        }

        @Override
        public void onGroupCollapse(int groupPosition) {
            // Re-expands each group the moment it collapses, so groups stay open; bindAdapter also
            // calls this directly to expand one group.
            listView.expandGroup(groupPosition);
        }

        @Override
        public void onPause() {

            super.onPause();
        }

        @Override
        public void onResume() {

            super.onResume();
        }

        @Override
        public void onStart() {

            super.onStart();
        }

        @Override
        public void onStop() {

            super.onStop();
        }
}
