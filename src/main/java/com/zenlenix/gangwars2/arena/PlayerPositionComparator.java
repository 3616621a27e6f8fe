package com.zenlenix.gangwars2.arena;

import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;

import java.util.Comparator;

/**
 * Orders players by position compared as numbers, so positions of any length follow
 * numeric order.
 */
public class PlayerPositionComparator implements Comparator {
	final ArenaFragment fragment;

	public PlayerPositionComparator(ArenaFragment fragment) {
		this.fragment = fragment;
	}

	public int comparePositions(ArenaPlayerInfo o1, ArenaPlayerInfo o2) {
		// Both sides are compared as numbers, so 2 < 10. Equal positions compare as 0.
		return Integer.compare(o1.getPosition(), o2.getPosition());
	}

	public int compare(Object o1, Object o2) {
		return comparePositions((ArenaPlayerInfo) o1, (ArenaPlayerInfo) o2);
	}
}
