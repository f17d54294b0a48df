/*
 * Marker class with no fields; an instance conveys only its type.
 */
package se.tormerio.feeder.events;

public class OpenCameraEvent {
}
