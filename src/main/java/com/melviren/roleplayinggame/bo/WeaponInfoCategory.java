/*
 * Names a weapon category by numeric id and name and holds its weapon list. The list is null until
 * setWeaponInfoList supplies one, and the getter hands back that same list reference.
 */
package com.melviren.roleplayinggame.bo;

import java.util.List;

/**
 * Business object for a weapon info category
 * 
 */
public class WeaponInfoCategory {

	private static final long serialVersionUID = -55997129097131363L;
	private int catId;
	private String name;
	private List<WeaponInfo> weaponInfoList = null;
	
	public int getCatId() {
		return catId;
	}
	
	public String getName() {
		return name;
	}
	
	public List<WeaponInfo> getWeaponInfoList() {
		return weaponInfoList;
	}
	
	public void setCatId(int catId) {
		this.catId = catId;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setWeaponInfoList(List<WeaponInfo> weaponInfoList) {
		this.weaponInfoList = weaponInfoList;
	}
}
