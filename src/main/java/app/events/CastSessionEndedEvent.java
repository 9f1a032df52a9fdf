package app.events;

/**
 * Posted on the EventBus by PlayerActivity while a Cast session ends, with the time left on the receiver.
 */
public class CastSessionEndedEvent {
    private final long remainingMs;

    public CastSessionEndedEvent(long remainingMs) {
        this.remainingMs = remainingMs;
    }

    public long getRemainingMs() {
        return remainingMs;
    }
}
