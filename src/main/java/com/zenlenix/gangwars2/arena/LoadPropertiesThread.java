/*
 * Background thread that fetches the property list away from the UI thread. It then posts the
 * fragment's view-update task to the fragment's handler.
 */
package com.zenlenix.gangwars2.arena;

class LoadPropertiesThread extends Thread {

    final PropertiesFragment outer;

    LoadPropertiesThread(PropertiesFragment propertiesFragment) {
        this.outer = propertiesFragment;
    }

    @Override
    public void run() {
        this.outer.fetchProperties();
        this.outer.handler.post(this.outer.updateViewTask);
    }
}
