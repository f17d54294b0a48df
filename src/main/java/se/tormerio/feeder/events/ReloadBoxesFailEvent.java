/*
 * Stateless empty class, distinguished only by its type.
 */
package se.tormerio.feeder.events;

public class ReloadBoxesFailEvent {
}
