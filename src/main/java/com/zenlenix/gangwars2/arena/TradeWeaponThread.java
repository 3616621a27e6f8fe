package com.zenlenix.gangwars2.arena;

import android.util.Log;

import com.melviren.roleplayinggame.bo.WeaponInfo;

class TradeWeaponThread extends Thread {
    final BossFightFragment owner;
    private final WeaponInfo weapon;
    private final int index;

    TradeWeaponThread(BossFightFragment owner, WeaponInfo weapon, int index) {
        this.owner = owner;
        this.weapon = weapon;
        this.index = index;
    }

    @Override
    public void run() {

        // A failed trade is only logged, and loadRunnable is still posted. The fragment
        // gets its callback unless posting itself throws.
        try {
            owner.purchaseWeapon(weapon, index);
        } catch (Exception e) {
            Log.e("prepareAndTradeWeapon():", String.valueOf(e.getMessage()), e);
        }

        try {
            owner.delayHandler.post(owner.loadRunnable);
        } catch (Exception e) {
        }
    }
}
