package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api, which no registry serves: an API that a
 * GoogleApiClient.Builder is asked to add (Games.API, Plus.API). It carries nothing.
 */
public final class Api {
}
