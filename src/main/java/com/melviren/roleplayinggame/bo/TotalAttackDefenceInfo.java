/*
 * Holds a pair of long totals, one for attack and one for defence, which start at zero and change
 * only through the setters.
 */
package com.melviren.roleplayinggame.bo;

public class TotalAttackDefenceInfo {

	private long totalAttack;
	private long totalDefense;
	
	public long getTotalAttack() {
		return totalAttack;
	}
	public long getTotalDefense() {
		return totalDefense;
	}
	public void setTotalAttack(long totalAttack) {
		this.totalAttack = totalAttack;
	}
	public void setTotalDefense(long totalDefense) {
		this.totalDefense = totalDefense;
	}
	
	
}
