/*
 * Coarse connection kind; UNDEFINED covers no network and other transports.
 */
package lt.telnolor.tasker.core.android;

public enum NetworkType {WIFI, MOBILE, UNDEFINED}
