/*
 * Runnable posted by the load thread. It calls onPropertiesLoaded so that the list is built on the
 * handler's thread.
 */
package com.zenlenix.gangwars2.arena;

class UpdateViewRunnable implements Runnable {

    final PropertiesFragment outer;

    UpdateViewRunnable(PropertiesFragment propertiesFragment) {
        outer = propertiesFragment;
    }

    @Override
    public void run() {
        outer.onPropertiesLoaded();
    }
}
