package com.facebook.a;

/**
 * Stand-in for a class of the old Facebook Android SDK, under the obfuscated name the code
 * spells; no registry serves it. It is a dialog's error; the stand-in dialogs never fail.
 */
public class d extends Throwable {
}
