/*
 * Static helpers that read and change the shared game state in GameState and RegenTimers: player
 * vitals, weapon and power-up inventories, trophies, rewards and the pending SyncInfo that is sent
 * to the server. A weapon's count is kept in several places: the per-type user lists, job
 * requirements, boss requirements, the category catalogue and the sync record. No single method
 * here updates all of them, so each place is updated by its own method. The regen timers run as a
 * cycle: restoreGangState seeds each timer, tickTimers counts it down and reloads it, and
 * regenerateVitals adds a point when a timer reads zero and its flag is set. The synchronized
 * methods all lock on the GameUtils class, while the others use the same static fields without a
 * lock.
 */
package com.melviren.roleplayinggame.utils;

import android.util.Log;

import com.melviren.roleplayinggame.bl.NewSync;
import com.melviren.roleplayinggame.bo.BossInfo;
import com.melviren.roleplayinggame.bo.GangInfo;
import com.melviren.roleplayinggame.bo.GangInfoNew;
import com.melviren.roleplayinggame.bo.JobCategory;
import com.melviren.roleplayinggame.bo.JobInfo;
import com.melviren.roleplayinggame.bo.PowerUpPackInfo;
import com.melviren.roleplayinggame.bo.RewardInfo;
import com.melviren.roleplayinggame.bo.SyncInfo;
import com.melviren.roleplayinggame.bo.SyncWeaponInfo;
import com.melviren.roleplayinggame.bo.TrophyBO;
import com.melviren.roleplayinggame.bo.WeaponInfo;
import com.melviren.roleplayinggame.bo.WeaponInfoCategory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameUtils {

    // 4 * level^2 + 30 * level, computed in floating point
    public static long getExperienceForLevel(int level)
    {
        // Example: level 5 gives 4*25 + 30*5 = 100 + 150 = 250, and level 10 gives 400 + 300 =
        // 700. The cast to long drops any fraction.
        return (long)((level*level*4.0F) + 30.0*level);
    }

    /**
     * Records a weapon's count as power-up packs keyed by the weapon type as a string, so weapons
     * of the same type share one pack entry, which keeps the weaponId of the first weapon
     * recorded. The returned pack is the same instance held in the map.
     */
    public static PowerUpPackInfo addPowerUpPack(WeaponInfo weapon) {

        boolean isAvailable = false;
        PowerUpPackInfo newPack = null;

        // A null or empty map is replaced with a new one, which must exist before the put below.
        if (GameState.powerUpPacks != null && GameState.powerUpPacks.size() > 0) {
            newPack = GameState.powerUpPacks.get(weapon.getType() + "");

            if (newPack != null) {
                isAvailable = true;
            }
        } else {
            GameState.powerUpPacks = new HashMap<>();
        }

        if (isAvailable) {  // If already available, increase count
            // Example: a stored pack with count 2 and a weapon with count 3 leaves count 5, and
            // the stored weaponId is not changed.
            newPack.setPackCount(newPack.getPackCount() + weapon.getCount());
        } else { // If not available, add a new pack
            newPack = new PowerUpPackInfo();
            newPack.setPackCount(weapon.getCount());
            newPack.setWeaponId((int) weapon.getId());
            GameState.powerUpPacks.put(weapon.getType() + "", newPack);
        }

        return newPack;
    }

    /**
     * Formats an amount as whole US-style currency units with grouping commas, without the symbol
     * or the cents.
     */
    public static String formatCurrency(double money) {

        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        String formattedCurrency = "";

        if (money >= 0) {
            formattedCurrency = nf.format(money); //$1,000.00
            // Drops the last three characters, the decimal point and two cent digits, so 1234.56
            // becomes "$1,234.56" and then "$1,234". The formatter rounds to cents first, so
            // 1234.999 formats as "$1,235.00" and yields "1,235".
            formattedCurrency = formattedCurrency.substring(0, formattedCurrency.length() - 3);
        } else {
            // A negative amount is formatted as positive and the minus is added by hand, so -50
            // becomes "-$50" and then "-50" once the symbol is removed.
            formattedCurrency = nf.format(-1 * money); //$1,000.00
            formattedCurrency = "-" + formattedCurrency.substring(0, formattedCurrency.length() - 3);
        }

        if (formattedCurrency != null && !formattedCurrency.equals("")) {
            // Removes the dollar sign wherever it occurs, which leaves only digits, commas and an
            // optional leading minus.
            formattedCurrency = formattedCurrency.replace("$", "");
        }

        return formattedCurrency;
    }

    /**
     * Builds an MM:SS label from the timer's remaining minutes and seconds, padding each part
     * below 10 with a zero.
     */
    public static String formatTime(CountdownTimer timer) {

        String timerText = "";
        int minutes = timer.getRemaining(TimeUnit.MINUTES);
        int seconds = timer.getRemaining(TimeUnit.SECONDS);

        // An expired timer yields an empty string, which getTimerLabels treats as a cue to show
        // the placeholder.
        if (minutes == 0 && seconds == 0) {
            timerText = "";
        } else if (minutes < 10 && seconds < 10) {
            // Example: 3 minutes and 7 seconds gives "03:07". 12 minutes and 5 seconds falls to
            // the third branch and gives "12:05".
            timerText = "0" + minutes + ":" + "0" + seconds;
        } else if (minutes < 10) {
            timerText = "0" + minutes + ":" + seconds;
        } else if (seconds < 10) {
            timerText = minutes + ":" + "0" + seconds;
        } else {
            timerText = minutes + ":" + seconds;
        }

        return timerText;
    }

    /**
     * Sends the pending SyncInfo to the server and returns "success" when it is accepted.
     * Otherwise it returns an empty string, which also happens when any step throws.
     */
    public static String syncToServer(String versionNo, String email) {

        try {
            // The current vitals, upkeep and income are copied in just before sending, so the
            // server gets the live values rather than whatever syncInfo last held.
            GameState.syncInfo.setCurrentEnergy(GameState.currentGangNew.getCurrentEnergy());
            GameState.syncInfo.setCurrentStamina(GameState.currentGangNew.getCurrentStamina());
            GameState.syncInfo.setCurrentHealth(GameState.currentGangNew.getCurrentHealth());
            GameState.syncInfo.setUpkeep(GameState.currentGangNew.getUpkeep());
            GameState.syncInfo.setIncome(GameState.currentGangNew.getIncome());

            boolean tempResult = NewSync.syncDataToServer(versionNo, email);
            if (tempResult) {
                Log.d("Status", "Success");
                // After a successful send the record is replaced, so the deltas, gained weapons
                // and used packs gathered since the last sync start over. On failure they stay in
                // place for the next attempt.
                GameState.syncInfo = new SyncInfo();
                return "success";
            }

        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Keeps GameState.userWeaponsByType, which holds one list per weapon type, in step with an
     * acquisition.
     */
    public static void updateUserWeaponCount(int type, WeaponInfo weapon, boolean isPack) {

        try {
            boolean alreadyAdded = false;
            if (GameState.userWeaponsByType != null) {
                if (GameState.userWeaponsByType.containsKey(type) && GameState.userWeaponsByType.get(type) != null &&
                        GameState.userWeaponsByType.get(type).size() > 0) {

                    // The loop does not stop at a match, so every entry with the same id is
                    // updated. Example: an entry holding 3 becomes 5 when the weapon count is 2.
                    // It becomes exactly 2 when isPack is true, because a pack sets the count
                    // instead of adding to it.
                    for (int i = 0; i < GameState.userWeaponsByType.get(type).size(); i++) {
                        if (GameState.userWeaponsByType.get(type).get(i).getId() == weapon.getId()) {
                            if (isPack) {
                                GameState.userWeaponsByType.get(type).get(i).setUserWeaponCount(weapon.getCount());
                            } else {
                                GameState.userWeaponsByType.get(type).get(i).setUserWeaponCount(GameState.userWeaponsByType.get(type).get(i).getUserWeaponCount() +
                                                                                 weapon.getCount());
                            }
                            alreadyAdded = true;
                        }
                    }
                    // When no entry matches, the passed WeaponInfo object itself is stored after
                    // its own userWeaponCount is raised by its count, so later changes to that
                    // object show up in the list.
                    if (!alreadyAdded) {
                        weapon.setUserWeaponCount(weapon.getUserWeaponCount() + weapon.getCount());
                        GameState.userWeaponsByType.get(type).add(weapon);
                    }
                } else {
                    // First weapon of this type: a new list is created holding it.
                    ArrayList<WeaponInfo> categoryList = new ArrayList<WeaponInfo>();
                    weapon.setUserWeaponCount(weapon.getUserWeaponCount() + weapon.getCount());
                    categoryList.add(weapon);
                    GameState.userWeaponsByType.put(type, categoryList);
                }
            } else {
                // The whole map is created on first use, the first time any weapon is recorded.
                GameState.userWeaponsByType = new HashMap<>();
                ArrayList<WeaponInfo> categoryList = new ArrayList<WeaponInfo>();
                weapon.setUserWeaponCount(weapon.getUserWeaponCount() + weapon.getCount());
                categoryList.add(weapon);
                GameState.userWeaponsByType.put(type, categoryList);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies the server's gang fields onto the existing GameState.gangInfo object, field by field,
     * so anything holding that reference sees the new values.
     */
    public static synchronized void applyGangInfo(GangInfo gangInfo) {

        GameState.gangInfo.setRespectPoints(gangInfo.getRespectPoints());
        GameState.gangInfo.setCurrentHealth(gangInfo.getCurrentHealth());
        GameState.gangInfo.setCurrentEnergy(gangInfo.getCurrentEnergy());
        GameState.gangInfo.setCurrentStamina(gangInfo.getCurrentStamina());
        GameState.gangInfo.setCashInHand(gangInfo.getCashInHand());
        GameState.gangInfo.setGangSize(gangInfo.getGangSize());
        GameState.gangInfo.setSuicideAttackers(gangInfo.getSuicideAttackers());
        GameState.gangInfo.setGender(gangInfo.getGender());
        GameState.gangInfo.setBlockUserOfferAvailed(gangInfo.isBlockUserOfferAvailed());
        GameState.gangInfo.setProfileType(gangInfo.getProfileType());
        GameState.gangInfo.setHealthInterval(gangInfo.getHealthInterval());
        GameState.gangInfo.setEnergyInterval(gangInfo.getEnergyInterval());
        GameState.gangInfo.setStaminaInterval(gangInfo.getStaminaInterval());

        GameState.gangInfo.setGangGroupId(gangInfo.getGangGroupId());
        GameState.gangInfo.setGangGroupRole(gangInfo.getGangGroupRole());

        // The maxima and strengths are copied inside their own try. A throw among them leaves the
        // later fields of this block unchanged, while the fields above are already applied.
        try {
            GameState.gangInfo.setMaxHealth(gangInfo.getMaxHealth());
            GameState.gangInfo.setMaxEnergy(gangInfo.getMaxEnergy());
            GameState.gangInfo.setMaxStamina(gangInfo.getMaxStamina());
            GameState.gangInfo.setAttackStrength(gangInfo.getAttackStrength());
            GameState.gangInfo.setDefenceStrength(gangInfo.getDefenceStrength());
        } catch (Exception e) {

        }
    }

    /**
     * Restores vitals, cash, gang size and regen counters from a saved GangInfoNew, then restarts
     * each regen timer with the time left in its interval.
     */
    public static synchronized void restoreGangState(GangInfoNew gangInfo ) {

        try{

            // Returns without any change unless the gang, the calendar and all three timers exist,
            // because each is dereferenced below.
            if (!areTimersReady())
                return;

            GameState.currentGangNew.setCurrentHealth(gangInfo.getCurrentHealth());
            GameState.currentGangNew.setCurrentEnergy(gangInfo.getCurrentEnergy());
            GameState.currentGangNew.setCurrentStamina(gangInfo.getCurrentStamina());
            GameState.currentGangNew.setCashInHand(gangInfo.getCashInHand());
            GameState.currentGangNew.setGangSize(gangInfo.getGangSize());
            GameState.currentGangNew.setCashCounter(gangInfo.getCashCounter());
            GameState.currentGangNew.setEnergyCounter(gangInfo.getEnergyCounter());
            GameState.currentGangNew.setHealthCounter(gangInfo.getHealthCounter());
            GameState.currentGangNew.setStaminaCounter(gangInfo.getStaminaCounter());

            /**Reset the actual timers*/
            RegenTimers.calendar.set(Calendar.HOUR_OF_DAY, 0);
            // With the hour, minute and second at zero the calendar reads 00:00:00, which is the
            // point where tickTimers stops decrementing it.
            RegenTimers.calendar.set(Calendar.MINUTE, 0);
            RegenTimers.calendar.set(Calendar.SECOND, 0);
            RegenTimers.energyTimer.setTotalSeconds(0);
            RegenTimers.healthTimer.setTotalSeconds(0);
            RegenTimers.staminaTimer.setTotalSeconds(0);

            int remainingSeconds;

            // Time left is the interval minus the counter already elapsed. Example: an energy
            // interval of 300 with a counter of 120 leaves 180 seconds. The interval is read from
            // currentGangNew, which this method does not overwrite, so it must already be set.
            remainingSeconds = GameState.currentGangNew.getEnergyInterval() - gangInfo.getEnergyCounter();
            RegenTimers.energyTimer.setTotalSeconds(remainingSeconds);

            remainingSeconds = GameState.currentGangNew.getHealthInterval() - gangInfo.getHealthCounter();
            RegenTimers.healthTimer.setTotalSeconds(remainingSeconds);

            remainingSeconds = GameState.currentGangNew.getStaminaInterval() - gangInfo.getStaminaCounter();
            RegenTimers.staminaTimer.setTotalSeconds(remainingSeconds);

        }catch (Exception e){

        }

    }

    /**
     * Precondition for restoreGangState: true only when the gang, the calendar and all three
     * timers are non-null.
     */
    private static boolean areTimersReady() {

        return GameState.currentGangNew != null &&
               RegenTimers.calendar != null &&
               RegenTimers.energyTimer != null &&
               RegenTimers.healthTimer != null &&
               RegenTimers.staminaTimer != null;

    }

    /**
     * Spends one health pack to fill health to its maximum and records the gain for the server.
     */
    public static void useHealthPack(PowerUpPackInfo packInfo) {
        if (GameState.currentGangNew.getCurrentHealth() < GameState.currentGangNew.getMaxHealth()) {
            // Nothing happens at full health, with no pack, or with a pack count of zero, so a
            // pack is never used up without raising health.
            if (packInfo != null && packInfo.getPackCount() != 0) {
                // The gap is added to healthDelta. Example: health 40 of 100 adds 60 to the delta
                // and sets health to 100.
                int additionalHealth = GameState.currentGangNew.getMaxHealth() - GameState.currentGangNew.getCurrentHealth();
                GameState.syncInfo.setHealthDelta(GameState.syncInfo.getHealthDelta() +
                                           additionalHealth);
                GameState.currentGangNew.setCurrentHealth(GameState.currentGangNew.getMaxHealth());
                packInfo.setPackCount(packInfo.getPackCount() - 1);
                GameState.syncInfo.setIsChanged(true);
                // Attaches the whole powerUpPacks map, which holds the decremented count when
                // packInfo was taken from it.
                GameState.syncInfo.setUsedPowerUpPacks(GameState.powerUpPacks);
            }
        }
    }

    /**
     * Adds one to the count of every trophy in the list whose id matches. A null list leaves
     * everything unchanged.
     */
    public static void incrementTrophy(TrophyBO trophy, List<TrophyBO> trohpyList) {

        try{

            int trophiesCount = trohpyList.size();
            int verifiedTrophyID = trophy.getTrophyId();

            for(int i = 0; i < trophiesCount; i++){

                if(trohpyList.get(i).getTrophyId() == verifiedTrophyID)
                    trohpyList.get(i).setCount(trohpyList.get(i).getCount() + 1);

            }

        }catch(Exception e){

        }

    }

    /**
     * Sets the user count, rather than adding to it, on every job requirement entry with the
     * weapon's id, across all categories and jobs. A null weapon changes nothing.
     */
    public static void setJobWeaponCount(WeaponInfo weapon, int count) {
        if (GameState.jobCategories != null && GameState.jobCategories.size() > 0) {
            for (JobCategory jobCategory : GameState.jobCategories) {
                for (JobInfo job : jobCategory.getJobsList()) {
                    for (int i = 0; i < job.getWeaponsRequired().size(); i++) {
                        WeaponInfo jobReqWapon = (WeaponInfo) job.getWeaponsRequired().get(i);
                        if (weapon != null) {
                            if (jobReqWapon.getId() == weapon.getId()) {
                                jobReqWapon.setUserWeaponCount(count);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the same path as setJobWeaponCount but calls addToUserWeaponCount or
     * subToUserWeaponCount with count. It also skips any job whose required-weapons list is null.
     */
    public static void updateJobWeaponCount(WeaponInfo weapon, int count, boolean addWeapon) {

        try {
            if (GameState.jobCategories != null && GameState.jobCategories.size() > 0) {

                for (JobCategory jobCategory : GameState.jobCategories) {
                    for (JobInfo job : jobCategory.getJobsList()) {
                        for (int i = 0; job.getWeaponsRequired() != null && i < job.getWeaponsRequired().size(); i++) {
                            WeaponInfo jobReqWapon = (WeaponInfo) job.getWeaponsRequired().get(i);
                            if (weapon != null) {
                                if (jobReqWapon.getId() == weapon.getId()) {
                                    if (addWeapon) {
                                        jobReqWapon.addToUserWeaponCount(count);
                                    } else {
                                        jobReqWapon.subToUserWeaponCount(count);
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Collects weapon changes in syncInfo's weaponGained list, one SyncWeaponInfo per weapon id,
     * for the next server sync.
     */
    public static void updateGainedWeapon(WeaponInfo weapon, int count, boolean consumeWeapon,
                                          boolean addToPurchased) {

        try {
            boolean isGained = false;
            List<SyncWeaponInfo> weaponGained = GameState.syncInfo.getWeaponGained();
            // Only the first entry with the id is updated, and the break stops the count from
            // being applied to a second entry.
            for (int i = 0; i < weaponGained.size(); i++) {
                if (weaponGained.get(i).getId() == weapon.getId()) {

                    // Consumed weapons go to a separate consume tally. Otherwise the gained count
                    // rises, and the purchased count rises too when addToPurchased is set.
                    if (consumeWeapon) {
                        weaponGained.get(i).addToConsumeCount(count);
                    } else {
                        weaponGained.get(i).addToCount(count);
                        if (addToPurchased) {

                            weaponGained.get(i).addToPurchasedcoun(count);
                        }

                    }

                    isGained = true;
                    break;
                }
            }

            if (!isGained) {
                SyncWeaponInfo gainedWeapon = new SyncWeaponInfo();
                gainedWeapon.setId(weapon.getId());

                // For a new record the consumed amount is set directly, while the other counts go
                // through the add methods on the fresh object.
                if (consumeWeapon) {
                    gainedWeapon.setConsumableCount(count);
                } else {
                    gainedWeapon.addToCount(count);
                    if (addToPurchased) {

                        gainedWeapon.addToPurchasedcoun(count);
                    }
                }

                // The new record is passed to setWeaponGained as a single SyncWeaponInfo, not as a
                // list.
                GameState.syncInfo.setWeaponGained(gainedWeapon);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Advances the regen cycle by one step. resetFullTimers runs first, so a vital already at its
     * maximum has its timer zeroed before it is examined here, and its flag is then cleared
     * without a reload.
     */
    public static synchronized void tickTimers(UpdateTimerService timerService) {

        try {

            resetFullTimers(timerService);
            if (GameState.currentGangNew == null || RegenTimers.energyTimer == null || RegenTimers.healthTimer == null || RegenTimers.staminaTimer == null) {
                return;
            }

            // The calendar goes down one second per call and stops at 00:00:00 instead of wrapping
            // into the previous day.
            if (RegenTimers.calendar.get(Calendar.HOUR) != 0 ||
                RegenTimers.calendar.get(Calendar.MINUTE) != 0 ||
                RegenTimers.calendar.get(Calendar.SECOND) != 0) {
                RegenTimers.calendar.add(Calendar.SECOND, -1);
            }

            /** Take Care of Energy Timer here */
            if (RegenTimers.energyTimer.getRemaining(TimeUnit.MINUTES) == 0 &&
                RegenTimers.energyTimer.getRemaining(TimeUnit.SECONDS) == 0) {

                // An expired timer with energy below max sets isBusy, which regenerateVitals needs
                // before it adds energy, and reloads the full interval. At max, isBusy is cleared
                // and the timer stays at zero.
                if (GameState.currentGangNew.getCurrentEnergy() < GameState.currentGangNew.getMaxEnergy()) {
                    GameState.isBusy = true; // For Energy Regeneration
                    RegenTimers.energyTimer.setTotalSeconds(GameState.currentGangNew.getEnergyInterval());
                } else {
                    GameState.isBusy = false;
                }

            } else {
                // A timer that has not expired steps down through countDown(-1), and the service
                // is marked through setTimerActive.
                timerService.setTimerActive(true);
                RegenTimers.energyTimer.countDown(-1);
            }

            /** Take Care of Health Timer Here */
            if (RegenTimers.healthTimer.getRemaining(TimeUnit.MINUTES) == 0 &&
                RegenTimers.healthTimer.getRemaining(TimeUnit.SECONDS) == 0) {

                // Health follows the energy pattern, with isSyncing as its flag and setTickEnabled
                // called on the service while the timer counts down.
                if (GameState.currentGangNew.getCurrentHealth() < GameState.currentGangNew.getMaxHealth()) {
                    GameState.isSyncing = true; // For Health Regeneration
                    RegenTimers.healthTimer.setTotalSeconds(GameState.currentGangNew.getHealthInterval());
                } else {
                    GameState.isSyncing = false;

                }

            } else {
                timerService.setTickEnabled(true);
                RegenTimers.healthTimer.countDown(-1);
            }

            /**Take care of Stamina Timer Here*/
            if (RegenTimers.staminaTimer.getRemaining(TimeUnit.MINUTES) == 0 &&
                RegenTimers.staminaTimer.getRemaining(TimeUnit.SECONDS) == 0) {

                // Stamina follows the energy pattern, with isConnected as its flag and
                // setStaminaAlertPending called while the timer counts down.
                if (GameState.currentGangNew.getCurrentStamina() < GameState.currentGangNew.getMaxStamina()) {
                    GameState.isConnected = true; // For Stamina Regeneration
                    RegenTimers.staminaTimer.setTotalSeconds(GameState.currentGangNew.getStaminaInterval());
                } else {
                    GameState.isConnected = false;
                }

            } else {
                timerService.setStaminaAlertPending(true);
                RegenTimers.staminaTimer.countDown(-1);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Adds each weapon's own count to the matching job and boss requirement entries. The user
     * lists, the catalogue and syncInfo are updated only by their own methods.
     */
    public static void addWeaponsToInventory(List<WeaponInfo> list) {

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                updateJobWeaponCount(list.get(i), list.get(i).getCount(), true);
                updateBossWeapon(list.get(i), list.get(i).getCount(), true);
            }
        }
    }

    /**
     * Builds a new list of the weapons whose type equals type and stores it under key, replacing
     * any earlier list. A null input array ends in the catch with nothing stored.
     */
    public static void storeWeaponsByType(List<WeaponInfo> wepaonArray, String key, int type) {
        try {
            List<WeaponInfo> weapons = new ArrayList<WeaponInfo>();
            for (int i = 0; i < wepaonArray.size(); i++) {
                if (wepaonArray.get(i).getType() == type) {
                    weapons.add(wepaonArray.get(i));
                }
            }
            GameState.weaponsByCategory.put(key, weapons);
        } catch (Exception e) {

        }
    }

    /**
     * Rewards are kept in two levels, rewardsByKey[key][subKey], and an existing list under subKey
     * is replaced.
     */
    public static void storeRewards(List<RewardInfo> rewards, String key, String subKey) {

        // getRewardMap creates GameState.rewardsByKey when it is absent, so the put below never
        // meets a null outer map.
        HashMap<String, List<RewardInfo>> rewardList = getRewardMap(key);

        if (rewardList == null) {
            rewardList = new HashMap<String, List<RewardInfo>>();
            rewardList.put(subKey, rewards);
            GameState.rewardsByKey.put(key, rewardList);
        } else {
            rewardList.put(subKey, rewards);
        }

    }

    /**
     * Accepts 1 to 15 characters, each an ASCII letter, digit or underscore. Example: "Night_01"
     * passes, while "" and "two words" fail.
     */
    public static boolean isValidName(String pUser){

        String pattern = "^[_A-Za-z0-9]{1,15}$";
        // The pattern is compiled again on every call.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(pUser);

        return m.matches();
    }

    /**
     * Returns energy, health and stamina at indices 0, 1 and 2, all of which stay 0 when there is
     * no current gang. Index 3 is never written, so it is always 0.
     */
    public static synchronized int[] getVitals(){

        int[] gameVitals = new int[4];

        gameVitals[0] = 0;
        gameVitals[1] = 0;
        gameVitals[2] = 0;

        if(GameState.currentGangNew != null){

            gameVitals[0] = GameState.currentGangNew.getCurrentEnergy();
            gameVitals[1] = GameState.currentGangNew.getCurrentHealth();
            gameVitals[2] = GameState.currentGangNew.getCurrentStamina();
        }

        return gameVitals;
    }

    /**
     * Abbreviates a number with a letter suffix, truncating the quotient rather than rounding it.
     * Each threshold is strict, so exactly 1000 prints as "1000", 1500 as "1K" and 2.5E6 as "2M".
     */
    public static String formatLargeNumber(double pNumber) {

        String formattedLargeNumber = "";

        if(pNumber > 1E24){

            formattedLargeNumber = (int) (pNumber / 1E24) + "" + "Y";
        }else if(pNumber > 1E21){

            formattedLargeNumber = (int) (pNumber / 1E21) + "" + "Z";
        }else if(pNumber > 1E18){

            formattedLargeNumber = (int) (pNumber / 1E18) + "" + "E";
        }else if(pNumber > 1E15){

            formattedLargeNumber = (int) (pNumber / 1E15) + "" + "P";
        }else if(pNumber > 1E12){

            formattedLargeNumber = (int) (pNumber / 1E12) + "" + "T";
        }else if(pNumber > 1E09){

            formattedLargeNumber = (int) (pNumber / 1E09) + "" + "G";
        }else if(pNumber > 1E06){

            formattedLargeNumber = (int) (pNumber / 1E06) + "" + "M";
        }else if(pNumber > 1000.0){

            formattedLargeNumber = (int) (pNumber / 1000.0) + "" + "K";
        }else{

            // Small and negative values print as whole numbers with the fraction cut off. Example:
            // -5000.7 gives "-5000".
            formattedLargeNumber = (int) pNumber + "";
        }

        return formattedLargeNumber;
    }

    /**
     * Returns the text after the first underscore, so "gang_boss_1" gives "boss_1". With no
     * underscore, indexOf gives -1 and the whole string comes back. A null input leaves the result
     * null.
     */
    public static String stripUnderscorePrefix(String pString){

        String stripedString = null;

        try{

            stripedString = pString.substring(pString.indexOf('_') + 1);
        }catch(Exception e){}

        return stripedString;
    }

    /**
     * Adds one point to each vital that is below its maximum, whose timer reads zero and whose
     * flag from tickTimers is set. tickTimers reloads an expired timer on its next call, so this
     * must run while the timer still reads zero for a point to be added.
     */
    public static synchronized void regenerateVitals(){

        try{

            if(GameState.currentGangNew == null || RegenTimers.energyTimer == null || RegenTimers.healthTimer == null || RegenTimers.staminaTimer == null)
                return;

            /**Factor 1 : Regenerate Energy Whenever timer is empty and the vital is below max*/
            int remainingMinutes = RegenTimers.energyTimer.getRemaining(TimeUnit.MINUTES);
            int remainingSeconds = RegenTimers.energyTimer.getRemaining(TimeUnit.SECONDS);
            int currentEnergy = GameState.currentGangNew.getCurrentEnergy();

            if(remainingMinutes == 0 && remainingSeconds == 0 && currentEnergy < GameState.currentGangNew.getMaxEnergy()){
                // isBusy is set only by tickTimers, when the energy timer has expired below max.
                if(GameState.isBusy){
                    GameState.syncInfo.setIsChanged(true);
                    GameState.currentGangNew.setCurrentEnergy(currentEnergy + 1);
                }
            }

            /**Factor 2 : Regenerate Health Whenever timer is empty and the vital is below max*/
            remainingMinutes = RegenTimers.healthTimer.getRemaining(TimeUnit.MINUTES);
            remainingSeconds = RegenTimers.healthTimer.getRemaining(TimeUnit.SECONDS);
            int currentHealth = GameState.currentGangNew.getCurrentHealth();

            if(remainingMinutes == 0 && remainingSeconds == 0 && currentHealth < GameState.currentGangNew.getMaxHealth()){
                if(GameState.isSyncing){
                    GameState.currentGangNew.setCurrentHealth(currentHealth + 1);
                    GameState.syncInfo.setIsChanged(true);
                    // Health also adds to healthDelta so the server gets the gain, while energy
                    // and stamina only mark syncInfo as changed.
                    GameState.syncInfo.setHealthDelta(GameState.syncInfo.getHealthDelta() + 1);
                }
            }

            /**Factor 3 : Regenerate Stamina Whenever timer is empty and the vital is below max*/
            remainingMinutes = RegenTimers.staminaTimer.getRemaining(TimeUnit.MINUTES);
            remainingSeconds = RegenTimers.staminaTimer.getRemaining(TimeUnit.SECONDS);
            int currentStamina = GameState.currentGangNew.getCurrentStamina();

            if(remainingMinutes == 0 && remainingSeconds == 0 && currentStamina < GameState.currentGangNew.getMaxStamina()){
                if(GameState.isConnected){
                    GameState.syncInfo.setIsChanged(true);
                    GameState.currentGangNew.setCurrentStamina(currentStamina + 1);
                }
            }

        }catch(Exception e){

        }

    }

    /**
     * Copies only the group id, role and status, leaving the other gang fields untouched.
     */
    public static synchronized void applyGangGroup(GangInfo gangInfo) {
        GameState.gangInfo.setGangGroupId(gangInfo.getGangGroupId());
        GameState.gangInfo.setGangGroupRole(gangInfo.getGangGroupRole());
        GameState.gangInfo.setGangGroupstatus(gangInfo.getGangGroupstatus());
    }

    /**
     * Works like useHealthPack but for stamina. No delta is recorded, only the changed flag and
     * the packs map.
     */
    public static void useStaminaPack(PowerUpPackInfo packInfo) {

        if (GameState.currentGangNew.getCurrentStamina() < GameState.currentGangNew.getMaxStamina()) {
            if (packInfo != null && packInfo.getPackCount() != 0) {
                GameState.currentGangNew.setCurrentStamina(GameState.currentGangNew.getMaxStamina());
                packInfo.setPackCount(packInfo.getPackCount() - 1);
                GameState.syncInfo.setIsChanged(true);
                GameState.syncInfo.setUsedPowerUpPacks(GameState.powerUpPacks);
            }
        }

    }

    /**
     * Calls addToCount with weaponCount on every catalogue entry in weaponInfoCategories whose id
     * matches the weapon's. A null weapon ends in the catch with nothing changed.
     */
    public static void addToCategoryWeapons(WeaponInfo weapon, int weaponCount) {

        try {
            if (GameState.weaponInfoCategories != null && GameState.weaponInfoCategories.size() > 0) {
                List<WeaponInfoCategory> categoryList = GameState.weaponInfoCategories;

                for (int i = 0; i < categoryList.size(); i++) {

                    for (int j = 0; j < categoryList.get(i).getWeaponInfoList().size(); j++) {

                        if (weapon.getId() == ((WeaponInfo) categoryList.get(i).getWeaponInfoList().get(j)).getId()) {

                            ((WeaponInfo) categoryList.get(i).getWeaponInfoList().get(j)).addToCount(weaponCount);

                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Walks every boss's required-weapons list and adds or subtracts count on entries with the
     * weapon's id. Unlike updateJobWeaponCount, it does not skip a null list, and any throw
     * reaches the caller.
     */
    public static void updateBossWeapon(WeaponInfo weapon, int count, boolean addWeapon) {
        if(GameState.bosses != null && GameState.bosses.size() > 0){
            for (BossInfo boss : GameState.bosses) {
                for (int i = 0; i < boss.getRequiredWeaponsList().size(); i++) {
                    WeaponInfo bossReqWapon = (WeaponInfo) boss.getRequiredWeaponsList().get(i);
                    if (weapon != null) {
                        if (bossReqWapon.getId() == weapon.getId()) {
                            if (addWeapon) {
                                bossReqWapon.addToUserWeaponCount(count);
                            } else {
                                bossReqWapon.subToUserWeaponCount(count);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Zeroes the timer of any vital that sits exactly at its maximum, so tickTimers treats that
     * timer as expired and leaves it at zero.
     */
    public static synchronized void resetFullTimers(UpdateTimerService timerService) {

        try{

            if (GameState.currentGangNew == null) {
                return;
            }

            if (GameState.currentGangNew.getCurrentEnergy() == GameState.currentGangNew.getMaxEnergy()) {
                RegenTimers.energyTimer.setTotalSeconds(0);
                // Full energy calls startTimer on the service and full stamina calls stopTimer,
                // while full health makes no service call.
                timerService.startTimer();
            }

            if (GameState.currentGangNew.getCurrentHealth() == GameState.currentGangNew.getMaxHealth()) {
                RegenTimers.healthTimer.setTotalSeconds(0);
            }

            if (GameState.currentGangNew.getCurrentStamina() == GameState.currentGangNew.getMaxStamina()) {
                RegenTimers.staminaTimer.setTotalSeconds(0);
                timerService.stopTimer();
            }
        }
        catch (Exception ex){
            // Only the gang is checked above, so a missing timer or service ends here, with its
            // message printed to standard output.
            System.out.print(ex.getMessage());
        }

    }

    public static String mapRoleToCode(String roleName) {
        //Function is used to interpret the role of gang member
        //1 is used for Boss, Chief, Sire, Director
        //2 is used for Wingman, Partner, Ghoul, Officer
        //0 is used for Member, Driver, Vampire, Agent

        String roleCode = "";

        try{

            // Matching ignores case, and each numeric code maps to itself. Example: "sire" gives
            // "1", "2" gives "2", and an unlisted name such as "Captain" gives an empty string. A
            // null name throws into the catch and also yields an empty string.
            if (roleName.equalsIgnoreCase("1") || roleName.equalsIgnoreCase("Boss") || roleName.equalsIgnoreCase("Chief")|| roleName.equalsIgnoreCase("Sire") || roleName.equalsIgnoreCase("Director")){
                roleCode="1";
            }
            else if (roleName.equalsIgnoreCase("2") || roleName.equalsIgnoreCase("Wingman") || roleName.equalsIgnoreCase("Partner") || roleName.equalsIgnoreCase("Ghoul") || roleName.equalsIgnoreCase("Officer") ){
                roleCode="2";
            }
            else if (roleName.equalsIgnoreCase("0") || roleName.equalsIgnoreCase("Member") || roleName.equalsIgnoreCase("Driver")|| roleName.equalsIgnoreCase("Vampire") || roleName.equalsIgnoreCase("Agent") ){
                roleCode="0";
            }

        }catch(Exception e){

        }

        return roleCode;
    }

    /**
     * Works like useStaminaPack but for energy: it fills energy to max and uses up one pack.
     */
    public static void useEnergyPack(PowerUpPackInfo packInfo) {

        if (GameState.currentGangNew.getCurrentEnergy() < GameState.currentGangNew.getMaxEnergy()) {
            if (packInfo != null && packInfo.getPackCount() != 0) {
                GameState.currentGangNew.setCurrentEnergy(GameState.currentGangNew.getMaxEnergy());
                packInfo.setPackCount(packInfo.getPackCount() - 1);
                GameState.syncInfo.setIsChanged(true);
                GameState.syncInfo.setUsedPowerUpPacks(GameState.powerUpPacks);
            }
        }
    }

    /**
     * Returns the display labels for energy, health and stamina at indices 0 to 2. A label uses
     * its Defaults placeholder when the timer has expired or the vital is full.
     */
    public static synchronized String[] getTimerLabels(){

        /*STEP 1: Get Each Timer Count Down value*/
        String[] timerLabels = new String[3];
        String energyLabel = formatTime(RegenTimers.energyTimer);

        // A full vital shows the placeholder even if its timer still has time left.
        if(energyLabel.equals("") || GameState.currentGangNew.getCurrentEnergy() == GameState.currentGangNew.getMaxEnergy()){

            timerLabels[0] = Defaults.energyTimerPlaceholder;

        }else{

            timerLabels[0] = energyLabel;
        }

        String healthLabel = formatTime(RegenTimers.healthTimer);

        if(healthLabel.equals("") || GameState.currentGangNew.getCurrentHealth() == GameState.currentGangNew.getMaxHealth()){

            timerLabels[1] = Defaults.healthTimerPlaceholder;
        }else{

            timerLabels[1] = healthLabel;
        }

        String staminaLabel = formatTime(RegenTimers.staminaTimer);

        if(staminaLabel.equals("") || GameState.currentGangNew.getCurrentStamina() == GameState.currentGangNew.getMaxStamina()){

            timerLabels[2] = Defaults.staminaTimerPlaceholder;
        }else{

            timerLabels[2] = staminaLabel;
        }

        return timerLabels;
    }

    /**
     * Returns the inner map for key, or null when there is none. On first use it creates
     * GameState.rewardsByKey and returns null without a lookup, because the new map is empty.
     */
    public static HashMap<String, List<RewardInfo>> getRewardMap(String key){

        HashMap<String, List<RewardInfo>> rewardList = null;

        if(GameState.rewardsByKey == null){

            GameState.rewardsByKey = new HashMap<>();
        }else{
            rewardList = GameState.rewardsByKey.get(key);
        }

        return rewardList;
    }

    /**
     * Raises any negative vital to 0. Values above their maxima are not touched.
     */
    public static synchronized void clampVitals(){

        if(GameState.currentGangNew.getCurrentEnergy() < 0){

            GameState.currentGangNew.setCurrentEnergy(0);
        }

        if(GameState.currentGangNew.getCurrentHealth() < 0){

            GameState.currentGangNew.setCurrentHealth(0);
        }

        if(GameState.currentGangNew.getCurrentStamina() < 0){

            GameState.currentGangNew.setCurrentStamina(0);
        }

    }

    /**
     * Credits the first trophy in GameState.trophyList to one of the current gang's lists by its
     * type: 0 to 2 go to jobs, 3 to 7 to arena, and 8 and above to special.
     */
    public static void processTrophy(){

        TrophyBO trophy = GameState.trophyList.get(0);
        int trophyType = trophy.getType();

        switch(trophyType){

            case 0:
            case 1:
            case 2:
                incrementTrophy(trophy,GameState.currentGangNew.getJobTrophyList());
                break;

            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                incrementTrophy(trophy,GameState.currentGangNew.getArenaTrophyList());
                break;

            default:
                // The default branch also receives negative types, which this test excludes, so
                // they credit nothing.
                if(trophyType >= 8){
                    incrementTrophy(trophy,GameState.currentGangNew.getSpecialTrophyList());
                }
        }
    }

}
