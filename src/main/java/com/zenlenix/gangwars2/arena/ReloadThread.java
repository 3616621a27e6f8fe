package com.zenlenix.gangwars2.arena;

class ReloadThread extends Thread {
    final BossFightFragment owner;

    ReloadThread(BossFightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reloadData();
        // Posted only if reloadData returns without throwing.
        owner.handler.post(owner.reloadFinishedRunnable);
    }
}
