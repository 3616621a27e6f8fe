/*
 * Serializable holder pairing a version number, hackingVerNo, with a list of strings under
 * hackingSoftware.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HackingSoftwareInfo implements Serializable{

	/**
	 * Changing this value breaks deserialization of instances written under the old one.
	 */
	private static final long serialVersionUID = -2121529027836775988L;
	private int hackingVerNo=0;
	/**
	 * Starts as an empty ArrayList, so a fresh instance returns a non-null list, although the
	 * setter can still replace it with null.
	 */
	private List<String> hackingSoftware = new ArrayList<String>();

	public List<String> getHackingSoftware() {
		return hackingSoftware;
	}

	public int getHackingVerNo() {
		return hackingVerNo;
	}

	public void setHackingSoftware(List<String> hackingSoftware) {
		this.hackingSoftware = hackingSoftware;
	}

	public void setHackingVerNo(int hackingVerNo) {
		this.hackingVerNo = hackingVerNo;
	}

}
