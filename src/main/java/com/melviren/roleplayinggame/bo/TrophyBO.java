/*
 * Carries one trophy's id, name, description, image location, type, attack and defence values,
 * plus a count, through plain getters and setters with no logic between them.
 */
package com.melviren.roleplayinggame.bo;

/**
 * Business object for trophy
 *
 */

public class TrophyBO {

	/**
	 * Fields other than count start with a capital letter. The setters assign them without "this."
	 * because the parameter names differ in case.
	 */
	private int Attack;
	private int Defence;
	private String Description;
	private int TrophyId;
	private String TrophyName;
	private int Type;
	private String Url;
	private int count;
	
	public int getAttack() {
		return Attack;
	}
	
	public int getCount() {
		return count;
	}
	
	public int getDefence() {
		return Defence;
	}
	
	public String getDescription() {
		return Description;
	}
	
	public int getTrophyId() {
		return TrophyId;
	}
	
	public String getTrophyName() {
		return TrophyName;
	}
	
	public int getType() {
		return Type;
	}
	
	public String getUrl() {
		return Url;
	}
	
	public void setAttack(int attack) {
		Attack = attack;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setDefence(int defence) {
		Defence = defence;
	}
	
	public void setDescription(String description) {
		Description = description;
	}
	
	public void setTrophyId(int trophyId) {
		TrophyId = trophyId;
	}
	
	public void setTrophyName(String trophyName) {
		TrophyName = trophyName;
	}
	
	public void setType(int type) {
		Type = type;
	}
	
	public void setUrl(String url) {
		Url = url;
	}
	
}
