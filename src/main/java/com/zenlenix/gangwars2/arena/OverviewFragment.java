/*
 * Drives the overview screen's eight navigation buttons and a tutorial layout that narrows them to
 * one. onCreateView inflates the layout, binds every button to this fragment and shows or hides
 * the chat badge; onViewCreated then posts RefreshRunnable2. Clicks first check the network
 * through the DashBoard host, then log an analytics event and ask it to switch screens.
 * updateTutorial acts only while GameState.isMusicOn is set and reads GameState.modeIdle: 1 leaves
 * only the arena button active, 3 only the fight button, each with a shaking pointer and tutorial
 * view added on top, and any other value restores all buttons.
 */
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
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.GameState;
import com.zenlenix.gangwars2.views.HelpDialog;
import com.zenlenix.gangwars2.views.TutorialDialogView;

import java.util.ArrayList;

public class OverviewFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Leaves context null; onCreateView then takes it from getActivity().
	 */
	public OverviewFragment()
	{
		
	}
	/**
	 * Creates the fragment with the given context. 
	 * 
	 * @param context
	 */
	public OverviewFragment(Context context)
	{
		this.context = context;
	}
	/**
	 * Scrolls the scroll view to the given position.
	 * 
	 * @param y
	 */
	private void scrollTo(final int y){
		// y is an offset in pixels. The scroll is posted so it runs after messages already
		// queued on the UI thread, such as pending layout.
		try{
			ScrollView scrollView1=(ScrollView) rootView.findViewById(R.id.scrollView1);
			scrollView1.post(new Runnable() { 
		        public void run() { 
		        	// The view is looked up again when the posted task runs, after earlier queued
		        	// work.
		        	ScrollView scrollView1=(ScrollView) rootView.findViewById(R.id.scrollView1);
		        	scrollView1.scrollTo(0, y);
		        } 
		    });
		}catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Makes this fragment the listener for all eight buttons; used on view creation and by
	 * updateTutorial's default case to restore listeners that modes 1 and 3 removed.
	 */
	private void bindButtons(View view)
	{
		view.findViewById(R.id.btn_fightbtn).setOnClickListener(this);
		view.findViewById(R.id.btn_arenabtn1).setOnClickListener(this);
		view.findViewById(R.id.btn_gangs).setOnClickListener(this);
		view.findViewById(R.id.btn_neighborbtn).setOnClickListener(this);
		view.findViewById(R.id.btn_doctorbtn).setOnClickListener(this);
		view.findViewById(R.id.btn_survivalbtn).setOnClickListener(this);
		view.findViewById(R.id.btn_livechatbtn).setOnClickListener(this);
		view.findViewById(R.id.btnhelp).setOnClickListener(this);
	}
	/**
	 * Shows the current tutorial step on the overview screen.
	 */
	public void updateTutorial(){
		
		// Needs rootView and context from onCreateView, since every branch below dereferences
		// them.
		tutorialActive = true;
		int tutImgTopMargin;
		int tutImgLeftMargin;
		
		int tutPointerTopMargin;
		int tutPointerLeftMargin;
		
		
		if(GameState.isMusicOn){
	switch(GameState.modeIdle)
	{
	// Mode 1 leaves only the arena button visible and clickable. Fight is INVISIBLE rather than
	// GONE, so it still holds its layout space, while the other six are GONE, and every listener
	// except arena's is removed.
	case 1:
		rootView.findViewById(R.id.btn_fightbtn).setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.btn_arenabtn1).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_gangs).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_neighborbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_doctorbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_survivalbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_livechatbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btnhelp).setVisibility(View.GONE);
		
		rootView.findViewById(R.id.btn_fightbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_arenabtn1).setOnClickListener(OverviewFragment.this);
		rootView.findViewById(R.id.btn_gangs).setOnClickListener(null);
		rootView.findViewById(R.id.btn_neighborbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_doctorbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_survivalbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_livechatbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btnhelp).setOnClickListener(null);
		
		try{
			// getTop is measured from fightLayout's parent, so this scrolls that section's top
			// edge into view.
			scrollTo(((RelativeLayout) rootView.findViewById(R.id.fightLayout)).getTop());
		}catch(Exception e){ }
		
	    try
		{
			LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout gameViewBottom = (LinearLayout) inflater.inflate(R.layout.top_down_pointer,null);
			GameState.adBannerView = gameViewBottom;
	    	
	    	// Margins are given in dp and converted to pixels for this display; when
	    	// GameState.isBound is set, a larger set replaces them. Example: the pointer sits 210
	    	// dp left and 135 dp down, or 450 and 300 when bound; the tutorial view 140 and 160,
	    	// or 430 and 370.
	    	tutImgTopMargin = AppUtils.dpToPx(160, context);
			tutImgLeftMargin = AppUtils.dpToPx(140, context);
			
			tutPointerTopMargin = AppUtils.dpToPx(135, context);			
			tutPointerLeftMargin = AppUtils.dpToPx(210, context);
	    	
			if(GameState.isBound){
			tutPointerTopMargin = AppUtils.dpToPx(300, context);
	    	tutImgTopMargin = AppUtils.dpToPx(370, context);
	    	tutImgLeftMargin = AppUtils.dpToPx(430, context);
	    	tutPointerLeftMargin= AppUtils.dpToPx(450, context);
			}

			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Only left and top margins are set, placing the pointer from main_relativeLayout's
			// top-left corner.
			lParams.setMargins(tutPointerLeftMargin, tutPointerTopMargin, 0, 0);
			
			Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_up_down); 
			// One shake cycle lasts 10000 ms and repeats indefinitely.
			shake.setDuration(10000); 
			shake.setRepeatCount(Animation.INFINITE); 
			gameViewBottom.startAnimation(shake);
		    			    			    			    	
	    	RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.main_relativeLayout);
	    	rl.addView(gameViewBottom,lParams);
	    	RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lParams2.setMargins(tutImgLeftMargin, tutImgTopMargin, 0, 0);
			try{
			GameState.splashView = TutorialDialogView.createTutorialView(getString(R.string.txt_arena_desc_tut), context, true);
			} catch (Exception e) {
			}
	    	rl.addView(GameState.splashView,lParams2);

		}catch(Exception e)
		{
			
		}
	    break;
	// Mode 3 mirrors mode 1 for the fight button: fight alone is visible and clickable, arena is
	// INVISIBLE, and the other six are GONE.
	case 3:
		rootView.findViewById(R.id.btn_fightbtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_arenabtn1).setVisibility(View.INVISIBLE);
		rootView.findViewById(R.id.btn_gangs).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_neighborbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_doctorbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_survivalbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btn_livechatbtn).setVisibility(View.GONE);
		rootView.findViewById(R.id.btnhelp).setVisibility(View.GONE);
		
		rootView.findViewById(R.id.btn_fightbtn).setOnClickListener(OverviewFragment.this);
		rootView.findViewById(R.id.btn_arenabtn1).setOnClickListener(null);
		rootView.findViewById(R.id.btn_gangs).setOnClickListener(null);
		rootView.findViewById(R.id.btn_neighborbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_doctorbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_survivalbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btn_livechatbtn).setOnClickListener(null);
		rootView.findViewById(R.id.btnhelp).setOnClickListener(null);
		
	try{
			scrollTo(((RelativeLayout) rootView.findViewById(R.id.fightLayout)).getTop());
	}catch(Exception e){ }
	
		try{
			// Same placement scheme as mode 1 with other offsets: pointer 90 dp left and 135 dp
			// down, tutorial view 10 and 160; when bound, 180 and 300, and 80 and 370.
			tutPointerTopMargin = AppUtils.dpToPx(135, context);
			tutPointerLeftMargin = AppUtils.dpToPx(90, context);
			tutImgTopMargin = AppUtils.dpToPx(160, context);
			tutImgLeftMargin = AppUtils.dpToPx(10, context);
			if(GameState.isBound){
				tutPointerTopMargin = AppUtils.dpToPx(300, context);
		    	tutPointerLeftMargin = AppUtils.dpToPx(180, context);
		    	tutImgTopMargin = AppUtils.dpToPx(370, context);
		    	tutImgLeftMargin = AppUtils.dpToPx(80, context);
				}
			
			LayoutInflater inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout gameViewBottom = (LinearLayout) inflater.inflate(R.layout.top_down_pointer,null);
	    	GameState.adBannerView = gameViewBottom;

			RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lParams.setMargins(tutPointerLeftMargin, tutPointerTopMargin, 0, 0);
			Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_up_down); 
			shake.setDuration(10000); 
			shake.setRepeatCount(Animation.INFINITE); 
			gameViewBottom.startAnimation(shake); 
	    	RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.main_relativeLayout);
	    	rl.addView(gameViewBottom,lParams);
	    	RelativeLayout.LayoutParams lParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lParams2.setMargins(tutImgLeftMargin, tutImgTopMargin, 0, 0);
			try {
				GameState.splashView = TutorialDialogView.createTutorialView(getString(R.string.txt_fight_desc_tut), context, true);	
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			rl.addView(GameState.splashView,lParams2);
		}catch(Exception e){}
	break;
	// Any other mode shows all eight buttons and rebinds them, undoing the listener removals of
	// modes 1 and 3.
	default : 
		rootView.findViewById(R.id.btn_fightbtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_arenabtn1).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_gangs).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_neighborbtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_doctorbtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_survivalbtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btn_livechatbtn).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.btnhelp).setVisibility(View.VISIBLE);
		
		bindButtons(rootView);
    	
		break;
		
	 }
		}
	}
	
	/**
	 * Set true by updateTutorial and reset to false each time the view is created.
	 */
	boolean tutorialActive = false;
	@Override
	public void onClick(View v) {
		
		// Requires context to be the DashBoard activity. With no network only the problem dialog
		// appears and the button's action is skipped.
		if(!((DashBoard) context).isNetworkAvailable()){
			((DashBoard) context).showNetworkProblemDialog();
		}else{ 
		switch(v.getId())
		{
		// Each navigation case logs an analytics event, ignoring failures, then calls
		// setScreenNoAndSync with 35 and the code of its target screen.
		case R.id.btn_fightbtn : 
			try
			{
				AppUtils.sendDesignEvent("OW: Fight",0);
			}catch(Exception er){}
			((DashBoard) context).setScreenNoAndSync(35, 23);
			break;
		case R.id.btn_arenabtn1 : 
			try
			{
				AppUtils.sendDesignEvent("OW: Arena",0);
			}catch(Exception er){}
			((DashBoard) context).setScreenNoAndSync(35, 7);
			// When GameState.isMusicOn is set, opening the arena hides the animation views and
			// sets modeIdle to 0, so a later updateTutorial takes the default branch and restores
			// every button.
			if(GameState.isMusicOn){
				AppUtils.hideAnimationViews();
			GameState.modeIdle = 0;
			}
			break;
		// Live chat switches screens without logging an event.
		case R.id.btn_livechatbtn : 
			((DashBoard) context).setScreenNoAndSync(35, 14);
			break;
		case R.id.btn_neighborbtn : 
			try
			{
				AppUtils.sendDesignEvent("OW: NH",0);
			}catch(Exception er){}
			((DashBoard) context).setScreenNoAndSync(35, 30);
			break;
		case R.id.btn_gangs : 
			try
			{
				AppUtils.sendDesignEvent("OW: Gangs",0);
			}catch(Exception er){}
			((DashBoard) context).setScreenNoAndSync(35, 28);
			break;
		case R.id.btn_doctorbtn : 
			try
			{
				AppUtils.sendDesignEvent("OW: Hospital",0);
			}catch(Exception er){}
			((DashBoard) context).setScreenNoAndSync(35, 26);
			break;
		case R.id.btn_survivalbtn : 			
			Toast.makeText(getActivity(), "Coming soon.", Toast.LENGTH_LONG).show();
			break;
		case R.id.btnhelp : 
			HelpDialog dialog = new HelpDialog(this,context);
			dialog.show();
			break;
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		
		// Falls back to the hosting activity when the no-argument constructor was used; onClick
		// later casts it to DashBoard.
		if(context == null){
			context = getActivity();
		}
		// Any exception during setup is swallowed, so rootView may be null or only partly set up
		// when returned.
		try
		{
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance().getOnlineWarsContainerLayout(), container, false);
		
		// A fresh view starts with every button bound; updateTutorial may narrow them later.
		tutorialActive = false;
		bindButtons(rootView);
		
		loadingPanel= (RelativeLayout) rootView.findViewById(R.id.loadingPanel);
		
		chatIndicator = (TextView) rootView.findViewById(R.id.txt_chatIndicator);
		
		// The badge shows only when the DashBoard chat manager reports unread messages; 3 unread
		// sets the text to 3 and makes rl_chatLayout visible, while 0 hides it but keeps its
		// space.
		if(((DashBoard) getActivity()).chatManager.unreadCount >0){
			((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout)).setVisibility(View.VISIBLE);
			chatIndicator.setText(String.valueOf(((DashBoard) getActivity()).chatManager.unreadCount));
		}else{
			((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout)).setVisibility(View.INVISIBLE);
		}
		
		// While GameState.isMusicOn is set the badge is hidden whatever the unread count.
		if(GameState.isMusicOn){
			((RelativeLayout) rootView.findViewById(R.id.rl_chatLayout)).setVisibility(View.INVISIBLE);
		}
		
		}catch(Exception e){}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		
		try
		{
			// Posting runs RefreshRunnable2 on the UI thread after work already queued; a failure
			// such as a null view is ignored.
			getView().post(new RefreshRunnable2(this));
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Found in onCreateView; chatIndicator shows the unread chat count.
	 */
	public RelativeLayout loadingPanel;
	
	public TextView chatIndicator;
	/**
	 * Root of the inflated layout; every lookup in updateTutorial and scrollTo goes through it.
	 */
	View rootView;

	private ArrayList<String> pendingMessages;
	
	/**
	 * Set by the constructor or onCreateView; onClick needs it to be a DashBoard.
	 */
	private Context context;
	{
		pendingMessages = new ArrayList<String>(50);
	}
}
