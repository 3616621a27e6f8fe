/*
 * Moves bullet images between four combatant slots with translate animations. computeCenters must
 * run first: it records the window-coordinate centre of each slot view, and the create methods
 * turn pairs of those centres into deltas. Each start method hands off to a new thread that posts
 * back to the handler, whose runnable starts one animation per bullet in the shooter's list.
 * Direction numbers name the target slot: 0 is the first view given to computeCenters, 1 the host
 * view, 2 the first opponent and 3 the second.
 */
package com.zenlenix.gangwars2.activities;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.arena.ArenaFragment;

import java.util.ArrayList;
import java.util.List;

public class BulletAnimator {
	AnimationSet bulletSet = new AnimationSet(true);
	/**
	 * Length of every bullet flight in milliseconds; each create method applies it.
	 */
	int duration = 100;
	/**
	 * A create method replaces its field only on a matching direction; otherwise it returns the
	 * last animation it built, which at first is this zero-distance move.
	 */
	TranslateAnimation hostAnim = new TranslateAnimation(0, 0, 0, 0);
	TranslateAnimation oppOneAnim = new TranslateAnimation(0, 0, 0, 0);
	TranslateAnimation oppTwoAnim = new TranslateAnimation(0, 0, 0, 0);
	TranslateAnimation oppThreeAnim = new TranslateAnimation(0, 0, 0, 0);


	/**
	 * Bullet views per shooter, filled once by initBullets from rootView.
	 */
	List<ImageView> hostBullets = new ArrayList<ImageView>(); 
	List<ImageView> oppOneBullets = new ArrayList<ImageView>(); 
	List<ImageView> oppTwoBullets = new ArrayList<ImageView>(); 
	List<ImageView> oppThreeBullets = new ArrayList<ImageView>(); 

	/**
	 * Slot centres in window pixels, written by computeCenters; until it runs they are all 0, so
	 * every delta is 0.
	 */
	public int hostX, hostY;
	public int oppOneX, oppOneY;
	public int oppTwoX, oppTwoY;
	public int viewX, viewY;

	/**
	 * new Handler() binds to the looper of the thread that builds this object, so posted runnables
	 * run there and not on the animation threads.
	 */
	Handler handler = new Handler();
	/**
	 * Buffers reused by getLocationInWindow; they keep the raw top-left corners, not the centres.
	 */
	public int[] viewLocation = new int[2];
	public int[] hostLocation = new int[2];
	public int[] oppOneLocation = new int[2];
	public int[] oppTwoLocation = new int[2];
	
	ArenaFragment arena;
	View rootView;
	/**
	 * rootView must already contain the bullet image ids, because they are looked up here; a
	 * missing id adds a null entry, and the runnable that animates it catches the resulting
	 * exception.
	 */
	public BulletAnimator(ArenaFragment arena, View rootView) {
		super();
		this.arena = arena;
		this.rootView = rootView;
		initBullets();
	}
	private void initBullets(){

		hostBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_host1));
		hostBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_host2));
		hostBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_host3));
		hostBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_host4));

		// Each opponent list holds the same single view four times, so its loop restarts the
		// animation on that one view four times.
		for (int i = 0; i < 4; i++) {
			oppOneBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_opp1));
			oppTwoBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_opp2));
			oppThreeBullets.add((ImageView)rootView.findViewById(R.id.img_bullet_opp3));
		}
	}

	/**
	 * Host bullets start from the slot-0 centre. For example viewX=300, hostX=100, viewY=500 and
	 * hostY=200 with direction 1 give a move of (-200, -300), onto the host centre. Direction 2
	 * moves only vertically, and 0 or any other value builds nothing.
	 */
	final TranslateAnimation createHostAnim(int direction){
		if(direction == 1){
			hostAnim = new TranslateAnimation(0, -(viewX-hostX), 0, -(viewY-hostY));
			hostAnim.setDuration(duration);
			// Fill-after keeps the bullet at its target when the flight ends instead of snapping
			// back to its layout position.
			hostAnim.setFillAfter(true);
		}else if(direction == 2){
			hostAnim = new TranslateAnimation(0, 0, 0, -(viewY-oppOneY));
			hostAnim.setDuration(duration);
			hostAnim.setFillAfter(true);
		}else if(direction == 3){
			hostAnim = new TranslateAnimation(0, oppTwoX-viewX, 0, -(viewY-oppTwoY));
			hostAnim.setDuration(duration); 
			hostAnim.setFillAfter(true);
		}
		return hostAnim;
	}
	/**
	 * Opponent-one bullets start from the host centre; direction 3 moves only horizontally, and 1
	 * or any other value builds nothing.
	 */
	final TranslateAnimation createOppOneAnim(int direction){
		if(direction == 0){
			oppOneAnim = new TranslateAnimation(0, viewX-hostX, 0, viewY-hostY);
			oppOneAnim.setDuration(duration);
			oppOneAnim.setFillAfter(true);
		}else if(direction == 2){
			oppOneAnim = new TranslateAnimation(0, oppOneX-hostX, 0, -(hostY-oppOneY));
			oppOneAnim.setDuration(duration);
			oppOneAnim.setFillAfter(true);
		}else if(direction == 3){
			oppOneAnim = new TranslateAnimation(0, oppTwoX-hostX, 0, 0);
			oppOneAnim.setDuration(duration);
			oppOneAnim.setFillAfter(true);
		}
		return oppOneAnim;
	}

	/**
	 * Opponent-two bullets start from the opponent-one centre; direction 0 moves only vertically,
	 * and 2 builds nothing.
	 */
	final TranslateAnimation createOppTwoAnim(int direction){
		if(direction == 0){
			oppTwoAnim = new TranslateAnimation(0, 0, 0, viewY-oppOneY);
			oppTwoAnim.setDuration(duration);
			oppTwoAnim.setFillAfter(true);
		}else if(direction == 1){
			oppTwoAnim = new TranslateAnimation(0, -(oppOneX-hostX), 0, hostY-oppOneY);
			oppTwoAnim.setDuration(duration);
			oppTwoAnim.setFillAfter(true);
		}else if(direction == 3){
			oppTwoAnim = new TranslateAnimation(0, oppTwoX-oppOneX, 0, oppTwoY-oppOneY);
			oppTwoAnim.setDuration(duration);
			oppTwoAnim.setFillAfter(true);
		}
		return oppTwoAnim;
	}

	/**
	 * Opponent-three bullets start from the opponent-two centre; direction 1 moves only
	 * horizontally, and 3 builds nothing.
	 */
	final TranslateAnimation createOppThreeAnim(int direction){
		if(direction == 0){
			oppThreeAnim = new TranslateAnimation(0, -(oppTwoX-viewX), 0, viewY-oppTwoY);
			oppThreeAnim.setDuration(duration);
			oppThreeAnim.setFillAfter(true);
		}else if(direction == 1){
			oppThreeAnim = new TranslateAnimation(0, -(oppTwoX-hostX), 0, 0);
			oppThreeAnim.setDuration(duration);
			oppThreeAnim.setFillAfter(true);
		}else if(direction == 2){
			oppThreeAnim = new TranslateAnimation(0, -(oppTwoX-oppOneX), 0, -(oppTwoY-oppOneY));
			oppThreeAnim.setDuration(duration);
			oppThreeAnim.setFillAfter(true);
		}
		return oppThreeAnim;
	}

	/**
	 * Host bullets are animated on the handler's thread, as are the opponents' below.
	 */
	public void startHostAnimation(int type){
		new HostAnimationThread(this, type).start();
	}

	/**
	 * Each centre is the location plus half the size, using integer division. For example, x=40
	 * and width=81 give 40+40=80. All four views use window coordinates. Before layout, sizes
	 * are 0.
	 */
	public void computeCenters(View view, View hostView, View oppOne, View oppTwo){
		// Any exception, such as one from a null view, is swallowed, so fields set before the
		// failure keep their new values and later ones keep their old values.
		try{
			hostView.getLocationInWindow(hostLocation);
			oppOne.getLocationInWindow(oppOneLocation);
			oppTwo.getLocationInWindow(oppTwoLocation);
			view.getLocationInWindow(viewLocation);

			int width = hostView.getWidth();
			int height = hostView.getHeight();
			int offsetX = hostLocation[0];
			int offsetY = hostLocation[1];
			hostX = offsetX + width/2;
			hostY = offsetY + height/2;


			width = oppOne.getWidth();
			height = oppOne.getHeight();
			offsetX = oppOneLocation[0];
			offsetY = oppOneLocation[1];
			oppOneX = offsetX + width/2;
			oppOneY = offsetY + height/2;

			width = oppTwo.getWidth();
			height = oppTwo.getHeight();
			offsetX = oppTwoLocation[0];
			offsetY = oppTwoLocation[1];
			oppTwoX = offsetX + width/2;
			oppTwoY = offsetY + height/2;

			width = view.getWidth();
			height = view.getHeight();
			offsetX = viewLocation[0];
			offsetY = viewLocation[1];
			viewX = offsetX + width/2;
			viewY = offsetY + height/2;
		}catch(Exception e){}
	}

	/**
	 * Same hand-off as for the host, using oppOneBullets and createOppOneAnim.
	 */
	public void startOppOneAnimation(int type){
		new OppOneAnimationThread(this, type).start();
	}

	public void startOppTwoAnimation(int type){
		new OppTwoAnimationThread(this, type).start();
	}

	public void startOppThreeAnimation(int type){
		new OppThreeAnimationThread(this, type).start();
	}
}
