package com.playhaven.android.data;

/**
 * Stand-in for a PlayHaven enum, under the obfuscated name the code spells; no registry serves
 * it: the outcome of a purchase.
 */
public enum f {
	Bought, Error
}
