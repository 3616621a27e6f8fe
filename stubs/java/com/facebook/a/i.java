package com.facebook.a;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is an error that Facebook reports; the stand-in never does.
 */
public class i extends RuntimeException {
}
