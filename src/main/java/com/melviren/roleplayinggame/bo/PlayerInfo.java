/*
 * Serializable description of one player with a name, image, club, attack and defense, buying and
 * upkeep costs, a rating, and a required level and RP. It also holds a numeric position and a role
 * from the nested PlayerType enum. It is a plain holder; no method relates the fields to each
 * other.
 */
package com.melviren.roleplayinggame.bo;

import java.io.Serializable;

public class PlayerInfo implements Serializable {

	/**
	 * Four roles in declaration order. Java serializes an enum by constant name, so renaming a
	 * constant breaks reading of previously serialized PlayerInfo objects, while reordering the
	 * constants does not.
	 */
	public enum PlayerType {
		GOAL_KEEPER, DEFENDER, MID_FIELDER, FORWARD
	}

	private static final long serialVersionUID = 1L;
	private long id;
	private String name;
	private String imageUrl;
	private int attack;
	/**
	 * Position is a separate int from type, and setting one never updates the other; type stays
	 * null until setType is called.
	 */
	private int position;
	private int defense;
	private double buyingAmount;
	private double upkeepAmount;
	private int requiredRP;
	private int requiredLevel;
	private PlayerType type;
	private float rating;
	private String clubName;

	public int getAttack() {
		return attack;
	}

	public double getBuyingAmount() {
		return buyingAmount;
	}
	
	public String getClubName() {
		return clubName;
	}

	public int getDefense() {
		return defense;
	}

	public long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}
	
	public float getRating() {
		return rating;
	}

	public int getRequiredLevel() {
		return requiredLevel;
	}

	public int getRequiredRP() {
		return requiredRP;
	}

	public PlayerType getType() {
		return type;
	}

	public double getUpkeepAmount() {
		return upkeepAmount;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public void setBuyingAmount(double buyingAmount) {
		this.buyingAmount = buyingAmount;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	
	public void setDefense(int defense) {
		this.defense = defense;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setRequiredLevel(int requiredLevel) {
		this.requiredLevel = requiredLevel;
	}

	public void setRequiredRP(int requiredRP) {
		this.requiredRP = requiredRP;
	}

	public void setType(PlayerType type) {
		this.type = type;
	}

	public void setUpkeepAmount(double upkeepAmount) {
		this.upkeepAmount = upkeepAmount;
	}

}
