/*
 * Stateless marker class; creating one needs no arguments and stores nothing.
 */
package se.tormerio.feeder.events;

public class NextPageEvent {
}
