/*
 * Activity that loads the address held in GameState.userCity into a JavaScript-enabled WebView. It
 * calls finish in the same onCreate, so it closes as soon as the load has been started. onStart
 * and onStop add nothing to the superclass.
 */
package com.zenlenix.gangwars2.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.utils.GameState;
import com.zenlenix.gangwars2.common.AppUtils;

public class FacebookLikePage extends  ParentActivity{
	private WebView webView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.logAndCollect(this);

		setContentView(R.layout.facebook_like_page);
		
		webView = (WebView)findViewById(R.id.webview);
		WebSettings webSettings = webView
				.getSettings();
		// JavaScript is enabled before the load so the page at GameState.userCity can run
		// its scripts.
		webSettings.setJavaScriptEnabled(true);

		
		webView.loadUrl(GameState.userCity);
		
		finish();

	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Returning true consumes the back key, so it never reaches the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
	        return true;
		}
		else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}


}
