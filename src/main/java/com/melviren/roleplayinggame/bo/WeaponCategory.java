/*
 * Groups weapon lists under string keys in a public map, which the accessors return and replace by
 * reference.
 */
package com.melviren.roleplayinggame.bo;

import java.util.HashMap;
import java.util.List;

public class WeaponCategory {
	
	public HashMap<String, List<WeaponInfo>> weaponList;

	public HashMap<String, List<WeaponInfo>> getWeaponList() {
		return weaponList;
	}

	public void setWeaponList(HashMap<String, List<WeaponInfo>> weaponList) {
		this.weaponList = weaponList;
	}
	
}
