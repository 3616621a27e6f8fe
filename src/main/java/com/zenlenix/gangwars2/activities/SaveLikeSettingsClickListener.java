/*
 * Click listener that dismisses its dialog, then calls UserData.SaveLikeDialogSettings with the
 * dashboard, the name gw2_userdata and false. Only when that call returns true is
 * AppUtils.notificationsEnabled set to false.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.view.View;

import com.melviren.roleplayinggame.dao.UserData;
import com.zenlenix.gangwars2.common.AppUtils;

class SaveLikeSettingsClickListener
implements android.view.View.OnClickListener {

    final DashBoard dashBoard;

    private final Dialog dialog;

            SaveLikeSettingsClickListener(DashBoard dashboard, Dialog dialog) {
        dashBoard = dashboard;
        this.dialog = dialog;
       
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();
        if (UserData.SaveLikeDialogSettings(dashBoard, "gw2_userdata", false)) {
            AppUtils.notificationsEnabled = false;
        }

    }


}
