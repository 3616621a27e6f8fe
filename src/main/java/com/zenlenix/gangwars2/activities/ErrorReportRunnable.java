package com.zenlenix.gangwars2.activities;

/**
 * Posted once the error report is sent; calls ReportErr.exitApp.
 */
class ErrorReportRunnable implements Runnable {
	final ReportErr owner;
	
	ErrorReportRunnable(ReportErr _refObj) {
		owner = _refObj;
	}
	
	@Override
	public void run() {
		owner.exitApp();
	}
}
