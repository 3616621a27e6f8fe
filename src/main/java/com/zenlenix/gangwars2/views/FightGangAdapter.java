/*
 * List adapter that fills one fight_row per gang with its name, size and level, and picks an icon
 * by gender. It tags the fight button with that gang so the shared click listener can tell which
 * gang was picked. The first row can also carry a shaking arrow and a tutorial bubble, both driven
 * by GameState.isMusicOn. Rows are recycled, so each branch resets what an earlier position may
 * have left behind.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;

import java.util.List;

public class FightGangAdapter extends ArrayAdapter<GangInfoNew>{

	private LayoutInflater inflater;
	 View.OnClickListener fightClickListener;
	  private Context context;
	  private static final String TUTORIAL_TAG = "fightTutorialView";
	  
	public FightGangAdapter(Context context, int resource, List<GangInfoNew> objects,View.OnClickListener list) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		fightClickListener = list;
		this.context= context;
	}
	
	 /**
	  * Loads the shake animation, stretches it to 10 seconds per cycle and repeats it forever; if
	  * the animation resource is not found, the error is ignored.
	  */
	 private void startArrowAnimation(ImageView view)
	  {
		  try
		  {
			  Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.shake_left_right);
	             myAnim.setDuration(10000);
	             myAnim.setRepeatCount(Animation.INFINITE);
	             view.setVisibility(ImageView.VISIBLE);
	           	 view.startAnimation(myAnim);             
		  }
		  catch (Resources.NotFoundException e) {
		}
	  }

	 /**
	  * Finds a bubble added by an earlier bind through its tag and removes it, so a recycled row
	  * never stacks two bubbles or keeps one at a later position.
	  */
	 private void removeTutorialView(RelativeLayout row)
	  {
		  RelativeLayout main = (RelativeLayout) row.findViewById(R.id.main);
		  View old = main == null ? null : main.findViewWithTag(TUTORIAL_TAG);
		  if (old != null) {
			  main.removeView(old);
		  }
	  }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try
		{
		final GangInfoNew item = this.getItem(position);
		    
		RelativeLayout row = null;
		
		// Reuses the recycled row when the list supplies one; it may still show another gang, so
		// each field below is overwritten.
		if(convertView == null)
		{
			row = (RelativeLayout) inflater.inflate(R.layout.fight_row, null);
			
		}
		else
		{
			row = (RelativeLayout) convertView;
		}
		
		try
		{
			((TextView)row.findViewById(R.id.txt_gangname)).setText(new StringBuilder().append(item.getName()).toString());
			((TextView)row.findViewById(R.id.txt_gangsize)).setText(new StringBuilder().append(item.getGangSize()).toString());
			((TextView)row.findViewById(R.id.txt_fighterlevel)).setText(new StringBuilder().append(item.getLevel()).toString());
			
			
			((Button)row.findViewById(R.id.btn_dofight)).setTag(item);
			((Button)row.findViewById(R.id.btn_dofight)).setOnClickListener(fightClickListener);
		
			
			// Gender 1 and 2 choose an icon; any other value leaves the row's current background
			// as it is.
			if(item.getGender()==1){
				((RelativeLayout)row.findViewById(R.id.ll_img)).setBackgroundResource(R.drawable.user_icon);
			}else if(item.getGender()==2){
				((RelativeLayout)row.findViewById(R.id.ll_img)).setBackgroundResource(R.drawable.user_icon_girl);
			}
			
			
			removeTutorialView(row);
			// Only position 0 gets the arrow and the tutorial bubble, and only while
			// GameState.isMusicOn is true.
			if (position == 0) 
			{
				if(GameState.isMusicOn)
				{
					((ImageView) row.findViewById(R.id.imgArrow)).setVisibility(View.VISIBLE);
					startArrowAnimation((ImageView) row.findViewById(R.id.imgArrow));
					
					// Bubble offset from the row's top-left, converted to pixels: 120dp down and
					// 40dp right, or 200dp and 120dp when GameState.isBound is set.
					int topMargin=AppUtils.dpToPx(120,context);
					int LeftMargin=AppUtils.dpToPx(40,context);
					
					if (GameState.isBound) {
						topMargin=AppUtils.dpToPx(200,context);
						LeftMargin=AppUtils.dpToPx(120,context);
					}
					
					try {
						RelativeLayout.LayoutParams  params=new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT,	RelativeLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(LeftMargin, topMargin, 0, 0);
						View tutorialView = TutorialDialogView.createTutorialView(context.getString(R.string.txt_fightScreen_desc_tut),context,true);
						// The tag is what removeTutorialView looks for on the next bind.
						tutorialView.setTag(TUTORIAL_TAG);
						((RelativeLayout) row.findViewById(R.id.main)).addView(tutorialView,params);
					} catch (Exception e) {
					}catch (Error e) {}
				}
				else
				{
					((ImageView) row.findViewById(R.id.imgArrow)).clearAnimation();
					((ImageView) row.findViewById(R.id.imgArrow)).setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				((ImageView) row.findViewById(R.id.imgArrow)).clearAnimation();
				((ImageView) row.findViewById(R.id.imgArrow)).setVisibility(View.INVISIBLE);
				// With the flag on, every row but the first loses the fight listener set above, so
				// only the first gang can be fought; a recycled row gets the listener back on each
				// bind before this check.
				if(GameState.isMusicOn)
				{
					((Button)row.findViewById(R.id.btn_dofight)).setOnClickListener(null);
				}
			}
				
		}
		catch(Exception e)
		{
			
		}
		
		return row;
		
		}
		catch (Exception e) {
		}
		// Reached only when the item lookup, inflation or cast throws; the recycled view, possibly
		// null, is returned unchanged.
		return convertView;
	
	}

}
