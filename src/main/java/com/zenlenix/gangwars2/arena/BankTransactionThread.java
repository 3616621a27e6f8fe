/*
 * Runs one deposit or withdrawal off the main thread by calling sendTransaction. It then posts
 * resultRunnable, unless the fragment is detached, paused or stopped; in that case GameState is
 * still updated but no result is shown. Next it sleeps one second when the energy timer reads zero
 * minutes and zero seconds, and finally it sets GameState.isBusy.
 */
package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.RegenTimers;
import com.melviren.roleplayinggame.utils.TimeUnit;

class BankTransactionThread extends Thread {
    final BankFragment owner;
    private final double amount;
    private final byte option;

    BankTransactionThread(BankFragment owner, double amount, byte option) {
        this.owner = owner;
        this.amount = amount;
        this.option = option;
    }

    @Override
    public void run() {

        owner.sendTransaction(amount, option);

        if (!owner.detached && !owner.paused2 && !owner.stopped) {
            owner.handler.post(owner.resultRunnable);
        }

        if (RegenTimers.energyTimer.getRemaining(TimeUnit.MINUTES) == 0
                && RegenTimers.energyTimer.getRemaining(TimeUnit.SECONDS) == 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }

        GameState.isBusy = true;
    }
}
