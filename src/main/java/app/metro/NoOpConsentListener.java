/*
 * Implements d5.c_2 with an empty body, adding no behavior.
 */
package app.metro;

public final class NoOpConsentListener implements d5.c_2 {}
