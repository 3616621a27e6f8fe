package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.views.TutorialDialogView;

import java.util.ArrayList;

/**
 * Jobs hub with three entry buttons. While GameState.isMusicOn is set, updateJobLayout narrows
 * them per GameState.modeIdle and adds a pointer and tutorial bubble.
 */
public class JobsFragment extends BaseFragment implements View.OnClickListener {

    private Context context;
   public  TextView chatIndicator;
    View rootView;


    /**
     * Only this constructor sets context. onClick casts it to DashBoard, and updateJobLayout
     * inflates and converts dp with it.
     */
    public JobsFragment(Context context) {
		super();
		this.context = context;
	}
    public JobsFragment() {
		super();
	}
    
	/**
	 * The scroll is posted so it runs after layout. Any failure, such as rootView not yet being
	 * inflated, is ignored.
	 */
	private void scrollToY(int y)
	{
		try {
			final ScrollView scrollView=(ScrollView) rootView.findViewById(R.id.scrollView1);
			scrollView.post(new ScrollToYRunnable(this, y));
		} catch (Exception e) {
		}
	}

	private void bindButtons(View rootView) {
		rootView.findViewById(R.id.btn_streetjobs).setOnClickListener(this);
		rootView.findViewById(R.id.btn_bossbtn).setOnClickListener(this);
		rootView.findViewById(R.id.btn_livechatbtn).setOnClickListener(this);
	}
	
	/**
	 * Does nothing unless isMusicOn is set. Otherwise the buttons keep the bindings made in
	 * onCreateView.
	 */
	public void updateJobLayout()
	{
		if(GameState.isMusicOn)
		{
				switch(GameState.modeIdle)
				{
				// Step 2: only street jobs stays clickable. Boss is INVISIBLE, so it keeps its
				// space, while live chat is GONE.
				case 2:
					rootView.findViewById(R.id.btn_streetjobs).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.btn_bossbtn).setVisibility(View.INVISIBLE);
					rootView.findViewById(R.id.btn_livechatbtn).setVisibility(View.GONE);
					
					rootView.findViewById(R.id.btn_streetjobs).setOnClickListener(this);
					rootView.findViewById(R.id.btn_bossbtn).setOnClickListener(null);
					rootView.findViewById(R.id.btn_livechatbtn).setOnClickListener(null);
					
					 try {
						 // Brings fightLayout's top edge into view before the pointer is placed.
						 scrollToY(((RelativeLayout)rootView.findViewById(R.id.fightLayout)).getTop());
					} catch (Exception e2) {
					}
					
					LinearLayout adBannerView=null;
					 RelativeLayout.LayoutParams layoutParams=null;
					 try {
					 // Offsets are given in dp and converted to pixels. isBound switches to larger
					 // values, e.g. the pointer moves from (90, 135) dp to (230, 300) dp.
					 int y=AppUtils.dpToPx(135, context);
					 int x=AppUtils.dpToPx(90, context);
					 int ySplash=AppUtils.dpToPx(160, context);
					 int xSplash=AppUtils.dpToPx(10, context);
					 
					 if(GameState.isBound){
					  y=AppUtils.dpToPx(300, context);
					  x=AppUtils.dpToPx(230, context);
					  ySplash=AppUtils.dpToPx(370, context);
					  xSplash=AppUtils.dpToPx(50, context);
				     }
				 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					adBannerView = (LinearLayout) inflater.inflate(R.layout.top_down_pointer, null);
					// The pointer is stored in GameState.adBannerView as well as being added to
					// jobs_relativeLayout.
					GameState.adBannerView=adBannerView;
					layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(x, y, 0, 0);
					Animation an = null;
					an = AnimationUtils.loadAnimation(context, R.anim.shake_up_down);
					// A 10 s cycle that never stops.
					an.setDuration(10000);
					an.setRepeatCount(Animation.INFINITE);
					adBannerView.startAnimation(an);
					((RelativeLayout) rootView.findViewById(R.id.jobs_relativeLayout)).addView(adBannerView, layoutParams);
					
					layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(xSplash, ySplash, 0, 0);
					// If the bubble fails to build, the addView below still uses whatever
					// GameState.splashView already held. A null there throws into the outer catch.
					try {
					GameState.splashView = TutorialDialogView.createTutorialView(getString(R.string.txt_jobs_desc_tut), context, true);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					((RelativeLayout) rootView.findViewById(R.id.jobs_relativeLayout)).addView(GameState.splashView, layoutParams);
					 }
					 catch (Exception e3) {
					 }
					break;
					
				// Step 4 mirrors step 2, but only the boss button is active. The pointer sits at x
				// 210 dp, or 430 dp when isBound.
				case 4:
					rootView.findViewById(R.id.btn_streetjobs).setVisibility(View.INVISIBLE);
					rootView.findViewById(R.id.btn_bossbtn).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.btn_livechatbtn).setVisibility(View.GONE);
					
					rootView.findViewById(R.id.btn_streetjobs).setOnClickListener(null);
					rootView.findViewById(R.id.btn_bossbtn).setOnClickListener(this);
					rootView.findViewById(R.id.btn_livechatbtn).setOnClickListener(null);
					
					
					 // These offsets are computed outside any try, unlike step 2, so a failure in
					 // dpToPx escapes this method.
					 int y=AppUtils.dpToPx(135, context);
					 int x=AppUtils.dpToPx(210, context);
					 int ySplash=AppUtils.dpToPx(160, context);
					 int xSplash=AppUtils.dpToPx(30, context);
					 
					 if(GameState.isBound){
					  y=AppUtils.dpToPx(300, context);
					  x=AppUtils.dpToPx(430, context);
					  ySplash=AppUtils.dpToPx(370, context);
					  xSplash=AppUtils.dpToPx(280, context);
				     }
					 
					 try {
						 scrollToY(((RelativeLayout)rootView.findViewById(R.id.fightLayout)).getTop());
						} catch (Exception e2) {
						}
					 
					 try {
				 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					adBannerView = (LinearLayout) inflater.inflate(R.layout.top_down_pointer, null);
					GameState.adBannerView=adBannerView;
					layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(x, y, 0, 0);
					Animation an = null;
					an = AnimationUtils.loadAnimation(context, R.anim.shake_up_down);
					an.setDuration(10000);
					an.setRepeatCount(-1);
					adBannerView.startAnimation(an);
					((RelativeLayout) rootView.findViewById(R.id.jobs_relativeLayout)).addView(adBannerView, layoutParams);
					
					layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(xSplash, ySplash, 0, 0);
					try {
					GameState.splashView = TutorialDialogView.createTutorialView(getString(R.string.txt_jobsbosses_desc_tut), context, true);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					((RelativeLayout) rootView.findViewById(R.id.jobs_relativeLayout)).addView(GameState.splashView, layoutParams);
					 }
					 catch (Exception e3) {
					 }
					break;
					
				// Any other step shows all three buttons and rebinds every listener.
				default:
					rootView.findViewById(R.id.btn_streetjobs).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.btn_bossbtn).setVisibility(View.VISIBLE);
					rootView.findViewById(R.id.btn_livechatbtn).setVisibility(View.VISIBLE);
					
					bindButtons(rootView);
				break;
				}
		}
	}
	
	@Override
    public void onClick(View v)
    {
		// Without a network, no button navigates; the DashBoard problem dialog is shown instead.
		if(!((DashBoard)context).isNetworkAvailable())
		{((DashBoard)context).showNetworkProblemDialog();
		}else
		{
		
		switch (v.getId()) {
		case R.id.btn_streetjobs:
			((DashBoard)context).setScreenNoAndSync(34,12);
			break;
			
		case R.id.btn_bossbtn:
			((DashBoard)context).setScreenNoAndSync(34,27);
			break;

		case R.id.btn_livechatbtn:
			((DashBoard)context).setScreenNoAndSync(34,14);
			break;	
		}
	}
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		try{
		// Posted so updateJobLayout runs after the view is attached and laid out; getTop() returns
		// 0 before that.
		getView().post(new UpdateJobsRunnable(this));
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	  private ArrayList<String> messages = new ArrayList<String>(50);
	    
	  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try{
	    // Every id looked up below must exist in the layout the factory returns.
	    rootView = inflater.inflate(LayoutProviderFactory.getInstance().getJobsContainerLayout(), container, false);
		bindButtons(rootView);

		 chatIndicator = (TextView) rootView.findViewById(R.id.txt_chatIndicator);
		
			boolean b = ((DashBoard)getActivity()).chatManager.notifications;
			
			// The unread badge is shown only for a positive count, and hidden without losing its
			// space otherwise.
			if (((DashBoard) getActivity()).chatManager.unreadCount > 0) {
				((RelativeLayout)rootView.findViewById(R.id.rl_chatLayout)).setVisibility(View.VISIBLE);
				chatIndicator.setText(""+((DashBoard) getActivity()).chatManager.unreadCount);
				
			}
		
			else
			{
				((RelativeLayout)rootView.findViewById(R.id.rl_chatLayout)).setVisibility(View.INVISIBLE);
			}
			// isMusicOn hides the badge whatever the unread count is.
			if(GameState.isMusicOn)
			{
				((RelativeLayout)rootView.findViewById(R.id.rl_chatLayout)).setVisibility(View.INVISIBLE);
			}
		}
		catch(Exception e)
		{
		}
	
		 // Exceptions above are swallowed, so this returns null if inflation itself failed.
		 return rootView;
		
	}
	
}
