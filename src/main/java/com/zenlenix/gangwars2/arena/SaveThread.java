package com.zenlenix.gangwars2.arena;

class SaveThread extends Thread {
    final BossFightFragment owner;
    private final boolean refresh;

    SaveThread(BossFightFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // With refresh false nothing is saved, but updateRunnable is still posted.
        if (refresh) {
            owner.fightBoss();
        }
        owner.handler.post(owner.updateRunnable);
    }
}
