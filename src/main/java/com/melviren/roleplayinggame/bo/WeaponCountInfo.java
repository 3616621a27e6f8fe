package com.melviren.roleplayinggame.bo;

/**
 * Both values default to 0. The setters accept any int, negatives included, and never check one
 * value against the other.
 */
public class WeaponCountInfo {

	private static final long serialVersionUID = -55997124047177363L;

	/* weapons count */
	private int weaponsCount;
	
	/* respectPoints */
	private int respectPoints;

	/**
	 * @return the respectPoints
	 */
	public int getRespectPoints() {
		return respectPoints;
	}

	/**
	 * @return weapons count
	 */
	public int getWeaponsCount() {
		return weaponsCount;
	}
	
	/**
	 * @param respectPoints
	 *            the respectPoints to set
	 */
	public void setRespectPoints(int respectPoints) {
		this.respectPoints = respectPoints;
	}
	
	/**
	 * @param weaponsCount
	 *            the weaponsCount to set
	 */
	public void setWeaponsCount(int weaponsCount) {
		this.weaponsCount = weaponsCount;
	}
	
}
