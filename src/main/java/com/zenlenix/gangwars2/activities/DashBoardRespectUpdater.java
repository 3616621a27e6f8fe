/*
 * Runnable that shows the current gang's respect points in the dashboard's respect text, then
 * shows the transaction result and dismisses the progress dialog. GameState.currentGangNew must be
 * set when it runs.
 */
package com.zenlenix.gangwars2.activities;

import com.melviren.roleplayinggame.utils.GameState;

class DashBoardRespectUpdater
implements Runnable {

    final DashBoard dashBoard;

            DashBoardRespectUpdater(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void run() {

        dashBoard.respectText.setText((new StringBuilder()).append(GameState.currentGangNew.getRespectPoints()).toString());
        dashBoard.showTransactionResult();
        dashBoard.dismissProgressDialog();
    }
}
