/*
 * Returns the player's current stamina, health and energy after an arena result, along with
 * recommended pack offers keyed by integer and a list of trophies; every field starts at zero or
 * null until its setter is called.
 */
package com.melviren.roleplayinggame.bo;

import java.util.Hashtable;
import java.util.List;

public class ArenaResultResponseBO {
	private int Currentstamina;
	private int Currenthealth;
	private int Currentenergy;
	/**
	 * Exposed under the shorter names getPackOffersList and setPackOffersList; Hashtable rejects
	 * null keys and values, so every entry put into it must be non-null.
	 */
	private Hashtable<Integer, CategoryOffer> recommendedPackOffersList;
	private List<TrophyBO> trophyList;
	
	public int getCurrentenergy() {
		return Currentenergy;
	}
	
	public int getCurrenthealth() {
		return Currenthealth;
	}
	
	public int getCurrentstamina() {
		return Currentstamina;
	}
	
	public Hashtable<Integer, CategoryOffer> getPackOffersList() {
		return recommendedPackOffersList;
	}
	
	public List<TrophyBO> getTrophyList() {
		return trophyList;
	}
	
	
	public void setCurrentenergy(int currentenergy) {
		Currentenergy = currentenergy;
	}
	
	public void setCurrenthealth(int currenthealth) {
		Currenthealth = currenthealth;
	}
	
	public void setCurrentstamina(int currentstamina) {
		Currentstamina = currentstamina;
	}
	
	public void setPackOffersList(
			Hashtable<Integer, CategoryOffer> recommendedPackOffersList) {
		this.recommendedPackOffersList = recommendedPackOffersList;
	}
	
	public void setTrophyList(List<TrophyBO> trophyList) {
		this.trophyList = trophyList;
	}

}
