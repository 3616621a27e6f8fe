package com.playhaven.android;

/**
 * Stand-in for a PlayHaven class, under the obfuscated name the code spells; no registry serves
 * it. It is why a placement failed to load; the stand-in placements never fail.
 */
public class g {
}
