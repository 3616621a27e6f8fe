/*
 * Click listener that dismisses its dialog, has the dashboard mark the like reward as granted,
 * then opens GameState.userCity with a VIEW intent. The reward is marked before the intent starts,
 * so it stays marked even if opening fails; exceptions are swallowed.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melviren.roleplayinggame.utils.GameState;

class RateAppClickListener
implements android.view.View.OnClickListener {

    final DashBoard dashBoard;

    private final Dialog dialog;

            RateAppClickListener(DashBoard dashboard, Dialog dialog) {
        super();
        dashBoard = dashboard;
        this.dialog = dialog; 
    }

    @Override
    public void onClick(View view) {
        try {
            
        	dialog.dismiss();
        	dashBoard.markLikedRewardGranted();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(GameState.userCity));
            dashBoard.startActivity(intent);
          
        } catch (Exception ex) {
        	
        }
    }
}
