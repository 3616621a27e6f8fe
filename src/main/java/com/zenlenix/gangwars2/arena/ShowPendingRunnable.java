/*
 * Runnable posted after a buy or sell finishes. It hands the fragment's current selected property
 * to onTransactionDone.
 */
package com.zenlenix.gangwars2.arena;

class ShowPendingRunnable implements Runnable {

    final PropertiesFragment outer;

    ShowPendingRunnable(PropertiesFragment propertiesFragment) {
        this.outer = propertiesFragment;
    }

    @Override
    public void run() {
        this.outer.onTransactionDone(this.outer.selectedProperty);
    }
}
