/*
 * Wraps one FeederRepository.PostBoxFailure value in a final field; the class stores it as given
 * and does not inspect or change it.
 */
package se.tormerio.feeder.events;

import se.tormerio.feeder.rest.FeederRepository;

public class PostBoxFailEvent {
    private final FeederRepository.PostBoxFailure failure;

    public PostBoxFailEvent(FeederRepository.PostBoxFailure failure) {
        this.failure = failure;
    }

    public FeederRepository.PostBoxFailure getFailure() {
        return failure;
    }
}
