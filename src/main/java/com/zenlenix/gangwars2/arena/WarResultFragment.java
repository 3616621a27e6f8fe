/*
 * Shows the result of a gang war from a history snapshot taken when the fragment is built.
 * onCreateView inflates a layout chosen by LayoutProviderFactory, wires the OK button and fills
 * the views through showWarResult. Pressing OK removes the fragment, asks the DashBoard to switch
 * to tabIndex and clears the shared history. Destroying the view clears the session flag in the
 * common GameState.
 */
package com.zenlenix.gangwars2.arena;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangGroupWarsHistoryInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

public class WarResultFragment extends BaseFragment implements OnClickListener {

    /**
     * Screen index handed to DashBoard.setScreenAndSync when OK is pressed.
     */
    private int tabIndex;
    private GangGroupWarsHistoryInfo warHistory;
    /**
     * Set in onCreateView. initButtons and showWarResult find views through it, so they only work
     * after inflation.
     */
    View rootView ;

    /**
     * Lets showWarResult be posted to a handler. rootView must already be inflated when it runs.
     */
    final Runnable updateRunnable = new WarResultUpdater(this);
    private boolean stopped = false;
    private boolean paused = false;

    /**
     * warHistory is read from GameState once, here. Later changes to GameState.gangWarsHistory do
     * not reach this instance.
     */
    public WarResultFragment(int tabIndex) {
        this.tabIndex = tabIndex;
        // Only the reference is kept, so clearing GameState.gangWarsHistory in onClick leaves this
        // field's value in place.
        warHistory = GameState.gangWarsHistory;
    }

    private void initButtons() {
        ((Button)rootView.findViewById(R.id.btnOk)).setOnClickListener(this);
    }

    final void showWarResult(){
        // With no history, no view is changed and the layout's own text stays.
        if(warHistory != null){


            // In a session, the message names the winner in green and uses neighbourhood wording.
            // Otherwise only a win sets a message and background, and a loss just orders the
            // headings.
            if(com.zenlenix.gangwars2.common.GameState.isSessionActive){

                TextView textDesc = (TextView) rootView.findViewById(R.id.textWinLossMessage);
                textDesc.setTextColor(Color.GREEN);
                String winner = warHistory.getWinner();

                // For a winner named "Sharks" this gives "Sharks have won the War."
                textDesc.setText(winner+" have won the War.");
                ((TextView) rootView.findViewById(R.id.textOtherClaimBooty)).setText("Neighborhood War");
                ((Button) rootView.findViewById(R.id.btnOk)).setText("OK! Return to Visit Neighborhood");

                // The names are compared case-insensitively, so "Sharks" and "sharks" count as a
                // win. A null own-gang name throws here, which onCreateView catches and logs.
                if(warHistory.getMyGangGroupName().equalsIgnoreCase(warHistory.getWinner())){
                    ((TextView) rootView.findViewById(R.id.textFirstHeading)).setText("Winner");
                    ((TextView) rootView.findViewById(R.id.textSecondHeading)).setText("Loser");

                }else{
                    ((TextView) rootView.findViewById(R.id.textFirstHeading)).setText("Loser");
                    ((TextView) rootView.findViewById(R.id.textSecondHeading)).setText("Winner");

                }


            }

            else if(warHistory.getMyGangGroupName().equalsIgnoreCase(warHistory.getWinner())){
                ((TextView) rootView.findViewById(R.id.textOtherClaimBooty)).setText("Your gang claim bounty.");
                ((TextView) rootView.findViewById(R.id.textWinLossMessage)).setText("YOU WON THE WAR"); //*** WINNING
                ((TextView) rootView.findViewById(R.id.textWinLossMessage)).setTextColor(Color.GREEN); //*** WINNING COLOR
                ((RelativeLayout) rootView.findViewById(R.id.RLWarStats)).setBackgroundResource(R.drawable.war_win_bg);

                ((TextView) rootView.findViewById(R.id.textFirstHeading)).setText("Winner");
                ((TextView) rootView.findViewById(R.id.textSecondHeading)).setText("Loser");

            }else{
                ((TextView) rootView.findViewById(R.id.textFirstHeading)).setText("Loser");
                ((TextView) rootView.findViewById(R.id.textSecondHeading)).setText("Winner");

            }
            ((TextView) rootView.findViewById(R.id.textFirsGangName)).setText(warHistory.getMyGangGroupName());
            ((TextView) rootView.findViewById(R.id.textSecondGangName)).setText(warHistory.getOpponentGangGroupName());

            ((TextView) rootView.findViewById(R.id.textFirstPoints)).setText(warHistory.getPointsMyGang()+"");
            ((TextView) rootView.findViewById(R.id.textSecondPoints)).setText(warHistory.getPointsOppnents()+"");
            ((TextView) rootView.findViewById(R.id.textFirstLootedValue)).setText(warHistory.getCoinGainedMyGang()+"");
            ((TextView) rootView.findViewById(R.id.textSecondLootedValue)).setText(warHistory.getCoinGainedOppnents()+"");

            ((TextView) rootView.findViewById(R.id.textFirstWinsKills)).setText("Win "+warHistory.getWinCountMyGang()+", Kill "+warHistory.getKillCountMyGang()+"");
            ((TextView) rootView.findViewById(R.id.textSecondWinsKills)).setText("Win "+warHistory.getWinCountOppnents()+", Kill "+warHistory.getKillCountOppnents()+"");
        }


    }

    /**
     * Any exception is swallowed, for example a ClassCastException when the activity is not a
     * DashBoard. In that case the screen switch may not happen.
     */
    private void dismissAndReturn(){
        try{
            removeFragment();
            ((DashBoard)getActivity()).setScreenAndSync(tabIndex);
        }catch (Exception e) {
        }
    }
    private void removeFragment() {
        // commit schedules the removal rather than running it immediately.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                dismissAndReturn();
                // This runs even when dismissAndReturn failed, and it does not affect this
                // fragment's own warHistory.
                GameState.gangWarsHistory = null;
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        try{

            AppUtils.logAndCollect(this);


            // attachToRoot is false, so the fragment manager adds the view to parent.
            rootView = inflater.inflate(LayoutProviderFactory.getInstance().getWarViewFragmentLayout(), parent, false);

            // This must follow the inflate above, because both calls look views up in rootView.
            initButtons();
            if(warHistory!=null)
                showWarResult();

        }catch (Exception e) {
            // On failure the exception is logged and rootView is returned anyway, which is null if
            // inflation itself failed.
            Log.e("WarResultFragment", "onCreateView failed", e);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {

        Log.i("onDestroyView", "onDestroyView = ");
        // Any later showWarResult call takes the non-session branch until the flag is set again.
        com.zenlenix.gangwars2.common.GameState.isSessionActive=false;
        super.onDestroyView();
    }
    @Override
    public void onPause() {
        // Cleared again in onResume.
        paused = true;
        super.onPause();
    }
    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }
    @Override
    public void onStart() {

        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Set after the superclass call and not reset in onStart.
        stopped = true;
    }
}
