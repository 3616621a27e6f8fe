/*
 * Background thread that runs one property transaction through the fragment with pending display
 * turned on. It then posts the after-buy task to the fragment's handler, so the result is shown on
 * the handler's thread.
 */
package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.bo.PropertyInfo;

class TransactionThread extends Thread {

    final PropertiesFragment outer;
    private final PropertyInfo property;
    private final int count;
    private final int action;

    TransactionThread(PropertiesFragment propertiesFragment, PropertyInfo property, int count, int action) {
        this.outer = propertiesFragment;
        this.property = property;
        this.count = count;
        this.action = action;
    }

    @Override
    public void run() {
        this.outer.performTransaction(this.property, this.count, this.action, true);
        try {
            // Short pause before the completion task is posted; an interrupt is swallowed and the
            // post still happens.
            Thread.sleep(200);
        } catch (Exception ex) {

        }
        this.outer.handler.post(this.outer.afterBuyTask);
    }
}
