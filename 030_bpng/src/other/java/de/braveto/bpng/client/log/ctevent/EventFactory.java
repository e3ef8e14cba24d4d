/*
 * Creates every kind of CT event object and stamps each with a sequence index from one counter, so
 * indices within one factory run 0, 1, 2 and so on in creation order. Complex, key and input
 * events are built directly or through a builder. Bus-message events fill a builder with the
 * command string, trigger type, parsed signal entries and the next index, then hand the builder to
 * the event's constructor. CAN, LIN and FlexRay builders take their channel lists from the
 * CTContext each time an event is created. Predefined events wrap a freshly created complex event,
 * which consumes one index.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.log.ctevent.event.analogIn.EventAnalogIn;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplexBuilder;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessage;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.digitalIn.EventDigitalIn;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessage;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessage;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.util.List;
import java.util.Map;

/**
 * Factory class responsible for creating all {@link CTEventBase} objects related to a CT.
 */
public class EventFactory {
    // Next index handed out to a created event
    private int nextActionIndex = 0;
    
    /**
     * Shared CTContext handed to complex events and read for the channel lists of bus-message
     * events.
     */
    private final CTContext context;
    
    /**
     * Private monitor guarding nextActionIndex, so concurrent create calls never receive the same
     * index.
     */
    private final Object lock = new Object();
    
    public EventFactory(CTContext context) {
        this.context = context;
    }
    
    /**
     * Builds an empty complex event bound to the context with the next index;
     * createEventPredefined(name) relies on it.
     */
    public EventComplex createEventComplex() {
        return new EventComplex(context, createNextIndex());
    }
    
    /**
     * Fills a builder with the context, the next index, the raw command string and the import
     * state, then constructs the complex event from that builder.
     */
    public EventComplex createEventComplex(String cmdString, ImportState importData) {
        EventComplexBuilder builder = new EventComplexBuilder();
        builder.setContext(context);
        builder.setEventIndex(createNextIndex());
        builder.setIniString(cmdString);
        builder.setImporter(importData);
        return new EventComplex(builder);
    }
    
    /**
     * Key events get no context, only the key, its condition, the release flag and the next index.
     */
    public EventRCF createEventRCF(RCKey key, CTEventBase.KeyCondition keyCondition, boolean release) {
        return new EventRCF(key, keyCondition, createNextIndex(), release);
    }
    
    /**
     * Each call takes one index; for example, if three events were created before, this CAN event
     * gets index 3.
     */
    public EventReceiveCanMessage createEventReceiveCanMessage(
            String cmdString, String triggerType, Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals) {
        EventReceiveCanMessageBuilder builder = new EventReceiveCanMessageBuilder();
        builder.setCanChannels(context.getCanChannels());
        builder.setIniString(cmdString);
        builder.setEventType(triggerType);
        builder.setEventIndex(createNextIndex());
        builder.setParsedSignalEntries(parsedCanSignals);
        return new EventReceiveCanMessage(builder);
    }    
    
    public EventDigitalIn createEventDigitalIn(
            String cmdString, 
            List<DIChannel> channels, 
            List<DICommon> commonData,
            ImportState importData) {
        return new EventDigitalIn(cmdString, importData, channels, commonData, createNextIndex());
    }

    public EventAnalogIn createEventAnalogIn(
            String cmdString, 
            List<AIChannel> channels, 
            List<AICommon> commonData,
            ImportState importData) {
        return new EventAnalogIn(cmdString, importData, channels, commonData, createNextIndex());
    }
    
    public EventPredefined createEventPredefined(
            String name, 
            String cmdString, 
            ImportState importData) {
        // The index is taken by the inner complex event built here; the predefined event itself
        // receives only the name and that event.
        return new EventPredefined(name, createEventComplex(cmdString, importData));
    }

    public EventPredefined createEventPredefined(String name) {
        return new EventPredefined(name, createEventComplex());
    }
    
    /**
     * Reads the counter and increments it inside the lock so both happen as one step; the first
     * call returns 0.
     */
    private int createNextIndex() {
        synchronized(lock) {
            int result = nextActionIndex;
            this.nextActionIndex++;
            return result;
        }
    }

    /**
     * Same steps as the CAN variant, but with LIN channels from the context and LIN signal entries
     * keyed by integer.
     */
    public EventReceiveLINMessage createEventReceiveLinMessage(
            String cmdString,
            String triggerType,
            Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals) {
        EventReceiveLINMessageBuilder builder = new EventReceiveLINMessageBuilder();
        builder.setLinChannels(context.getLinChannels());
        builder.setIniString(cmdString);
        builder.setEventType(triggerType);
        builder.setEventIndex(createNextIndex());
        builder.setParsedSignalEntries(parsedLinSignals);
        return new EventReceiveLINMessage(builder);
    }

    /**
     * FlexRay variant; its channel list is read from the context at the moment this is called.
     */
    public EventReceiveFlexRayMessage createEventReceiveFlexRayMessage(
            String cmdString,
            String triggerType,
            Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals) {
        EventReceiveFlexRayMessageBuilder builder = new EventReceiveFlexRayMessageBuilder();
        builder.setFlexRayChannels(context.getFlexRayChannels());
        builder.setIniString(cmdString);
        builder.setEventType(triggerType);
        builder.setEventIndex(createNextIndex());
        builder.setParsedSignalEntries(parsedFlexRaySignals);
        return new EventReceiveFlexRayMessage(builder);
    }
    
}
