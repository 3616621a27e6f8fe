/*
 * Orders arena players by position, compared as decimal strings rather than as numbers.
 */
package com.zenlenix.gangwars2.activities;

import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;

import java.util.Comparator;

public class ArenaPositionComparator
  implements Comparator<ArenaPlayerInfo>
{
  final ArenaController controller;

  public ArenaPositionComparator(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public int compare(ArenaPlayerInfo o1, ArenaPlayerInfo o2)
  {
    // String order compares character by character, so position 10 sorts before 9 because '1' <
    // '9'.
    return String.valueOf(o1.getPosition()).compareTo(String.valueOf(o2.getPosition()));
  }
}
