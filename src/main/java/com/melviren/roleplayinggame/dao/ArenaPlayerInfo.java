/*
 * Holds the serializable state of one arena participant: identity, health, attack and defense, bot
 * and host flags, score and progression values, and power-up timing. Most members are plain
 * accessors. The logic sits in three places. The health setter clamps at zero. Two list mutators
 * create their lists on first use: one keeps pending power-up packs as a first-in, first-out
 * queue, and the other keeps used packs without repeating a weapon id.
 */
package com.melviren.roleplayinggame.dao;

import com.melviren.roleplayinggame.bo.WeaponInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ArenaPlayerInfo implements Serializable {

	/**
	 * Fixed explicitly so that serialized instances stay readable while the field layout stays
	 * compatible, instead of relying on a value computed from the class shape.
	 */
	private static final long	serialVersionUID	= 8121527087954385498L;
	private String				name;
	private String				Id;
	private int					maxHealth;
	private int					currentHealth;

	private int					attack;
	private int					defense;

	private String				imageUrl;

	private int					position;

	/**
	 * Both lists stay null until their mutator first creates them, so callers of getUsedPowerPack
	 * and getPowerUpPackInfo must handle null.
	 */
	private ArrayList<WeaponInfo>	usedPowerPack		= null;
	private ArrayList<WeaponInfo>	pu_packInfo			= null;

	private boolean				host;
	private boolean				alive;

	private int					experience;
	private int					respect;

	private boolean				isBot;
	private String				defficulty;

	private int					score;

	private int arenaStemina;
	private int arenaHealth;
	
	private boolean powerUpEnable;
	private int powerUpTime;
	private int powerUpType;

	
	public int getArenaHealth() {
		return arenaHealth;
	}

	public int getArenaStemina() {
		return arenaStemina;
	}

	public int getAttack() {
		return attack;
	}

	public int getCurrentHealth() {
		return currentHealth;
	}

	public int getDefense() {
		return defense;
	}

	public String getDefficulty() {
		return defficulty;
	}

	public String getId() {
		return Id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getMaxHealth() {
		return maxHealth;
	}

	public String getName() {
		return name;
	}

	public int getPosition() {
		return position;
	}
	
	public ArrayList<WeaponInfo> getPowerUpPackInfo() {
		return pu_packInfo;
	}

	public int getPowerUpTime() {
		return powerUpTime;
	}

	public int getPowerUpType() {
		return powerUpType;
	}

	public int getRespect() {
		return respect;
	}

	public int getScore() {
		return score;
	}

	public ArrayList<WeaponInfo> getUsedPowerPack() {
		return usedPowerPack;
	}
	
	public boolean isAlive() {
		return alive;
	}

	public boolean isBot() {
		return isBot;
	}

	public boolean isHost() {
		return host;
	}

	public boolean isPowerUpEnable() {
		return powerUpEnable;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public void setArenaHealth(int arenaHealth) {
		this.arenaHealth = arenaHealth;
	}

	public void setArenaStemina(int arenaStemina) {
		this.arenaStemina = arenaStemina;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public void setBot(boolean isBot) {
		this.isBot = isBot;
	}

	public void setCurrentHealth(int currentHealth) {
		// Any value of zero or below is stored as 0, so currentHealth never goes negative; for
		// example, 20 health hit for 35 gives -15, which is stored as 0.
		if(currentHealth<=0)
		{
			this.currentHealth=0;
		}
		else
		{
		this.currentHealth = currentHealth;
		}
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public void setDefficulty(String defficulty) {
		this.defficulty = defficulty;
	}

	public void setHost(boolean host) {
		this.host = host;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setPowerUpEnable(boolean powerUpEnable) {
		this.powerUpEnable = powerUpEnable;
	}

	/**
	 * A non-null pack is appended to the tail of the queue. A null pack with keepFirst false drops
	 * the head, and a null pack with keepFirst true changes nothing. Any exception is swallowed,
	 * leaving the queue as it was at that point.
	 */
	public void setPowerUpPackInfo(WeaponInfo weaponInfo, boolean keepFirst) {
		try
		{
			// a null pack without keepFirst consumes the oldest queued pack
			if(weaponInfo==null && !keepFirst && pu_packInfo!=null && pu_packInfo.size()>0)
				pu_packInfo.remove(0);
			
			if(weaponInfo!=null)
			{
				if(pu_packInfo==null)
					pu_packInfo=new ArrayList<WeaponInfo>();
				
				pu_packInfo.add(weaponInfo);				
			}
		}
		catch(Exception ex)
		{}
	}

	public void setPowerUpTime(int powerUpTime) {
		this.powerUpTime = powerUpTime;
	}

	public void setPowerUpType(int powerUpType) {
		this.powerUpType = powerUpType;
	}

	public void setRespect(int respect) {
		this.respect = respect;
	}

	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * The list is created even when weaponInfo is null, so after any call the getter returns a
	 * non-null list. A weapon is added only if no entry already has an id equal by == to its
	 * getId(), which makes repeated calls for the same weapon idempotent.
	 */
	public void setUsedPowerPack(WeaponInfo weaponInfo) {
		try
		{
			if(usedPowerPack==null)
				usedPowerPack=new ArrayList<WeaponInfo>();
				
			if(weaponInfo!=null)
			{
				for (int i = 0; i < usedPowerPack.size(); i++) 
				{
					if(weaponInfo.getId()==usedPowerPack.get(i).getId())
						return;
				}
				usedPowerPack.add(weaponInfo);				
			}
		}
		catch(Exception ex)
		{}
	}
}
