/*
 * Runs one timed arena round in an Android fragment: the local player, stored in players at
 * selfIndex, taps up to three opponent cards to attack while stamina lasts and spends health,
 * stamina and weapon packs. A tap goes from onClick to attackOpponent and tryAttack, which
 * computes damage, lowers health, charges stamina, adds score and reranks; refreshOpponent then
 * redraws cards and arenaMessenger broadcasts the hit. The players and pack tables, static flags
 * and damage field are shared with the controller, bot, messenger and ticker objects, which all
 * receive this fragment. onCreateView must run first, binding every view before the round timer
 * starts.
 */
package com.zenlenix.gangwars2.arena;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.ArenaAttackInfo;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;
import com.melviren.roleplayinggame.utils.GameState;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.zenlenix.gangwars2.ArenaBotController;
import com.zenlenix.gangwars2.RealTimeMessageHandler;
import com.zenlenix.gangwars2.activities.ArenaController;
import com.zenlenix.gangwars2.activities.BulletAnimator;
import com.zenlenix.gangwars2.common.AppUtils;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;
import com.zenlenix.gangwars2.views.PowerupListView;
import com.zenlenix.gangwars2.views.TextProgressBar;
import com.zenlenix.gangwars2.views.TutorialController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArenaFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Static, so the flags are shared by every instance and outlive a single round; endArena sets
	 * isFinished and the round timer clears isRoundActive.
	 */
	public static boolean isPaused = false;
	public static boolean isFinished = false;
	public static boolean isRoundActive = false;
	/**
	 * Views that get this fragment as click listener in bindClickListeners; onClick switches on
	 * these ids, and any other id falls to the weapon-pack branch.
	 */
	static final int[] clickableIds = new int[]{
		R.id.opponent_1,
		R.id.opponent_2,
		R.id.opponent_3,
		R.id.arena_user,
		R.id.btn_arenahealth,
		R.id.btn_arenastemina
	};
	TextView userArenaName;
	TextView userArenaLabel;
	TextView arenaUserScore;
	TextView arenaUserPosition;
	TextView healthPackCount;
	TextView staminaPackCount;
	
	ImageView arenaUserIcon;
	ImageView arenaUserDead;
	
	
	
	TextView opponent1Name;
	TextView opponent1Score;
	TextView opponent1Position;
	
	
	ImageView opponent1Icon;
	ImageView opponent1Dead;
	RelativeLayout opponent1Shield;
	
	TextView opponent2Name;
	TextView opponent2Score;
	TextView opponent2Position;
	
	
	ImageView opponent2Icon;
	ImageView opponent2Dead;
	RelativeLayout opponent2Shield;
	
	TextView opponent3Name;
	TextView opponent3Score;
	TextView opponent3Position;
	
	
	ImageView opponent3Icon;
	ImageView opponent3Dead;
	RelativeLayout opponent3Shield;
	
	
	/**
	 * Plays the attack animations; notifyArenaHelper picks which of its four start methods to call
	 * from the attacker's index.
	 */
	public BulletAnimator arenaInputHelper;
	/**
	 * Sent unchanged as the first argument of every ArenaAttackInfo built here.
	 */
	public int attackerId = 3;
	public RealTimeMessageHandler arenaMessenger = new RealTimeMessageHandler(this);
	/**
	 * Seconds left in the round. It stays -1 until startRoundTimer, and attackOpponent only lets
	 * taps through while it is above 0 (or under common.GameState.isMusicOn).
	 */
	int roundSecondsLeft = -1;
	/**
	 * Ticks left before updateStaminaDisplay adds one stamina point; it is reset to 5 each time it
	 * reaches 0.
	 */
	private int staminaRefillCountdown = 5;
	PowerupListView powerPackView;
	/**
	 * Id of the last tapped opponent, set in onClick before attackOpponent so the broadcast names
	 * the right target.
	 */
	String targetId = "1";
	/**
	 * Keys into players for the four seats; the card methods, refreshOpponent and
	 * notifyArenaHelper compare indices against these to pick a seat.
	 */
	public int selfIndex = 0;
	public int opponent1Index = 1;
	public int opponent2Index = 2;
	public int opponent3Index = 3;
	/**
	 * Weapon packs keyed by weapon id; usePowerUpWeapon lowers their counts and showPowerPacks
	 * lists them.
	 */
	public Hashtable<Long, WeaponInfo> powerPackWeapons = new Hashtable<Long, WeaponInfo>();
	Animation shakeAnimation;
	public TranslateAnimation bounceAnimation;
	Map<String, Integer> idToIndex = new HashMap<String, Integer>();
	/**
	 * Health and stamina packs keyed by weapon id, where 14 is health and 13 is stamina as read by
	 * usePowerUpPack and updateAllViews.
	 */
	Hashtable<Integer, PowerUpPackInfo> powerUpPacks = new Hashtable<Integer, PowerUpPackInfo>();
	private LinearLayout powerPackLayout;
	private TextProgressBar arenaUserHealthBar;
	private ProgressBar staminaBar;
	private TextProgressBar opponent1HealthBar;
	private TextProgressBar opponent2HealthBar;
	private TextProgressBar opponent3HealthBar;
	public TutorialController powerUpBar;
	/**
	 * The player's respect points, which updateRespect shows in the controller's respect text.
	 */
	public int playerRespect;
	/**
	 * Result of the last computeHitDamage call; tryAttack applies it and attackOpponent and
	 * tickRoundTimer broadcast it through getCurrentDamage.
	 */
	private int currentDamage = 0;
	private int damageRatio = 0;
	/**
	 * Respawn seconds shown when the local player dies, picked by countdownIndex; with the index
	 * at its initial 0 this is 5.
	 */
	private int[] hostCountdownSeconds = new int[]{5, 7, 9};
	int countdownIndex = 0;
	int maxDamage =14;
	/**
	 * Copies maxDamage at construction, so both caps start at 14.
	 */
	int boostedMaxDamage = maxDamage;
	int minDamage = 2;
	int staminaCost = 1;
	public int arenaDurationSeconds = 45;
	public int powerUpDuration = 10;
	int defaultDuration = 10;
	/**
	 * Both Handlers are created while the fragment object is built, so they post to the looper of
	 * the thread that builds it.
	 */
	Handler idleHandler = new Handler();
	final Runnable healthRefreshTask = new RefreshAdapterRunnable(this);

	final Runnable pendingTask = new ResultLoadRunnable(this);
	int hostRespawnSeconds = -1;
	int opponent1PowerUpSeconds = -1;
	int opponent2PowerUpSeconds = -1;
	int opponent3PowerUpSeconds = -1;
	int hostPowerUpSeconds = -1;
	/**
	 * showToast posts through this handler so toasts can be requested from threads other than the
	 * one that built the fragment.
	 */
	public final Handler mainHandler = new Handler();
	/**
	 * Bounds for the score gained per hit in computeCounterRatio.
	 */
	int maxRatio=5;
	int minRatio = 1;
	public ArenaController arenaController;
	/**
	 * Players keyed 0 to 3; the seat index fields select entries, and the constructor keeps the
	 * caller's table itself, so changes here show up in it.
	 */
	public Hashtable<Integer, ArenaPlayerInfo> players;
	public ArenaBotController arenaSync;


	/**
	 * Android recreates fragments through a no-argument constructor; an instance built this way
	 * has players, arenaController and arenaSync null, so the setup calls fail inside their catch
	 * blocks.
	 */
	public ArenaFragment()
	{
		
	}

	/**
	 * Keeps the passed tables by reference, builds the bot controller around this fragment and
	 * seeds playerRespect from the current gang's respect points.
	 */
	public ArenaFragment(ArenaController arenaController,Hashtable<Integer, ArenaPlayerInfo> players,Hashtable<Long, WeaponInfo> powerPackWeapons,Hashtable<Integer, PowerUpPackInfo> powerUpPacks)
	{
		this.arenaController = arenaController;
		this.players = players;
		this.powerPackWeapons = powerPackWeapons;
		this.powerUpPacks = powerUpPacks;
		arenaSync = new ArenaBotController(this);
		playerRespect = GameState.currentGangNew.getRespectPoints();
		
	}

	/**
	 * Adds up getAttack of every type-10 entry and returns that sum as a percent of baseAttack.
	 * The product is divided as ints before it reaches the float, so the fraction is dropped: base
	 * 50 with bonuses 10 and 5 gives 750 / 100 = 7. A null or empty list gives 0.
	 */
	private int sumAttackBonus(ArrayList<WeaponInfo> weaponList, int baseAttack)
	{
		float delta;

		if(weaponList != null && weaponList.size() > 0)
		{
			int bonusTotal = 0;

			for(int i = 0; i < weaponList.size(); ++i)
			{
				if(weaponList.get(i).getType() == 10)
				{
					bonusTotal += weaponList.get(i).getAttack();
				}
			}

			delta = (baseAttack * bonusTotal)/100;
		}
		else
		{
			delta = 0;
		}

		return (int)delta;
	}

	/**
	 * Toggles tap handling on all three opponent cards together. Called on death, on low stamina
	 * and after each hit, so the per-card state from updateOpponent1 to 3 can be overwritten.
	 */
	private void setOpponentsClickable(boolean value)
	{
		((RelativeLayout)rootView.findViewById(R.id.opponent_1)).setClickable(value);
		((RelativeLayout)rootView.findViewById(R.id.opponent_2)).setClickable(value);
		((RelativeLayout)rootView.findViewById(R.id.opponent_3)).setClickable(value);
	}

	/**
	 * Same percent rule as sumAttackBonus but over getDefense of type-11 entries: base 40 with one
	 * 25 bonus gives 1000 / 100 = 10.
	 */
	private int sumDefenseBonus(ArrayList<WeaponInfo> weaponList, int baseDefense)
	{
		float delta;

		if(weaponList != null && weaponList.size() > 0)
		{
			int bonusTotal = 0;

			for(int i = 0; i < weaponList.size(); ++i)
			{
				if(weaponList.get(i).getType() == 11)
				{
					bonusTotal += weaponList.get(i).getDefense();
				}
			}

			delta = (baseDefense * bonusTotal)/100;
		}
		else
		{
			delta = 0;
		}

		return (int)delta;
	}

	private void configureViews(View viewRoot)
	{
		// Listeners are bound before the clickable overrides below because setOnClickListener
		// makes a view clickable again. Reversing the order would re-enable the opponents and pack
		// buttons that the common.GameState.isMusicOn branch turns off.
		bindClickListeners(viewRoot);

		try
		{
			// With common.GameState.isMusicOn set, only opponent 2 accepts taps, both pack buttons are
			// disabled and the round timer text is hidden.
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn)
			{
				((RelativeLayout)rootView.findViewById(R.id.opponent_1)).setClickable(false);
				((RelativeLayout)rootView.findViewById(R.id.opponent_2)).setClickable(true);
				((RelativeLayout)rootView.findViewById(R.id.opponent_3)).setClickable(false);

				((ImageView)rootView.findViewById(R.id.btn_arenastemina)).setClickable(false);
				((ImageView)rootView.findViewById(R.id.btn_arenahealth)).setClickable(false);

				((TextView)rootView.findViewById(R.id.txt_arenatimer)).setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
		}

		bindViews(viewRoot);
	}

	/**
	 * If one id is missing from the layout, the exception ends the loop, so ids later in
	 * clickableIds get no listener.
	 */
	private void bindClickListeners(View viewRoot)
	{
		try
		{
			for (int each : clickableIds)
			{
				viewRoot.findViewById(each).setOnClickListener(this);
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Stores the respawn seconds before posting the first tick, which runs one second later on a
	 * new Handler bound to the calling thread's looper; the ticker receives this fragment and its
	 * handler.
	 */
	private void startHostRespawnTimer(int respawnSeconds)
	{
		this.hostRespawnSeconds = respawnSeconds;

		try
		{
			Handler respawnHandler = new Handler();  
			respawnHandler.postDelayed(new HealthTimerTicker(this, respawnHandler),1000);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Spends one pack of the given id on the target: 13 fills stamina to the gang maximum, 14
	 * fills health. A count below 1 leaves everything unchanged, and an id missing from
	 * powerUpPacks throws and is swallowed. After a use the card is redrawn, powerUpBar is told
	 * and the new status is broadcast.
	 */
	private void usePowerUpPack(int weaponId, int targetIndex)
	{
		try
		{
			if(powerUpPacks.get(weaponId).getPackCount()-1>=0)
			{
				arenaController.soundManager.play(2);
				powerUpPacks.get(weaponId).setPackCount(powerUpPacks.get(weaponId).getPackCount()-1);

				if(weaponId == 13)
				{
					staminaPackCount.setText(powerUpPacks.get(13).getPackCount()+"");
					players.get(targetIndex).setArenaStemina(GameState.currentGangNew.getMaxStamina());
				}
				else if(weaponId==14)
				{
					healthPackCount.setText(powerUpPacks.get(14).getPackCount()+"");
					
					// A nonzero common.GameState.maxFriendsToShow is used as the health ceiling here and
					// in every health bar. Only when it is 0 does the gang's stored health get
					// refilled too.
					if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0)
					{
					players.get(targetIndex).setCurrentHealth(GameState.currentGangNew.getMaxHealth());
					GameState.currentGangNew.setCurrentHealth(GameState.currentGangNew.getMaxHealth());
					}
					else
					{
					players.get(targetIndex).setCurrentHealth(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow);
					
					}
				}

				refreshOpponent(targetIndex);
				powerUpBar.onStepEvent(weaponId, false);

				arenaMessenger.broadcastStatus();
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Looks up every card view and sets each health bar's maximum by the
	 * common.GameState.maxFriendsToShow rule. It then fills the pack list, draws all cards and
	 * builds the two animations. It needs players entries for all four seat indices; a missing one
	 * throws and skips the rest.
	 */
	private void bindViews(View viewRoot)
	{
		try
		{
			// Hides card containers by player count before the fields are filled.
			setOpponentVisibility(viewRoot);
			
			this.opponent1Name = (TextView) viewRoot.findViewById(R.id.txt_opponent1_name);
			opponent1Icon = (ImageView)viewRoot.findViewById(R.id.opponent1_icon);
			opponent1Dead = (ImageView)viewRoot.findViewById(R.id.opponent1_dead);
			opponent1Score = (TextView) viewRoot.findViewById(R.id.opponent1_score);
			opponent1Position = (TextView) viewRoot.findViewById(R.id.opponent1_position);
			opponent1HealthBar =  (TextProgressBar) viewRoot.findViewById(R.id.progressbar_opponent1health);
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(opponent1HealthBar, players.get(opponent1Index).getCurrentHealth(), players.get(opponent1Index).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(opponent1HealthBar, players.get(opponent1Index).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}
			opponent1Shield = (RelativeLayout)viewRoot.findViewById(R.id.opponent_1_pu_sheild);
			
			
			
			opponent2Name = (TextView) viewRoot.findViewById(R.id.txt_opponent2_name);
			opponent2Icon = (ImageView)viewRoot.findViewById(R.id.opponent2_icon);
			opponent2Dead = (ImageView)viewRoot.findViewById(R.id.opponent2_dead);
			opponent2Score = (TextView) viewRoot.findViewById(R.id.opponent2_score);
			opponent2Position = (TextView) viewRoot.findViewById(R.id.opponent2_position);
			opponent2HealthBar =  (TextProgressBar) viewRoot.findViewById(R.id.progressbar_opponent2health);
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(opponent2HealthBar, players.get(opponent2Index).getCurrentHealth(), players.get(opponent2Index).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(opponent2HealthBar, players.get(opponent2Index).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}
			opponent2Shield = (RelativeLayout)viewRoot.findViewById(R.id.opponent_2_pu_sheild);
			
			
			opponent3Name = (TextView) viewRoot.findViewById(R.id.txt_opponent3_name);
			opponent3Icon = (ImageView)viewRoot.findViewById(R.id.opponent3_icon);
			opponent3Dead = (ImageView)viewRoot.findViewById(R.id.opponent3_dead);
			opponent3Score = (TextView) viewRoot.findViewById(R.id.opponent3_score);
			opponent3Position = (TextView) viewRoot.findViewById(R.id.opponent3_position);
			opponent3HealthBar =  (TextProgressBar) viewRoot.findViewById(R.id.progressbar_opponent3health);
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(opponent3HealthBar, players.get(opponent3Index).getCurrentHealth(), players.get(opponent3Index).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(opponent3HealthBar, players.get(opponent3Index).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}
			opponent3Shield = (RelativeLayout)viewRoot.findViewById(R.id.opponent_3_pu_sheild);
			
			
			userArenaName =  (TextView) viewRoot.findViewById(R.id.user_arena);
			userArenaLabel=  (TextView) viewRoot.findViewById(R.id.user_arena);
			arenaUserIcon = (ImageView)viewRoot.findViewById(R.id.arena_user_icon1);
			arenaUserDead = (ImageView)viewRoot.findViewById(R.id.arena_user_dead);
			arenaUserScore = (TextView) viewRoot.findViewById(R.id.arena_user_score);
			arenaUserPosition = (TextView) viewRoot.findViewById(R.id.arena_user_position);
			arenaUserHealthBar =  (TextProgressBar) viewRoot.findViewById(R.id.progressbar_arenauserhealth);
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(arenaUserHealthBar, players.get(selfIndex).getCurrentHealth(), players.get(selfIndex).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(arenaUserHealthBar, players.get(selfIndex).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}
			// The stamina bar's maximum is the gang's max stamina, matching the refill limit in
			// usePowerUpPack and updateStaminaDisplay.
			staminaBar = (ProgressBar)viewRoot.findViewById(R.id.arena_progressbar_stemina);
			staminaBar.setMax(GameState.currentGangNew.getMaxStamina());
			healthPackCount = (TextView) viewRoot.findViewById(R.id.txt_health_pu_count);
			staminaPackCount = (TextView) viewRoot.findViewById(R.id.txt_stemina_pu_count);

			try
			{
				if(GameState.currentGangNew.getGender() == 1)
				{
					if(com.zenlenix.gangwars2.common.GameState.isMusicOn)
					{
						arenaUserIcon.setBackgroundResource(R.drawable.user_icon_empty);
					}
					else
					{
						arenaUserIcon.setBackgroundResource(R.drawable.user_icon);
					}
				}
				else if(GameState.currentGangNew.getGender() == 2)
				{
					arenaUserIcon.setBackgroundResource(R.drawable.user_icon_girl);
				}
			}
			catch(Exception e)
			{
				
			}

			// Read from rootView rather than viewRoot; onCreateView passes the same view for both.
			// Until this line runs, showPowerPacks returns at once.
			powerPackLayout = (LinearLayout) rootView.findViewById(R.id.ll_arenapowerpack);
			showPowerPacks(powerPackWeapons, -1);

			updateAllViews();
			// All coordinate types are 0, which is Animation.ABSOLUTE, so the view moves 15 pixels
			// down and back every 500 ms, reversing forever.
			bounceAnimation = new TranslateAnimation(0,0,0,0,0,0,0,15);
			bounceAnimation.setDuration(500);
			bounceAnimation.setRepeatCount(Animation.INFINITE);
			bounceAnimation.setRepeatMode(Animation.REVERSE);
			bounceAnimation.setInterpolator(new LinearInterpolator());
			shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_up_down);
			shakeAnimation.setDuration(10000);
			shakeAnimation.setRepeatCount(Animation.INFINITE);
		}
		catch(Exception e)
		{

		}
	}

	private void startBackgroundTimer()
	{
		try
		{
			Thread backgroundThread = new OneSecondDelayThread(this);
			backgroundThread.start();
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Same pattern as startHostRespawnTimer, for opponent 1's power-up seconds.
	 */
	private void startOpponent1PowerUpTimer(int powerUpTime)
	{
		this.opponent1PowerUpSeconds = powerUpTime;

		try
		{
			Handler respawnHandler = new Handler();  
			respawnHandler.postDelayed(new ArenaTimerTicker(this, respawnHandler),1000);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Attacks are allowed while the round timer is running, or at any time under
	 * common.GameState.isMusicOn. roundSecondsLeft starts at -1, so no tap lands before startRoundTimer.
	 */
	private void attackOpponent(int fromIdx, int toIdx)
	{
		try
		{
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn || roundSecondsLeft>0)
			{
				// tryAttack already applied damage, stamina cost and score; a false result means
				// nothing changed, so there is nothing to redraw or send.
				boolean isTargetHit = tryAttack(fromIdx,toIdx);

				if(isTargetHit != false)
				{
					// Under common.GameState.isMusicOn the cards are not redrawn after a hit.
					if(com.zenlenix.gangwars2.common.GameState.isMusicOn == false)
					{
						refreshOpponent(fromIdx);
						refreshOpponent(toIdx);
					}

					powerUpBar.onStepClicked(fromIdx, toIdx);
					// The broadcast carries the attacker's new score and rank, targetId from
					// onClick and the damage just computed.
					arenaMessenger.broadcastAttack(new ArenaAttackInfo(attackerId, players.get(fromIdx).getScore(), players.get(fromIdx).getPosition(), targetId, getCurrentDamage(),players.get(fromIdx).getId()), false);
				}
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Starts a separate thread that receives this fragment; its work is in HalfSecondDelayThread.
	 */
	final void startTimerThread()
	{
		try
		{
			Thread timerThread = new HalfSecondDelayThread(this);
			timerThread.start();
		}
		catch(Exception e)
		{

		}
	}

	private void startOpponent2PowerUpTimer(int powerUpTime)
	{
		this.opponent2PowerUpSeconds = powerUpTime;

		try
		{
			Handler respawnHandler = new Handler();  
			respawnHandler.postDelayed(new CountdownTicker(this, respawnHandler),1000);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Redraws the local player's card: score, rank background (rank 1 gets the winner background),
	 * health bar, stamina bar and value. It then handles death or life, and each call with a
	 * power-up on starts another host power-up timer.
	 */
	final void updateArenaUser()
	{
		try
		{
			arenaUserScore.setText(players.get(selfIndex).getScore()+"");
			arenaUserPosition.setText(players.get(selfIndex).getPosition()+"");

			if(players.get(selfIndex).getPosition() == 1)
			{
				arenaUserPosition.setBackgroundResource(R.drawable.arena_positionbg_won);
			}
			else
			{
				arenaUserPosition.setBackgroundResource(R.drawable.arena_positionbg);
			}
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(arenaUserHealthBar, players.get(selfIndex).getCurrentHealth(), players.get(selfIndex).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(arenaUserHealthBar, players.get(selfIndex).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}

			staminaBar.setProgress(players.get(selfIndex).getArenaStemina());
			((TextView)rootView.findViewById(R.id.current_stemina_value)).setText(players.get(selfIndex).getArenaStemina()+"");
		
			// This player's death disables all opponents and shows the respawn dialog. The respawn
			// timer starts only outside common.GameState.isMusicOn.
			if(players.get(selfIndex).getCurrentHealth() <= 0)
			{
				arenaController.soundManager.play(3);
				setOpponentsClickable(false);
				players.get(selfIndex).setAlive(false);
				arenaUserDead.setVisibility(View.VISIBLE);
				((RelativeLayout)rootView.findViewById(R.id.rl_healthfinishdialog)).setVisibility(View.VISIBLE);
				((TextView)rootView.findViewById(R.id.tv_hostHealthTimervalue)).setText(hostCountdownSeconds[countdownIndex]+"");

				if(com.zenlenix.gangwars2.common.GameState.isMusicOn == false)
				{
					startHostRespawnTimer(hostCountdownSeconds[countdownIndex]);
				}
			}
			else
			{
				
				setOpponentsClickable(true);
				players.get(selfIndex).setAlive(true);
				arenaUserDead.setVisibility(View.GONE);
				((RelativeLayout)rootView.findViewById(R.id.rl_healthfinishdialog)).setVisibility(View.GONE);
				
				if(players.get(selfIndex).isPowerUpEnable())
				{
					startHostPowerUpTimer(players.get(selfIndex).getPowerUpTime());
				}
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Stores hostPowerUpSeconds before the first tick, which is posted one second later on a
	 * Handler bound to the calling thread.
	 */
	private void startHostPowerUpTimer(int powerUpTime)
	{
		this.hostPowerUpSeconds = powerUpTime;

		try
		{
			Handler handler = new Handler();
			handler.postDelayed(new HostPowerUpTicker(this, handler),1000);
		}
		catch (Exception e) {
		}
	}

	private void startOpponent3PowerUpTimer(int powerUpTime)
	{
		this.opponent3PowerUpSeconds = powerUpTime;

		try
		{
			Handler respawnHandler = new Handler();  
			respawnHandler.postDelayed(new CountdownTask(this, respawnHandler),1000);
		}
		catch (Exception e) {
		}
	}

	/**
	 * Redraws opponent 1's card the same way as updateArenaUser. A dead opponent gets the dead
	 * overlay and stops taking taps; a live one shows its shield while a power-up is on, with the
	 * badge for type 10 or 11, and each such call starts another power-up timer.
	 */
	final void updateOpponent1()
	{
		try
		{
			opponent1Name.setText(players.get(opponent1Index).getName()+"");
			opponent1Score.setText(players.get(opponent1Index).getScore()+"");
			opponent1Position.setText(players.get(opponent1Index).getPosition()+"");

			if(players.get(opponent1Index).getPosition() == 1)
			{
				opponent1Position.setBackgroundResource(R.drawable.arena_positionbg_won);
			}
			else
			{
				opponent1Position.setBackgroundResource(R.drawable.arena_positionbg);
			}
			
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(opponent1HealthBar, players.get(opponent1Index).getCurrentHealth(), players.get(opponent1Index).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(opponent1HealthBar, players.get(opponent1Index).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}
			
			if(players.get(opponent1Index).getCurrentHealth() <= 0)
			{
				arenaController.soundManager.play(3);
				players.get(opponent1Index).setAlive(false);
				opponent1Dead.setVisibility(View.VISIBLE);
				((RelativeLayout)rootView.findViewById(R.id.opponent_1)).setClickable(false);
			}
			else
			{
				players.get(opponent1Index).setAlive(true);
				opponent1Dead.setVisibility(View.GONE);
				((RelativeLayout)rootView.findViewById(R.id.opponent_1)).setClickable(true);

				if(players.get(opponent1Index).isPowerUpEnable() == false)
				{
					opponent1Shield.setVisibility(View.GONE);
				}
				else
				{
					opponent1Shield.setVisibility(View.VISIBLE);

					if(players.get(opponent1Index).getPowerUpType() == 10)
					{
						((ImageView)rootView.findViewById(R.id.img_puused_opp1)).setBackgroundResource(R.drawable.lu_attack_bg);
					}
					else if(players.get(opponent1Index).getPowerUpType() == 11)
					{
						((ImageView)rootView.findViewById(R.id.img_puused_opp1)).setBackgroundResource(R.drawable.lu_defence_bg);
					}

					startOpponent1PowerUpTimer(players.get(opponent1Index).getPowerUpTime());
				}
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Same as updateOpponent1 for opponent 2, with its own views and timer.
	 */
	final void updateOpponent2()
	{
		try
		{
			opponent2Name.setText(players.get(opponent2Index).getName()+"");
			opponent2Score.setText(players.get(opponent2Index).getScore()+"");
			opponent2Position.setText(players.get(opponent2Index).getPosition()+"");

			if(players.get(opponent2Index).getPosition() == 1)
			{
				opponent2Position.setBackgroundResource(R.drawable.arena_positionbg_won);
			}
			else
			{
				opponent2Position.setBackgroundResource(R.drawable.arena_positionbg);
			}
			
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			AppUtils.setupProgressBar(opponent2HealthBar, players.get(opponent2Index).getCurrentHealth(), players.get(opponent2Index).getMaxHealth());
			}
			else
			{
			AppUtils.setupProgressBar(opponent2HealthBar, players.get(opponent2Index).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}

			if(players.get(opponent2Index).getCurrentHealth() <= 0)
			{
				arenaController.soundManager.play(3);
				players.get(opponent2Index).setAlive(false);
				opponent2Dead.setVisibility(View.VISIBLE);
				((RelativeLayout)rootView.findViewById(R.id.opponent_2)).setClickable(false);
			}
			else
			{
				players.get(opponent2Index).setAlive(true);
				opponent2Dead.setVisibility(View.GONE);
				((RelativeLayout)rootView.findViewById(R.id.opponent_2)).setClickable(true);

				
				if(players.get(opponent2Index).isPowerUpEnable() == false)
				{
					opponent2Shield.setVisibility(View.GONE);
				}
				else
				{
					opponent2Shield.setVisibility(View.VISIBLE);

					if(players.get(opponent2Index).getPowerUpType() == 10)
					{
						((ImageView)rootView.findViewById(R.id.img_puused_opp2)).setBackgroundResource(R.drawable.lu_attack_bg);
					}
					else if(players.get(opponent2Index).getPowerUpType() == 11)
					{
						((ImageView)rootView.findViewById(R.id.img_puused_opp2)).setBackgroundResource(R.drawable.lu_defence_bg);
					}

					startOpponent2PowerUpTimer(players.get(opponent2Index).getPowerUpTime());
				}

			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Same as updateOpponent1 for opponent 3, except that the timer is started before the badge is
	 * set.
	 */
	final void updateOpponent3()
	{
		try
		{
			opponent3Name.setText(players.get(opponent3Index).getName()+"");
			opponent3Score.setText(players.get(opponent3Index).getScore()+"");
			opponent3Position.setText(players.get(opponent3Index).getPosition()+"");

			if(players.get(opponent3Index).getPosition() == 1)
			{
				opponent3Position.setBackgroundResource(R.drawable.arena_positionbg_won);
			}
			else
			{
				opponent3Position.setBackgroundResource(R.drawable.arena_positionbg);
			}
			
			if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
			{
			     AppUtils.setupProgressBar(opponent3HealthBar, players.get(opponent3Index).getCurrentHealth(), players.get(opponent3Index).getMaxHealth());
			}
			else
			{
			     AppUtils.setupProgressBar(opponent3HealthBar, players.get(opponent3Index).getCurrentHealth(),com.zenlenix.gangwars2.common.GameState.maxFriendsToShow );
			}

			if(players.get(opponent3Index).getCurrentHealth() <= 0)
			{
				arenaController.soundManager.play(3);
				players.get(opponent3Index).setAlive(false);
				opponent3Dead.setVisibility(View.VISIBLE);
				((RelativeLayout)rootView.findViewById(R.id.opponent_3)).setClickable(false);
			}
			else
			{
				players.get(opponent3Index).setAlive(true);
				opponent3Dead.setVisibility(View.GONE);
				((RelativeLayout)rootView.findViewById(R.id.opponent_3)).setClickable(true);

				
				if(players.get(opponent3Index).isPowerUpEnable() == false)
				{
					opponent3Shield.setVisibility(View.GONE);
				}
				else
				{
					opponent3Shield.setVisibility(View.VISIBLE);
				
					startOpponent3PowerUpTimer(players.get(opponent3Index).getPowerUpTime());

					if(players.get(opponent3Index).getPowerUpType() == 10)
					{
						((ImageView)rootView.findViewById(R.id.img_puused_opp3)).setBackgroundResource(R.drawable.lu_attack_bg);
					}
					else if(players.get(opponent3Index).getPowerUpType() == 11)
					{
						((ImageView)rootView.findViewById(R.id.img_puused_opp3)).setBackgroundResource(R.drawable.lu_defence_bg);
					}
				}
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Ranks players 1 to 4 by score. It reads the four seat indices, so each needs an entry, and
	 * then walks every key in players.
	 */
	private void updatePositions() {
        // Example: scores 10, 30, 30 and 50 sort to [10, 30, 30, 50]. The 50 player gets 1, both
        // 30 players get 3 and then 2, and the 10 player gets 4.
        Integer[] scoreHolder = new Integer[4];
        scoreHolder[0] = players.get(selfIndex).getScore();
        scoreHolder[1] = players.get(opponent1Index).getScore();
        scoreHolder[2] = players.get(opponent2Index).getScore();
        scoreHolder[3] = players.get(opponent3Index).getScore();

        Arrays.sort(scoreHolder);

        // Checks run from worst to best, so a score that matches several sorted slots keeps the
        // last, smaller position. Two players tied for top both end at 1.
        for (Integer key : players.keySet()) {
            if (players.get(key).getScore() == scoreHolder[0]) {
                players.get(key).setPosition(4);
            }

            if (players.get(key).getScore() == scoreHolder[1]) {
                players.get(key).setPosition(3);
            }

            if (players.get(key).getScore() == scoreHolder[2]) {
                players.get(key).setPosition(2);
            }

            if (players.get(key).getScore() == scoreHolder[3]) {
                players.get(key).setPosition(1);
            }
        }
    }

	/**
	 * Called once per round tick. At or above max stamina it hides the refill widgets. Below max
	 * it counts down one refill step and shows the seconds left, then sets tap state from the
	 * stamina level.
	 */
	private void updateStaminaDisplay()
	{
		if(players.get(selfIndex).getArenaStemina()>=GameState.currentGangNew.getMaxStamina())
		{
			((TextView)rootView.findViewById(R.id.stemina_timer_value)).setVisibility(View.GONE);
			((TextView)rootView.findViewById(R.id.txt_timer)).setVisibility(View.VISIBLE);
			((RelativeLayout)rootView.findViewById(R.id.rl_staminarefilltimer)).setVisibility(View.GONE);
			((ImageView)rootView.findViewById(R.id.stamina_arrow)).setAnimation(null);
			((ImageView)rootView.findViewById(R.id.stamina_arrow)).setVisibility(View.GONE);
		}
		else if(players.get(selfIndex).getArenaStemina()<GameState.currentGangNew.getMaxStamina())
		{
			((TextView)rootView.findViewById(R.id.stemina_timer_value)).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
			
				// Example: a countdown at 1 drops to 0, resets to 5 and adds a point, so the label
				// reads "More in 5 sec".
				staminaRefillCountdown--;

				// one stamina point is refilled every five ticks
				if(staminaRefillCountdown <= 0)
				{
					staminaRefillCountdown = 5;

					if(players.get(selfIndex).getArenaStemina()< GameState.currentGangNew.getMaxStamina())
					{
						players.get(selfIndex).setArenaStemina(players.get(selfIndex).getArenaStemina() + 1);

						
					}
				}
				((TextView)rootView.findViewById(R.id.stemina_timer_value)).setText("More in "+staminaRefillCountdown+" sec");
			
				((TextView)rootView.findViewById(R.id.current_stemina_value)).setText(players.get(selfIndex).getArenaStemina()+"");
				
				
			
			
			// The <= 1 check below runs after this one, so at 0 or 1 stamina the taps enabled here
			// are disabled again and the refill timer panel replaces the health dialog.
			if(players.get(selfIndex).getArenaStemina()<=5)
			{
				// StaminaArrowAnimator is run through runOnUiThread, so it runs on the UI thread.
				getActivity().runOnUiThread(new StaminaArrowAnimator(this));

				setOpponentsClickable(true);
			}
			else
			{
				((ImageView)rootView.findViewById(R.id.stamina_arrow)).setAnimation(null);
				((ImageView)rootView.findViewById(R.id.stamina_arrow)).setVisibility(View.GONE);
				
			}
			
			if(players.get(selfIndex).getArenaStemina()<=1)
			{
				setOpponentsClickable(false);
				
				if(((RelativeLayout)rootView.findViewById(R.id.rl_healthfinishdialog)).isShown())
				{
				((RelativeLayout)rootView.findViewById(R.id.rl_healthfinishdialog)).setVisibility(View.GONE);
				}
				
				((RelativeLayout)rootView.findViewById(R.id.rl_staminarefilltimer)).setVisibility(View.VISIBLE);
			}
			else
			{
				((RelativeLayout)rootView.findViewById(R.id.rl_staminarefilltimer)).setVisibility(View.GONE);
				
			}

		}
		
		
	}

	/**
	 * Loads the full duration into roundSecondsLeft and posts the first tick one second later;
	 * CountdownTicker2 receives this fragment and the handler.
	 */
	private void startRoundTimer()
	{
		try
		{
			roundSecondsLeft = arenaDurationSeconds;
			Handler timerHandler = new Handler();  
			timerHandler.postDelayed(new CountdownTicker2(this, timerHandler),1000);
		}
		catch(Exception e)
		{
			e.printStackTrace();		
		}
	}

	/**
	 * One round tick: counts down without going below 0, shows the time, updates stamina and, on
	 * the host, lets the bots act. At 0 it closes the round. Example: 7 seconds shows "0:07", 45
	 * shows "0:45".
	 */
	final void tickRoundTimer()
	{
		try
		{
			if(roundSecondsLeft > 0)
			{
				roundSecondsLeft--;
			}
			
			
			
			((TextView)rootView.findViewById(R.id.txt_arenatimer)).setText("0:"+(roundSecondsLeft < 10 ? "0" : "")+roundSecondsLeft);
			updateStaminaDisplay();
			
			// Only the host drives the bots, with the third bot only in the tutorial, so each bot
			// acts once per tick on one device.
			if(players.get(selfIndex).isHost())
			{
				arenaSync.takeTurnBotOne(roundSecondsLeft);
				arenaSync.takeTurnBotTwo(roundSecondsLeft);
				if(arenaController.isTutorial==true)
				arenaSync.takeTurnBotThree(roundSecondsLeft);
			}
			
		
			if(roundSecondsLeft<=0)
			setOpponentsClickable(false);

			if(roundSecondsLeft <= 0)
			{
				isRoundActive = false;
				// The final broadcast passes true instead of false, marking the local player's
				// closing score and rank; endArena then hands results back.
				arenaMessenger.broadcastAttack(new ArenaAttackInfo(attackerId, players.get(selfIndex).getScore(), players.get(selfIndex).getPosition(), targetId,getCurrentDamage(),players.get(selfIndex).getId()),true);
				endArena();
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Draws all four cards and both pack counters. A failure in one step skips the steps after it.
	 */
	private void updateAllViews()
	{
		try
		{
			updateArenaUser();
			updateOpponent1();
			updateOpponent2();
			updateOpponent3();
			healthPackCount.setText(powerUpPacks.get(14).getPackCount()+"");
			staminaPackCount.setText(powerUpPacks.get(13).getPackCount()+"");
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Records which packs were spent this round. Each weapon whose count here is below the count
	 * in the controller's userPower list is copied into arenaController.weapons, and a
	 * PowerUpPackInfo with the remaining count goes to usedPowerUps. Health and stamina packs are
	 * compared with arenaController.powerUpPacks the same way.
	 */
	private void syncPowerPacks()
	{
		Hashtable<Long, WeaponInfo> powerPackList = arenaController.userPower.getPowerPackList();
		Set<Long> powerPackKeys = powerPackWeapons.keySet();
		Iterator<Long> powerPackIterator = powerPackKeys.iterator();

		while(powerPackIterator.hasNext())
		{
			Long key = powerPackIterator.next();

			// A key missing from powerPackList throws here; endArena catches it, and the lists
			// stay as far as they got.
			if(powerPackWeapons.get(key).getCount() < powerPackList.get(key).getCount())
			{
				PowerUpPackInfo powerPackItem = new PowerUpPackInfo();

				powerPackItem.setWeaponId((int)powerPackWeapons.get(key).getId());
				powerPackItem.setPackCount(powerPackWeapons.get(key).getCount());

				arenaController.weapons.put(key, powerPackWeapons.get(key));
				arenaController.usedPowerUps.add(powerPackItem);
			}
		}

		Hashtable<Integer, PowerUpPackInfo> refPowerUpPacks = arenaController.powerUpPacks;
		Set<Integer> puWeaponKeys = powerUpPacks.keySet();
		Iterator<Integer> puWeaponIterator = puWeaponKeys.iterator();

		while(puWeaponIterator.hasNext())
		{
			Integer packWeaponId = puWeaponIterator.next();

			if(powerUpPacks.get(packWeaponId).getPackCount() < refPowerUpPacks.get(packWeaponId).getPackCount())
			{
				PowerUpPackInfo powerPackItem = new PowerUpPackInfo();

				powerPackItem.setWeaponId(powerUpPacks.get(packWeaponId).getWeaponId());
				powerPackItem.setPackCount(powerUpPacks.get(packWeaponId).getPackCount());

				arenaController.usedPowerUps.add(powerPackItem);
			}
		}
	}

	/**
	 * Full-screen confirm dialog. The btnOk button is labelled no and only dismisses; btnCancel is
	 * labelled yes and its listener closes the fragment. It is not cancelable, so only these
	 * buttons close it.
	 */
	private void showExitDialog() 
	{
		try
		{
			@SuppressWarnings("deprecation")
			final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

			dialog.setContentView(R.layout.custom_alert_dialog);

			((TextView)dialog.findViewById(R.id.txtTitle)).setText(getString(R.string.dialog_title)+"");
			((TextView)dialog.findViewById(R.id.txtMessage)).setText(getString(R.string.txt_exit_from_arena)+"");

			((Button)dialog.findViewById(R.id.btnOk)).setText(getString(R.string.txt_no));
			((Button)dialog.findViewById(R.id.btnOk)).setOnClickListener(new DismissListener(this, dialog));

			((Button)dialog.findViewById(R.id.btnCancel)).setText(getString(R.string.txt_yes));
			((Button)dialog.findViewById(R.id.btnCancel)).setOnClickListener(new FragmentCloseClickListener(this, dialog));

			dialog.setCancelable(false);
			dialog.show();
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Every tap on an opponent plays the pooled sound and records targetId before attacking. The
	 * stamina and health buttons show a toast when already full and otherwise spend a pack. Any
	 * other view is read as a weapon pack whose tag holds the Long weapon id.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		
		case R.id.opponent_1:

			arenaController.soundManager.playPooled(1);
			
			targetId = players.get(opponent1Index).getId();
			attackOpponent(selfIndex, opponent1Index);

			break;

		case R.id.opponent_2:
            arenaController.soundManager.playPooled(1);

			targetId = players.get(opponent2Index).getId();
	
			attackOpponent(selfIndex, opponent2Index);

			break;

		case R.id.opponent_3:
			arenaController.soundManager.playPooled(1);
			targetId = players.get(opponent3Index).getId();
			attackOpponent(selfIndex, opponent3Index);

			break;

		case R.id.arena_user:
			
			
			break;

		case R.id.btn_arenastemina:
			
			// Only an exact match with max stamina counts as full; any other value spends the
			// pack.
			if(players.get(selfIndex).getArenaStemina() == GameState.currentGangNew.getMaxStamina())
			{
				showToast("Stamina aleady full");
				
			}
			else
			{
			
			
			usePowerUpPack(13,selfIndex);
			}
			break;

		case R.id.btn_arenahealth:
			
			// Full means equal to the gang's max health when common.GameState.maxFriendsToShow is
			// 0, or equal to maxFriendsToShow otherwise, matching the ceiling usePowerUpPack
			// refills to.
			if((com.zenlenix.gangwars2.common.GameState.maxFriendsToShow==0 && players.get(selfIndex).getCurrentHealth()==GameState.currentGangNew.getMaxHealth())||(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow!=0 && players.get(selfIndex).getCurrentHealth()==com.zenlenix.gangwars2.common.GameState.maxFriendsToShow))
			{
				showToast("Health already full");

			}
			else
			{
		
			
			usePowerUpPack(14,selfIndex);
			}
		
			break;

		default:
			try
			{
				// Under common.GameState.isMusicOn a pack can be used only once powerUpBar has reached
				// stepPowerPoints. Reaching it exactly also advances the bar.
				if(com.zenlenix.gangwars2.common.GameState.isMusicOn)
				{
					if(powerUpBar.currentStep < powerUpBar.stepPowerPoints)
					{
						return;
					}
					else
					{
						if(powerUpBar.currentStep == powerUpBar.stepPowerPoints)
						{
							powerUpBar.onStepEvent(-1, true);
						}
					}
				}

				// A view whose tag is not a Long throws ClassCastException here, which the catch
				// swallows without using a pack.
				Long tagMessage = (Long) v.getTag();		
				usePowerUpWeapon(selfIndex, tagMessage, powerUpDuration, false);
			}
			catch(Exception e)
			{

			}
			break;
		}
	}

	/**
	 * Returns the key of the first player whose id equals the argument, in Hashtable iteration
	 * order. When nothing matches it returns 0, the key used for the local player, and a null id
	 * in players throws.
	 */
	public int findIndexById(String id)
	{
		Set<Integer> opponentKeys = players.keySet();
		Iterator<Integer> arenaKeyIterator = opponentKeys.iterator();
		int opponentIndex = 0;

		while(arenaKeyIterator.hasNext())
		{
			Integer currentKey = arenaKeyIterator.next();

			if(players.get(currentKey).getId().equals(id))
			{
				opponentIndex = currentKey;
				break;
			}
		}

		return opponentIndex;
	}

	/**
	 * Marks the round active. The countdown only starts outside common.GameState.isMusicOn; there
	 * onCreateView starts the background thread instead.
	 */
	public void startRound()
	{
		isRoundActive = true;

		if(com.zenlenix.gangwars2.common.GameState.isMusicOn == false)
		{
			startRoundTimer();
		}

	}

    /**
     * Reranks everyone first, since a hit changes scores, then redraws the card for the given
     * seat. An index matching no seat only reranks.
     */
    public void refreshOpponent(int opponentIndex)
    {
        updatePositions();

        if (opponentIndex == opponent1Index) {
            updateOpponent1();
        }
        else if (opponentIndex == opponent2Index) {
            updateOpponent2();
        }
        else if (opponentIndex == opponent3Index) {
            updateOpponent3();
        }
        else if (opponentIndex == selfIndex) {
            updateArenaUser();
        }
    }

	/**
	 * Turns on a weapon power-up for the target. A local call first spends one pack, returning if
	 * none is left, and redraws the list; a remote call skips the count. Either way the player
	 * gets the pack info and duration, the card is redrawn and the power-up is broadcast.
	 */
	public void usePowerUpWeapon(int targetIndex, long weaponId, int duration, boolean remoteCaller)
	{
		try
		{
			if(remoteCaller == false)
			{
				if(powerPackWeapons.get(weaponId).getCount()-1<0)
				{
					return;
				}

				powerPackWeapons.get(weaponId).setCount(powerPackWeapons.get(weaponId).getCount()-1);
				showPowerPacks(powerPackWeapons, weaponId);
			}

			players.get(targetIndex).setPowerUpEnable(true);
			players.get(targetIndex).setPowerUpPackInfo(powerPackWeapons.get(weaponId),true);
			players.get(targetIndex).setUsedPowerPack(powerPackWeapons.get(weaponId));
			players.get(targetIndex).setPowerUpTime(duration);

			refreshOpponent(targetIndex);
			arenaMessenger.broadcastPowerUp(powerPackWeapons.get(weaponId),duration);


		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Shows the tutorial welcome dialog, which cannot be cancelled; the begin button's listener
	 * receives both fragment and dialog. A missing button or panel only skips that part, and the
	 * dialog still shows.
	 */
	public void showWelcomeDialog(Context context)
	{
		try
		{
			final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

			dialog.setContentView(R.layout.tutorial_arenawelcome_dialog);
			dialog.setCancelable(false);
			
			try
			{
				((Button)dialog.findViewById(R.id.btn_arena_begin)).setOnClickListener(new DismissRefreshListener(this, dialog));
				
			}catch(Exception e){}
			
			try{
			Animation zoomAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_enter);

			zoomAnimation.setDuration(500);
			((RelativeLayout)dialog.findViewById(R.id.tutorial_)).setAnimation(zoomAnimation);
		}
		catch(Exception e){}

			dialog.show();
		}
		catch(Exception e){}
	}



	/**
	 * Shows one card per opponent from players.size(), where 1 hides all three and 4 shows all.
	 * Any other size leaves visibility as the layout set it.
	 */
	void setOpponentVisibility(View viewRoot)
	{
		try
		{
			switch(players.size())
			{
			case 1:
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_one)).setVisibility(View.GONE);
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_two)).setVisibility(View.GONE);
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_three)).setVisibility(View.GONE);
				
				break;
				
			case 2:
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_one)).setVisibility(View.VISIBLE);
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_two)).setVisibility(View.GONE);
                ((RelativeLayout)viewRoot.findViewById(R.id.opponent_three)).setVisibility(View.GONE);
                
				break;
				
			case 3:
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_one)).setVisibility(View.VISIBLE);
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_two)).setVisibility(View.VISIBLE);
                ((RelativeLayout)viewRoot.findViewById(R.id.opponent_three)).setVisibility(View.GONE);
                
				break;
				
			case 4:
				
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_one)).setVisibility(View.VISIBLE);
				((RelativeLayout)viewRoot.findViewById(R.id.opponent_two)).setVisibility(View.VISIBLE);
                ((RelativeLayout)viewRoot.findViewById(R.id.opponent_three)).setVisibility(View.VISIBLE);
                
				break;
			}
			}catch(Exception e){}
	}
				
	/**
	 * Damage is maxDamageCap times attack over attack plus defense, with both sides raised by
	 * their pack bonuses, then capped and floored at minDamage. Example: attack 30, defense 10
	 * gives 14 * 30 / 40 = 10; attack 5, defense 100 gives 70 / 105 = 0, raised to 2. If attack
	 * and defense add to 0 the division throws, and the catch sets 10.
	 */
	public void computeHitDamage(ArenaPlayerInfo attacker, ArenaPlayerInfo target)
	{
		try
		{
			int maxDamageCap = maxDamage;
			int newAttack;
			int newDefense;

			if(attacker.getPowerUpType() == 10)
			{
				maxDamageCap = boostedMaxDamage;
			}

			newAttack = attacker.getAttack()+sumAttackBonus(attacker.getPowerUpPackInfo(),attacker.getAttack());
			newDefense = target.getDefense()+sumDefenseBonus(target.getPowerUpPackInfo(),target.getDefense());

			// Integer division, so the fraction is dropped before the cast.
			currentDamage = (int) ((maxDamageCap * newAttack) / (newAttack+newDefense));

			if((attacker.getPowerUpType() == 10) && (currentDamage > boostedMaxDamage))
			{
				currentDamage = boostedMaxDamage;
			}

			if(currentDamage > maxDamage)
			{
				currentDamage = maxDamage;
			}

			if(currentDamage < minDamage)
			{
				currentDamage = minDamage;
			}
		}
		catch(Exception e)
		{
			currentDamage = 10;
		}
	}

	/**
	 * Hands incoming real-time game messages to arenaMessenger.
	 */
	public void onRealTimeMessage(RealTimeMessage rtm)
	{
		arenaMessenger.onMessageReceived(rtm);
	}

	/**
	 * Builds the pack list view on the first call and refreshes it later. Before bindViews sets
	 * powerPackLayout this does nothing, and a null table leaves the layout as it was.
	 */
	public void showPowerPacks(Hashtable<Long, WeaponInfo> powerPacks, long weaponId)
	{
		try
		{
			if(powerPackLayout == null)
			{
				return;
			}

			if(powerPacks != null)
			{
				// Clearing first detaches the reused list view, since addView throws on a view
				// that still has a parent.
				powerPackLayout.removeAllViews();

				if(powerPackView == null)
				{
					powerPackView = new PowerupListView(getActivity(),this, powerPacks, weaponId);
				}
				else
				{
					powerPackView.refreshItem(powerPacks,weaponId);
				}
				powerPackLayout.addView(powerPackView);
				powerPackLayout.invalidate();//refresh the layout.
			}


		}
		catch(Exception e)
		{

		}
	}

	/**
	 * One attack attempt. It needs stamina of at least staminaCost and a living attacker, and
	 * otherwise disables opponent taps and returns false. On a hit it plays the animation,
	 * computes and applies damage, charges stamina, adds the counter ratio to the score and
	 * reranks. Key 0 also raises arenaController.baseExperience by 1 per hit.
	 */
	public boolean tryAttack(int fromIdx,int toIdx)
	{
		if((players.get(fromIdx).getArenaStemina() - staminaCost)>=0)
		{
			if(players.get(fromIdx).getCurrentHealth()>0)
			{
				// A dead target takes no damage, plays no animation, costs no stamina, earns no
				// score and false is returned.
				if(players.get(toIdx).getCurrentHealth() > 0)
				{
					if(fromIdx == 0)
					{
						arenaController.baseExperience = arenaController.baseExperience + 1;
					}
					notifyArenaHelper(fromIdx,toIdx);
					computeHitDamage(players.get(fromIdx), players.get(toIdx));
					applyDamage(toIdx,getCurrentDamage());
				}
				else
				{
					return false;
				}

				players.get(fromIdx).setArenaStemina(players.get(fromIdx).getArenaStemina() - staminaCost);
				players.get(fromIdx).setScore(players.get(fromIdx).getScore()+computeCounterRatio(players.get(fromIdx), players.get(toIdx)));
				updatePositions();
				setOpponentsClickable(true);
				return true;
			}
			else
			{
				setOpponentsClickable(false);
				return false;
			}
		}
		else
		{
			setOpponentsClickable(false);
			return false;
		}
	}

	/**
	 * Score gained per hit: target defense over attacker attack, both with pack bonuses, truncated
	 * and clamped to 1 to 5. Example: attack 20 and defense 50 give 2.5, so 2; attack 60 and
	 * defense 10 give 0.16, raised to 1. Attack at 0 gives an infinite float, which the cast and
	 * clamp turn into 5.
	 */
	public int computeCounterRatio(ArenaPlayerInfo attacker, ArenaPlayerInfo target)
	{
		float newAttack;
		int newDefense;
		newAttack = attacker.getAttack()+sumAttackBonus(attacker.getPowerUpPackInfo(),attacker.getAttack());
		newDefense = target.getDefense()+sumDefenseBonus(target.getPowerUpPackInfo(),target.getDefense());
		
		damageRatio = (int)(newDefense/newAttack);
		
		if(damageRatio > maxRatio)
		{
			damageRatio = maxRatio;
		}

		if(damageRatio < minRatio)
		{
			damageRatio = minRatio;
		}

		return damageRatio;
	}

	/**
	 * The first block builds a list of all players sorted by PlayerPositionComparator, publishes
	 * it as ArenaController.sharedArenaPlayers and records spent packs. The second block runs even
	 * if the first throws: it sets isFinished, reports result code 1001 to the controller and
	 * removes this fragment.
	 */
	public void endArena()
	{
		try
		{
			List<ArenaPlayerInfo> players = new ArrayList<ArenaPlayerInfo>();
			Set<Integer> playerKeys = this.players.keySet();
			Iterator<Integer> playerKeyIterator = playerKeys.iterator();

			while(playerKeyIterator.hasNext())
			{
				players.add(this.players.get(playerKeyIterator.next()));
			}

			Collections.sort(players, new PlayerPositionComparator(this));

			ArenaController.sharedArenaPlayers = players;
			syncPowerPacks();
		}
		catch(Exception e)
		{

		}

		try
		{
			isFinished = true;
			arenaController.handleScreenResult(1001, -1, null);
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
		}
		catch(Exception e)
		{

		}
	}

	

	

	/**
	 * Resets the player's power-up state: flag off, type and time 0, pack info null.
	 */
	public void clearPowerUp(int playerIndex)
	{
		try
		{
			players.get(playerIndex).setPowerUpEnable(false);
			players.get(playerIndex).setPowerUpType(0);
			players.get(playerIndex).setPowerUpTime(0);
			players.get(playerIndex).setPowerUpPackInfo(null, false);
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Subtracts damage from the player's health, never going below 0. Example: 20 health and 25
	 * damage gives 0. For key 0 the gang's stored health follows the arena value only while
	 * common.GameState.maxFriendsToShow is 0.
	 */
	public void applyDamage(int playerIdx, int baseDamage)
	{
		try
		{
			// Health is floored at 0 rather than going negative. For key 0, the gang's stored
			// health mirrors the arena value only while common.GameState.maxFriendsToShow is 0.
			if(players.get(playerIdx).getCurrentHealth() - baseDamage <= 0)
			{
				players.get(playerIdx).setCurrentHealth(0);
				
				if(playerIdx == 0)
				{
					if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
					{
					   GameState.currentGangNew.setCurrentHealth(0);
					}
				}
			}
			else
			{
				players.get(playerIdx).setCurrentHealth(players.get(playerIdx).getCurrentHealth() - baseDamage);	
				
				if(playerIdx == 0)
				{
					if(com.zenlenix.gangwars2.common.GameState.maxFriendsToShow == 0)
					{
					GameState.currentGangNew.setCurrentHealth(players.get(playerIdx).getCurrentHealth());
					}
				}
			}
		}
		catch(Exception e)
		{

		}
	}

	public void updateRespect(int respect)
	{
		playerRespect = respect;
		arenaController.respectText.setText(respect + "");
	}

	/**
	 * Null messages are dropped. Others are posted through mainHandler so DashboardToastRunnable
	 * runs on the thread that built the fragment.
	 */
	public void showToast(String message)
	{
		if(message != null)
		{
			try
			{
				mainHandler.post(new DashboardToastRunnable(this,message));
			}
			catch(Exception e)
			{

			}
		}
	}

	public int getCurrentDamage() 
	{
		return currentDamage;
	}

	public void setCurrentDamage(int damage) 
	{
		this.currentDamage = damage;
	}

	/**
	 * Chooses the animation by attacker seat, passing the receiver index; an index matching no
	 * seat plays nothing.
	 */
	public void notifyArenaHelper(int attacker, int receiver)
	{
		try
		{
			if(attacker == opponent1Index)
			{
				arenaInputHelper.startOppOneAnimation(receiver);
			}
			else if(attacker == opponent2Index)
			{
				arenaInputHelper.startOppTwoAnimation(receiver);
			}
			else if(attacker == opponent3Index)
			{
				arenaInputHelper.startOppThreeAnimation(receiver);
			}
			else if(attacker == selfIndex)
			{
				arenaInputHelper.startHostAnimation(receiver);
			}
		}
		catch(Exception e)
		{

		}
	}	
	  
	public void requestExit()
	{
		showExitDialog();
	}

	
	/**
	 * Set in onCreateView; the click, timer and card methods look views up through it, so they
	 * need onCreateView to have run.
	 */
	public View rootView;

	/**
	 * Order matters: the animator and powerUpBar are created before configureViews binds the click
	 * listeners, because attacks and pack uses call into both. Errors as well as exceptions are
	 * swallowed, so rootView is returned even if setup stopped partway, and is null if inflation
	 * failed.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		try
		{
			AppUtils.logAndCollect(this);
			rootView = inflater.inflate(LayoutProviderFactory.getInstance().getArenaGameplayLayout(), container,false);

			arenaInputHelper = new BulletAnimator(this, rootView);
			powerUpBar = new TutorialController(this,rootView);
			configureViews(rootView);
			
			try
			{
				startRound();
			}
			catch(Exception e)
			{
			}
			
			// Under common.GameState.isMusicOn the round timer does not run (see startRound), and the
			// background thread runs instead.
			if(com.zenlenix.gangwars2.common.GameState.isMusicOn)
			{
			   startBackgroundTimer();
			}
		}
		catch(Exception e)
		{
		}
		catch(Error e)
		{
		}

		return rootView; 
	}
	
	 /**
	  * ParticipantsUpdater is posted to the view's queue, so it runs on the UI thread after this
	  * method returns, once the view is in place.
	  */
	 @Override  
     public void onViewCreated(View view, Bundle savedInstanceState)
     {
         super.onViewCreated(view, savedInstanceState);
         
         try
         {
              getView().post(new ParticipantsUpdater(this));
         }
         catch(Exception e)
         {
             
         }
     } 
}
