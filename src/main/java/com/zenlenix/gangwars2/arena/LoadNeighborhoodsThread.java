/*
 * Runs the blocking neighborhood request off the calling thread, then posts updateTask through the
 * fragment's handler so the list is filled there.
 */
package com.zenlenix.gangwars2.arena;

class LoadNeighborhoodsThread extends Thread {
    final NeighborhoodPickerFragment fragment;

    LoadNeighborhoodsThread(final NeighborhoodPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fetchNeighborhoods();
        fragment.handler.post(fragment.updateTask);
    }
}
