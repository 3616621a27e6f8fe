package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Scope, which no registry serves: a sign-in scope that a
 * GoogleApiClient.Builder is asked to add. It carries nothing.
 */
public final class Scope {
}
