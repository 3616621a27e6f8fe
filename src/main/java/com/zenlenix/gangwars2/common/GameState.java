package com.zenlenix.gangwars2.common;

import android.app.Activity;
import android.os.Parcelable;
import android.os.PowerManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melviren.roleplayinggame.bo.GangGroup;
import com.melviren.roleplayinggame.bo.NeighborhoodInfo;
import com.melviren.roleplayinggame.bo.RespectPointsInfo;

import org.jivesoftware.smack.XMPPConnection;

import java.util.ArrayList;

/**
 * UI and session state shared by the screens, all static. The game data itself lives in
 * com.melviren.roleplayinggame.utils.GameState. Screens and views are held by their Android
 * types, so that this class needs none of the screens.
 */
public class GameState {

	/** The analytics debug switch: debug toasts show and analytics stays off when they are equal. */
	public static int defaultRank = 1;
	public static int modeLow = 0;

	/** The platform's API level, read when the application starts. */
	public static int loadingFlag;

	/** GameAnalytics keys; none is held in the sources. */
	public static String serviceKey6 = "";
	public static String serviceKey7 = "";

	/**
	 * Set while the tutorial runs. It starts set, and the dashboard clears it once the player has
	 * gone through every step.
	 */
	public static boolean isMusicOn = true;
	/** The tutorial's current step. */
	public static int modeIdle = 0;
	/** The tutorial's text bubble and its pointer, hidden together when a step ends. */
	public static View splashView;
	public static View adBannerView;
	/** Set on a large screen, where the tutorial bubbles get wider margins. */
	public static boolean isBound = false;
	/** The health shown as the arena's ceiling in place of the gang's own; 0 shows the gang's. */
	public static int maxFriendsToShow = 0;

	/** Set when the offers screen opens; the dashboard then puts its own background back once. */
	public static boolean isLoaded = false;
	/** Set when a visited gang group is loaded; the gang screen then reuses currentGang once. */
	public static boolean isPaused = false;
	/** Set while a neighborhood war is open. */
	public static boolean isSessionActive = false;
	/** Set when the dashboard asks for push registration; the registration is kept only then. */
	public static boolean isNotificationsEnabled = false;
	/** Set to log the name of every object handed to AppUtils.logAndCollect. */
	public static boolean isRegistered = false;
	/** Set to show only the first opponent on the fight screen. */
	public static boolean singleFighterMode = false;

	public static GangGroup currentGang;
	public static NeighborhoodInfo currentNeighborhood;
	public static RespectPointsInfo respectPointsInfo;

	/** The respect text and the experience bar of the screen on top (a TextProgressBar). */
	public static TextView statusText;
	public static ProgressBar progressBar;
	/** The dashboard and the arena while they run. */
	public static Activity dashBoard;
	public static Activity arenaController;

	/** The chat's last lines, "sender: message", at most 50. */
	public static ArrayList<String> requestQueue = new ArrayList<String>();
	public static XMPPConnection xmppConnection;
	public static PowerManager.WakeLock wakeLock;

	/** The Facebook permissions asked for at login; the profile's e-mail needs its own. */
	public static String[] facebookPermissions = { "email" };
	/** The last purchase made from an ad placement, reported once the store answers. */
	public static Parcelable purchase;

	/** The Intent extra that tells the dashboard which screen to show. */
	public static String screenNameKey = "screenNo";
	/** Request codes of the stats screen opened from the arena, the dashboard and after an arena. */
	public static int requestCodePurchase = 1100;
	public static int requestCodeStats = 1101;
	public static int requestCodeArenaStats = 1102;

	/** The store the app is sold through: defaultCost is modeActive (Google Play) or modeBusy. */
	public static int defaultCost = 1;
	public static int modeActive = 1;
	public static int modeBusy = 2;

	/** Parts of the store's public key that AppUtils does not hold; none is held in the sources. */
	public static String billingKeyPart1 = "", billingKeyPart2 = "", billingKeyPart3 = "",
			billingKeyPart4 = "", billingKeyPart5 = "", billingKeyPart12 = "",
			billingKeyPart20 = "", billingKeyPart21 = "", billingKeyPart22 = "",
			billingKeyPart23 = "", billingKeyPart24 = "", billingKeyPart25 = "",
			billingKeyPart26 = "";
}
