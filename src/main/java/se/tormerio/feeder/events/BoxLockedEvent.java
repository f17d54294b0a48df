/*
 * Same shape as BoxLockFailEvent: one final boolean lock flag read through isLock.
 */
package se.tormerio.feeder.events;

public class BoxLockedEvent {
  private final boolean lock;
  public BoxLockedEvent(boolean lock){
    this.lock = lock;
  }
  public boolean isLock() {
    return lock;
  }
}
