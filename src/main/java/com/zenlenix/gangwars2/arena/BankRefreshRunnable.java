/*
 * Lets BankInfoLoaderThread run BankFragment.refreshBankView on the fragment handler's thread.
 */
package com.zenlenix.gangwars2.arena;

class BankRefreshRunnable implements Runnable {
    final BankFragment owner;

    BankRefreshRunnable(BankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshBankView();
    }
}
