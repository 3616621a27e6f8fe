/*
 * One-shot Runnable that, if GameState.isLoaded is set, clears it and sets the main_childbg
 * background on the dashboard's center layout. Because the flag is cleared first, repeated runs do
 * nothing until it is set again.
 */
package com.zenlenix.gangwars2.activities;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.common.GameState;

class DashBoardBackgroundResetRunnable
implements Runnable {

    final DashBoard dashBoard;

            DashBoardBackgroundResetRunnable(DashBoard dashboard) {
        dashBoard = dashboard;
    }

    @Override
    public void run() {

            try {
                if (GameState.isLoaded) {
                    GameState.isLoaded = false;
                    dashBoard.centerLayout.setBackgroundResource(R.drawable.main_childbg);
                }
            } catch (Exception exception) {
            }
    }
}
