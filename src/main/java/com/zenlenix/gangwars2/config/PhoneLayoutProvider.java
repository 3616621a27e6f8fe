/*
 * Maps each screen and dialog of the game to its layout resource id, implementing LayoutProvider.
 * Every getter returns a fixed R.layout constant with no logic or state, so each call gives the
 * same id and one instance can be shared. LayoutProviderFactory returns an instance of this class
 * for every screen size. DailyGift, for example, passes getDailyGiftLayout to setContentView, so
 * changing a constant here changes which layout that screen uses.
 */
package com.zenlenix.gangwars2.config;

import com.quarorio.games.dtmafia.gangster.R;

public class PhoneLayoutProvider implements LayoutProvider {

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getTutorialWelcomeLayout()
	 */
	@Override
	public int getTutorialWelcomeLayout() {
		// The tutorial has four separate layouts in this class: welcome and finish here, plus
		// getNameChangeTutorialLayout and getTutorialJobsLayout further down.
		return R.layout.tutorial_welcome_dialog;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getTutorialFinishLayout()
	 */
	@Override
	public int getTutorialFinishLayout() {
		return R.layout.tutorial_finish_dialog;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getMyStatsLayout()
	 */
	@Override
	public int getMyStatsLayout() {
		return R.layout.mystats;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getGodfatherFragmentLayout()
	 */
	@Override
	public int getGodfatherFragmentLayout() {
		return R.layout.godfather_fracgment;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getTrophyWonDialogLayout()
	 */
	@Override
	public int getTrophyWonDialogLayout() {
		return R.layout.trophywon_dialog;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getInAppLayout()
	 */
	@Override
	public int getInAppLayout() {
		return  R.layout.inapp;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getWeaponListLayout()
	 */
	@Override
	public int getWeaponListLayout() {
		return R.layout.weapon_list;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getNameChangeTutorialLayout()
	 */
	@Override
	public int getNameChangeTutorialLayout() {
		// Name changing has two layouts: this tutorial one and the regular dialog from
		// getNameChangeDialogLayout, so a change to one does not carry over to the other.
		return R.layout.name_change_dialog_tut;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getDailyGiftLayout()
	 */
	@Override
	public int getDailyGiftLayout() {
		return R.layout.dailygift;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getFbFriendsListLayout()
	 */
	@Override
	public int getFbFriendsListLayout() {
		return R.layout.fb_friends_list;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getHelpDialogLayout()
	 */
	@Override
	public int getHelpDialogLayout() {
		return R.layout.help_dialog;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getFightResultLayout()
	 */
	@Override
	public int getFightResultLayout() {
		// Fight results come in three variants: this one, getNeighborWarFightResultLayout and
		// getBossFightResultLayout. Each has its own file, so a shared change must be made in all
		// three.
		return R.layout.fight_result_new;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getNeighborWarFightResultLayout()
	 */
	@Override
	public int getNeighborWarFightResultLayout() {
		return R.layout.neighbor_war_fight_result;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getProfileOptionsLayout()
	 */
	@Override
	public int getProfileOptionsLayout() {
		return R.layout.profile_options;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getRefillDialogLayout()
	 */
	@Override
	public int getRefillDialogLayout() {
		return R.layout.refill_dialog;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getBossFightResultLayout()
	 */
	@Override
	public int getBossFightResultLayout() {
		return R.layout.boss_fight_result_new;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getGangsFragmentLayout()
	 */
	@Override
	public int getGangsFragmentLayout() {
		return R.layout.gangs_fragment;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getVisitGangFragmentLayout()
	 */
	@Override
	public int getVisitGangFragmentLayout() {
		return R.layout.visitgang_fragment;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getJobsContainerLayout()
	 */
	@Override
	public int getJobsContainerLayout() {
		// Jobs uses two layouts, this container and the fragment from getJobsFragmentLayout.
		return R.layout.jobs_container;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getOnlineWarsContainerLayout()
	 */
	@Override
	public int getOnlineWarsContainerLayout() {
		// Online wars and business each have only a container layout here, with no matching
		// fragment getter in this class.
		return R.layout.onlinewars_container;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getBusinessContainerLayout()
	 */
	@Override
	public int getBusinessContainerLayout() {
		return R.layout.business_container;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getAssignGangRoleDialogLayout()
	 */
	@Override
	public int getAssignGangRoleDialogLayout() {
		return R.layout.assigngangrole_dialog;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getDashboardLayout()
	 */
	@Override
	public int getDashboardLayout() {
		// The dashboard likewise has a main layout here and a separate container from
		// getDashboardContainerLayout.
		return R.layout.dashboard;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getDashboardContainerLayout()
	 */
	@Override
	public int getDashboardContainerLayout() {
		return R.layout.dashboard_container_new;
	}

	/* (non-Javadoc)
	 * @see com.zenlenix.gangwars2.config.LayoutProvider#getSocialLayout()
	 */
	@Override
	public int getSocialLayout() {
		return R.layout.social;
	}

	@Override
	public int getFightFragmentLayout() {
		return R.layout.fight_fragment;
	}

	@Override
	public int getJobsFragmentLayout() {
		return R.layout.jobs_fragment;
	}

	@Override
	public int getPropFragmentLayout() {
		return R.layout.prop_fragment;
	}
	
	@Override
	public int getWeaponFragmentLayout(){
		return R.layout.weapon_fragment;
	}
	
	@Override
	public int getBossFragmentLayout(){
		return R.layout.boss_fragment;
	}
	
	/**
	 * Neighbors have two layouts: this fragment and the visiting one from
	 * getVisitNeighborFragmentLayout.
	 */
	@Override
	public int getNeighborFragmentLayout(){
		return R.layout.neighbor_fragment;
	}
	
	@Override
	public int getVisitNeighborFragmentLayout(){
		return R.layout.visit_neighbor_fragment;
	}
	
	@Override
	public int getWarFragmentLayout(){
		// Wars use two layouts, this fragment and the one from getWarViewFragmentLayout.
		return R.layout.war_fragment;
	}
	
	@Override
	public int getWarViewFragmentLayout(){
		return R.layout.war_view_fragment;
	}
	
	@Override
	public int getBankFragmentLayout(){
		return R.layout.bank_fragment;
	}
	
	@Override
	public int getDoctorFragmentLayout(){
		return R.layout.doctor_fragment;
	}

	@Override
	public int getStartGameLayout() {
		return R.layout.start_game;
	}

	@Override
	public int getLiveChatLayout() {
		return R.layout.livechat;
	}
	
	@Override
	public int getArenaEntryLayout() {
		// The arena has three layouts, entry, gameplay and result, returned by this getter and the
		// next two.
		return R.layout.arena_entry_screen;
	}
	
	@Override
	public int getArenaGameplayLayout() {
		return R.layout.arena_gameplay_screen;
	}

	@Override
	public int getArenaResultLayout() {
		return R.layout.arena_result_screen;
	}

	@Override
	public int getOptionsScreenLayout() {
		return R.layout.options_screen;
	}

	@Override
	public int getNewsFragmentLayout() {
		return R.layout.news_fracgment;
	}

	@Override
	public int getItemDialogLayout() {
		// Item dialogs have two layouts: this one and the item-gained one from
		// getItemGainedDialogLayout.
		return R.layout.item_dialog;
	}

	@Override
	public int getNameChangeDialogLayout() {
		return R.layout.name_change_dialog;
	}

	@Override
	public int getItemGainedDialogLayout() {
		return R.layout.item_gained_dialog;
	}

	@Override
	public int getTutorialJobsLayout() {
		return R.layout.tutorial_jobs_dialog;
	}

	@Override
	public int getCustomResultDialogLayout() {
		// The generic result dialog is separate from the fight result layouts above.
		return R.layout.custom_result_dialog;
	}

}
