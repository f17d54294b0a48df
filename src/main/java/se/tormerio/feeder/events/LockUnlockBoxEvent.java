/*
 * Pairs a box id string with a boolean flag; both are final and are returned exactly as they were
 * passed in.
 */
package se.tormerio.feeder.events;

public class LockUnlockBoxEvent {
    private final String boxId;
    /**
     * The constructor stores the flag without inverting it, so isLock returns exactly what the
     * creator passed.
     */
    private final boolean lock;

    public LockUnlockBoxEvent(String boxId, boolean lock) {
        this.boxId = boxId;
        this.lock = lock;
    }

    public String getBoxId() {
        return boxId;
    }

    public boolean isLock() {
        return lock;
    }
}
