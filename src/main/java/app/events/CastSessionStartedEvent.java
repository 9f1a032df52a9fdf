package app.events;

/**
 * Posted on the EventBus by PlayerActivity when a Cast session starts.
 */
public class CastSessionStartedEvent {
}
