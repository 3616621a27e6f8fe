/*
 * Declares one no-argument getter per screen, fragment, dialog and tutorial step, each returning
 * an int layout resource id. Nothing here fixes the values: every implementation chooses them, and
 * a getter added here has to be added to each implementation as well.
 */
package com.zenlenix.gangwars2.config;

/**
 * The layout resource of each screen, fragment and dialog, as LayoutProviderFactory hands it out.
 */
public interface LayoutProvider {

	public int getTutorialWelcomeLayout();

	public int getTutorialFinishLayout();

	public int getMyStatsLayout();

	public int getGodfatherFragmentLayout();

	public int getTrophyWonDialogLayout();

	public int getInAppLayout();

	public int getWeaponListLayout();

	public int getNameChangeTutorialLayout();

	public int getDailyGiftLayout();

	public int getFbFriendsListLayout();

	public int getHelpDialogLayout();

	/**
	 * Fight results have three getters: this one, the neighbor war one and the boss one below.
	 * Each kind of fight can therefore be given its own result layout.
	 */
	public int getFightResultLayout();

	public int getNeighborWarFightResultLayout();

	public int getProfileOptionsLayout();

	public int getRefillDialogLayout();

	public int getBossFightResultLayout();

	public int getGangsFragmentLayout();

	public int getVisitGangFragmentLayout();

	public int getJobsContainerLayout();

	public int getOnlineWarsContainerLayout();

	public int getBusinessContainerLayout();

	public int getAssignGangRoleDialogLayout();

	/**
	 * The dashboard and its container are separate getters, like the jobs, online wars and
	 * business containers above, so a container and the content inside it can be given different
	 * layouts.
	 */
	public int getDashboardLayout();

	public int getDashboardContainerLayout();

	public int getSocialLayout();

	public int getFightFragmentLayout();

	public int getJobsFragmentLayout();

	public int getPropFragmentLayout();

	public int getWeaponFragmentLayout();

	public int getBossFragmentLayout();

	public int getNeighborFragmentLayout();

	public int getVisitNeighborFragmentLayout();

	public int getWarFragmentLayout();

	public int getWarViewFragmentLayout();

	public int getBankFragmentLayout();

	public int getDoctorFragmentLayout();

	public int getStartGameLayout();

	public int getLiveChatLayout();

	public int getArenaEntryLayout();

	public int getArenaGameplayLayout();

	public int getArenaResultLayout();

	public int getOptionsScreenLayout();

	public int getNewsFragmentLayout();

	public int getItemDialogLayout();

	public int getNameChangeDialogLayout();

	public int getItemGainedDialogLayout();

	public int getTutorialJobsLayout();

	public int getCustomResultDialogLayout();
}
