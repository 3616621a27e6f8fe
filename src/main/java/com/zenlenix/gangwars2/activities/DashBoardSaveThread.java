package com.zenlenix.gangwars2.activities;

class DashBoardSaveThread
extends Thread {

    final DashBoard dashBoard;

    private final  String firstArg;

    private final String secondArg;

    private final String thirdArg;

    private final String fourthArg;

            DashBoardSaveThread(DashBoard dashboard1, String s, String s1, String s2, String s3) {
        dashBoard = dashboard1;
        firstArg = s;
        secondArg = s1;
        thirdArg = s2;
        fourthArg = s3;
        
    }

    /**
     * Runs off the main thread. respectUpdater is posted only after sendInAppPurchase returns
     * with the four arguments in their given order.
     */
    @Override
    public void run() {

        dashBoard.sendInAppPurchase(firstArg, secondArg, thirdArg, fourthArg);
        dashBoard.workerHandler.post(dashBoard.respectUpdater);
    }
}
