/*
 * Background thread that applies a weapon purchase of a given count, then posts the fragment's
 * afterJobTask to refreshHandler. A failed purchase is logged but does not stop the post.
 */
package com.zenlenix.gangwars2.arena;

import android.util.Log;

import com.melviren.roleplayinggame.bo.WeaponInfo;

class WeaponTradeThread extends Thread {
    final JobsFragment2 owner;
    private final int count;
    private final WeaponInfo weapon;

    WeaponTradeThread(JobsFragment2 fragment, WeaponInfo weapon, int count) {
        this.owner = fragment;
        this.weapon = weapon;
    	this.count = count;
    }

    public void run() {
        try {
            owner.applyWeaponPurchase(weapon, count);
        } catch (Exception e) {

            Log.e("prepareAndTradeWeapon():",""+e.getMessage());
        }
        // A separate try block means a failure while posting is also swallowed and the thread ends
        // quietly.
        try {
            owner.refreshHandler.post(owner.afterJobTask)   ;
        } catch (Exception e) {
        }
    }


}
