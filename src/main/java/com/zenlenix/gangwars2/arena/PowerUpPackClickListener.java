/*
 * Click handler for a power-up pack dialog: it always closes the dialog first, then acts on the
 * option code given at construction.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.view.View;

import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.utils.GameUtils;

final class PowerUpPackClickListener implements View.OnClickListener {
    private final int option;
    private final Dialog dialog;
    private final PowerUpPackInfo packInfo;
    final WarFragment owner;

    PowerUpPackClickListener(WarFragment fragment, Dialog dialog, int mode, PowerUpPackInfo packInfo)
    {
        owner = fragment;
        this.dialog = dialog;
        option = mode;
        this.packInfo = packInfo;
    }

    public void onClick(View view)
    {
        dialog.dismiss();
        // Option 1 uses a health pack and option 4 a stamina pack. Options 2, 3 and 5 open the
        // Godfather refill, and any other value only closes the dialog.
        if(option == 1)
            GameUtils.useHealthPack(packInfo);
        else if(option == 2)
            owner.openRefillGodfather();
        else if(option == 3)
            owner.openRefillGodfather();
        else if(option == 4)
            GameUtils.useStaminaPack(packInfo);
        else
        if(option == 5)
            owner.openRefillGodfather();
        return;
    }
}
