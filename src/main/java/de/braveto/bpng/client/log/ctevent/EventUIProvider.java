package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

/**
 * Creates UI components for specific CTEvents.
 *
 * @param <T> specific {@link CTEventBase} type
 */
public interface EventUIProvider<T extends CTEventBase> {
    
    /**
     * Called once per event by the container, which caches the result.
     */
    EventPresenter<T> createEventPresenter(T event, CTUIContext context, CTProperties ct);
    
    /**
     * Exact class this provider handles; used as the container's lookup key.
     */
    Class<T> getEventType();

}
