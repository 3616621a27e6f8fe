package com.zenlenix.gangwars2.arena;

class BankInfoLoaderThread extends Thread {
    final BankFragment owner;

    BankInfoLoaderThread(BankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.fetchBankInfo();

            // When detached, paused or stopped, the loaded data still reaches GameState, but the
            // view is not refreshed.
            if (!owner.detached && !owner.paused2 && !owner.stopped) {
                owner.handler.post(owner.refreshRunnable);
            }
        } catch (Exception e) {

        }
    }
}
