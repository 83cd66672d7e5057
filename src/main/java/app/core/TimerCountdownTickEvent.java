/*
 * A type with no fields or methods; only its class distinguishes its instances.
 */
package app.core;

public final class TimerCountdownTickEvent {}
