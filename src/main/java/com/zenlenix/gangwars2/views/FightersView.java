/*
 * Builds a vertical stack of rows that pair the own gang's members with the opponent gang's
 * members by list position, for at most ten rows. Each row shows name, role, level and a gender
 * icon for each side, and hides a side that has no member. When the war status is 2, each opponent
 * gets a fight button. The button carries that member as its tag and reports to the listener given
 * to the constructor.
 */
package com.zenlenix.gangwars2.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.GangGroupWarsInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;

import java.util.ArrayList;
import java.util.List;

public class FightersView  extends LinearLayout
{
	/**
	 * Set on every visible fight button, so one handler serves all rows and uses the button tag to
	 * tell the opponents apart.
	 */
	View.OnClickListener clickListener;
	
	public FightersView(Context context, View.OnClickListener clickListener, GangGroupWarsInfo warsInfo)
	{
		super(context);
		setOrientation(VERTICAL);
		
		this.clickListener = clickListener;
		// The listener is stored first because populateFighters reads it while it builds the rows.
		populateFighters(context, warsInfo);
	}
	
	/**
	 * Inflates one fighters_row and fills the left half from gangInfo1 and the right half from
	 * gangInfo2. A null argument blanks that half. The status decides whether the fight button
	 * shows, and count is the row index.
	 */
	private LinearLayout createFighterRow(Context context, GangInfoNew gangInfo1, GangInfoNew gangInfo2, int status, int count)
	{
		LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        LinearLayout row = (LinearLayout) vi.inflate(R.layout.fighters_row, null);
        
	    RelativeLayout nameLayout1= (RelativeLayout) row.findViewById(R.id.RLFirstFighterName);
	    TextView nameText1 = (TextView) row.findViewById(R.id.textFirstFighterName);
	    TextView roleText1 = (TextView) row.findViewById(R.id.textFirstRole);
	    TextView levelText1 = (TextView) row.findViewById(R.id.textFirstLevel);
    
	    if(gangInfo1 != null){
	        nameText1.setText(gangInfo1.getName());
	        roleText1.setText(gangInfo1.getGangGroupRole());
	        levelText1.setText(gangInfo1.getLevel() + "");
	        // Gender 1 and 2 pick an icon. Any other value leaves the image that the layout
	        // defines.
	        if(gangInfo1.getGender()==1){
	     	   ImageView img = (ImageView) row.findViewById(R.id.img_myfighter);
	     	   img.setBackgroundResource(R.drawable.user_icon);
	        }
	        else if(gangInfo1.getGender()==2){
	     	   ImageView img = (ImageView) row.findViewById(R.id.img_myfighter);
	     	   img.setBackgroundResource(R.drawable.user_icon_girl);
	        }
        }
	    else{
		  // INVISIBLE on the container keeps its space, so the opponent column stays aligned. The
		  // texts inside are removed with GONE.
		  nameLayout1.setVisibility(View.INVISIBLE);
	      nameText1.setVisibility(View.GONE);
	      roleText1.setVisibility(View.GONE);
	      levelText1.setVisibility(View.GONE);
        }
    
	    RelativeLayout nameLayout2= (RelativeLayout) row.findViewById(R.id.RLSecondFighterName);
	    TextView nameText2 = (TextView) row.findViewById(R.id.textSecondFighterName);
	    TextView roleText2 = (TextView) row.findViewById(R.id.textSecondRole);
	    TextView levelText2 = (TextView) row.findViewById(R.id.textSecondLevel);
	    
	    Button secondFightButton = (Button) row.findViewById(R.id.btnSecondFight);
    
	    if(gangInfo2 != null){
		    nameText2.setText(gangInfo2.getName());
		    
		    roleText2.setText(gangInfo2.getGangGroupRole());
		    
		    levelText2.setText(gangInfo2.getLevel() + "");
		    
		    if(gangInfo2.getGender()==1){
	     	   ImageView img = (ImageView) row.findViewById(R.id.img_Oppfighter);
	     	   img.setBackgroundResource(R.drawable.user_icon);
	        }
	        else if(gangInfo2.getGender()==2){
	     	   ImageView img = (ImageView) row.findViewById(R.id.img_Oppfighter);
	     	   img.setBackgroundResource(R.drawable.user_icon_girl);
	        }
		    // Only status 2 exposes the fight button. Any other status hides it, even for an
		    // existing opponent.
		    if(status == 2)
		    {
			    secondFightButton.setOnClickListener(clickListener);
			    secondFightButton.setVisibility(View.VISIBLE);
			    // The tag lets the shared click listener find the opponent that was tapped.
			    secondFightButton.setTag(gangInfo2);
		    }
		    else
		    {
		    	secondFightButton.setVisibility(View.GONE);
		    }
	    }
    	else{
    		nameLayout2.setVisibility(View.INVISIBLE);
    		nameText2.setVisibility(View.GONE);
    		roleText2.setVisibility(View.GONE);
    		levelText2.setVisibility(View.GONE);
    		secondFightButton.setVisibility(View.GONE);
        }
    	
        // The VS label keeps its layout text only on the first row (count 0). Later rows have it
        // blanked.
        if(count != 0)
        {
           TextView textVSLable = ((TextView)row.findViewById(R.id.textVSLable));
           textVSLable.setText("");
        }
		return row;
	}
	
	/**
	 * Fills the view with one row per index until both member lists run out.
	 */
	private void populateFighters(Context context, GangGroupWarsInfo warsInfo)
	{
		List<GangInfoNew> members = new ArrayList<GangInfoNew>();
		List<GangInfoNew> memberopp = new ArrayList<GangInfoNew>();
		// If the war info or its group is null, the exception is swallowed and the list stays
		// empty, so that side renders blank.
		try {
			members = warsInfo.getMyGangGroup().getMembersList();
		} catch (Exception e) {
		}
		try {
			memberopp = warsInfo.getOpponentGangGroup().getMembersList();
		} catch (Exception e) {
		}
		
		// The layout caps the rows at ten, whatever the list sizes are.
		for(int count = 0; count < 10; count++)
		{
			GangInfoNew memberinfo = null;
			try {
				// An index past the end leaves the member null instead of failing.
				memberinfo = members.get(count);
			} catch (IndexOutOfBoundsException ex) {
				
			}
			
			GangInfoNew memberinfoopp = null;
			try {
				memberinfoopp = memberopp.get(count);
			} catch (IndexOutOfBoundsException ex) {
				
			}
			
			// Example: 3 own and 5 opposing members make 5 rows. Rows 3 and 4 have an empty left
			// side, and the loop stops at index 5.
			if(memberinfo == null && memberinfoopp == null)
			{
				break; 
			}
			
			LinearLayout row = createFighterRow(context, memberinfo, memberinfoopp, warsInfo.getStatus(), count);
			// Each row fills the parent's width and wraps its height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			addView(row, params);
		}
	}
}
