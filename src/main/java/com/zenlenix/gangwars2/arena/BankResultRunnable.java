/*
 * Lets BankTransactionThread run BankFragment.handleTransactionResult on the fragment handler's
 * thread.
 */
package com.zenlenix.gangwars2.arena;

class BankResultRunnable implements Runnable {
    final BankFragment owner;

    BankResultRunnable(BankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handleTransactionResult();
    }
}
