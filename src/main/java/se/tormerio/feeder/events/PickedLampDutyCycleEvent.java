/*
 * Holds a boxed Long duty cycle value, which can therefore be null; it is set once by the
 * constructor and has no setter.
 */
package se.tormerio.feeder.events;

public class PickedLampDutyCycleEvent {
    private Long lampDutyCycle;

    public PickedLampDutyCycleEvent(Long lampDutyCycle) {
        this.lampDutyCycle = lampDutyCycle;
    }

    public Long getLampDutyCycle() {
        return lampDutyCycle;
    }
}
