/*
 * Marker type with no state; creating one takes no arguments and carries no details.
 */
package se.tormerio.feeder.events;

public class ImagesDeleteFailedEvent {
}
