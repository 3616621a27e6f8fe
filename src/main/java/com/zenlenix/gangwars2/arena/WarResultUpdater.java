/*
 * Runnable that redraws the result screen by calling showWarResult on its fragment.
 */
package com.zenlenix.gangwars2.arena;

class WarResultUpdater implements Runnable {
    final WarResultFragment owner;

    WarResultUpdater(WarResultFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        owner.showWarResult();
    }
}
