package com.melviren.roleplayinggame.bl;

import com.melviren.roleplayinggame.bo.FriendInfo;

import java.util.Comparator;

// Orders friends by name, ignoring case.
class XMLResponseParser$1 implements Comparator<FriendInfo>
{
	@Override
	public int compare(FriendInfo first, FriendInfo second)
	{
		// Throws if either name is null. Names differing only in case compare as 0.
		return first.getName().compareToIgnoreCase(second.getName());
	}
}
