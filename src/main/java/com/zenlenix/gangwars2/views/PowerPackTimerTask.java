/*
 * Counts down one power pack's remaining value, which is held in the owner's remainingTimes map
 * under itemId. Each run lowers the value by one and shows it in the row view, then reposts itself
 * through the handler one second later. When the value reaches zero, the run hides the timer
 * layout, attaches the owner's click listener to the item button and calls updateRespect with the
 * listener's playerRespect.
 */
package com.zenlenix.gangwars2.views;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;

class PowerPackTimerTask implements Runnable
{
    private final long itemId;
    private final View view;
    private final Handler handler;
    final PowerupListView owner;

    PowerPackTimerTask(PowerupListView powerupListView, long itemId, View view, Handler handler)
    {
        this.owner = powerupListView;
        this.itemId = itemId;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        // Worked trace with 2 stored: the first run stores and shows 1 and reposts. The next run
        // stores and shows 0, unlocks the row and reposts once more. The run after that finds 0,
        // does nothing and stops the chain.
        if (owner.remainingTimes.get(itemId) > 0)
        {
            if(owner.remainingTimes.get(itemId) > 0)
            {              
                int mins = owner.remainingTimes.get(itemId);
                owner.remainingTimes.put(itemId, mins-1);                
            }      
            
            TextView txt = (TextView)view.findViewById(R.id.txt_powerpack_timer);            
            txt.setText(""+String.valueOf(owner.remainingTimes.get(itemId)));
            if(owner.remainingTimes.get(itemId) <= 0)
            {
                RelativeLayout timerLayout = (RelativeLayout)view.findViewById(R.id.rl_timer_layout);
                timerLayout.setVisibility(View.GONE);
                RelativeLayout button = (RelativeLayout)view.findViewById(R.id.btn_powerpack_item);
                button.setOnClickListener(owner.clickListener);
                owner.clickListener.updateRespect(owner.clickListener.playerRespect);
            }                        
            
            handler.postDelayed(this, 1000);
        }
    }
}
