/*
 * Background thread that sends the error text through its ReportErr owner, then posts the owner's
 * pending task to its handler.
 */
package com.zenlenix.gangwars2.activities;

class ErrorSendThread extends Thread {
	private final String text;
	final ReportErr owner;
	
	ErrorSendThread(ReportErr activity, String text) {
		super();
		owner = activity;
		this.text = text;
	}
	
	@Override
	public void run() {
		owner.sendErrorReport(text);
		owner.handler.post(owner.pendingTask);
	}
}
