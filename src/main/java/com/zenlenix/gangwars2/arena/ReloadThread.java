package com.zenlenix.gangwars2.arena;

class ReloadThread extends Thread {
    final BossFightFragment owner;

    ReloadThread(BossFightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadBosses();
        // Posted only if loadBosses returns without throwing.
        owner.handler.post(owner.reloadRunnable);
    }
}
