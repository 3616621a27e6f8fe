/*
 * Shows a fight outcome in a full-screen translucent dialog. The constructor copies outcome values
 * from a string map into fields and loads two slide-in animations. onCreate then sets the layout
 * and fills the views from those fields, so parsing has to be finished before the dialog is shown.
 * Either button, or the back key, calls finishFight. finishFight dismisses the dialog, calls
 * closeAll, then switches the DashBoard screen or reports RESULT_OK to the owning fragment,
 * depending on a music flag. Nearly every step catches and ignores its own exceptions, so a
 * failure leaves views or fields at their defaults.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.BaseDialog;

import java.util.HashMap;

public class FightResultDialog2 extends BaseDialog implements View.OnClickListener {
    /**
     * Compared case-insensitively with "won"; any other value shows the loss layout. If the map
     * has no "result" key this stays null, and populateViews stops at that comparison, so none of
     * the point, health, experience or cash texts get set.
     */
    private String result;
    private int yourHealth;
    private int enemyHealth;
    private int points;
    private int experience;
    private long cash;
    private String extraInfo;
    private String powerBoostAttack;
    /**
     * Picks the opponent avatar: 2 selects the girl icon, while 1, 0 (key absent) or anything else
     * selects the default icon.
     */
    private int oppGender;
    private String bountyStatus;
    private String powerUpStatus;
    private String powerUpWeaponName;
    private int powerUpWeaponCount;
    private String powerUpWeaponUrl;
    private String powerUpReason;

    /**
     * Both are given a 400 ms duration in the constructor; if the left resource is missing, the
     * catch also skips loading the right one, and the fields stay null.
     */
    Animation leftAnim, rightAnim;
    /**
     * Handed back unchanged to the fragment's handleActivityResult when finishFight takes the
     * non-music branch.
     */
    private int requestCode;

    public FightResultDialog2(Context context, Fragment fragment, BaseDialog parent,
                              HashMap<String, String> data, int requestCode) {
        super(fragment, context, parent, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Runs right after the superclass constructor and before onCreate, because populateViews
        // reads every field set here.
        parseArguments(data);
        this.requestCode = requestCode;

        try {
            AppUtils.logAndCollect(this);

            leftAnim = AnimationUtils.loadAnimation(this.context, R.anim.left_in);
            leftAnim.setDuration(400);
            rightAnim = AnimationUtils.loadAnimation(this.context, R.anim.right_in);
            rightAnim.setDuration(400);
        } catch (Resources.NotFoundException e) {

        }
    }

    /**
     * Order inside the outer try: entry animations, button listeners, both avatars (each in its
     * own try so a failure there does not stop the rest), outcome-specific texts and backgrounds,
     * then the numeric values.
     */
    private void populateViews() {
        try {
            startEntryAnimations();
            ((Button) findViewById(R.id.btn_ok)).setOnClickListener(this);
            ((Button) findViewById(R.id.btn_dismiss)).setOnClickListener(this);

            try {
                // Player avatar from the current gang's gender: 2 gives the girl icon, 1 or any
                // other value the default icon; a missing current gang is caught here and the icon
                // is left unset.
                if (GameState.currentGangNew.getGender() == 1) {
                    ((ImageView) findViewById(R.id.img_mydp)).setBackgroundResource(R.drawable.user_icon);
                } else if (GameState.currentGangNew.getGender() == 2) {
                    ((ImageView) findViewById(R.id.img_mydp)).setBackgroundResource(R.drawable.user_icon_girl);
                } else {
                    ((ImageView) findViewById(R.id.img_mydp)).setBackgroundResource(R.drawable.user_icon);
                }
            } catch (Exception h) {

            }
            try {
                if (oppGender == 1) {
                    ((ImageView) findViewById(R.id.img_Oppdp)).setBackgroundResource(R.drawable.user_icon);
                } else if (oppGender == 2) {
                    ((ImageView) findViewById(R.id.img_Oppdp)).setBackgroundResource(R.drawable.user_icon_girl);
                } else {
                    ((ImageView) findViewById(R.id.img_Oppdp)).setBackgroundResource(R.drawable.user_icon);
                }
            } catch (Exception g) {

            }

            // A win hides the result image and labels the player WINNER; a loss shows the lost
            // image, swaps the WINNER/LOSER labels and mirrors the side backgrounds.
            if (result.equalsIgnoreCase("won")) {
                ((TextView) findViewById(R.id.txt_result)).setText("You WON");
                ((TextView) findViewById(R.id.txt_result)).setTextColor(Color.GREEN);
                ((TextView) findViewById(R.id.txt_username)).setText("WINNER");
                ((TextView) findViewById(R.id.txt_oppname)).setText("LOSER");
                ((ImageView) findViewById(R.id.img_result)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.txt_desc)).setText("Congratulations !!! You have won the fight.");
                ((RelativeLayout) findViewById(R.id.cash)).setBackgroundResource(R.drawable.won_bg);
                ((RelativeLayout) findViewById(R.id.left_side)).setBackgroundResource(R.drawable.user_side_won_bg);
                ((RelativeLayout) findViewById(R.id.right_side)).setBackgroundResource(R.drawable.opp_side_lost_bg);
            } else {
                ((TextView) findViewById(R.id.txt_result)).setText("You LOST");
                ((TextView) findViewById(R.id.txt_result)).setTextColor(Color.RED);
                ((ImageView) findViewById(R.id.img_result)).setBackgroundResource(R.drawable.lost);
                ((TextView) findViewById(R.id.txt_desc)).setText("If you can accept losing, you cannot win.");
                ((RelativeLayout) findViewById(R.id.cash)).setBackgroundResource(R.drawable.lost_bg);
                ((RelativeLayout) findViewById(R.id.left_side)).setBackgroundResource(R.drawable.user_side_lost_bg);
                ((RelativeLayout) findViewById(R.id.right_side)).setBackgroundResource(R.drawable.opp_side_won_bg);
                ((TextView) findViewById(R.id.txt_oppname)).setText("WINNER");
                ((TextView) findViewById(R.id.txt_username)).setText("LOSER");
            }

            ((TextView) findViewById(R.id.txt_pointsvalue)).setText("You have got the " + points + " points.");
            ((TextView) findViewById(R.id.txt_yourhealth)).setText("-" + yourHealth);
            ((TextView) findViewById(R.id.txt_opphealth)).setText("-" + enemyHealth);
            ((TextView) findViewById(R.id.txt_expgained)).setText("+" + experience);
            // The texts above render as, for example, points 12 → "You have got the 12 points.",
            // myHealth 30 → "-30", experience 5 → "+5"; cash is formatted by
            // GameUtils.formatCurrency.
            String formatted = GameUtils.formatCurrency(cash);
            ((TextView) findViewById(R.id.txt_coinsvalue)).setText(formatted);

        } catch (Exception lk) {

        }
    }


    /**
     * All keys are read inside one try, so a single bad number, such as "points" = "abc", throws
     * NumberFormatException and every key after it is skipped, leaving those fields at 0 or null.
     * A null map leaves all fields at their defaults.
     */
    private void parseArguments(HashMap<String, String> data) {
        if (data != null) {
            try {
                if (data.containsKey("myHealth")) {
                    yourHealth = Integer.parseInt(data.get("myHealth"));
                }
                if (data.containsKey("points")) {
                    points = Integer.parseInt(data.get("points"));
                }

                if (data.containsKey("enemyHealth")) {
                    enemyHealth = Integer.parseInt(data.get("enemyHealth"));
                }
                if (data.containsKey("experience")) {
                    experience = Integer.parseInt(data.get("experience"));
                }
                if (data.containsKey("cash")) {
                    cash = Long.parseLong(data.get("cash"));
                }
                if (data.containsKey("result")) {
                    result = data.get("result");
                }
                if (data.containsKey("extraInfo")) {
                    extraInfo = data.get("extraInfo");
                }

                if (data.containsKey("powerboostattck")) {
                    powerBoostAttack = data.get("powerboostattck");
                }
                if (data.containsKey("oppGender")) {
                    oppGender = Integer.parseInt(data.get("oppGender"));
                }
                if (data.containsKey("powerupstatus")) {
                    powerUpStatus = data.get("powerupstatus");
                }

                // weapon details only come with a granted power-up, otherwise a reason
                if (powerUpStatus != null && powerUpStatus.equalsIgnoreCase("Yes")) {
                    if (data.containsKey("powerupweaponname")) {
                        powerUpWeaponName = data.get("powerupweaponname");
                    }
                    if (data.containsKey("powerupweaponcount")) {
                        powerUpWeaponCount = Integer.parseInt(data.get("powerupweaponcount"));
                    }
                    if (data.containsKey("powerupweaponurl")) {
                        powerUpWeaponUrl = data.get("powerupweaponurl");
                    }
                } else {
                    // Reached when powerupstatus is absent or is anything other than "Yes" in any
                    // case.
                    if (data.containsKey("powerupreason")) {

                        powerUpReason = data.get("powerupreason");
                    }
                }
                if (data.containsKey("bountyStatus") && data.get("bountyStatus") != null) {
                    bountyStatus = data.get("bountyStatus");
                }

            } catch (Exception w) {

            }
        }
    }

    /**
     * Slides the left and right panels in with the constructor's animations; any failure is
     * swallowed so populateViews goes on to the rest of the views.
     */
    private void startEntryAnimations() {
        try {
            ((RelativeLayout) findViewById(R.id.left)).startAnimation(leftAnim);
            ((RelativeLayout) findViewById(R.id.right)).startAnimation(rightAnim);


        } catch (Exception v) {

        }
    }

    /**
     * Dismisses this dialog and calls closeAll before routing, so the result is delivered only
     * after the dialog is gone.
     */
    private void finishFight() {
        dismiss();
        closeAll();
        // Uses the GameState from the common package, not the one imported at the top of this
        // file. When the flag is true, context must be a DashBoard, and screen 10 is requested
        // after modeIdle is set to 4. When it is false, fragment must be a BaseFragment and gets
        // requestCode, RESULT_OK and null data. A failed cast in either branch is not caught here.
        if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
            com.zenlenix.gangwars2.common.GameState.modeIdle = 4;
            ((DashBoard) context).setScreenAndSync(10);
        } else {
            ((BaseFragment)fragment).handleActivityResult(requestCode, Activity.RESULT_OK, null);
        }

    }

    /**
     * Both buttons have the same effect; ids other than the two buttons do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                finishFight();


                break;

            case R.id.btn_dismiss:
                finishFight();
                break;

        }

    }

    /**
     * super.onCreate, setContentView and populateViews share one try, so if the layout cannot be
     * set the dialog stays blank and no error is raised.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.i("dalvikvm", "FightResult.java");
        System.gc();
        try {
            super.onCreate(savedInstanceState);
            setContentView(LayoutProviderFactory.getInstance().getNeighborWarFightResultLayout());
            populateViews();

        } catch (Exception cr) {
        }
    }

    /**
     * The back key finishes the fight first; the event is then still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishFight();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty override: focus changes are ignored rather than passed to the superclass.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
