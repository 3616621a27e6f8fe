/*
 * Its public fields status, respectPoints and gangId can be read or written directly, and only
 * respectPoints also has accessors.
 */
package com.melviren.roleplayinggame.bo;

public class InAppResponseBO {

	public String status;
	public int respectPoints;
	public int gangId;

	public int getRespectPoints() {
		return respectPoints;
	}

	public void setRespectPoints(int respectPoints) {
		this.respectPoints = respectPoints;
	}

}
