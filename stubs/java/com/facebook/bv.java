package com.facebook;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is the logged-in session that com.facebook.a.e hands out
 * for a feed dialog; nothing reads it here.
 */
public class bv {
}
