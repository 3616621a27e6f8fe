package com.melviren.roleplayinggame.bo;

/**
 * One reward entry of the reward lists kept in GameState.rewards and GameState.rewardsByKey.
 */
public class RewardInfo {

}
