/*
 * Runnable that, when run, calls exitApp on its ReportErr owner.
 */
package com.zenlenix.gangwars2.activities;

class ErrorReportRunnable implements Runnable {
	final ReportErr owner;
	
	ErrorReportRunnable(ReportErr activity) {
		owner = activity;
	}
	
	@Override
	public void run() {
		owner.exitApp();
	}
}
