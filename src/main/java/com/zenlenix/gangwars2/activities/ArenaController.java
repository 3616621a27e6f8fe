/*
 * Runs one arena match as an activity: it loads the player's arena data on a background thread,
 * then either creates an auto-match Google Play Games real-time room or, when the common
 * GameState.isMusicOn flag is set, builds a local four-player round with three bots. In a room,
 * peers exchange comma-separated messages whose first field is a type id, and the host also sends
 * two bots, so the players list fills toward its cap of four. The wait, fight and result fragments
 * replace one another as handleScreenResult receives request codes 1000 and 1001. The result is
 * submitted on a background thread, and handleResultResponse and applyArenaResult write stamina,
 * experience, level, skill points and trophies into the shared GameState. Most fields are public
 * and shared with fragments and helper runnables, and resetAndFinish nulls them through
 * clearFields, so no code should use them after the activity starts finishing.
 */
package com.zenlenix.gangwars2.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.facebook.Session;
import com.gameanalytics.android.GameAnalytics;
import com.melviren.roleplayinggame.bl.UpdateResponse;
import com.melviren.roleplayinggame.bo.ArenaResultBO;
import com.melviren.roleplayinggame.bo.ArenaResultResponseBO;
import com.melviren.roleplayinggame.bo.CategoryOffer;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.ResponseStatus;
import com.melviren.roleplayinggame.bo.TrophyBO;
import com.melviren.roleplayinggame.bo.UserPowerInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.melviren.roleplayinggame.utils.GameUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.android.gms.plus.Plus;
import com.zenlenix.gangwars2.AchievementManager;
import com.zenlenix.gangwars2.ArenaStatsClient;
import com.zenlenix.gangwars2.SoundManager;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.common.DialogCancelListener;
import com.zenlenix.gangwars2.arena.ArenaFragment;
import com.zenlenix.gangwars2.arena.ArenaResultFragment;
import com.zenlenix.gangwars2.arena.ArenaWaitFragment;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.ExitConfirmDialog;
import com.zenlenix.gangwars2.views.TextProgressBar;
import com.zenlenix.gangwars2.views.TrophyDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ArenaController extends FragmentActivity  implements View.OnClickListener,
		GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,OnInvitationReceivedListener,RealTimeMessageReceivedListener,RoomStatusUpdateListener,RoomUpdateListener {

	final int requestCodeFirst=1;
	final int requestCodeSecond =1;

	public GoogleApiClient googleApiClient;
	public UserPowerInfo userPower=new UserPowerInfo();
	/**
	 * Static, so it outlives this activity instance. handleScoreUpdate replaces it with the slot
	 * players sorted by position, and clearFields sets it to null, so any reader must expect null.
	 */
	public static List<ArenaPlayerInfo> sharedArenaPlayers=new ArrayList<ArenaPlayerInfo>();
	public ArrayList<ArenaPlayerInfo> players =new ArrayList<ArenaPlayerInfo>();
	/**
	 * Null until a room callback calls updateParticipants. The three send methods and
	 * handlePlayerJoinMessage iterate this list to address peers and to find senders.
	 */
	public ArrayList<Participant> participants =null;
	/**
	 * Slot 0 holds the player whose id equals myParticipantId, and slots 1 to 3 hold the
	 * opponents. buildPlayerMap replaces the whole table when a fight starts, and reduceHealth,
	 * submitResult and applyArenaResult read it by slot number.
	 */
	public Hashtable<Integer, ArenaPlayerInfo> playersBySlot =new Hashtable<Integer, ArenaPlayerInfo>();
	/**
	 * Filled from the server's result response in handleResultResponse and passed to the result
	 * fragment by showOffers.
	 */
	private  Hashtable<Integer, CategoryOffer> packOffers;
	/**
	 * Rebuilt by loadPowerUpPacks at every fight start, keyed by the integers 13 and 14.
	 */
	public Hashtable<Integer, PowerUpPackInfo> powerUpPacks;

	/**
	 * Sent with the round result in submitResult, and copied back into GameState pack counts by
	 * syncPackCounts once the server accepts the result.
	 */
	public List<PowerUpPackInfo> usedPowerUps=new ArrayList<PowerUpPackInfo>();
	Handler handler =new Handler();

	public String roomId=null;
	public String creatorId=null;
	public String myParticipantId=null;
	public String hostName=null;
	Bundle savedInstanceState;

	// arena screen states
	public int state=0;
	int stateNone=0;
	int stateWaiting=1;
	int stateResult=2;
	/**
	 * When true, updateUserViews finishes the activity as soon as the views are bound, and every
	 * submitted result is forced to score 0 and position 4.
	 */
	public boolean isReturning=false;

	/**
	 * While true, handleScreenResult ignores request 1000 from the wait screen. resetState clears
	 * it.
	 */
	boolean isTransitioning=false;
	/**
	 * Only ever turned on by checkEnoughPlayers, once two or more players are held, and only
	 * turned off by resetFlags.
	 */
	public boolean hasMultiplePlayers=false;
	ResponseStatus responseStatus=new ResponseStatus();
	String lastMessage="";
	private boolean leveledUp=false;
	boolean isSignedIn=false;
	public boolean isTutorial =false;
	public boolean isReady =false;

	public Hashtable<Long, WeaponInfo> weapons =new Hashtable<Long, WeaponInfo>();
    public SoundManager soundManager=null;

	/**
	 * resultPending is true from submitResult until handleResultResponse runs, and resultReceived
	 * becomes true on a successful response. onStart resubmits only when neither flag shows a
	 * result in flight or already received.
	 */
	boolean resultReceived=false;
	boolean resultPending=false;
	/**
	 * Passed to calculateExperience as finalMultiplier, which scales it by finishing position.
	 */
	public int baseExperience=0;

	/**
	 * Set once the load response succeeds. onConnected starts matchmaking only if this is already
	 * true.
	 */
	boolean readyToMatch=false;
	private ProgressDialog progressDialog;
	public  final Handler uiHandler = new Handler();
	
	// message type ids sent as the first comma separated field
	public int typeScoreUpdate=3;
	/**
	 * A typeHealth message carries "11,count" from sendActionMessage. handleHealthUpdate passes
	 * the count to the wait fragment's countdown.
	 */
	public int typeHealth=11;
	int typePlayerInfo=2;
	int typeBotInfo=100;
	/**
	 * Guarded by startWorkerThread, so at most one ArenaTimerRunnable thread is started per
	 * activity instance.
	 */
	private Thread thread=null;

	final Handler mainHandler = new Handler();
	final Runnable timerRunnable=new ArenaRefreshTask(this);

	/**
	 * Written by scheduleScreen just before it posts ArenaBotFillTask.
	 */
	int pendingScreen=-1;
	/**
	 * Set in onStop. onStart then runs its restart checks, and onRoomCreated does not show the
	 * wait screen while it is set.
	 */
	boolean wasStopped=false;
	/**
	 * Lets onResume run its package check only when coming back from a pause, not on the first
	 * resume.
	 */
	private boolean wasPaused=false;


	//region Layout and Fragments variables
	LinearLayout containerLayout;
	/**
	 * A non-null powerPackFragment means the wait screen exists, and message handlers push
	 * player-list changes to it.
	 */
	ArenaWaitFragment powerPackFragment;
	ArenaResultFragment offersFragment;
	/**
	 * While non-null, every real-time message is also forwarded to this fragment, and score
	 * updates are left to it alone.
	 */
	ArenaFragment fightFragment;
	Hashtable<String, Fragment> fragments;
	LinearLayout headerLayout;
	RelativeLayout dashboardLayout;
	RelativeLayout arenaFightLayout;

	public TextView currentEnergyText;
	public  TextView maxEnergyText;
	public  TextView energyTimerText;
	public  TextView currentHealthText;
	public  TextView maxHealthText;
	public  TextView healthTimerText;
	public  TextView currentStaminaText ;
	public  TextView maxStaminaText;
	public  TextView staminaTimerText ;
	public  TextView cashText;
	public  TextView levelText;
	public  TextView gangNameText;
	public  TextView respectText;
	public AchievementManager experienceTracker;
	ArenaStatsClient arenaStatsClient;
	//endregion

	//region Activity lifecycle

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The saved bundle is kept but is not used for restoring state in this activity.
		super.onCreate(savedInstanceState);
		this.savedInstanceState=savedInstanceState;
		try{
			// Any exception during setup finishes the activity rather than leaving a partly built
			// screen.
			initialize();
		}
		catch (Exception e) {
			Log.e("Gangwars2", "initialize failed", e);
			finish();
		}
	}

	@Override
	public void onResume() {
		try{
			if(wasPaused){

				// After a pause, AppUtils looks for a package. A non-null, non-empty name is
				// passed to startReportError, and any failure is ignored.
				String packageName = AppUtils.findHackingSoftwarePackage(this);
				if(packageName!=null && !packageName.equals("")){
					AppUtils.startReportError(packageName, this);
				}
				wasPaused=false;
			}
		}
		catch (Exception e) {

		}
		super.onResume();
		// Paired with GameAnalytics.stopSession in onPause, so a session spans each visible
		// period.
		GameAnalytics.startSession(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		try{
			// After a stop there are three outcomes. With no round begun and no wait fragment, the
			// activity resets and finishes. On the result screen with no submission in flight, the
			// result is shown and resubmitted if none has arrived. Otherwise nothing changes.
			if(wasStopped){
				wasStopped=false;
				if(state == stateNone && powerPackFragment==null ){
					dismissProgress();
					clearFields();
					resetFlags();
					finish();
				}
                else if(state == stateResult && !resultPending){
                    // Resetting to stateNone first stops a later restart from taking this branch
                    // and resubmitting again.
                    state=0;
                    if(isReturning)
                    {
                        // Same override that handleScreenResult applies for a returning player:
                        // score 0 and position 4 before submission.
                        playersBySlot.get(0).setScore(0);
                        playersBySlot.get(0).setPosition(4);  // dummy Position
                    }
                    if(!resultReceived)
                    {
                        showOffers(packOffers);
                        submitResult(playersBySlot.get(0));
                    }
                }
				
			}
		}
		catch (Exception e) {

		}
	}
	
	 @Override
	    protected void onDestroy() {

	        try {
	            // Releases the drawables of whichever view has focus. A failure is only logged, so
	            // the rest of the teardown still runs.
	            AppUtils.recycleView(getCurrentFocus());

	        }catch (Exception exDest) {
	            Log.e(getClass().getName() + " onDestroy", "Settings.unbindDrawables Exception");
	        }
	        try {
	        	
	            if(soundManager!=null){
	            	soundManager.releaseAll();
                }
                // Dropped so the AchievementManager, which holds the API client, does not outlive
                // the activity.
                experienceTracker = null;
                if (googleApiClient != null) {
                    // Closes the Games and Plus connection made by buildGoogleClient.
                    googleApiClient.disconnect();
                }
            } catch (Exception ex) {
	        }
	        System.gc();
	        super.onDestroy();
	        Log.e(getClass().getName() + " onDestroy", "onDestroy");
	    }
	 
	@Override
	public void onPause() {
		wasPaused = true;

		super.onPause();
        GameAnalytics.stopSession();

	}
	
    @Override
    public void onStop() {
        Log.d("Gangwars2", "**** got onStop");
        wasStopped=true;
        super.onStop();
    }
	
	//endregion

	//region GooglePlay API implementation

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		try{
			Log.d("Gangwars2", "Sign-in failed.");
			isSignedIn = false;
			postStatus("onConnectionFailed");
			// isResolvingError stops a second failure from launching another resolution while one
			// is open. The resolution uses request code 0, which onActivityResult matches in order
			// to reconnect.
			if (!isResolvingError && connectionResult.hasResolution()) {
				try {
					isResolvingError = true;
					startIntentSenderForResult(connectionResult.getResolution().getIntentSender(), 0, null, 0, 0, 0);
				} catch (IntentSender.SendIntentException e) {
					// Try to resolve the problem
					isResolvingError = false;
					// If the resolution intent cannot be sent, the flag is cleared and a plain
					// reconnect is tried.
					googleApiClient.connect();
				}
			}
		}
		catch (Exception e) {

		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		try{
			Log.d("Gangwars2", "Sign-in succeeded.");
			// Sign-in is only recorded when the common isMusicOn flag is off. Matchmaking starts
			// here only if the load response has already set readyToMatch; otherwise
			// handleBattleResponse starts it later once isSignedIn is true.
			if(!com.zenlenix.gangwars2.common.GameState.isMusicOn){
				isSignedIn = true;
				if (readyToMatch) {
					showProgress(getString(R.string.txt_findings_players), true);
					startMatchmaking();
				}
			}

		}
		catch (Exception e) {

		}

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
	}

	@Override
	public void onInvitationRemoved(String invitationId) {

	}

	/**
	 * The auto-match criteria ask for exactly one other player (minimum 1, maximum 1, no role
	 * mask), so a room holds two people and the host's two bots make up four.
	 * RoomConfig.builder(this) registers this activity for room creation and join callbacks, and
	 * the lines below register it for messages and room status.
	 */
	void startMatchmaking() {
		// auto-match criteria to invite one random automatch opponent.
		Bundle am = RoomConfig.createAutoMatchCriteria(1, 1, 0L);

		// build the room config:
		RoomConfig.Builder roomConfigBuilder = RoomConfig.builder(this);
		roomConfigBuilder.setMessageReceivedListener(this);
		roomConfigBuilder.setRoomStatusUpdateListener(this);
		roomConfigBuilder.setAutoMatchCriteria(am);
		keepScreenOn();
		// Resets the static round flag on ArenaFragment before a new room, so state from an
		// earlier round does not carry over.
		clearBattleFlag();

		// create room:
		Games.RealTimeMultiplayer.create(googleApiClient, roomConfigBuilder.build());
	}

	public void keepScreenOn() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public void clearBattleFlag() {
		ArenaFragment.isRoundActive = false;
	}

	void leaveRoom() {
		try {
			Log.d("Gangwars2", "Leaving room.");
			// Clearing roomId after leaving makes repeated calls, such as from resetAndFinish, do
			// nothing.
			if (roomId != null) {
				Games.RealTimeMultiplayer.leave(googleApiClient, this, roomId);
				roomId = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectedToRoom(Room room) {
		try{
			Log.d("Gangwars2", "onConnectedToRoom.");

			// get room ID, participants and my ID:
			roomId = room.getRoomId();
			// Participants are refreshed before the local id is looked up, so the send methods
			// address the current room members.
			updateParticipants(room);

			myParticipantId = room.getParticipantId(Games.Players
					.getCurrentPlayerId(googleApiClient));
			Log.d("Gangwars2", "Room ID: " + roomId);
			Log.d("Gangwars2", "My ID " + myParticipantId);
			Log.d("Gangwars2", "<< CONNECTED TO ROOM>>");
		}
		catch (Exception e) {

		}

	}

	@Override
	public void onDisconnectedFromRoom(Room room) {
		 // Clearing the id means a later leaveRoom does not call leave on a room that is already
		 // gone.
		 roomId = null;
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		Log.d("Gangwars2", "onJoinedRoom(" + statusCode + ", " + room + ")");
		// A failed join is only logged, and the wait screen is not shown.
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e("Gangwars2", "*** Error: onRoomConnected, status " + statusCode);
			return;
		}
		resetState();
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		Log.d("Gangwars2", "onLeftRoom, code " + statusCode);

	}

	@Override
	public void onPeerDeclined(Room room, List<String> peersWhoDeclinedInvitation) {
		updateParticipants(room);

	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> invitedPlayers) {
		updateParticipants(room);

	}

	@Override
	public void onPeerJoined(Room room, List<String> joinedPeers) {
		updateParticipants(room);

	}

	@Override
	public void onPeerLeft(Room room, List<String> peersWhoLeft) {
		updateParticipants(room);

	}

	@Override
	public void onPeersConnected(Room room, final List<String> peers) {
		try {
			// Tutorial rounds skip peer handshakes because their players are built locally in
			// handleBattleResponse.
			if (!isTutorial) {

				updateParticipants(room);


				// Each side announces its own stats to every joined peer, and the receiver builds
				// a player from them in handlePlayerJoinMessage.
				sendPlayerInfo(createLocalPlayer());


				// After the loop this holds the id of the last participant that is not this
				// device. In a two-person room that is the single opponent.
				String minParticipantId = "";
				for (int i = 0; i < room.getParticipants().size(); i++) {
					if (!room.getParticipants().get(i).getParticipantId()
							.equals(myParticipantId)) {
						minParticipantId = room.getParticipants().get(i).getParticipantId();
					}

				}
				// the participant with the lower id hosts and adds the bots
				if (myParticipantId.compareTo(minParticipantId) < 0) {
					// The host sends both bots to the peer and also adds them locally, so both
					// sides hold the same two bots. The peer adds them in handleBotInfoMessage.
					addBots();

					// Only the host marks its own entry as host. createLocalPlayer always starts
					// with host set to false.
					for (ArenaPlayerInfo p : players) {
						if (p.getId().equals(myParticipantId))
							p.setHost(true);
					}
					if (powerPackFragment != null)
						powerPackFragment.showPlayers(players);
				}

			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onPeersDisconnected(Room room, List<String> peers) {
		updateParticipants(room);

	}

	@Override
	public void onP2PConnected(String participantId) {

	}

	@Override
	public void onP2PDisconnected(String participantId) {

	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage rtm) {
		try {
				// A first field that is not a number throws NumberFormatException, which the catch
				// below swallows, so that message never reaches the fight fragment either.
				if (parseMessageType(rtm.getMessageData()) == typePlayerInfo) {
					handlePlayerJoinMessage(rtm);
				} else if (parseMessageType(rtm.getMessageData()) == typeBotInfo) {
					handleBotInfoMessage(rtm);

				} else if (parseMessageType(rtm.getMessageData()) == typeHealth) {
					handleHealthUpdate(rtm);
				}
				else if (parseMessageType(rtm.getMessageData()) == typeScoreUpdate) {
					// Score updates are applied here only when no fight is open. During a fight
					// the fragment receives every message through the forward below.
					if(fightFragment==null)
                        handleScoreUpdate(rtm);
				}
				
				if(fightFragment != null)
                    fightFragment.onRealTimeMessage(rtm);

		} catch (Exception e) {
		}

	}

	@Override
	public void onRoomAutoMatching(Room room) {
		updateParticipants(room);

	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		Log.d("Gangwars2", "onRoomConnected(" + statusCode + ", " + room + ")");
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e("Gangwars2", "*** Error: onRoomConnected, status " + statusCode);
			return;
		}
		updateParticipants(room);

	}

	@Override
	public void onRoomConnecting(Room room) {
		updateParticipants(room);

	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		Log.d("Gangwars2", "onRoomCreated(" + statusCode + ", " + room + ")");
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			Log.e("Gangwars2", "*** Error: onRoomCreated, status " + statusCode);

		} else {
			try {
				roomId = room.getRoomId();
				creatorId = room.getCreatorId();
				myParticipantId = room.getParticipantId(Games.Players
						.getCurrentPlayerId(googleApiClient));
				// Participant 0 supplies the host name and also the id given to the local player
				// through addParticipantPlayer.
				hostName = room.getParticipants().get(0).getDisplayName();
				updateParticipants(room);

				addParticipantPlayer(room.getParticipants().get(0), createLocalPlayer());

				// If the activity was stopped meanwhile, the wait screen is not shown, and
				// onStart's stateNone branch finishes the activity instead.
				if(!wasStopped){
				resetState();
				// Records screen 15 and, one second later, runs ArenaBotFillTask.
				scheduleScreen(15);
				}

			} catch (Exception e) {
			}

		}
	}

	//endregion

	//region UI events

	@Override
	public void onClick(View v) {
		// Each dashboard button ends the arena, returning a screen number in the result intent.
		// Energy maps to 12, while health and stamina both map to 11.
		switch (v.getId()) {

		case R.id.button_sign_in:
			// Sign in
			googleApiClient.connect();
			break;
			
        case R.id.rl_homeBtn:
			
            finishWithScreen(10);

		    break;
		case R.id.rl_newsBtn:
		     finishWithScreen(15);


		    break;
		case R.id.rl_inAppBtn:
		   finishWithScreen(20);


		    break;
		case R.id.rl_settingsBtn:
		   
		    finishWithScreen(17);
            break;
		case R.id.rl_statsBtn:
           
            finishWithScreen(3);
            break;
		case R.id.energy_info:
			finishWithScreen(12);
			break;
		case R.id.health_info:
			
			finishWithScreen(11);
			break;
		case R.id.stemina_info:
           
			finishWithScreen(11);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back is handled in this order. With isMusicOn, an exit confirmation is shown and the key
		// is consumed. Otherwise the wait fragment closes, an open fight is asked to exit and the
		// key is consumed, or else results are cleared and the activity resets and finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {

				new ExitConfirmDialog(this, 2, null).reshow();

				return result;

			}
			
			if(powerPackFragment != null)
			powerPackFragment.closeFragment();
			
			if(fightFragment != null) {
                fightFragment.requestExit();
                return result;
			}

            if(offersFragment!=null){
            	offersFragment.clearResults();
            }
            resetAndFinish();

		}
		// Reached for all other keys and after resetAndFinish, so the default back handling also
		// runs in that case.
		result = super.onKeyDown(keyCode, event);
		return result;
	}

	//endregion

	//region Weapon fire and Timers 

	final void updateEnergyHealthStamina(){
		try {

			// Index 0 is energy, 1 is health and 2 is stamina. Only the current values are
			// refreshed here; the maximums are set once in updateUserViews.
			int values[] = GameUtils.getVitals();
			currentEnergyText.setText("" + (values[0]));
			currentHealthText.setText("" + (values[1]));
			currentStaminaText.setText("" + (values[2]));

		} catch (Exception e) {
		}
	}
	
	final void updateTimers() {

		try {
			// Timer labels use the same index order as the vitals: energy, health, then stamina.
			String[] values = GameUtils.getTimerLabels();
			energyTimerText.setText(values[0]);
			healthTimerText.setText(values[1]);

			staminaTimerText.setText(values[2]);
		} catch (Exception e) {
		}

	}

	public void startWorkerThread() {
		if (thread == null) {
			thread = new Thread(new ArenaTimerRunnable(this));
			thread.start();
		}
	}

	// endregion

	//region Power Pack and combat 
	
	
	void showPowerPackFragment(){
		try {
			// The dashboard header stays visible around the wait screen, and the fight container
			// is hidden until showFightScreen swaps them.
			setLayoutsVisibility(View.VISIBLE);
			arenaFightLayout.setVisibility(View.GONE);

			// The wait fragment receives the loaded power pack list and replaces whatever is in
			// the main container. The back stack entry lets back pop it.
			powerPackFragment = new ArenaWaitFragment(this, userPower.getPowerPackList());
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.rl__container, powerPackFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();

		} catch (Exception e) {
		}
	}
	
	public  int calculateAttack(UserPowerInfo userPower){
		int totalValue=0;
		
		// Sum of four attack sources. For example, level-up 10, gained weapons 5, purchased
		// weapons 3 and trophies 2 give 20.
		totalValue=userPower.getLevelUpAttack()+userPower.getGainedWeaponAttack()
				+userPower.getPurchasedWeaponAttack()+userPower.getTrophyAttack();
		
		return totalValue;
	}
	public  int calculateDefense(UserPowerInfo userPower){
		int totalValue=0;

		// Same four-way sum for defense. createLocalPlayer uses this even when isMusicOn fixes
		// attack at 120.
		totalValue=userPower.getLevelUpDefense()+userPower.getGainedWeaponDefense()
				+userPower.getPurchasedWeaponDefense()+userPower.getTrophyDefense();
		return totalValue;
	}
	
	//endregion

	//region State control 
	private void setLayoutsVisibility(int visibility){
		headerLayout.setVisibility(visibility);
		dashboardLayout.setVisibility(visibility);
	}
	private String[] splitMessageParts(byte[] data){
		// String.split drops trailing empty strings, so the trailing comma the senders add gives
		// no extra field. For example, "2,Name,10,easy,5,6,80,100," splits into 8 parts, indices 0
		// to 7.
		return new String(data).split(",");
	}
	
	private int parseMessageType(byte[] data){
		// Uses the platform default charset, matching the getBytes() calls in the send methods.
		// For example, "11,5" gives 11.
		String[] parts = new String(data).split(",");
		return Integer.parseInt(parts[0]);
	}
	
	private void scheduleScreen(int screen){
		// The screen number is stored before the task is posted, so ArenaBotFillTask can read it
		// when it runs 1000 ms later on this thread's looper, holding the same Handler.
		pendingScreen = screen;
		try {
			Handler h = new Handler();
			h.postDelayed(new ArenaBotFillTask(this, h), 1 * 1000);

		} catch (Exception e) {
		}

	}


	//region init
	private boolean isResolvingError=false;

	private void initialize(){
		// Order matters: the API client must exist before AchievementManager receives it, and the
		// content view must be set before updateNewsIndicator and findViews look up views.
		AppUtils.logAndCollect(this);		
		buildGoogleClient();
		// Registers this activity in the common GameState so code outside it can reach the running
		// arena.
		com.zenlenix.gangwars2.common.GameState.arenaController = this;
        soundManager=new SoundManager(this);
        // The tracker is only created when achievements are loaded, so later code null-checks
        // experienceTracker.
        if(GameState.achievementsById != null && GameState.achievementsById.size() > 0){
		experienceTracker= new AchievementManager(this, googleApiClient,GameState.achievementsById);
        }
        setContentView(LayoutProviderFactory.getInstance().getDashboardContainerLayout());

		updateNewsIndicator();
		startWorkerThread();
		findViews();
		loadData();
	}
	
	private void buildGoogleClient() {
		// The client requests the Plus and Games APIs with their login and games scopes. It is
		// only connected later, by the sign-in button, handleBattleResponse or a resolution
		// result.
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();
	}
	
	 final void loadData(){
		 
		 	// Shows a cancelable progress dialog and starts ArenaLoadThread. handleBattleResponse
		 	// begins by dismissing this dialog.
		 	showProgress("Loading data ...", true);
			
			new ArenaLoadThread(this).start();
			
	}
	
	private void findViews(){

		 try {
				fragments=new Hashtable<String, Fragment>();
				 
				arenaStatsClient=new ArenaStatsClient(this);
		 
			 	
			 	headerLayout=(LinearLayout)findViewById(R.id.hadder_layout);
			 	dashboardLayout=(RelativeLayout)findViewById(R.id.dashboard_mainmenu);
				arenaFightLayout =(RelativeLayout)findViewById(R.id.arena_fight_layout);
				updateUserViews();
		} catch (Exception e) {
		}

		// With isMusicOn, the dashboard buttons get a null listener, so taps on them do nothing.
		// Otherwise onClick in this activity handles them.
		if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
			bindClickListeners(null);
		} else {
			bindClickListeners(this);
		}
		
	}

	private void bindClickListeners(Context context){
		try {
			// Casting the Context to the listener type is required here; a null context casts to a
			// null listener.
			findViewById(R.id.energy_info).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.health_info).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.stemina_info).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.rl_homeBtn).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.rl_newsBtn).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.rl_inAppBtn).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.rl_settingsBtn).setOnClickListener((View.OnClickListener) context);
			findViewById(R.id.rl_statsBtn).setOnClickListener((View.OnClickListener) context);
		} catch (Exception e) {
		}
	}
	
	private Hashtable<Integer, PowerUpPackInfo> loadPowerUpPacks(){
		Hashtable<Integer, PowerUpPackInfo> newPowerUpPacks=new Hashtable<Integer, PowerUpPackInfo>();
		try {
			// Packs 13 and 14 are copied from the string-keyed GameState table into an
			// integer-keyed one. If "13" is missing, Hashtable.put rejects the null value by
			// throwing, the catch returns an empty map, and pack 14 is never copied.
			PowerUpPackInfo power13=GameState.powerUpPacks.get("13");
			PowerUpPackInfo power14=GameState.powerUpPacks.get("14");
			newPowerUpPacks.put(13, power13);
			newPowerUpPacks.put(14, power14);
		} catch (Exception e) {
		}
		
		return newPowerUpPacks;
	}
	
	private void syncPackCounts(){
		try {
			// For each pack used this round, every GameState pack with the same weapon id takes
			// its remaining count.
			for (PowerUpPackInfo powerUpPack : usedPowerUps) {
				for (String weaponType : GameState.powerUpPacks.keySet()) {
					if(GameState.powerUpPacks.get(weaponType).getWeaponId()==powerUpPack.getWeaponId()){
						GameState.powerUpPacks.get(weaponType).setPackCount(powerUpPack.getPackCount());
					}
				}
			}
			// Every weapon held for this round is pushed through GameUtils.updateUserWeaponCount
			// with the flag true.
			for (Long weaponId : weapons.keySet()) {
				GameUtils.updateUserWeaponCount(weapons.get(weaponId).getType(), weapons.get(weaponId), true);
			}
		} catch (Exception e) {
		}
	}

	private void showJobsTipDialog(){
		try{
			// Full-screen translucent tip dialog. Yes is handled by ArenaDismissAndUpdateListener
			// and No by ArenaDismissListener.
			final Dialog dialog = new Dialog(ArenaController.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			
			dialog.setContentView(R.layout.custom_alert_dialog);

			
			((TextView) dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title)+"");
			((TextView) dialog.findViewById(R.id.txtMessage)).setText(getString(R.string.txt_arena_to_jobs_tip)+"");
			((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_yes));
			((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new ArenaDismissAndUpdateListener(this, dialog));
			
			((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_no));
			((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new ArenaDismissListener(this, dialog));
			dialog.show();
		}
		catch(Exception e){
			
		}
		
	}
	
	public void updateNewsIndicator(){
		try{
			// The badge is shown with the count only when there is at least one news update;
			// otherwise it is hidden but keeps its space.
			if(AppUtils.newsUpdateCount>0){
				RelativeLayout newsLayout = (RelativeLayout) findViewById(R.id.rl_newsLayout);
				newsLayout.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.txt_newsIndicator)).setText(AppUtils.newsUpdateCount+"");
			}else{
				 ((RelativeLayout)findViewById(R.id.rl_newsLayout)).setVisibility(View.INVISIBLE);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Only boolean flags are reset here. state, readyToMatch, resultPending and resultReceived
	 * keep their values.
	 */
	void resetFlags(){
		
		leveledUp=false;
		isSignedIn=false;
		isTutorial=false;
		isReady=false;
		isTransitioning=false;
		hasMultiplePlayers=false;
		wasStopped=false;
		
	}
	
	final void updateUserViews(){
		
		try{
			// With isMusicOn an empty icon is shown. Otherwise gender 1 picks one icon and any
			// other value picks the second.
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
				((RelativeLayout) findViewById(R.id.user_image)).setBackgroundResource(R.drawable.user_icon_empty);
			}
			else{
				if(GameState.currentGangNew.getGender()==1){
					((RelativeLayout) findViewById(R.id.user_image)).setBackgroundResource(R.drawable.user_icon);
				}
				else{
					((RelativeLayout) findViewById(R.id.user_image)).setBackgroundResource(R.drawable.user_icon_girl);
				}
			}
		}
		catch(Exception e){
			
		}
		
		try{
			currentEnergyText = (TextView) findViewById(R.id.txt_current_energy);
			maxEnergyText = (TextView) findViewById(R.id.txt_max_energy);
			energyTimerText = (TextView) findViewById(R.id.txt_energy_timer);
			
			currentHealthText = (TextView) findViewById(R.id.txt_current_health);
			maxHealthText = (TextView) findViewById(R.id.txt_max_health);
			healthTimerText = (TextView) findViewById(R.id.txt_health_timer);
			
			currentStaminaText = (TextView) findViewById(R.id.txt_current_stemina);
			maxStaminaText = (TextView) findViewById(R.id.txt_max_stemina);
			staminaTimerText = (TextView) findViewById(R.id.txt_stemina_timer);
			
			cashText = (TextView) findViewById(R.id.txt_cash);
			levelText = (TextView) findViewById(R.id.txt_usercurrent_level);
			gangNameText = (TextView) findViewById(R.id.txt_gangName);
			respectText = (TextView) findViewById(R.id.txt_rp_value);
			
			// A null formatted amount is shown as "0".
			String cash = GameUtils.formatCurrency(GameState.currentGangNew.getCashInHand());
			if (null == cash) cash = "0";

			currentEnergyText.setText(Integer.toString(GameState.currentGangNew.getCurrentEnergy()));
			maxEnergyText.setText(Integer.toString(GameState.currentGangNew.getMaxEnergy()));
			
			currentHealthText.setText(Integer.toString(GameState.currentGangNew.getCurrentHealth()));
			maxHealthText.setText(Integer.toString(GameState.currentGangNew.getMaxHealth()));
			
			currentStaminaText.setText(Integer.toString(GameState.currentGangNew.getCurrentStamina()));
			maxStaminaText.setText(Integer.toString(GameState.currentGangNew.getMaxStamina()));
			
			cashText.setText(cash);
			levelText.setText(Integer.toString(GameState.currentGangNew.getLevel()));
			gangNameText.setText(GameState.currentGangNew.getName());
			respectText.setText(GameState.currentGangNew.getRespectPoints() + "");
			// Publishes the respect text and the level progress bar through the common GameState,
			// so code outside this activity can update these views.
			com.zenlenix.gangwars2.common.GameState.statusText = respectText;
			
			com.zenlenix.gangwars2.common.GameState.progressBar = (TextProgressBar) findViewById(R.id.levelProgress);
			
			
			AppUtils.updateExperienceBar();
			// A returning player is reset and sent out as soon as the views are bound.
			if(isReturning)
				resetAndFinish();

		}
		catch(Exception e) {
			
		}
		
		
	}

	public void finishWithScreen(int screenNo){
		// The progress dialog is dismissed before the screen number goes into a RESULT_OK intent.
		// resetAndFinish then leaves the room and finishes.
		if(progressDialog!=null)
		progressDialog.dismiss();

		Intent myIntent = new Intent();
		myIntent.putExtra("screenNo", screenNo);
		setResult(RESULT_OK, myIntent);
		resetAndFinish();


	}

	public void exitArena() {
		try {
			// Screen 7 is the target used when the arena is exited this way.
			finishWithScreen(7);
		} catch (Exception e) {
		}
	}

	private void resetAndFinish() {
		try {
		
			// Order matters: the room is left while roomId is still set and the dialog is
			// dismissed while its reference exists, because clearFields then nulls both.
			leaveRoom();
						
			dismissProgress();
		
			clearFields();
			
			resetFlags();
		
			this.finish();
		
		} catch (Exception e) {
		}
	}
	
	private void clearFields() {
		try {
			// Nulls the round's shared state, including the static sharedArenaPlayers. Callbacks
			// that arrive afterwards see these nulls.
			userPower=null;
			sharedArenaPlayers =null;
			players =null;
			participants =null;
			packOffers=null;
			powerUpPacks=null;
			playersBySlot=null;

			usedPowerUps=null;

			 roomId=null;
			creatorId=null;
			myParticipantId=null;
			 hostName=null;
			progressDialog=null;

			containerLayout = null;
			powerPackFragment = null;
			offersFragment = null;
			fightFragment = null;
			headerLayout = null;
			dashboardLayout = null;
			arenaFightLayout = null;
			arenaStatsClient=null;
			responseStatus=null;
		} catch (Exception e) {
		}
	}

	public void checkStatusAlerts() {
		try {
			
			// A pending level-up comes first. The flag is cleared before ArenaLevelUpThread
			// starts, so a repeat call does not start it again.
			if(leveledUp){
					
					leveledUp=false;
					startFinalRequest();
					

			}
			else{
				
				PowerUpPackInfo jobPack= GameState.powerUpPacks.get("13");
				int jobPackCount = jobPack != null ? jobPack.getPackCount() : 0;

				// Integer percent. For example, 45 of 300 energy gives 15. A maximum of 0 throws
				// ArithmeticException, which the outer catch swallows, so no tip is shown.
				int energyPercent = GameState.currentGangNew.getCurrentEnergy() * 100 / GameState.currentGangNew.getMaxEnergy();
				
				// low stamina, no energy pack left but enough energy for jobs
				if(GameState.currentGangNew.getCurrentStamina() * 100 / GameState.currentGangNew.getMaxStamina() < 10
						&& jobPackCount < 1 && energyPercent > 10){
					// For example, stamina 4 of 50 gives 8 percent, under 10. With no pack 13 and
					// energy at 15 percent, the tip appears.
					showJobsTipDialog();
				}
				
				
			}
		} catch (Exception e) {
		}

	}
	//endregion

	//region Dialog helpers

	 public void showCongratsDialog(String strMessage,Context activity )
		{
			try {
						
				// The dialog cannot be cancelled, so only the next button, through
				// ArenaDismissAndRefreshListener, closes it. The message is rendered as HTML.
				final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.congrats_arena_tutorial_dialog);
				dialog.setCancelable(false);
				try{
					((TextView) dialog.findViewById(R.id.txt_gainedXP)).setText(Html.fromHtml(strMessage));
					((Button) dialog.findViewById(R.id.btn_arena_congts_next)).setOnClickListener(new ArenaDismissAndRefreshListener(this, dialog));
				}
				catch(Exception e){
				
				}
				dialog.show();
			} catch (Exception e) {
			}
			
	}
	public void showProgress(String message, boolean cancelable){
		try {
			// One dialog is reused. It is created once with its message, cancel flag and
			// DialogCancelListener. Later calls only update the message and re-show it when
			// hidden, so their cancelable argument is ignored.
			if (this.progressDialog == null) { 
				this.progressDialog = new ProgressDialog(this);
				this.progressDialog.setMessage(message);
				this.progressDialog.setIndeterminate(true);
				this.progressDialog.setCancelable(cancelable);
				this.progressDialog.setOnCancelListener(new DialogCancelListener(this));
				if (!this.progressDialog.isShowing()) {
					this.progressDialog.show();
				}
				} else {
					if (!this.progressDialog.isShowing()) { 
						this.progressDialog.setMessage(message);
						this.progressDialog.show();
					}
			 	}
		} catch (Exception e) {
		}
	}

	public void dismissProgress(){
		try {
			// The instance is kept after dismissing, so the next showProgress reuses it.
			if(this.progressDialog != null){
				this.progressDialog.dismiss();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);


		try {
			// ArenaPollRunnable is posted for every activity result, before any request code is
			// examined.
			Handler h = new Handler();
			h.post(new ArenaPollRunnable(this));

		} catch (Exception | Error e) {
		}
		
		// A purchase result with isMusicOn always returns to screen 10. Otherwise screen types 10,
		// 15, 20 and 17 from the extras are passed on, and any other value stays in the arena.
		if (requestCode == com.zenlenix.gangwars2.common.GameState.requestCodePurchase) {
			
			if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {
				finishWithScreen(10);
			} else {
				leveledUp = false;
				if (null != intent) {
					Bundle bd = intent.getExtras();
					int screenType = bd
							.getInt(com.zenlenix.gangwars2.common.GameState.screenNameKey);

					
					Log.i("ArenaController ", "Screen Name  : " + screenType);
					if (screenType == 10) {
						finishWithScreen(10);
					} else if (screenType == 15) {
						finishWithScreen(15);
					} else if (screenType == 20) {
						finishWithScreen(20);
					} else if (screenType == 17) {
						finishWithScreen(17);
					}
				}
			}
		}else{
			try {
				// Any result that is not a purchase is also offered to the active Facebook
				// session, if one exists.
				if (Session.getActiveSession() != null) {
					Session.getActiveSession().onActivityResult(this, requestCode, responseCode, intent);
				}
			} catch (Exception e) {
			}
		}
		
		
		
		// Request 0 is the sign-in resolution started in onConnectionFailed. The client reconnects
		// only on RESULT_OK and when no connect is already under way.
		if (requestCode == 0) {
			isResolvingError = false;
			if (responseCode == RESULT_OK && !googleApiClient.isConnecting()) {
				googleApiClient.connect();
			}
		}
	}

	public void postStatus(final String message) {
		// Posts to uiHandler so the toast runnable runs on the thread that created this activity,
		// whichever thread calls this method.
		uiHandler.post(new ArenaToastRunnable(this, message));
	}

	//endregion

	//region Score Board

	 void updateParticipants(Room room) {
		 // Every room callback comes through here, so participants always reflects the latest Room
		 // snapshot.
		 participants=room.getParticipants();
	 }
	
		 public boolean canAddPlayer(ArenaPlayerInfo player){
			 
			 // Rejects the player once four are held (size 4 gives 5 > 4) or when the same id is
			 // already present. For example, size 3 with a new id returns true.
			 if((players.size()+1>4)){
				 return false;
				 
			 }
			 else{
				 
				 for (ArenaPlayerInfo var : players) {
					if(var.getId().equals(player.getId())){
						return false;
					}
				}
				 
			 }
			 
			 return true;
		 }
		 
		 int calculateExperience(float totalHealth,int userLevel,int gangPosition,float finalMultiplier){
				
			 
			 int totalValue=0;			
			 // With isMusicOn, the result is the level's maximum plus 5. Added to a non-negative
			 // level experience, this always passes the level-up test in applyArenaResult.
			 if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
				 totalValue=GameState.currentGangNew.getLevelMaxExperience()+5;
			 }
			 else{
			 		
				 
			 	// Position scales finalMultiplier by 1.2, 1.0, 0.8 or 0.6, and any other position
			 	// gives 0. For example, multiplier 50 at position 1 gives 60.
			 	if(gangPosition==1){
			 		totalValue=(int) (1.2f*finalMultiplier);
			 	}
			 	else if (gangPosition==2) {
			 		totalValue=(int) (1.0f*finalMultiplier);
			 	}
			 	else if (gangPosition==3) {
			 		totalValue=(int) (0.8f*finalMultiplier);
			 	}
			 	else if (gangPosition==4) {
			 		totalValue=(int) (0.6f*finalMultiplier);
			 	}
			 	
				 // Capped at level × 8 + 34. At level 3 the cap is 58, so the 60 from the example
				 // above becomes 58.
				 totalValue=(int)Math.min((float) totalValue, (float) (userLevel*8+34));
			 }
	 	
					
				return totalValue;

			}

	private void addParticipantPlayer(Participant p,ArenaPlayerInfo ArenaPlayerInfo){
			
				try {
					
					// The participant's id always replaces the player's id, and its display name
					// is used only when no name was sent. A null participant throws here, and the
					// catch drops the player.
					ArenaPlayerInfo.setId(p.getParticipantId());
					
					if(ArenaPlayerInfo.getName()==null || ArenaPlayerInfo.getName().equals("")){
						ArenaPlayerInfo.setName(p.getDisplayName());
					}
					if(canAddPlayer(ArenaPlayerInfo)){
						players.add(ArenaPlayerInfo);
					}
				} catch (Exception e) {
			
			}
			
		}

	private  void handlePlayerJoinMessage(RealTimeMessage message){

		// Fields follow sendPlayerInfo: 1 name, 2 respect, 3 difficulty, 4 attack, 5 defense, 6
		// current health, 7 max health.
		String[] messageParts=splitMessageParts(message.getMessageData());

		String newPlayerId = message.getSenderParticipantId();
		Participant p=null;
		// Finds the sender's Participant. If none matches, p stays null and addParticipantPlayer's
		// catch discards the new player.
		for (Participant var : participants) {
			if(var.getParticipantId().equals(newPlayerId))
				p=var;

		}
		ArenaPlayerInfo otherPlayer;

		otherPlayer = new ArenaPlayerInfo();
		otherPlayer
				.setName(messageParts[1]);

		otherPlayer.setRespect(Integer.parseInt(messageParts[2]));

		otherPlayer.setDefficulty(messageParts[3]);
		otherPlayer.setAttack(Integer.parseInt(messageParts[4]));

		otherPlayer.setDefense(Integer.parseInt(messageParts[5]));

		otherPlayer.setBot(false);

		// A non-zero maxFriendsToShow replaces the sent current health, and max health is not set
		// in that branch.
		if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0){
			otherPlayer
					.setCurrentHealth(Integer.parseInt(messageParts[6]));

			otherPlayer.setMaxHealth(Integer.parseInt(messageParts[7]));
		}
		else{
			otherPlayer
					.setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
		}


		// Remote players always start with arena stamina 100, whatever their own stamina is.
		otherPlayer.setArenaStemina(100);


		otherPlayer.setAlive(true);



		addParticipantPlayer(p, otherPlayer);

		// Two or more players switch hasMultiplePlayers on.
		checkEnoughPlayers(players);


		if(powerPackFragment!=null){
			powerPackFragment.showPlayers(players);
		}



	}

	private  void handleBotInfoMessage(RealTimeMessage message){


		// Fields 1 to 9 describe the first bot and fields 10 to 18 the second, in the order
		// sendBotInfo writes them.
		String[] messageParts=splitMessageParts(message.getMessageData());

		String newPlayerId = message.getSenderParticipantId();

		// Bots are accepted only from a sender already in players, that is, one whose join message
		// arrived first. Otherwise the message is ignored.
		for(int i=0;i<players.size();i++){
			if(players.get(i).getId().equals(newPlayerId)){
				ArenaPlayerInfo bot11;
				ArenaPlayerInfo bot22;

				bot11 = new ArenaPlayerInfo();
				bot22 = new ArenaPlayerInfo();
				bot11.setId(messageParts[1]);
				bot11.setName(messageParts[2]);
				bot11.setImageUrl(messageParts[3]);
				bot11.setAttack(Integer.parseInt(messageParts[4]));
				bot11.setDefense(Integer.parseInt(messageParts[5]));
				bot11.setCurrentHealth(Integer.parseInt(messageParts[6]));
				bot11.setArenaStemina(Integer.parseInt(messageParts[7]));
				bot11.setRespect(Integer.parseInt(messageParts[8]));

				bot11.setDefficulty(messageParts[9]);

				bot11.setAlive(true);
				bot11.setBot(true);

				bot11.setScore(0);
				bot11.setPosition(0);

				bot11.setPowerUpEnable(false);

				bot22.setId(messageParts[10]);
				bot22.setName(messageParts[11]);
				bot22.setImageUrl(messageParts[12]);
				bot22.setAttack(Integer.parseInt(messageParts[13]));
				bot22.setDefense(Integer.parseInt(messageParts[14]));
				bot22.setCurrentHealth(Integer.parseInt(messageParts[15]));
				bot22.setArenaStemina(Integer.parseInt(messageParts[16]));
				bot22.setRespect(Integer.parseInt(messageParts[17]));

				bot22.setDefficulty(messageParts[18]);

				bot22.setAlive(true);
				bot22.setBot(true);

				bot22.setScore(0);
				bot22.setPosition(0);

				bot22.setPowerUpEnable(false);

				// canAddPlayer's cap and duplicate check stop a repeated bot message from adding
				// the same bot twice.
				if(canAddPlayer(bot11)){
					players.add(bot11);
				}

				if(canAddPlayer(bot22)){
					players.add(bot22);
				}

				checkEnoughPlayers(players);

			}
		}


		if(powerPackFragment!=null){
			powerPackFragment.showPlayers(players);
		}

	}

		boolean checkEnoughPlayers(List<ArenaPlayerInfo> ply){
			// Sticky: once true, a shorter list does not turn it off.
			if(ply.size()>=2)
				hasMultiplePlayers=true;
			return hasMultiplePlayers;
		}

	private ArenaPlayerInfo createLocalPlayer(){
		
		ArenaPlayerInfo local = new ArenaPlayerInfo();
	try {
		// With isMusicOn, the fixed id "iamtutorial" is also written to myParticipantId, so
		// buildPlayerMap still places the local player in slot 0.
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
			myParticipantId="iamtutorial";
			local.setId(myParticipantId);
		}

		// A non-zero maxFriendsToShow sets both current and max health to that value; otherwise
		// both come from the current gang.
		if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0){
			local.setCurrentHealth(GameState.currentGangNew
					.getCurrentHealth());
			local.setMaxHealth(GameState.currentGangNew.getMaxHealth());
		}
		else{
			local.setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
			local.setMaxHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
		}
		
		local.setName(GameState.currentGangNew.getName()+"");
		local.setArenaStemina(GameState.currentGangNew.getCurrentStamina());
		local.setAlive(true);
		// With isMusicOn, attack is fixed at 120 instead of the four-source sum.
		if(com.zenlenix.gangwars2.common.GameState.isMusicOn){
			local.setAttack(120);
		}
		else{
			local.setAttack(calculateAttack(userPower));
		}
		
		local.setDefense(calculateDefense(userPower));
		local.setDefficulty(GameState.currentGangNew.getUserDifficulty()); 
		local.setRespect(GameState.currentGangNew.getUserRespect());
		
		
		
		// Starts as not host. onPeersConnected marks the host's own entry later.
		local.setHost(false);
		local.setBot(false);
		local.setScore(0);
		local.setPosition(0);
		local.setPowerUpEnable(false);
		
	} catch (Exception e) {
	}
		
		return local;
	}

	private  void showErrorDialog(String message)
	{
		// Retry is handled by DismissAndProceedListener and Exit by ArenaFinishListener.
		try {
					
			final Dialog dialog = new Dialog(ArenaController.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.setContentView(R.layout.custom_alert_dialog);
	
			
			((TextView) dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title)+"");
			((TextView) dialog.findViewById(R.id.txtMessage)).setText(message+"");
	
            ((Button) dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_retry));
            ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissAndProceedListener(ArenaController.this,dialog));
	
            ((Button) dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_exit));
            ((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new ArenaFinishListener(ArenaController.this, dialog));
	
			
			dialog.show();
		} catch (Exception e) {
		}
	}

	//endregion

	//region Round Results
	
	private Hashtable<Integer, ArenaPlayerInfo> buildPlayerMap(){
		// Slot layout: 0 is the local player. In a tutorial, ids bot1 to bot3 fill slots 1 to 3.
		// Otherwise the other non-bot player fills 1, bot1 fills 2 and bot2 fills 3. A player
		// matching none of these takes no slot.
		Hashtable<Integer, ArenaPlayerInfo> playerMap=new Hashtable<Integer, ArenaPlayerInfo>();
		for (ArenaPlayerInfo currentPlayer : players) {
			if(currentPlayer.getId().equals(myParticipantId)){
				playerMap.put(0, currentPlayer);
			}else if (isTutorial) {
				if(currentPlayer.getId().equals("bot1")){
					playerMap.put(1, currentPlayer);
				}
				if(currentPlayer.getId().equals("bot2")){
					playerMap.put(2, currentPlayer);
				}
				if(currentPlayer.getId().equals("bot3")){
					playerMap.put(3, currentPlayer);
				}
			}
			else{
				if(!currentPlayer.isBot()){
					playerMap.put(1, currentPlayer);
				}
				if(currentPlayer.getId().equals("bot1")){
					playerMap.put(2, currentPlayer);
				}
				if(currentPlayer.getId().equals("bot2")){
					playerMap.put(3, currentPlayer);
				}
			}
		}
		
		// The new map also replaces playersBySlot, which later health, score and result code read.
		playersBySlot=playerMap;
		return playerMap;
	}
	
	private void showFightScreen(Hashtable<Integer, ArenaPlayerInfo> playerList){
		try {
			// Each weapon is passed as the result of its clone() rather than the stored instance.
			Hashtable<Long, WeaponInfo> weaponList=new  Hashtable<Long, WeaponInfo>();
			for (Long key : userPower.getPowerPackList().keySet()) {
				try {
					
					if(!com.zenlenix.gangwars2.common.GameState.isMusicOn)
						weaponList.put(key, (WeaponInfo) ((WeaponInfo)userPower.getPowerPackList().get(key)).clone());
					else{
						// the tutorial only gets the first weapon of type 10
						try {
							if(((WeaponInfo)userPower.getPowerPackList().get(key)).getType()==10){

								if(weaponList.size()==0){
									weaponList.put(key, (WeaponInfo) ((WeaponInfo)userPower.getPowerPackList().get(key)).clone());
									break;
								}
							}
						} catch (Exception e) {
						}
					}
				} catch (Exception e) {
				}
				
				
			}

			// The packs are reloaded for each fight, and the fragment gets cloned entries. A pack
			// whose clone throws CloneNotSupportedException is left out.
			powerUpPacks=loadPowerUpPacks();
			Hashtable<Integer, PowerUpPackInfo> roundPowerUpPacks=new Hashtable<Integer, PowerUpPackInfo>();
			for (Integer key : powerUpPacks.keySet()) {
				try {
					roundPowerUpPacks.put(key, (PowerUpPackInfo) powerUpPacks.get(key).clone());
				} catch (CloneNotSupportedException e) {
				}
			}
			
			fightFragment = new ArenaFragment(ArenaController.this, playerList,
					weaponList, roundPowerUpPacks);
			
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// The fight goes into its own layout. The header and dashboard are hidden only after
			// the commit is queued.
			fragmentTransaction.replace(R.id.arena_fight_layout, fightFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			
			setLayoutsVisibility(View.GONE);
			arenaFightLayout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	public void reduceHealth(int slot, int value) {
		try {
			int currentHealth = 0;
			currentHealth = playersBySlot.get(slot).getCurrentHealth();
			// Health is clamped at zero. For example, health 30 hit by 45 becomes 0, while a hit
			// of 10 leaves 20.
			if ((currentHealth - value) <= 0) {
				playersBySlot.get(slot).setCurrentHealth(0);
			} else {
				playersBySlot.get(slot).setCurrentHealth(currentHealth - value);
			}
		} catch (Exception e) {
		}
	}
	
	//endregion
	
	//region Messaging 
	
	  public void sendActionMessage(int clickCount) {
			try {
				// The format is "type,count", for example "11,7". The receiver reads field 1 in
				// handleHealthUpdate.
				String message = ""+typeHealth  + "," + clickCount;
				byte[] buffer = message.getBytes();
				
		
					for(Participant p : participants) {
						// The message is sent reliably to each other participant whose status is
						// joined. This device and peers that have not joined are skipped.
						if (p.getParticipantId().equals(myParticipantId)) continue;
						if (p.getStatus()!= Participant.STATUS_JOINED)
							continue;
						Games.RealTimeMultiplayer.sendReliableMessage(googleApiClient, null, buffer, roomId, p.getParticipantId());
				}
			} catch (Exception e) {
			}
	
		}
	 
	 public void sendPlayerInfo(ArenaPlayerInfo player) {
			
		 try {
				// Commas in the name become spaces because the comma separates fields.
				// String.valueOf turns a null name into the text "null".
				String message = typePlayerInfo + "," 
						+ String.valueOf(player.getName()).replace(",", " ") + ","
						+ player.getRespect() + ","
						+ player.getDefficulty() + ","
						+ player.getAttack() + ","
						+ player.getDefense() + ","
						+ player.getCurrentHealth() + ","
						+ player.getMaxHealth() + ","
						;
	
			
				byte[] buffer = message.getBytes();
				
				for (Participant p : participants) {
					if (p.getParticipantId().equals(myParticipantId))
						continue;
					if (p.getStatus() != Participant.STATUS_JOINED)
						continue;
	
					Games.RealTimeMultiplayer.sendReliableMessage(googleApiClient, null, buffer, roomId, p.getParticipantId());
				}
			} catch (Exception e) {
			}
	 }
	 
	 public void sendBotInfo(ArenaPlayerInfo bot1,ArenaPlayerInfo bot2) {
			
		 try {
				// Nineteen fields: the type, then id, name, image, attack, defense, health,
				// stamina, respect and difficulty for each bot, matching the indices
				// handleBotInfoMessage reads.
				String message = typeBotInfo + ","  

						+ bot1.getId() + ","
						+ bot1.getName() + ","
						+ bot1.getImageUrl() + ","
						+ bot1.getAttack() + ","

						+ bot1.getDefense() + ","
						+ bot1.getCurrentHealth() + ","
						+ bot1.getArenaStemina() + ","						
						+ bot1.getRespect() + ","
						+ bot1.getDefficulty() + ","

						+ bot2.getId() + ","
						+ bot2.getName() + ","
						+ bot2.getImageUrl() + ","
						+ bot2.getAttack() + ","
						+ bot2.getDefense() + ","
						+ bot2.getCurrentHealth() + ","
						+ bot2.getArenaStemina() + ","
						+ bot2.getRespect() + ","
						+ bot2.getDefficulty()  + ","
						
						;
	
				byte[] buffer = message.getBytes();
				
				for (Participant p : participants) {
					if (p.getParticipantId().equals(myParticipantId))
						continue;
					if (p.getStatus() != Participant.STATUS_JOINED)
						continue;
	
					Games.RealTimeMultiplayer.sendReliableMessage(googleApiClient, null, buffer, roomId, p.getParticipantId());
				}
			} catch (Exception e) {
			}
	 }
	
		private void handleHealthUpdate(RealTimeMessage rtm){
		String[] messageParts;
			try {
				messageParts=splitMessageParts(rtm.getMessageData());
				String senderParticipantId = rtm.getSenderParticipantId();
				// Only field 1 is used. A non-numeric value is caught and ignored.
				int remainingPlayers=Integer.parseInt(messageParts[1]);

				if(powerPackFragment!=null)
					powerPackFragment.setCountdown(remainingPlayers);
			}catch (NumberFormatException e) {
			}
		
			}
	
	public void addBots() {
		try {
			// The first two bots from the load response are announced to peers before they are
			// added locally. The third bot is only used by the tutorial path.
			sendBotInfo(
					userPower.getBotPlayers().get(0),
					userPower.getBotPlayers().get(1));

			if(canAddPlayer(userPower.getBotPlayers().get(0))){
				players.add(userPower.getBotPlayers().get(0));
			}

			if(canAddPlayer(userPower.getBotPlayers().get(1))){
				players.add(userPower.getBotPlayers().get(1));
			}
			
		} catch (Exception e) {
		}
	}
	
	//endregion
	
	//region Arena transition results
	
	 void resetState(){
		// Clearing isTransitioning lets handleScreenResult act on the next wait-screen result.
		isTransitioning=false;

		 dismissProgress();
		showPowerPackFragment();
		
		
	}
	
	private void startFinalRequest(){
		try {
			// ArenaLevelUpThread is started only from checkStatusAlerts after a level-up.
			new ArenaLevelUpThread(this).start();

		} catch (Exception e) {
		}
	}
	
	private void submitResult(ArenaPlayerInfo localPlayer){
		// The experience sent is computed the same way showOffers displays it, from slot 0's score
		// and position with baseExperience as multiplier.
		ArenaResultBO arenaResultOBJ = new ArenaResultBO(
				localPlayer.getPosition(),

				localPlayer.getCurrentHealth(),

				localPlayer.getArenaStemina(),
				localPlayer.getScore(),
				calculateExperience(playersBySlot.get(0).getScore(),
						GameState.currentGangNew.getLevel(), playersBySlot.get(0).getPosition(), baseExperience), 
				
						usedPowerUps);

		// Set before the thread starts, so a restart in between does not resubmit from onStart.
		resultPending=true;
		new ArenaResultThread(this, arenaResultOBJ).start();
	}

	private void showOffers(Hashtable<Integer, CategoryOffer> packOffers){
		
			try {
					 setLayoutsVisibility(View.VISIBLE);
					 arenaFightLayout.setVisibility(View.GONE);
					
					 // The result fragment shows the offers and the experience value computed from
					 // slot 0.
					 offersFragment = new ArenaResultFragment(this, packOffers,
					calculateExperience(playersBySlot.get(0).getScore(), GameState.currentGangNew.getLevel(),
							playersBySlot.get(0).getPosition(), baseExperience));
			
					FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					fragmentTransaction.replace(R.id.rl__container, offersFragment);
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();	
					
			} catch (Exception e) {
			}

	}

	public void handleScreenResult(int requestCode, int resultCode, Intent intent){
		switch (requestCode) {
		// Request 1000 comes from the wait screen. RESULT_OK starts the fight with the slot map,
		// while 10005 or RESULT_CANCELED leave the room.
		case 1000:{

			if(!isTransitioning){
				if (resultCode==RESULT_OK) {
					
					state = stateWaiting;
					showFightScreen(buildPlayerMap());
					
				} else if(resultCode==10005){
				
					leaveRoom();
					
				} else if(resultCode==RESULT_CANCELED){
					leaveRoom();					
				}
			}
			
			break;
		}
		case 1001:{
			// The fragment reference is dropped first, so score updates arriving from now on are
			// handled by handleScoreUpdate.
			fightFragment = null;
			
			if (resultCode == RESULT_OK) {

				state=stateResult;
				
				 setLayoutsVisibility(View.VISIBLE);
				 arenaFightLayout.setVisibility(View.GONE);
				showOffers(packOffers);
				
				// The returning-player override is applied after the offers are shown but before
				// the result is submitted.
				if(isReturning){
					playersBySlot.get(0).setScore(0);
					playersBySlot.get(0).setPosition(4);  // dummy Position
				}
				
				submitResult(playersBySlot.get(0));

			}
			
			
			break;
		}

		case 1002:{
			if (resultCode == RESULT_OK){
				finish();
			}
			break;
		}
		
			// Marks the sync data as changed and returns to screen 10.
			case 1710: {

				GameState.syncInfo.setIsChanged(true);
				finishWithScreen(10);

				break;

			}
		
		default:
			break;
		}

	}

	final void returnToDashboard() {
		try {
			
			Intent myIntent = new Intent();
			// Returns screen 12 with levelUp false, then resets and finishes.
			myIntent.putExtra("screenNo", 12);
			myIntent.putExtra("levelUp",false);
			setResult(RESULT_OK, myIntent);
			resetAndFinish();
			
		} catch (Exception e) {
		}
	}

	public void onDialogResult(int requestCode) {
		// 2001 is the code applyArenaResult gives the trophy dialog, so closing that dialog
		// continues into the status alerts.
		if (requestCode == 2001) {

			checkStatusAlerts();

		}
	}
	
	//endregion
	private void handleScoreUpdate(RealTimeMessage rtm) {
		try {

			String[] messageParts;

			messageParts = splitMessageParts(rtm.getMessageData());

			// Fields are 1 score, 2 position, 3 hitBy, 4 hitValue and 5 hitOn. For example,
			// "3,120,2,p1,15,p2" updates p2's score and position and takes 15 health from p1.
			int score = Integer.parseInt(messageParts[1]);
			int position = Integer.parseInt(messageParts[2]);



			String hitBy = messageParts[3];
			int hitValue =  Integer.parseInt(messageParts[4]);
			String hitOn=messageParts[5];

			for (Integer key : playersBySlot.keySet()) {

				if (playersBySlot.get(key).getId().equals(hitOn)) {
                    // A score only ever rises, while the position is always overwritten.
                    if(score>playersBySlot.get(key).getScore()){
                            playersBySlot.get(key).setScore(score);
                    }
					playersBySlot.get(key).setPosition(position);
				}
				if(playersBySlot.get(key).getId().equals(hitBy)){
					reduceHealth(key, hitValue);
				}
			}
			List<ArenaPlayerInfo> resultPlayers = new ArrayList<ArenaPlayerInfo>();
			for (Integer key : playersBySlot.keySet()) {
				resultPlayers.add(playersBySlot.get(key));
			}
			// The slot players are re-sorted by ArenaPositionComparator after each update, and the
			// sorted list is published through the static sharedArenaPlayers.
			Collections.sort(resultPlayers, new ArenaPositionComparator(this));

			sharedArenaPlayers = resultPlayers;
			if(offersFragment!=null){
				offersFragment.showParticipants(sharedArenaPlayers);
			}
			


		} catch (NumberFormatException e) {
		}

	}
	
		void handleBattleResponse(String battleDetailsJSONString) {
		
	
		dismissProgress();
		
			// A null or empty response clears responseStatus and offers Retry or Exit.
			if(battleDetailsJSONString==null || battleDetailsJSONString.equals("")){
				responseStatus=null;
			
				showErrorDialog(getString(R.string.msg_unreachable_server));
			}
			else{
			try {
	
		    	
		    	UpdateResponse updateResponse=new UpdateResponse();
		    	
		    	responseStatus = updateResponse.getResponseStatus(battleDetailsJSONString);
		    	if (this.responseStatus.getStatus().equalsIgnoreCase("success")) {
		    		
		    		userPower = updateResponse.getArenaUserPower(battleDetailsJSONString);	
		    		
		    					// Each of the three bots takes its arena health as both current
		    					// and max health. A response with fewer than three bots throws,
		    					// and the catch shows the unreachable-server error.
		    					userPower.getBotPlayers().get(0).setCurrentHealth( 
		    							userPower.getBotPlayers().get(0).getArenaHealth()); 

		    					userPower.getBotPlayers().get(0).setMaxHealth( 
		    							userPower.getBotPlayers().get(0).getArenaHealth()); 

		    					userPower.getBotPlayers().get(1).setCurrentHealth( 
		    							userPower.getBotPlayers().get(1).getArenaHealth()); 

		    					userPower.getBotPlayers().get(1).setMaxHealth( 
		    							userPower.getBotPlayers().get(1).getArenaHealth()); 

		    					userPower.getBotPlayers().get(2).setCurrentHealth( 
		    							userPower.getBotPlayers().get(2).getArenaHealth()); 

		    					userPower.getBotPlayers().get(2).setMaxHealth( 
		    							userPower.getBotPlayers().get(2).getArenaHealth()); 
		    					// In multiplayer, a signed-in client starts matchmaking at once.
		    					// Otherwise the client connects, and onConnected starts
		    					// matchmaking once readyToMatch is set.
		    					if(!com.zenlenix.gangwars2.common.GameState.isMusicOn){
		    							if(isSignedIn)
		    								startMatchmaking();			    						
		    							else {
		    								googleApiClient.connect();
		    							}
		    					}
		    					else{
		    						// The tutorial builds the four players locally, the local
		    						// player plus three bots, and goes straight to the fight
		    						// without a room.
		    						isTutorial=true;
		    						players.add(createLocalPlayer());
		    						players.add(userPower.getBotPlayers().get(0));
		    						players.add(userPower.getBotPlayers().get(1));
		    						players.add(userPower.getBotPlayers().get(2));
		    						
		    						state = stateWaiting;
		    						showFightScreen(buildPlayerMap());
		    						
		    						
		    					}
		    					
		    					readyToMatch=true;

				}
		    	else{
		    		// The first info entry of the failed response is shown as the error text.
		    		readyToMatch=false;
		    		showErrorDialog(responseStatus.getInfo().get(0)+"");
		    	}
	    	
	    	
			} catch (Exception e) {
				// A parse failure leaves a ResponseStatus with an empty status and null info, and
				// shows the unreachable-server error.
				responseStatus=new ResponseStatus();
		    	responseStatus.setStatus("");
		    	responseStatus.setInfo(null);
	    	

		    	showErrorDialog(getString(R.string.msg_unreachable_server));
			}
		}

	}

	void handleResultResponse(String resultDetailsJSONString){
		// Cleared first, so onStart can resubmit if this response did not bring a result.
		resultPending=false;
		
       
        dismissProgress();
        // An empty response only clears responseStatus, so resultReceived stays false.
        if(!resultDetailsJSONString.equals("")){
        try {
			
			UpdateResponse updateResponse = new UpdateResponse();
			responseStatus = updateResponse.getResponseStatus(resultDetailsJSONString);
			if (responseStatus.getStatus().equalsIgnoreCase("success")) {
				resultReceived=true;
				ArenaResultResponseBO result = updateResponse.getArenaResultResponseBO(resultDetailsJSONString);
				this.packOffers = result.getPackOffersList();

				try {
					// The gang keeps the stamina left after the fight.
					GameState.currentGangNew.setCurrentStamina(playersBySlot.get(0).getArenaStemina());
					
					// First place raises both the first-place count and the consecutive-win count,
					// and every fight raises the total fight count.
					if(playersBySlot.get(0).getPosition()==1){
						GameState.currentGangNew.setFirstPlaceArenaCount(GameState.currentGangNew.getFirstPlaceArenaCount()+1);
						GameState.currentGangNew.setConsectiveArenaWonCount(GameState.currentGangNew.getConsectiveArenaWonCount()+1);
					}
					GameState.currentGangNew.setArenaTotalFightCount(GameState.currentGangNew.getArenaTotalFightCount()+1);
					
				} catch (Exception e) {
				}
				
				if (offersFragment != null) {
					offersFragment.showOffers(packOffers);
				}
				

				// With isMusicOn, the message shows half the score as experience. For example, a
				// score of 120 shows 60.
				if (com.zenlenix.gangwars2.common.GameState.isMusicOn) {

					try {
						showCongratsDialog("You gained "+ playersBySlot.get(0).getScore()/2+" <font color=#3BB9FF>XP</font>  by winning this arena",this);
					} catch (Exception | Error exx) {
					}
					
					

				}
				
				applyArenaResult(result);
			}
		} catch (Exception e) {
        	responseStatus=new ResponseStatus();
        	responseStatus.setStatus("");
        	responseStatus.setInfo(null);
        }
        }
        else{
        	responseStatus=null;
        }
	}

	private void applyArenaResult(ArenaResultResponseBO result) {

		try {
			// Pack and weapon counts are synced before experience is applied, whatever the score.
			syncPackCounts();
			try {
				// Only a positive score grants experience, so a returning player with score 0
				// gains none.
				if (playersBySlot.get(0).getScore()>0) {

					int experience = calculateExperience(
                            playersBySlot.get(0).getScore(), GameState.currentGangNew.getLevel(),
                            playersBySlot.get(0).getPosition(),
                            baseExperience);

					// The total is taken before experience is added and is used below to derive
					// the experience within the new level.
					long newExperiencePoints = GameState.currentGangNew.getExperiencePoints() + experience;
					// For example, level experience 90 plus 20 against a maximum of 100 gives 110
					// > 100, a level-up. Exactly 100 is not a level-up.
					if ((long) (GameState.currentGangNew.getLevelExperience() + experience) > GameState.currentGangNew.getLevelMaxExperience()) {
						leveledUp = true;
						try {
							// On level-up, energy, health and stamina are replaced by the server's
							// values.
							GameState.currentGangNew.setCurrentEnergy(result.getCurrentenergy());
							GameState.currentGangNew.setCurrentHealth(result.getCurrenthealth());
							GameState.currentGangNew.setCurrentStamina(result.getCurrentstamina());
						} catch (Exception e) {
						}
					}
	
					if (leveledUp) {
						GameState.syncInfo.setIsChanged(true);
						// A level-up adds AppUtils.maxRetries skill points and 1 respect point to
						// both the sync data and the gang.
						GameState.syncInfo.setSkillPoints(GameState.syncInfo.getSkillPoints()+AppUtils.maxRetries);
						GameState.currentGangNew.setSkillPoints(GameState.currentGangNew.getSkillPoints()+AppUtils.maxRetries);
						
						GameState.syncInfo.setRespectPoints(GameState.syncInfo.getRespectPoints()+1);
						GameState.currentGangNew.setRespectPoints(GameState.currentGangNew.getRespectPoints()+1);
					}

					// Total and level experience both grow by the same amount before any level
					// change.
					GameState.currentGangNew.setExperiencePoints(
							GameState.currentGangNew.getExperiencePoints() + experience);
	
					GameState.currentGangNew.setLevelExperience(
							GameState.currentGangNew.getLevelExperience() + experience);

				try {
					if (experienceTracker != null) {
						experienceTracker.checkExperience((int) GameState.currentGangNew.getExperiencePoints(),
								experience);
					}
				} catch (Exception exex) {
				}
					// The new level maximum is the experience for level L+1 minus that for level
					// L. The new level experience is the total minus the experience for level L,
					// where L is the level before it is incremented.
					if (leveledUp) {
						int newMaxValue;
						int newLevelValue;
						

						newMaxValue = (int) (GameUtils
								.getExperienceForLevel(GameState.currentGangNew.getLevel() + 1) - GameUtils
								.getExperienceForLevel(GameState.currentGangNew.getLevel()));

						newLevelValue = (int) (newExperiencePoints - GameUtils
								.getExperienceForLevel(GameState.currentGangNew.getLevel()));
						
						GameState.currentGangNew.setLevel(
								GameState.currentGangNew.getLevel() + 1);
	
						GameState.currentGangNew.setLevelExperience(newLevelValue);
	
						GameState.currentGangNew.setLevelMaxExperience(
								newMaxValue);

					}

				}
			} catch (Exception e) {
			}
	
			try {
				final Handler h = new Handler();
				// ArenaRefreshRunnable is posted to this thread's looper, so it runs after the
				// current handler finishes.
				h.post(new ArenaRefreshRunnable(this));

			} catch (Exception e) {
			}
	
			// Only the first trophy is considered. Types 3 to 7 are added to the arena trophy list
			// and shown in a dialog whose close leads to onDialogResult with 2001.
			if (result.getTrophyList() != null
					&& result.getTrophyList().size() > 0) {

				List<TrophyBO> trophyList = result.getTrophyList();
		
				if (trophyList.get(0) != null) {
					TrophyBO trophyBO = trophyList.get(0);
					int type = trophyBO.getType();
					if (type == 3
							|| type == 4
							|| type == 5
							|| type == 6
							|| type == 7) {
						
						GameUtils.incrementTrophy(
								trophyBO,
								GameState.currentGangNew.getArenaTrophyList());
						new TrophyDialog(null, this, null, trophyBO, 2001).show();

					}

				}
			} else {
                // With no trophies, status alerts run at once unless isMusicOn is set.
                if (!com.zenlenix.gangwars2.common.GameState.isMusicOn){
					checkStatusAlerts();
                }

			}

		} catch (Exception e) {
		}
}
	
	//endregion
	


}
