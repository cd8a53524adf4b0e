package com.google.android.gms.analytics;

/**
 * Stand-in for the Google Analytics for Android tracker (com.google.android.gms.analytics). The
 * app only keeps one per tracker name; it sends nothing.
 */
public class Tracker {
}
