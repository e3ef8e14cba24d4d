/*
 * Holds one instance of each trigger event kind for a configuration, builds the list the GUI
 * offers from the kinds the configuration variant supports, and tracks the selected event.
 * Instances come from createFromIniString, which runs one CTEventsBuilder step per event kind, or
 * from the copy constructor. When the trigger license and trigger firmware feature are both
 * active, the predefined events of the shared container are appended, and a listener mirrors later
 * changes in that container into this object's list. The selection is kept only if it refers to a
 * listed event.
 */
package de.braveto.bpng.client.log.ctevent.event.base;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.event.analogIn.EventAnalogIn;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessage;
import de.braveto.bpng.client.log.ctevent.event.digitalIn.EventDigitalIn;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessage;
import de.braveto.bpng.client.log.ctevent.event.gps.EventReceiveGPSSignal;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessage;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.PredefinedEventContainer;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

public class CTEvents {

    private final EventComplex complex;
    /**
     * Stays null when the builder's ini event is not among the listed events; it may also hold the
     * unlisted invalid event.
     */
    private CTEvent selectedEvent;
    private final EventDigitalIn digin;
    private final EventAnalogIn anain;
    private final EventReceiveCanMessage receiveCAN;
    private final EventReceiveLINMessage receiveLIN;
    private final EventReceiveFlexRayMessage receiveFlexray;
    private final EventReceiveGPSSignal receiveGPS;
    private final EventReceiveLoggerSignal receiveLogger;
    /**
     * Never added to the events list but can still be selected; a new object gives it index -1.
     */
    private final EventInvalid invalid;
    /**
     * The events combined into one list for use in GUI:
     * <ul><li>if variant supports no LIN -> show no LIN in GUI</li>
     * </ul>
     */
    private final ObservableList<CTEvent> events = ObservableCollections.observableList(new ArrayList<CTEvent>());
    private final EventRCF keyStroke;
    private final PredefinedEventContainer predefinedEvents;
    private final ConfigVariantDetails variant;

    /**
     * The order of addToEventList calls sets the GUI order: complex, CAN, LIN, FlexRay, keystroke,
     * digital in, logger, analog in, GPS, then predefined. Each field is assigned even when its
     * kind is left out of the list, so the getters still return it. For example, config version
     * 8.6.0 with analog in and GPS lists analog in but not GPS, because GPS needs 8.9.0.
     */
    private CTEvents(CTEventsBuilder builder, PredefinedEventContainer predefinedEvents) {
        this.predefinedEvents = predefinedEvents;

        variant = builder.getVariant();

        invalid = new EventInvalid(-1);
        complex = builder.getComplex();
        addToEventList(complex);

        receiveCAN = builder.getReceiveCAN();
        addToEventList(receiveCAN);

        receiveLIN = builder.getReceiveLIN();
        if (variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0) && variant.hasLin()) {
            addToEventList(receiveLIN);
        }


        receiveFlexray = builder.getReceiveFlexRay();
        if (variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0) && variant.hasFlexRay()) {
            addToEventList(receiveFlexray);
        }

        keyStroke = builder.getKeyStroke();
        addToEventList(keyStroke);

        digin = builder.getDigitalIn();
        if (variant.hasDigitalIn()) {
            addToEventList(digin);
        }

        receiveLogger = builder.getLoggerStartUp();
        if (variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            addToEventList(receiveLogger);
        }

        anain = builder.getAnalogIn();
        if (variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0) && variant.hasAnalogIn()) {
            addToEventList(anain);
        }


        receiveGPS = builder.getReceiveGPS();
        if (variant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0) && variant.hasGPS()) {
            addToEventList(receiveGPS);

        }
        /**
         * Add predefined events only if the trigger license and the
         * trigger firmware feature are active.
         */
        if (variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER) && variant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // The container's own instances are listed rather than copies, so every CTEvents built
            // on the same container shows the same predefined objects.
            for (CTEventBase predefinedEvent : predefinedEvents.getPredefinedEvents()) {
                addToEventList(predefinedEvent);
            }
            (predefinedEvents.getPredefinedEvents()).addObservableListListener(new PredefinedListListener(events));
        }

        // Membership uses equals; if the ini event is not listed, selectedEvent stays null.
        if (events.contains(builder.getIniEvent())) {
            selectedEvent = builder.getIniEvent();
        }
    }

    public static CTEvents createNew(CTConfig config) {
        // An empty ini string and event type, with a fresh ImportState, give every event kind its
        // unparsed state.
        return createFromIniString("", "", config, new ImportState());
    }

    /**
     * Every build step receives the same ini string and event type. For config versions below
     * 4.5.1, buildReceiveCAN is skipped.
     */
    public static CTEvents createFromIniString(final String iniString, final String eventType, final CTConfig config, ImportState importer) {
        final TMVersionNumber configVersion = config.getConfigVariant().getConfigVersion();

        CTEventsBuilder builder = new CTEventsBuilder(config, importer);
        builder.buildComplex(iniString, eventType);
        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_5_1)) {
            // CAN events only from config version 4.5.1
            builder.buildReceiveCAN(iniString, eventType);
        }
        builder.buildReceiveLIN(iniString, eventType);
        builder.buildReceiveFlexRay(iniString, eventType);
        builder.buildKeystrokes(iniString, eventType);
        builder.buildDigitalIn(iniString, eventType);
        builder.buildAnalogIn(iniString, eventType);
        builder.buildStartUp(iniString, eventType);
        builder.buildReceiveGPS(iniString, eventType);
        // Predefined events already parsed by the importer are passed in so the builder can match
        // the ini event against them.
        builder.buildPredefined(iniString, eventType, importer.getParsedPredefinedEvents());

        // The predefined container comes from the config, so every CTEvents made for that config
        // shares it.
        return new CTEvents(builder, config.getPredefinedEventContainer());
    }

    /**
     * Lists the new copy only if the original was listed in the old object, so the copy keeps the
     * shown kinds without checking the variant again. It also moves the selection to the copy when
     * the original was selected, compared by equals.
     */
    private void addCopiedEvent(CTEventBase newEvent, CTEvents oldEvents, CTEvent eventToCopy) {
        if (oldEvents.events.contains(eventToCopy)) {
            addToEventList(newEvent);
        }
        if (eventToCopy.equals(oldEvents.selectedEvent)) {
            selectedEvent = newEvent;
        }
    }

    /**
     * Copies each event kind through its own copy constructor, while the variant and the
     * predefined container are shared with the original.
     */
    public CTEvents(CTEvents toCopy) {
        predefinedEvents = toCopy.predefinedEvents;
        variant = toCopy.variant;

        // The invalid event keeps the original's index and stays unlisted, but a selection of it
        // carries over.
        invalid = new EventInvalid(toCopy.invalid.getIndex());
        if (toCopy.invalid.equals(toCopy.selectedEvent)) {
            selectedEvent = invalid;
        }
        receiveLogger = new EventReceiveLoggerSignal(toCopy.receiveLogger);
        complex = new EventComplex(toCopy.complex);
        receiveCAN = new EventReceiveCanMessage(toCopy.receiveCAN);
        receiveLIN = new EventReceiveLINMessage(toCopy.receiveLIN);
        receiveFlexray = new EventReceiveFlexRayMessage(toCopy.receiveFlexray);
        keyStroke = new EventRCF(toCopy.keyStroke);
        digin = new EventDigitalIn(toCopy.digin);
        anain = new EventAnalogIn(toCopy.anain);
        receiveGPS = new EventReceiveGPSSignal(toCopy.receiveGPS);

        // Logger comes first here, so a copy's list order differs from the order the builder
        // constructor produces.
        addCopiedEvent(receiveLogger, toCopy, toCopy.receiveLogger);
        addCopiedEvent(complex, toCopy, toCopy.complex);
        addCopiedEvent(receiveCAN, toCopy, toCopy.receiveCAN);
        addCopiedEvent(receiveLIN, toCopy, toCopy.receiveLIN);
        addCopiedEvent(receiveFlexray, toCopy, toCopy.receiveFlexray);
        addCopiedEvent(keyStroke, toCopy, toCopy.keyStroke);
        addCopiedEvent(digin, toCopy, toCopy.digin);
        addCopiedEvent(anain, toCopy, toCopy.anain);
        addCopiedEvent(receiveGPS, toCopy, toCopy.receiveGPS);

        if (variant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_TRIGGER) && variant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // Predefined events are again the shared instances. The selection is matched by
            // equals, and the copy gets its own listener on the container.
            for (CTEventBase predefinedEvent : predefinedEvents.getPredefinedEvents()) {
                addToEventList(predefinedEvent);
                if (predefinedEvent.equals(toCopy.selectedEvent)) {
                    selectedEvent = predefinedEvent;
                }
            }
            (predefinedEvents.getPredefinedEvents()).addObservableListListener(new PredefinedListListener(events));
        }

    }

    /**
     * @return the selectedEvent
     */
    public CTEvent getSelectedEvent() {
        return selectedEvent;
    }

    /**
     * @param selectedEvent the selectedEvent to set
     * */
    public void setSelectedEvent(final CTEvent selectedEvent) {
        this.selectedEvent = selectedEvent;
    }

    /**
     * @return the keyStroke event configuration
     */
    public EventRCF getKeyStrokeEvent() {
        return keyStroke;
    }

    /**
     * @return a list of all events
     */
    public ObservableList<CTEvent> getAllEvents() {
        return events;
    }

    public EventReceiveCanMessage getReceiveCANEvent() {
        return receiveCAN;
    }

    public EventReceiveLINMessage getReceiveLINEvent() {
        return receiveLIN;
    }

    public EventReceiveFlexRayMessage getReceiveFlexRayEvent() {
        return receiveFlexray;
    }

    /**
     * @return whether the selected event is our invalid event
     */
    public boolean isInvalidEvent() {
        // Uses instanceof, so any EventInvalid counts, not only this object's; a null selection
        // gives false.
        return getSelectedEvent() instanceof EventInvalid;
    }

    /**
     * @return the complex event
     */
    public EventComplex getComplex() {
        return complex;
    }

    /**
     * @return the digin
     */
    public EventDigitalIn getDigin() {
        return digin;
    }

    /**
     * @return the startup
     */
    public EventReceiveLoggerSignal getStartUp() {
        return receiveLogger;
    }

    /**
     * @return the invalid
     */
    public EventInvalid getInvalid() {
        return invalid;
    }

    private void addToEventList(CTEventBase triggerEvent) {
        // Lets an event kind that the builder left null stay out of the list.
        if (triggerEvent == null) {
            return;
        }
        events.add(triggerEvent);
    }

    /**
     * Keeps one CTEvents list in step with the shared predefined container, adding, removing and
     * replacing the matching events.
     */
    private static class PredefinedListListener implements ObservableListListener {

        private final ObservableList<CTEvent> events;

        public PredefinedListListener(ObservableList<CTEvent> events) {
            this.events = events;
        }

        @Override
        public void listElementsAdded(ObservableList ol, int index, int length) {
            // Adds container elements index to index + length - 1 at the end of events, whatever
            // their position in the container. For example, index 3 and length 2 append elements 3
            // and 4.
            for (int i = index; i < index + length; ++i) {
                final CTEventBase triggerEvent = (CTEventBase) ol.get(i);
                events.add(triggerEvent);
            }
        }

        @Override
        public void listElementsRemoved(ObservableList ol, int i, List list) {
            // removeAll uses equals, so every listed element equal to a removed one is dropped.
            events.removeAll(list);
        }

        @Override
        public void listElementReplaced(ObservableList ol, int i, Object o) {
            // o is the replaced element; reusing its position keeps the GUI order. If o is not in
            // events, indexOf gives -1 and remove throws IndexOutOfBoundsException.
            int index = events.indexOf(o); // search original event in events
            events.remove(index);
            events.add(index, (CTEvent) ol.get(i));
        }

        @Override
        public void listElementPropertyChanged(ObservableList ol, int i) {
            // nothing to do
        }
    }
}
