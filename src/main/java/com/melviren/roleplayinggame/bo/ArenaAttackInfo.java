/*
 * Groups one arena attack's values in public fields that the constructor fills once and that stay
 * open to direct writes afterwards.
 */
package com.melviren.roleplayinggame.bo;

public class ArenaAttackInfo {
	public int attackerPosition;
	public int attackerScore;
	public int targetDamage;
	public int BOid;
	public String targetId;
	public String attackerId;

	/**
	 * Argument order differs from field order: ID goes to BOid, then score, position, target id,
	 * target damage and attacker id.
	 */
	public ArenaAttackInfo(int ID,int score,int position,String target,int targetDamage,String attackerId)
	{
		this.BOid=ID;
		this.attackerScore=score;
		this.attackerPosition=position;
		this.targetId=target;
		this.targetDamage=targetDamage;
		this.attackerId=attackerId;
		
	}
}
