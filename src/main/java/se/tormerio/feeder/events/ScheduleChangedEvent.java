/*
 * Marker class with no fields or methods; only its type matters.
 */
package se.tormerio.feeder.events;

public class ScheduleChangedEvent {
}
