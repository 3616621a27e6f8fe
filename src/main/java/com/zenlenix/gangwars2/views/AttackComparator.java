package com.zenlenix.gangwars2.views;

import com.melviren.roleplayinggame.bo.WeaponInfo;

import java.util.Comparator;

/**
 * Compares the text form of each attack value with the operands swapped, giving descending order
 * of that text.
 */
public class AttackComparator implements Comparator {
	final WeaponsDialog dialog;
	
	public AttackComparator(WeaponsDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public int compareByAttack(WeaponInfo o1, WeaponInfo o2)
	{
		return new StringBuilder().append(o2.getAttack()).toString().compareTo(new StringBuilder().append(o1.getAttack()).toString());
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareByAttack((WeaponInfo)o1, (WeaponInfo)o2);
	}
};
