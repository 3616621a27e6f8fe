package com.zenlenix.gangwars2.activities;

/**
 * Refreshes the arena timers, then energy, health and stamina, on each run.
 */
class ArenaRefreshTask
implements Runnable {

    final ArenaController arenaController;

            ArenaRefreshTask(ArenaController archcontroller) {
        arenaController = archcontroller;
    }

    @Override
    public void run() {
    	arenaController.updateTimers();
    	arenaController.updateEnergyHealthStamina();
    }
}
