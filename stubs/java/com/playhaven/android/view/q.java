package com.playhaven.android.view;

/**
 * Stand-in for a PlayHaven enum, under the obfuscated name the code spells; no registry serves
 * it: why a content unit was dismissed. The stand-in content units sell nothing, so FullScreen
 * never gives Purchase.
 */
public enum q {
	Purchase
}
