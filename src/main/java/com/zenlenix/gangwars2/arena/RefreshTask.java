/*
 * Posted by LoadNeighborhoodsThread through the fragment's handler; calls populateList once the
 * neighborhood request has finished.
 */
package com.zenlenix.gangwars2.arena;

class RefreshTask implements Runnable {
    final NeighborhoodPickerFragment fragment;

    RefreshTask(final NeighborhoodPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.populateList();
    }
}
