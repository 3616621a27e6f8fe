package com.zenlenix.gangwars2.arena;

import android.util.Log;

class BankInfoLoaderThread extends Thread {
    final BankFragment owner;

    BankInfoLoaderThread(BankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.fetchBankInfo();
        } catch (Exception e) {
            Log.w("BankInfoLoaderThread", "Failed to load bank info", e);
        }

        // When detached, paused or stopped, the loaded data still reaches GameState, but the
        // view is not refreshed. A failed load is refreshed too, which shows the load-failed alert.
        if (!owner.detached && !owner.paused2 && !owner.stopped) {
            owner.handler.post(owner.refreshRunnable);
        }
    }
}
