package com.facebook.a;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it.
 */
public class e {

}
