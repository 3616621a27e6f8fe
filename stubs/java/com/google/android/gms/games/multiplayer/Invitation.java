package com.google.android.gms.games.multiplayer;

/**
 * Stand-in for Google Play games services' Invitation, which no registry serves. No other device
 * is here to send one, so none is ever handed out.
 */
public interface Invitation {
}
