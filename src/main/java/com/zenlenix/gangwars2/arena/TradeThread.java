package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.bo.WeaponInfo;

class TradeThread extends Thread {
    final WeaponsFragment owner;
    private final WeaponInfo weapon;
    private final int quantity;
    private final int tradeMode;

    TradeThread(WeaponsFragment weaponsFragment, WeaponInfo item, int count, int tradeMode) {
		owner = weaponsFragment;
		weapon = item;
		quantity = count;
		this.tradeMode = tradeMode;
	}

	@Override
	public void run() {

        // Items with a respect-point price go through applyTradeToState, which always adds to the
        // count and ignores tradeMode; cash items go through executeTrade.
        if (weapon.getRequiredRP() > 0) {
            owner.applyTradeToState(weapon, quantity);
        } else {
            owner.executeTrade(weapon, quantity, tradeMode);
        }
        try {
            Thread.sleep(200);
        } catch (Exception err) {
        }
        owner.mainHandler.post(owner.tradeUpdateTask);
    }
}
