package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

/**
 * Registered service that builds presenters for one event class; getEventType must be the exact
 * runtime class of the events it handles.
 */
public interface EventUIProvider<T extends CTEventBase>
{
    /**
     * Returns the type (class) which is provided by this factory
     *
     * @return the type (class) which is provided by this factory
     */
    Class<T> getEventType();

    /**
     * Creates the {@link EventPresenter} for the given event object.
     * 
     * @param triggerEvent the event object to create a {@link EventPresenter} for
     * @param context the ui context
     *
     * @return the created {@link EventPresenter}
     */
    EventPresenter<T> createEventPresenter(T triggerEvent, CTUIContext context);

}
