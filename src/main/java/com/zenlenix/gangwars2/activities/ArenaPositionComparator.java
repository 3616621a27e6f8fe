package com.zenlenix.gangwars2.activities;

import com.melviren.roleplayinggame.dao.ArenaPlayerInfo;

import java.util.Comparator;

/**
 * Orders players by the decimal text of their position, compared character by character.
 */
public class ArenaPositionComparator
  implements Comparator<ArenaPlayerInfo>
{
  final ArenaController controller;

  public ArenaPositionComparator(ArenaController controller)
  {
    this.controller = controller;
  }

  @Override
  public int compare(ArenaPlayerInfo paramArenaPlayerInfo1, ArenaPlayerInfo paramArenaPlayerInfo2)
  {
    // For example, "10" comes before "9" because the values are compared as strings.
    StringBuilder localStringBuilder = new StringBuilder(String.valueOf(paramArenaPlayerInfo1.getPosition()));
    return localStringBuilder.toString().compareTo(String.valueOf(paramArenaPlayerInfo2.getPosition()));
  }
}
