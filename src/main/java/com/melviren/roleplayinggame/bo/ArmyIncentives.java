package com.melviren.roleplayinggame.bo;

/**
 * One incentive of the list kept in UnderWorldArmy.armyIncentives.
 */
public class ArmyIncentives {

}
