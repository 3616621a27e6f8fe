package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;

import java.util.Comparator;

/**
 * Orders players by position compared as decimal text. For single-digit positions this matches
 * numeric order.
 */
public class PlayerPositionComparator implements Comparator {
	final ArenaFragment fragment;

	public PlayerPositionComparator(ArenaFragment fragment) {
		this.fragment = fragment;
	}

	public int comparePositions(ArenaPlayerInfo o1, ArenaPlayerInfo o2) {
		// Both sides are converted to strings, so "1" < "2" < "3". Equal positions compare as 0.
		return (new StringBuilder()).append(o1.getPosition()).toString()
				.compareTo((new StringBuilder()).append(o2.getPosition()).toString());
	}

	public int compare(Object obj, Object obj1) {
		return comparePositions((ArenaPlayerInfo) obj, (ArenaPlayerInfo) obj1);
	}
}
