/*
 * Shows a gang's news feed in a list with three tab buttons, loading on worker threads and
 * redrawing on the handler's thread. Creating the view shows a progress dialog and starts
 * FetchNewsThread: fetchNews asks the server for news, stores it and builds the all-news list,
 * then ShowNewsRunnable calls finishLoading, which starts DeleteNewsThread for the newest id and
 * shows that list. A tab click starts LoadTabThread, which appends matching news through
 * addNewsOfType before HideLoadingRunnable redraws. The steps share fetchedNews, displayedNews and
 * progressDialog, and refreshAdapter clears displayedNews so each load starts empty.
 */
package com.zenlenix.gangwars2.arena;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplaying.dto.DBManager;
import com.melviren.roleplayinggame.bl.NewConnectionManager;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.NewsInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.dao.UserData;
import com.melviren.roleplayinggame.exception.GWException;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.activities.DashBoard;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.views.NewsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Id of the first item in the latest server response, kept at 0 until an item with a non-zero
	 * id arrives; finishLoading sends a delete only when it is non-zero. Example: a response whose
	 * first item has id 812 sets it to 812, and DeleteNewsThread then deletes 812.
	 */
	long lastNewsId = 0;
	/**
	 * Leaves context null; showLoadingDialog then falls back to getActivity().
	 */
	public NewsFragment()
	{
		
	}
	/**
	 * Creates the fragment with the given context. 
	 * 
	 * @param context
	 */
	public NewsFragment(Context context)
	{
		this.context = context;
	}
	/**
	 * Receives a new NewsAdapter on every refreshAdapter call.
	 */
	ListView newsList;
	/**
	 * This method detects click events for the button views. 
	 */
	@Override
	public void onClick(View v) {
		// Each tab branch logs an analytics event, ignoring failures, then resets all three
		// backgrounds before marking the clicked one pressed, so only one tab looks pressed;
		// loadTab then loads that tab's type.
		if (v.getId() == R.id.btnLevel) {
			try {
				AppUtils.sendDesignEvent("News: levelup", 0);
			} catch (Exception er) {
			}
			resetTabButtons();
			v.setBackgroundResource(R.drawable.news_levelup_pressed);
			loadTab(levelUpType);
		} else if (v.getId() == R.id.btnAction) {
			try {
				AppUtils.sendDesignEvent("News: actions", 0);
			} catch (Exception er) {
			}
			resetTabButtons();
			v.setBackgroundResource(R.drawable.news_action_pressed);
			loadTab(actionType);
		} else if (v.getId() == R.id.btnMyWall) {
			try {
				AppUtils.sendDesignEvent("News: wall", 0);
			} catch (Exception er) {
			}
			resetTabButtons();
			v.setBackgroundResource(R.drawable.news_mywall_pressed);
			loadTab(wallType);
		}
	}

	/**
	 * Set listener to button views, to detect click events on it. 
	 */
	private void bindTabListeners() 
	{
		// Needs contentView inflated first, so onCreateView calls it after inflation.
		contentView.findViewById(R.id.btnLevel).setOnClickListener(this);
		contentView.findViewById(R.id.btnAction).setOnClickListener(this);
		contentView.findViewById(R.id.btnMyWall).setOnClickListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Any Exception or Error during setup is swallowed, so the returned contentView may be
		// null, and the fetch starts only if every earlier step succeeded.
		try
		{
			AppUtils.logAndCollect(this);
			contentView = inflater.inflate(
					LayoutProviderFactory.getInstance().getNewsFragmentLayout(), container, false);
					newsList = (ListView) contentView.findViewById(R.id.news_list);
					bindTabListeners();

					// Also sets context, which loadTab uses later without a fallback.
					showLoadingDialog();
		}catch(Exception e){}catch(Error e){}
		return contentView;
	}

	/**
	 * Posted by FetchNewsThread when fetching ends; runs finishLoading on the handler's thread.
	 */
	final Runnable finishLoadingRunnable = new ShowNewsRunnable(this);

	/**
	 * Posted by LoadTabThread after a tab's news is appended; dismisses the dialog and redraws.
	 */
	final Runnable hideLoadingRunnable = new HideLoadingRunnable(this);
	
	/**
	 * News type codes compared with NewsInfo.getNewstype(). The all tab takes 36 and 37, the
	 * action tab 38, 53, 3 and 5, the level-up tab 2 and the wall tab 24.
	 */
	private int levelUpType = 2, allType = 36, allExtraType = 37,actionType = 38, actionType2 = 53, actionType3 = 3,actionType4 = 5, miscType = 39, wallType = 24;
	
	/**
	 * To initiate News loading. 
	 */
	private void showLoadingDialog() 
	{
		if (context == null) context = getActivity();
		// Kept in progressDialog so finishLoading can dismiss it later on the handler's thread.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading news...");
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		new FetchNewsThread(this).start();
	}

	/**
	 * News shown in the all-news tab.
	 */
	List<NewsInfo> allTabNews;
	
	/** Status of the last news response. **/
	
	ResponseStatus responseStatus;
	
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the fragment; worker threads use it to return there before touching views.
	 */
	final Handler handler = new Handler();

	
	final void fetchNews() 
	{
		// Stays empty when the request throws, which sends control to the stored-news path below.
		String response = "";
		
		try 
		{
			
			// The last stored news id and the current gang id are sent; PageName carries the full
			// endpoint URL built from GameState.serverUrl.
			long lastNewsIdL = DBManager.getLastRecordIdGW2(context, "news_new", "newsId");
			HashMap<String, String> urlKeys = new HashMap<String, String>();
			
			urlKeys.put("gangId",  String.valueOf(GameState.currentGangNew.getId()));
			urlKeys.put("newsId",  String.valueOf(lastNewsIdL));
			
			urlKeys.put("PageName",  GameState.serverUrl + "getNewsUpdates.aspx");
			response = NewConnectionManager.sendRequest(urlKeys);

		}
		
		catch(Exception e) { Log.e("NewsFragments", "News request failed", e); }


		if (!response.equals("")) 
		{
			try 
			{

				// Cleared first so a parse failure leaves it null rather than holding the previous
				// response's status.
				responseStatus=null;
				UpdateResponse updateResponse = new UpdateResponse();

				responseStatus = updateResponse.getResponseStatus(response);
				// Only a case-insensitive match of this status resets the pending update count to
				// 0, both in memory and in stored settings.
				if(responseStatus!=null && responseStatus.status!=null && responseStatus.status.equalsIgnoreCase("News sent successfully"))
				{
					AppUtils.newsUpdateCount=0;
					UserData.setNewsUpdateCountSettings(context,  "gw2_userdata", AppUtils.newsUpdateCount);
					
				}
				fetchedNews = updateResponse.getNewsInfoList(response).getNewsListArray();
				// A null list becomes empty so getActionNews below can iterate it without its own
				// null check.
				if (fetchedNews == null) fetchedNews = new ArrayList<NewsInfo>();

				if(fetchedNews!=null && fetchedNews.size()!=0)
				{	
					// Only the first item's id is kept; an id of 0 leaves lastNewsId unchanged.
					long tempLastNewsId = fetchedNews.get(0).getId();
				if(tempLastNewsId!=0) {
					lastNewsId= tempLastNewsId;
				}
				

				}

				// Both tab lists come from the fresh server list, before the database reload below
				// replaces fetchedNews.
				allTabNews = getNewsByType(allType);
				
				actionTabNews = getActionNews(actionType);

				// After saving, fetchedNews holds everything in the database, so later tab loads
				// filter stored news, not just this response.
				DBManager.saveNewsGw2(fetchedNews,context);
				
				fetchedNews = DBManager.getNews(context);
				Log.i("NewsFragments","NewsFragments");
	
			}
			catch(Exception e){ Log.e("NewsFragments", "Failed to process news", e); }

		}
		else
		{
			// Without a response the all tab is built from the database alone; lastNewsId and
			// actionTabNews keep their earlier values.
			try
			{
				fetchedNews = DBManager.getNews(context);
				allTabNews = getNewsByType(allType);
			}
			catch(Exception e){ Log.e("NewsFragments", "Failed to load stored news", e); }
		}
	}	


	/**
	 * Sends a delete request for the given news id.
	 *  
	 * @param newsId id of the news to be deleted.
	 */
	void deleteNews(long newsId) 
	{
		// Runs on DeleteNewsThread; the reply is ignored and only GWException is caught, so any
		// other exception ends the thread.
		try
		{
		HashMap<String, String> urlKeys = new HashMap<String, String>();
		urlKeys.put("gangId",  String.valueOf(GameState.currentGangNew.getId()));
		urlKeys.put("newsId",  String.valueOf(newsId));
		urlKeys.put("PageName",  GameState.serverUrl + "deleteNewsUpdates.aspx");
		
	
		NewConnectionManager.sendRequest(urlKeys);
		}catch(GWException e) {
			
		}

	}	

	/**
	 * Initiate news load type for particular news type.
	 *  
	 * @param newsType, type of the news to be added; 1 loads the all-news tab.
	 */
	final void addNewsOfType(int newsType) 
	{
		// Type 1 is not a news code: it selects the all-news tab and reads the cached allTabNews.
		// Other types filter fetchedNews through getNewsByType. Matches are appended, so
		// displayedNews must start null, which refreshAdapter ensures.
		if(newsType ==1 && allTabNews!=null){
			ensureDisplayedList();
			if(allTabNews!=null)
				displayedNews.addAll(allTabNews);
			
			if(getNewsByType(allExtraType)!=null)
			    displayedNews.addAll(getNewsByType(allExtraType));
		}
		if (newsType == levelUpType && fetchedNews != null && getNewsByType(levelUpType)!=null) {
			ensureDisplayedList();
			displayedNews.addAll(getNewsByType(levelUpType));
		}
		if (newsType == actionType && fetchedNews != null) {
			
			// The list is created before filtering, so an action tab with no matches still yields
			// an empty, non-null list.
			ensureDisplayedList();
			try{
				if(getNewsByType(actionType)!=null)
			displayedNews.addAll(getNewsByType(actionType));
			}catch(Exception e){}
		}
		if (newsType == wallType && fetchedNews != null && getNewsByType(wallType)!=null) {
			ensureDisplayedList();
			displayedNews.addAll(getNewsByType(wallType));
		}
	}

	/**
	 * Fetches News of particular type.
	 * 
	 * @param type, which news to be fetched.
	 */
	private List<NewsInfo> getNewsByType(int type) 
	{
		// Returns null, not an empty list, when fetchedNews is empty or nothing matches. The all
		// type keeps server order and also takes type 37; the other types walk backwards,
		// reversing it. Example: items A, B, C with types 2, 24, 2 give C then A for type 2.
		List<NewsInfo> newsInfoList = null;
		
		if ((fetchedNews != null) && (fetchedNews.size() > 0)) 
		{
			if (type == allType) 
			{
			
				for (int i = 0; i < fetchedNews.size(); i++) 
				{
					if ((fetchedNews.get(i).getNewstype() == type) ||(fetchedNews.get(i).getNewstype() == allExtraType) ) 
					{
						if (newsInfoList == null)
							newsInfoList = new ArrayList<NewsInfo>();

						newsInfoList.add(fetchedNews.get(i));
					}
				}
			}
			
			if (actionType == type) 
			{
				for (int i = fetchedNews.size()-1; i >=0 ; i--) 
				{
					if ((fetchedNews.get(i).getNewstype() == actionType)||(fetchedNews.get(i).getNewstype() == actionType2)||(fetchedNews.get(i).getNewstype()==actionType3)||(fetchedNews.get(i).getNewstype()==actionType4)) 
					{
						if (newsInfoList == null)
							newsInfoList = new ArrayList<NewsInfo>();

						newsInfoList.add(fetchedNews.get(i));
					}
				}
			}

			if (wallType == type) 
			{
				for (int i = fetchedNews.size()-1; i >=0; i--) 
				{
					if (fetchedNews.get(i).getNewstype() == wallType) 
					{
						if (newsInfoList == null)
							newsInfoList = new ArrayList<NewsInfo>();

					newsInfoList.add(fetchedNews.get(i));

					}
				}
			}
			
			if (levelUpType == type) 
			{
				for (int i = fetchedNews.size()-1; i >=0; i--) 
				{
					if (fetchedNews.get(i).getNewstype() ==levelUpType) 
					{
						if (newsInfoList == null)
							newsInfoList = new ArrayList<NewsInfo>();

					newsInfoList.add(fetchedNews.get(i));

					}
				}
			}
		}
		return newsInfoList;
	}

	/**
	 * Creating displayedNews List which displays news on UI.
	 */
	private List<NewsInfo> displayedNews;

	/**
	 * News to be displayed, if displayedNews has not created then initiating it.
	 */
	private void ensureDisplayedList() 
	{
		// Created lazily, so a null list tells refreshAdapter that nothing was added.
		if (displayedNews == null) 
		{
			displayedNews = new ArrayList<NewsInfo>();
		}
	}

	/**
	 * Initiates News load of particular type.
	 * 
	 * @param i
	 */
	private void loadTab(int i) 
	{
		// The new dialog replaces the reference in progressDialog, which hideLoadingAndRefresh
		// later dismisses.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Loading news...");
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		
		new LoadTabThread(this,i).start();
	}
	
	/**
	 * Refreshing news adapter to display news.
	 */
	private void refreshAdapter() 
	{
		// A non-null list hides the no-news view even when empty; null means no branch of
		// addNewsOfType matched, so an empty adapter is set and the no-news view shown.
		if (displayedNews != null)
		{
			newsList.setAdapter(new NewsAdapter(context, R.layout.news_row, displayedNews));

			try
			{
				contentView.findViewById(R.id.no_news_found).setVisibility(View.GONE);
			}catch(Exception e){}
		} 
		else 
		{
			ensureDisplayedList();
			newsList.setAdapter(new NewsAdapter(context, R.layout.news_row, displayedNews));

			try
			{
				contentView.findViewById(R.id.no_news_found).setVisibility(View.VISIBLE);
			}catch(Exception e){}
		}
		// Cleared after each redraw so the next addNewsOfType call starts a new list instead of
		// appending to the shown tab.
		displayedNews=null;
	}

	/**
	 * Dismissing the news loading progress dialog.
	 */
	final void hideLoadingAndRefresh() 
	{
		try
		{
			// Dismiss failures are ignored so the redraw still runs.
			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}
		}catch(Exception e){}
		
		refreshAdapter();
	}

	/**
	 * Is called when tab changes.
	 */
	private void resetTabButtons() {
		contentView.findViewById(R.id.btnLevel).setBackgroundResource(
				R.drawable.news_levelup_up);
		contentView.findViewById(R.id.btnAction).setBackgroundResource(
				R.drawable.news_action_up);
		contentView.findViewById(R.id.btnMyWall).setBackgroundResource(
				R.drawable.news_mywall_up);
	}

	/**
	 * Putting all the action news from fetchedNews variable to actionTabNews Variable .
	 * @param type
	 */
	List<NewsInfo> getActionNews(int type) 
	{

		// Called by fetchNews after fetchedNews is made non-null. Keeps server order, unlike the
		// action branch of getNewsByType, and returns null when nothing matches or the type is not
		// 38.
		List<NewsInfo> actionNews = null;
		
		if (actionType == type) 
		{
			for (int i = 0; i < fetchedNews.size(); i++) 
			{
				if ((fetchedNews.get(i).getNewstype() == actionType)
						||(fetchedNews.get(i).getNewstype() == actionType2)||(fetchedNews.get(i).getNewstype()==actionType3)||(fetchedNews.get(i).getNewstype()==actionType4)) {
					if (actionNews == null)
						actionNews = new ArrayList<NewsInfo>();

					actionNews.add(fetchedNews.get(i));
				}
			}
		}

		return actionNews;
	}
	/**
	 * The most recently shown loading dialog; each load replaces it.
	 */
	ProgressDialog progressDialog;

	List<NewsInfo> fetchedNews, actionTabNews;

	View contentView;

	Context context;

	/**
	 * Stops the loading dialog and shows the all-news tab.
	 * Called after the news has been loaded from the server.
	 */
	void finishLoading(boolean singlePage) 
	{
		try
		{
			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}
		}catch(Exception e){}
		
		// The delete runs in the background while the list is shown.
		if(lastNewsId!=0){
			 new DeleteNewsThread(this).start();	
		}
		addNewsOfType(1);
		refreshAdapter();
		
		// Requires the host activity to be a DashBoard; any failure is printed and ignored.
		try
		{
			((DashBoard) getActivity()).refreshNewsIndicator();
		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}
}
