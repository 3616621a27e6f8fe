/*
 * Sorts WeaponInfo objects by defense with the highest value first. The raw compare casts both
 * arguments and hands them to compareByDefense.
 */
package com.zenlenix.gangwars2.views;

import com.melviren.roleplayinggame.bo.WeaponInfo;

import java.util.Comparator;

/**
 * Compares the defense values with the operands swapped, giving descending order.
 */
public class DefenseComparator implements Comparator {
	final WeaponsDialog dialog;
	
	public DefenseComparator(WeaponsDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public int compareByDefense(WeaponInfo o1, WeaponInfo o2)
	{
		// Example: defenses 3 and 7 give Integer.compare(7, 3), which is positive, so the 7 sorts
		// ahead of the 3.
		return Integer.compare(o2.getDefense(), o1.getDefense());
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		// Anything that is not a WeaponInfo throws ClassCastException here.
		return compareByDefense((WeaponInfo)o1, (WeaponInfo)o2);
	}
};
