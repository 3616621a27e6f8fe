/*
 * Shows the gang's properties in a grouped expandable list and runs buy and sell orders against
 * the shared GameState. Loading goes from onCreateView to LoadPropertiesThread, which calls
 * fetchProperties off the UI thread. The handler then runs UpdateViewRunnable, and
 * onPropertiesLoaded groups the data into GameState.propertyCategories and builds the adapter. A
 * buy or sell click is debounced and checked by validateTransaction. startTransaction then shows
 * progress and starts a TransactionThread, which calls performTransaction and posts
 * ShowPendingRunnable back to onTransactionDone. Worker threads and the UI thread share
 * responseStatus, resultStatus, selectedProperty and the static GameState fields, and they hand
 * off only through the handler.
 */
package com.zenlenix.gangwars2.arena;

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
import com.melviren.roleplayinggame.bo.PropertyInfo;
import com.melviren.roleplayinggame.bo.PropertyInfoCategory;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.SyncPropertyInfo;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.ResourceLabels;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.PropertyExpandableAdapter;
import com.zenlenix.gangwars2.views.PropertyListView;
import com.zenlenix.gangwars2.views.PropertyViewHolder;
import com.zenlenix.gangwars2.views.RefillDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PropertiesFragment extends BaseFragment implements
        View.OnClickListener, ExpandableListView.OnGroupCollapseListener {
    View rootView;
    private ExpandableListView propertyList;

    private PropertyExpandableAdapter adapter;

    /**
     * 1 means buy and 2 means sell. onClick sets it from the pressed button's label, and a label
     * matching neither keeps the previous value. onTransactionDone reuses it to pick the verb for
     * its failure message.
     */
    private int actionType;

    private ProgressDialog progressDialog;

    /**
     * Filled with the exception message when the request in fetchProperties throws a GWException.
     */
    private String errorMessage = "";
    private ExpandableListView.OnChildClickListener childClickListener = new ChildClickListener(
            this);
    private ExpandableListView.OnGroupClickListener groupClickListener = new GroupClickListener(
            this);
    /**
     * Written by fetchProperties on the loader thread and read by onPropertiesLoaded once the
     * handler runs the posted task.
     */
    ResponseStatus responseStatus;
    /**
     * Set to "success" at the end of performTransaction and checked by onTransactionDone. It
     * starts empty, so a check made before any transaction shows the failure alert.
     */
    private String resultStatus = "";
    /**
     * Set by startTransaction before the worker starts, then replaced by updateOwned with the
     * matching entry of GameState.properties. ShowPendingRunnable hands it to onTransactionDone.
     */
    PropertyInfo selectedProperty = null;
    private boolean paused5 = false;

    private boolean stopped = false;
    private boolean inProgress = false;

    Context context;
    private int mode;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment. Worker
     * threads post their UI work here.
     */
    final Handler handler = new Handler();
    final Runnable updateViewTask = new UpdateViewRunnable(this);
    final Runnable afterBuyTask = new ShowPendingRunnable(this);
    private PropertyListView helper = null;

    /**
     * Time of the last accepted click in milliseconds, used for the 600 ms debounce in onClick.
     */
    private long lastClickTime = 0;

    public PropertiesFragment() {

    }

    public PropertiesFragment(Context ctx, int mode) {
        context = ctx;
        this.mode = mode;
    }

    /**
     * Returns the price of the next unit after cnt is added to the owned count: basePrice × (0.1 ×
     * (count + cnt) + 1), rounded to a whole number. Example: base 1000, count 4 and cnt 1 give
     * 1000 × 1.5 = 1500.
     */
    private double computePrice(PropertyInfo property, int cnt) {

        int c = property.getCount();

        c = c + cnt;
        double d = property.getBasePrice() * (0.1 * c + 1);

        return Math.round(d);
    }

    /**
     * Uses the spinner position to pick an entry of GameState.stringsB and parses it. A
     * non-numeric entry throws NumberFormatException, which the catch in onClick absorbs.
     */
    private int getSelectedCount(PropertyViewHolder vh) {
        int index = vh.countSpinner.getSelectedItemPosition();
        return Integer.parseInt(GameState.stringsB.get(index));
    }

    /**
     * Runs on the handler thread via ShowPendingRunnable. It first closes the progress dialog and
     * refreshes the cash label. Any result other than "success" shows an alert naming buy when
     * actionType is 1 and sell otherwise; success only redraws the adapter.
     */
    void onTransactionDone(PropertyInfo property) {
        this.dismissProgress();
        updateCashDisplay();
        if (!resultStatus.equals("success")) {
            String msg = getString(R.string.msg_unable, actionType == 1 ? getString(R.string.txt_buy) : getString(R.string.txt_sell));
            showAlert(msg, false);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Precondition: property's id is in GameState.properties, otherwise ownedProperty stays null.
     * builtOnProperty is the entry this property is built on, if any. When ids repeat, the last match
     * wins for both.
     */
    private void updateOwned(PropertyInfo property, int cnt, double price,
                             int actionType) {

        PropertyInfo builtOnProperty = null;
        PropertyInfo ownedProperty = null;

        for (int i = 0; i < GameState.properties.size(); i++) {
            if (GameState.properties.get(i).getId() == property.getBuiltOn()) {
                builtOnProperty = GameState.properties.get(i);
            }

            ownedProperty = (GameState.properties.get(i).getId() == property
                    .getId()) ? GameState.properties.get(i) : ownedProperty;
        }

        // On a buy, price is the value computePrice returned before any count changed, which is
        // the formula at count + cnt. Example: base 1000, count 4 and cnt 1 give 1500.
        if (actionType == 1) {
            ownedProperty.addToCount(cnt);
            ownedProperty.setBuyingAmount(price);

            // Building uses up cnt units of the lot the property stands on. That entry's count
            // drops, its price is recomputed with the same formula, and a nested action-3 call
            // records the removal; passing false keeps that call from re-entering updateOwned.
            if (builtOnProperty != null) {
                builtOnProperty.setCount(builtOnProperty.getCount() - cnt);
                builtOnProperty.setBuyingAmount(Math.round(builtOnProperty.getBasePrice() * (0.1 * builtOnProperty.getCount() + 1)));
                performTransaction(builtOnProperty, cnt, 3, false);
            }

        } else {
            // On a sell, the count drops by cnt and the buying amount is recomputed from the new
            // count without rounding, unlike the rounded buy path.
            ownedProperty.addToCount(cnt * -1);
            ownedProperty.setBuyingAmount(ownedProperty.getBasePrice() * (0.1 * ownedProperty.getCount() + 1));
        }
        // Points selectedProperty at the list entry so that onTransactionDone receives the updated
        // object.
        this.selectedProperty = ownedProperty;
        GameUtils.clampVitals();
    }

    private void validateTransaction(PropertyInfo property, int cnt, int actionType) {

        boolean passed = false;
        // Set before any check. Every failing branch clears it, and a passing branch leaves it set
        // until performTransaction ends on the worker.
        inProgress = true;

        if (actionType == 1) {// buy?
            // Total cost is the current per-unit buying amount times cnt, compared with cash in
            // hand. Example: 1500 × 5 = 7500.
            double price = property.getBuyingAmount();
            double cash = price * cnt;
            if (GameState.currentGangNew.getCashInHand() < cash) {
                inProgress = false;
                // Too little cash opens the refill dialog with request code 1902, which
                // handleActivityResult answers.
                new RefillDialog(this,
                        this.getActivity(), 1902,
                        ResourceLabels.COINS_LABEL,
                        21).show();
            } else {
                // A built-on id of 0 means the property has no prerequisite.
                long required = property.getBuiltOn();
                if (required != 0) {
                    PropertyInfo temp = null;
                    // Stops at the first entry with the required id. temp is reset to null on
                    // every miss, so it ends null only when no entry matches.
                    for (int i = 0; i < GameState.properties.size(); i++) {
                        temp = (GameState.properties.get(i).getId() == required) ? GameState.properties.get(i)
                                : null;
                        if (temp != null) {
                            break;
                        }
                    }
                    // At least cnt units of the prerequisite must be owned. A prerequisite that is
                    // absent from the list does not block the purchase.
                    if (temp != null) {// the required property is listed
                        if (temp.getCount() >= cnt) {
                            passed = true;
                        } else {
                            passed = false;
                            String msg = getString(R.string.msg_no_required_prop, temp.getName());
                            showAlert(msg, false);
                            inProgress = false;
                        }
                    } else {
                        passed = true;
                    }
                } else {
                    passed = true;// no required property. Buy!
                }
            }
        } else if (actionType == 2) {// sell?
            // A sale needs at least cnt owned units; owning none gets its own message.
            if (property.getCount() < cnt) {
                inProgress = false;
                if (property.getCount() == 0) {
                    showAlert(getString(R.string.msg_not_own_prop), false);
                } else {
                    showAlert(getString(R.string.msg_cant_sell_prop,property.getCount(),property.getName()), false);
                }
            } else {
                // Income left after the sale, minus upkeep. Example: income 500, property income
                // 100, cnt 3 and upkeep 250 give 500 − 300 − 250 = −50, so the sale is refused.
                double rem = (GameState.currentGangNew.getIncome())- (property.getIncome() * cnt)- GameState.currentGangNew.getUpkeep();

                if (rem < 0) {
                    inProgress = false;
                    showAlert(getString(R.string.msg_sell_prop_failed), false);
                } else {
                    passed = true;
                }
            }
        } else {
            // Any action code other than 1 or 2 goes through with no checks.
            passed = true;
        }

        if (passed) {// buy or sell property
            startTransaction(property, cnt, actionType);
        }
    }

    /**
     * Applies a transaction to GameState.syncInfo and GameState.currentGangNew, running on a
     * TransactionThread directly or nested through updateOwned for action 3. A buy charges the
     * buying amount times cnt, a sell refunds half the base price times cnt, and action 3 records
     * removed units with no cash change.
     */
    void performTransaction(PropertyInfo property, int cnt, int actionType,
                            boolean showPending) {
        GameState.syncInfo.setIsChanged(true);
        SyncPropertyInfo spi = new SyncPropertyInfo();
        spi.setId(property.getId());

        double buyingPrice = property.getBuyingAmount();
        // Base price times cnt, used only by the sell path, where the refund is half of it.
        // Example: base 1000 and cnt 3 give 3000 and a 1500 refund.
        double basePrice = property.getBasePrice() * cnt;
        double price = buyingPrice * cnt;
        double inc = GameState.currentGangNew.getIncome();
        double temp;
        // temp is the gang income after the change: up by property income × cnt on a buy, and down
        // by the same amount for a sell and for action 3.
        if (actionType == 1) {// buy
            temp = inc + (property.getIncome() * cnt);
        } else {// sell
            temp = inc - property.getIncome() * cnt;
        }
        // Computed before updateOwned changes any count, so it prices the first unit after this
        // batch.
        double buyingPriceForUI = computePrice(property, cnt);
        if (actionType == 1) {// buy
            spi.setCount(cnt);
            spi.setPropertyPrice(buyingPrice);
            spi.setTotalCount(property.getCount());
            // On a buy, the sync record's cash and its property cash delta both drop by the full
            // cost.
            GameState.syncInfo.setCashInHand(GameState.syncInfo.getCashInHand()
                    - price);
            GameState.syncInfo.setPropertyCashDelta(GameState.syncInfo
                    .getPropertyCashDelta()
                    - price);
            GameState.syncInfo.setIncome(temp);

            GameState.syncInfo.setProperty(spi);

            GameState.syncInfo.setUpkeep(GameState.currentGangNew.getUpkeep());
            GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew
                    .getCurrentEnergy());
            GameState.syncInfo.setCurrentStamina(GameState.currentGangNew
                    .getCurrentStamina());
            GameState.syncInfo.setCurrentHealth(GameState.currentGangNew
                    .getCurrentHealth());
        }
        else if (actionType == 2) {// sell
            spi.setCount(cnt * -1);
            // Each sold unit is recorded at half its base price.
            spi.setPropertyPrice(property.getBasePrice() / 2.0);
            spi.setTotalCount(property.getCount());
            // The cash refund is rounded, but the property cash delta gets the unrounded half.
            GameState.syncInfo.setCashInHand(GameState.syncInfo.getCashInHand()
                    + Math.round(basePrice / 2));
            GameState.syncInfo.setPropertyCashDelta(GameState.syncInfo
                    .getPropertyCashDelta()
                    + basePrice / 2);
            GameState.syncInfo.setIncome(temp);

            GameState.syncInfo.setProperty(spi);

            GameState.syncInfo.setUpkeep(GameState.currentGangNew.getUpkeep());
            GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew
                    .getCurrentEnergy());
            GameState.syncInfo.setCurrentStamina(GameState.currentGangNew
                    .getCurrentStamina());
            GameState.syncInfo.setCurrentHealth(GameState.currentGangNew
                    .getCurrentHealth());

        } else if (actionType == 3) {// remove the property the bought one is built on
            // Action 3 records the consumed units at full base price and changes no cash.
            spi.setCount(cnt * -1);
            spi.setPropertyPrice(property.getBasePrice());
            GameState.syncInfo.setIncome(temp);
            GameState.syncInfo.setProperty(spi);
            GameState.syncInfo.setUpkeep(GameState.currentGangNew.getUpkeep());
            GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew
                    .getCurrentEnergy());
            GameState.syncInfo.setCurrentStamina(GameState.currentGangNew
                    .getCurrentStamina());
        }

        // Health is copied for every action type, including codes outside 1 to 3.
        GameState.syncInfo.setCurrentHealth(GameState.currentGangNew
                .getCurrentHealth());

        // The live gang cash mirrors the sync record's change; action 3 leaves it alone.
        if (actionType == 1) {// buy
            GameState.currentGangNew
                    .setCashInHand(GameState.currentGangNew.getCashInHand()
                            - price);
        } else if (actionType == 2) {// sell
            GameState.currentGangNew.setCashInHand(GameState.currentGangNew
                    .getCashInHand() + Math.round(basePrice / 2));
        }
        // Income changes for every action type, so building on a lot also removes that lot's
        // income.
        GameState.currentGangNew.setIncome(temp);

        // Every call that reaches this point leaves the status at "success" for onTransactionDone
        // to read.
        resultStatus = "success";

        GameState.isSoundOn = false;

        // Owned counts change only when showPending is true, which TransactionThread passes.
        if (showPending) {
            updateOwned(property, cnt, buyingPriceForUI, actionType);
        }
        inProgress = false;
    }

    /**
     * Builds a fullscreen translucent alert with the message and an OK button that dismisses it.
     * With twoButtons false the cancel button is hidden. Any exception while building it is
     * swallowed, and nothing is shown.
     */
    private void showAlert(String msg, boolean twoButtons) {
        try {

            final Dialog dialog = new Dialog(this.getActivity(),
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

            dialog.setContentView(R.layout.custom_alert_dialog);
            ((TextView) dialog.findViewById(R.id.txtTitle))
                    .setText(new StringBuilder().append(
                            getString(R.string.dialog_title)).toString());
            ((TextView) dialog.findViewById(R.id.txtMessage))
                    .setText(new StringBuilder().append(msg).toString());
            ((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
            ((Button) dialog.findViewById(R.id.btnOk))
                    .setOnClickListener(new DismissClickListener(this, dialog));

            if (!twoButtons) {
                ((Button) dialog.findViewById(R.id.btnCancel))
                        .setVisibility(View.GONE);
                ((Button) dialog.findViewById(R.id.btnOk)).setText("OK");
            } else {
                ((Button) dialog.findViewById(R.id.btnCancel))
                        .setVisibility(View.VISIBLE);
                ((Button) dialog.findViewById(R.id.btnCancel))
                        .setText(getString(R.string.txt_cancel));
                ((Button) dialog.findViewById(R.id.btnCancel))
                        .setOnClickListener(new DismissClickListener2(this, dialog));
            }
            dialog.show();

        } catch (Exception ex) {

        }
    }

    /**
     * Index of the count string in GameState.stringsB, or −1 when it is absent, as List.indexOf
     * returns.
     */
    private int findActionIndex(String propCount) {
        return GameState.stringsB.indexOf(propCount);
    }

    private void reloadProperties() {
        startLoadingProperties();
    }

    /**
     * Shows a "Buying..." progress for action 1 and "Selling..." for any other code. It then
     * records the property for the completion task and hands the work to a TransactionThread.
     */
    private void startTransaction(PropertyInfo property, int cnt,
                                  int actionType) {
        String actionStr = actionType == 1 ? getString(R.string.txt_buying) : getString(R.string.txt_selling);
        actionStr += "...";
        showProgress(actionStr);

        this.selectedProperty = property;

        new TransactionThread(this, property, cnt, actionType).start();
    }

    /**
     * Reads the progress text through context, so context must already be set; onCreateView sets
     * it before calling in.
     */
    private void startLoadingProperties() {

        showProgress(context
                .getString(R.string.msg_load_properties));

        new LoadPropertiesThread(this).start();
    }

    /**
     * Called in a separate thread to load the properties
     */
    final void fetchProperties() {

        // Stays empty if the request throws. In that case neither responseStatus nor
        // GameState.properties is touched, and both keep whatever they held.
        String result = "";
        try {
            HashMap<String, String> request = new HashMap<String, String>();
            request.put("gangId", new StringBuilder().append(GameState.currentGangNew.getId())
                    .toString());
            request.put("myStats", "1");
            // The page name is GameState.serverUrl with "getPropertyInfo.aspx" appended.
            request.put("PageName", new StringBuilder().append(GameState.serverUrl).append("getPropertyInfo.aspx").toString());
            result = NewConnectionManager.sendRequest(request);
        } catch (GWException ex) {
            errorMessage = ex.getMessage();
        }
        if (!result.equals("")) {

            UpdateResponse resp = new UpdateResponse();
            this.responseStatus = resp.getResponseStatus(result);
            // Replaces the shared list from this background thread; the UI reads it only after the
            // handler post.
            GameState.properties = resp.getPropertiesList(result);
        }// end if
    }

    /**
     * Called after properties have been loaded. Show properties screen
     */
    final void onPropertiesLoaded() {
        // Runs on the handler thread; the progress dialog and the cash label are refreshed
        // whatever the outcome.
        this.dismissProgress();

        updateCashDisplay();

        // Success needs the exact status "Success", capitalised unlike resultStatus, plus a
        // non-null property list.
        if (this.responseStatus != null
                && this.responseStatus.status != null
                && this.responseStatus.status.equals("Success")
                && GameState.properties != null) {// got the properties
            // successfully
            try {

                // Grouping must come first because the adapter reads GameState.propertyCategories.
                // Any exception here is swallowed and the list stays as it was.
                groupProperties();
                showPropertyList();

            } catch (Resources.NotFoundException e) {

            } catch (Exception ex) {

            }

        } else {
            // failed to load properties
            this.dismissProgress();
            showAlert(getString(R.string.msg_load_properties_failed),
                    false);
        }
    }

    private void showPropertyList() {
        try {
            // A new adapter is built on each call from GameState.propertyCategories, with this
            // fragment and the list view passed in.
            adapter = new PropertyExpandableAdapter(context,
                    GameState.propertyCategories, this,
                    this.propertyList);
            this.propertyList.setAdapter(adapter);
            // Passes AppUtils.multiplier as a group position, so that group gets expanded.
            this.onGroupCollapse(AppUtils.multiplier);
        } catch (Exception ex) {

        }
    }

    /**
     * Rebuilds GameState.propertyCategories from GameState.properties. Types 0, 1 and 2 go to the
     * undeveloped, developed and factory groups, and any other type is left out.
     */
    private void groupProperties() {
        List<PropertyInfo> undevelopedList = new ArrayList<PropertyInfo>();
        List<PropertyInfo> developedList = new ArrayList<PropertyInfo>();
        List<PropertyInfo> factoryList = new ArrayList<PropertyInfo>();

        // group the properties by type

        GameState.propertyCategories = new ArrayList<PropertyInfoCategory>();
        for (int i = 0; i < GameState.properties.size(); i++) {
            if (GameState.properties.get(i).getTypeInt() == 0) {
                GameState.properties.get(i).setType(
                        PropertyInfo.PropertyType.UNDEVELOPED);
                undevelopedList.add(GameState.properties.get(i));
            } else if (GameState.properties.get(i).getTypeInt() == 1) {
                GameState.properties.get(i).setType(
                        PropertyInfo.PropertyType.DEVELOPED);
                developedList.add(GameState.properties.get(i));
            } else if(GameState.properties.get(i).getTypeInt() == 2) {
                GameState.properties.get(i).setType(
                        PropertyInfo.PropertyType.FACTORIES);
                factoryList.add(GameState.properties.get(i));
            }
        }

        // Position 0 is always a placeholder category with a null list, a null name and type −1.
        // Empty groups are skipped, so with no developed places the factories land at position 2.
        PropertyInfoCategory category = new PropertyInfoCategory();
        category.setPropertyInfoList(null);
        category.setName(null);
        category.setCatType(-1);
        GameState.propertyCategories.add(category);
        if (undevelopedList != null && undevelopedList.size() > 0) {
            category = new PropertyInfoCategory();
            category.setPropertyInfoList(undevelopedList);
            category.setName("UNDEVELOPED LOTS");
            GameState.propertyCategories.add(category);
        }
        if (developedList != null && developedList.size() > 0) {
            category = new PropertyInfoCategory();
            category.setPropertyInfoList(developedList);
            category.setName("DEVELOPED PLACES");
            GameState.propertyCategories.add(category);
        }

        if (factoryList != null && factoryList.size() > 0) {
            category = new PropertyInfoCategory();
            category.setPropertyInfoList(factoryList);
            category.setName("FACTORIES LOTS");
            GameState.propertyCategories.add(category);

        }
    }

    /**
     * A null from formatCurrency shows as "0". The cast requires the fragment to be hosted by
     * DashBoard.
     */
    private void updateCashDisplay() {

        String dollarAmount = GameUtils
                .formatCurrency(GameState.currentGangNew.getCashInHand());
        if (dollarAmount == null) {
            dollarAmount = "0";
        }

        ((DashBoard) this.getActivity()).cashText.setText(dollarAmount);
    }

    private void removeFragment() {
        this.getActivity().getSupportFragmentManager()
                .beginTransaction().remove(this).commit();
    }

    /**
     * Handles the Godfather refill action returned by the refill dialog.
     */
    private void refillGodfather() {
        // Removes this fragment before asking DashBoard to switch screen and sync; any failure is
        // swallowed.
        try {
            this.removeFragment();
            ((DashBoard) getActivity()).setScreenNoAndSync(21, 11);
        } catch (Exception ex) {

        }
    }

    /**
     * Handles the job refill action returned by the refill dialog.
     */
    private void refillJob() {
        try {
            this.removeFragment();
            ((DashBoard)getActivity()).setScreenAndSync(12);
        } catch (Exception ex) {

        }
    }

    /**
     * Keeps the dialog object so that showProgress can reuse it; errors on dismiss are swallowed.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode,
                                     Intent intent) {

        // 1902 is the request code the refill dialog is opened with, and −1 is Activity.RESULT_OK.
        if (requestCode == 1902 && resultCode == -1) {
            try {
                Bundle b = intent.getExtras();
                b.getString("status");
                // Matched case-insensitively. Missing extras or a missing action throw and are
                // swallowed, so nothing happens.
                String action = b.getString("action");
                if (action.equalsIgnoreCase("btnRefillGodfather")) {
                    this.refillGodfather();
                } else if (action.equalsIgnoreCase("btnRefillJob")) {
                    this.refillJob();
                }

            } catch (Exception ex) {

            }
        }
        // The parent always receives a null intent, whichever branch ran.
        super.handleActivityResult(requestCode, resultCode, null);
    }

    public void showProgress(String msg) {

        try {

            // The dialog is created once and reused. A call made while it is showing keeps the old
            // message.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(msg);
                progressDialog.setIndeterminate(true);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage(msg);
                    progressDialog.show();
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 600 ms of the last accepted one are dropped. Example: a click accepted at
        // 10 000 ms makes any click before 10 600 ms be ignored.
        if (System.currentTimeMillis() >= this.lastClickTime + 600) {
            this.lastClickTime = System.currentTimeMillis();
            try {
                // clickBusy is static, so it spans every instance. Validation runs synchronously
                // and only starts the worker, so the flag is cleared before the transaction itself
                // finishes.
                if (!PropertiesFragment.clickBusy) {
                    PropertiesFragment.clickBusy = true;
                    Button b = (Button) v;
                    // The button's tag must be a PropertyViewHolder. The action is chosen by
                    // comparing the button text with the buy and sell labels.
                    PropertyViewHolder vh = (PropertyViewHolder) v.getTag();
                    PropertyInfo p = vh.property;
                    String actStr = (String) b.getText();
                    String buyStr = getString(R.string.txt_buy_cap);
                    String sellStr = getString(R.string.txt_sell_cap);
                    if (actStr.equals(buyStr)) {
                        this.actionType = 1;
                    } else if (actStr.equals(sellStr)) {
                        this.actionType = 2;
                    }

                    if (p != null) {
                        int cnt;

                        cnt = getSelectedCount(vh);

                        // Stores, as a string on the property, the index of the count in
                        // GameState.stringsB, or −1 if the count is not listed.
                        int index = findActionIndex(new StringBuilder()
                                .append(cnt).toString());
                        p.setSelectedCount(new StringBuilder()
                                .append(index).toString());

                        // Analytics failures are swallowed so that they cannot block the
                        // transaction.
                        try {
                            AppUtils.sendDesignEvent("Business: Properties: " + p.getName(), cnt);
                        } catch (Exception ex) {

                        }
                        this.validateTransaction(p, cnt, this.actionType);
                    }
                    PropertiesFragment.clickBusy = false;
                }
            } catch (Exception ex) {
                // Any exception, including a bad tag cast, releases the busy flag.
                PropertiesFragment.clickBusy = false;
                Log.d("Loc1", "ClickEvent");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        try {
            AppUtils.logAndCollect(this);

            // The no-argument constructor leaves context null, so it is taken from the hosting
            // activity.
            if (context == null) {
                context = getActivity();
            }

            this.rootView = inflater.inflate(
                    LayoutProviderFactory.getInstance().getPropFragmentLayout(), container, false);

            this.propertyList = ((ExpandableListView) rootView
                    .findViewById(R.id.myList));
            this.propertyList.setOnChildClickListener(this.childClickListener);
            this.propertyList.setOnGroupClickListener(this.groupClickListener);

            // Cached categories are shown directly, and a network load starts only when none
            // exist. Any exception is swallowed, and rootView may come back null.
            if (GameState.propertyCategories != null) {
                this.showPropertyList();
            } else {
                this.reloadProperties();
            }

        } catch (Exception e) {
        }
        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onGroupCollapse(int collapsedIndex) {
        // keep groups expanded
        propertyList.expandGroup(collapsedIndex);

    }

    @Override
    public void onPause() {
        this.paused5 = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        this.paused5 = false;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.stopped = true;
    }

    /**
     * Shared by all fragment instances in the process; it guards onClick against re-entry.
     */
    private static boolean clickBusy = false;

}
