package com.zenlenix.gangwars2.views;

import com.melviren.roleplayinggame.bo.WeaponInfo;

import java.util.Comparator;

/**
 * Compares the text form of each defense value with the operands swapped, giving descending order
 * of that text.
 */
public class DefenseComparator implements Comparator {
	final WeaponsDialog dialog;
	
	public DefenseComparator(WeaponsDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public int compareByDefense(WeaponInfo o1, WeaponInfo o2)
	{
		return new StringBuilder().append(o2.getDefense()).toString().compareTo(new StringBuilder().append(o1.getDefense()).toString());
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByDefense((WeaponInfo)o1, (WeaponInfo)o2);
	}
};
