/*
 * Sorts WeaponInfo objects by attack with the highest value first. The raw compare casts both
 * arguments and hands them to compareByAttack.
 */
package com.zenlenix.gangwars2.views;

import com.melviren.roleplayinggame.bo.WeaponInfo;

import java.util.Comparator;

/**
 * Compares the attack values with the operands swapped, giving descending order.
 */
public class AttackComparator implements Comparator {
	final WeaponsDialog dialog;
	
	public AttackComparator(WeaponsDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public int compareByAttack(WeaponInfo o1, WeaponInfo o2)
	{
		// Example: attacks 5 and 9 give Integer.compare(9, 5), which is positive, so the 9 sorts
		// ahead of the 5.
		return Integer.compare(o2.getAttack(), o1.getAttack());
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		// Anything that is not a WeaponInfo throws ClassCastException here.
		return compareByAttack((WeaponInfo)o1, (WeaponInfo)o2);
	}
};
