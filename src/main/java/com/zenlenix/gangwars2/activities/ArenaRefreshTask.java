/*
 * Runnable that refreshes the arena controller's timers and then its energy, health and stamina
 * values on each run.
 */
package com.zenlenix.gangwars2.activities;

class ArenaRefreshTask
implements Runnable {

    final ArenaController arenaController;

            ArenaRefreshTask(ArenaController controller) {
        arenaController = controller;
    }

    @Override
    public void run() {
    	arenaController.updateTimers();
    	arenaController.updateEnergyHealthStamina();
    }
}
