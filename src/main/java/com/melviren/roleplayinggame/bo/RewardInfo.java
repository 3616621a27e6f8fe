package com.melviren.roleplayinggame.bo;

/**
 * One reward entry of the reward lists kept in GameState.rewards and GameState.rewardsByType.
 */
public class RewardInfo {

}
