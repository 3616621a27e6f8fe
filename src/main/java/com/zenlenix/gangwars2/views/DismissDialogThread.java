/*
 * Background thread that sleeps 200 ms, then calls dismissDialog on its owning dialog, ignoring
 * interruption and any exception.
 */
package com.zenlenix.gangwars2.views;

class DismissDialogThread extends Thread {
	
	final AnimatedNameChangeDialog owner;
	
	DismissDialogThread(final AnimatedNameChangeDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			
		} try {
			owner.dismissDialog();
		} catch (Exception e) {
		}		
	}
}
