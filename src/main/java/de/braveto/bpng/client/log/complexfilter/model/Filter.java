/*
 * Holds the settings of one signal-based log filter: one list of chosen signals per bus, a
 * selected trigger event, sample rate, pre and post values, file format and file name infix. Each
 * setter except those for package ID and origin reports its change through PropertyChangeSupport.
 * Setup takes two steps: a constructor given a ComplexFilter creates an event collection, then
 * init (which resolves stored SignalItems by signal ID) or copyInit (which takes ready entry
 * lists) fills the bus lists, takes over the event collection and watches it for removals. The
 * read methods put the selected event's composite signals in front of the filter's own entries, so
 * callers see one combined list per bus, and getItemList turns that view back into SignalItems.
 * Equality rests only on a random UUID made for each instance.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroupComplexFilter;
import de.braveto.bpng.client.configmanager.api.interfaces.CTDefaultAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.CTOrigin;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.action.CTActions;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

public class Filter implements CTProperties {

    /**
     * Shared logger; init writes its warnings here for signal items whose bus is null or not
     * handled.
     */
    private static final Logger LOG = Logger.getLogger(Filter.class.getName());
    /**
     * Property names passed to firePropertyChange by the matching setters, so listeners can filter
     * events by these constants. Index, active, name and event changes use inline literals
     * instead.
     */
    public static final String PROP_SAMPLE_RATE = "sampleRate";
    public static final String PROP_EDGE_TRIGGERING = "edgeTriggering";
    public static final String PROP_FILE_NAME_INFIX = "filenameInfix";
    public static final String PROP_FORMAT = "format";
    public static final String PROP_PRE = "pre";
    public static final String PROP_POST = "post";
    public static final String PROP_EVENT_STRING = "eventString";
    public static final String PROP_EVENT_TYPE = "type";
    /**
     * Backs add/removePropertyChangeListener. It is transient, so after Java deserialization the
     * field would be null, which is what the null check in addPropertyChangeListener covers.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Signals chosen directly for this filter, one observable list per bus. init and copyInit
     * leave out entries that the selected event already holds as composite signals; the
     * get*Signals methods add those back in front. Being observable, these lists notify their list
     * listeners on add and remove.
     */
    private final ObservableList<DBSignalConfigEntry<CanDBSignal>> canFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<CanDBSignal>>());
    private final ObservableList<DBSignalConfigEntry<LinDBSignal>> linFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<LinDBSignal>>());
    private final ObservableList<DBSignalConfigEntry<FlexRayDBSignal>> flexRayFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>());
    private final ObservableList<DBSignalConfigEntry<AnalogDBInput>> analogFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<AnalogDBInput>>());
    private final ObservableList<DBSignalConfigEntry<DigitalDBInput>> digitalFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<DigitalDBInput>>());
    private final ObservableList<DBSignalConfigEntry<EthernetDBSignal>> ethernetFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<EthernetDBSignal>>());
    private final ObservableList<DBSignalConfigEntry<GpsDBSignal>> gpsFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<GpsDBSignal>>());
    private final ObservableList<DBSignalConfigEntry<LoggerDBSignal>> loggerFilterList = ObservableCollections.observableList(new ArrayList<DBSignalConfigEntry<LoggerDBSignal>>());
    /**
     * Identity of this instance for equals and hashCode. It is drawn fresh for every object, so
     * two filters with identical settings are still unequal unless they are the same instance.
     */
    private final UUID sessionUuid = UUID.randomUUID();
    /**
     * Zero-based position, shown one-based by getFullName; -1 when built by the short
     * constructors.
     */
    private int index;
    private boolean filterIsActive;
    private String name;
    private int packageId;
    private int sampleRate;
    private Boolean edgeTriggering;
    private String filenameInfix;
    private FileFormat format;
    private EventType type;
    /**
     * Raw items set through setInitialItemList. init resolves each one to a parsed signal entry;
     * the list itself is not read afterwards.
     */
    private List<SignalItem> initialItemList = new ArrayList<>();
    private int pre;
    private int post;
    private String eventString;
    /**
     * Currently selected trigger event. init, copyInit and setEvent assign it, and the
     * event-removed listener clears it through setEvent(null).
     */
    private CTEvent event;
    /**
     * Event collection shared with setEvent, getEventList and the removal listener. It stays null
     * when no ComplexFilter is passed in and init or copyInit has not run yet, and several methods
     * dereference it without a check.
     */
    private CTEvents filterEvents;
    private CTOrigin origin = CTOrigin.INPUT;

    /**
     * Leaves the index at -1 and builds no event collection, so filterEvents stays null until init
     * or copyInit runs.
     */
    public Filter() {
        this(-1, null);
    }

    public Filter(ComplexFilter file) {
        this(-1, file);
    }

    /**
     * Sets defaults for every setting. packageId and filterEvents are set only when complexFilter
     * is non-null; otherwise packageId keeps the int default 0 and filterEvents stays null.
     */
    public Filter(int index, ComplexFilter complexFilter) {
        this.index = index;
        this.filterIsActive = false;
        this.name = "";
        this.sampleRate = 0;
        this.edgeTriggering = false;
        this.filenameInfix = "";
        this.format = FileFormat.MDF;
        this.type = EventType.Complex;
        this.initialItemList = new ArrayList<>();
        this.pre = 0;
        this.post = 0;
        this.eventString = "";
        this.event = null;

        if (complexFilter != null) {
            this.packageId = complexFilter.getPackageId();

            // Builds a fresh event collection for this ComplexFilter. init and copyInit later
            // replace it with the collection they are given.
            this.filterEvents = CTEvents.createNew(complexFilter);
        }
    }

    public UUID getSessionUuid() {
        return this.sessionUuid;
    }

    public void initTriggerLoggers() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void updateTriggerLoggers(CTAction action) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Resolves each stored SignalItem to its parsed entry through the map for its bus, keyed by
     * the item's signal ID, and appends it to that bus's list. The initial item list must be set
     * first. A missing ID throws IllegalStateException, and entries already appended for earlier
     * items stay in their lists. An item with a null or unhandled bus, for example GPS or logger,
     * is logged and skipped.
     */
    void init(CTEvents ctEvents, Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals, Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals, Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals, Map<Integer, DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs, Map<Integer, DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs, Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> parsedEthernetSignals) {
        for (SignalItem item : getInitialItemList()) {
            // A null bus would fail in the switch with a NullPointerException, so it is caught
            // here and logged instead. The message shows null as the bus.
            if (null == item.getBus()) {
                LOG.log(Level.WARNING, "Ignoring signal item with unknown bustype \"{0}\"", item.getBus());
            } else {
                switch (item.getBus()) {
                    case CAN: {
                        DBSignalConfigEntry<CanDBSignal> entry = parsedCanSignals.get(item.getSignal().intValue());
                        if (entry == null) {
                            throw new IllegalStateException(MessageFormat.format("Can signal with signalID \"{0}\" not found", item.getSignal()));
                        } else {
                            // Signals that the selected event already holds are left out, because
                            // getCanSignals prepends the event's composite signals. Example: event
                            // holds A, items are A and C, so canFilterList gets only C and
                            // getCanSignals returns [A, C] rather than [A, A, C].
                            CTEvent selectedEvent = ctEvents.getSelectedEvent();
                            if (selectedEvent != null && selectedEvent.getCompositeCanSignals().contains(entry)) {
                                // This continue applies to the enclosing for loop, so it moves on
                                // to the next item and skips the add below.
                                continue;
                            }
                            canFilterList.add(entry);
                        }
                    }
                    break;
                    case LIN: {
                        // Same lookup and composite check as the CAN case, against the LIN map and
                        // the event's composite LIN signals.
                        DBSignalConfigEntry<LinDBSignal> entry = parsedLinSignals.get(item.getSignal().intValue());
                        if (entry == null) {
                            throw new IllegalStateException(MessageFormat.format("Lin signal with signalID \"{0}\" not found", item.getSignal()));
                        } else {
                            CTEvent selectedEvent = ctEvents.getSelectedEvent();
                            if (selectedEvent != null && selectedEvent.getCompositeLinSignals().contains(entry)) {
                                continue;
                            }
                            linFilterList.add(entry);
                        }
                    }
                    break;
                    case FLEX_RAY: {
                        // Same lookup and composite check as the CAN case, using the FlexRay map.
                        DBSignalConfigEntry<FlexRayDBSignal> entry = parsedFlexRaySignals.get(item.getSignal().intValue());
                        if (entry == null) {
                            throw new IllegalStateException(MessageFormat.format("FlexRay signal with signalID \"{0}\" not found", item.getSignal()));
                        } else {
                            CTEvent selectedEvent = ctEvents.getSelectedEvent();
                            if (selectedEvent != null && selectedEvent.getCompositeFlexRaySignals().contains(entry)) {
                                continue;
                            }
                            flexRayFilterList.add(entry);
                        }
                    }
                    break;
                    // Analog and digital inputs get the same composite check, so an input that the
                    // event also holds appears only once in getAnalogInputs and getDigitalInputs.
                    case ANALOG: {
                        DBSignalConfigEntry<AnalogDBInput> entry = parsedAnalogInputs.get(item.getSignal().intValue());
                        if (entry == null) {
                            throw new IllegalStateException(MessageFormat.format("Analog input with signalID \"{0}\" not found", item.getSignal()));
                        } else {
                            CTEvent selectedEvent = ctEvents.getSelectedEvent();
                            if (selectedEvent != null && selectedEvent.getCompositeAnalogInputs().contains(entry)) {
                                continue;
                            }
                            analogFilterList.add(entry);
                        }
                    }
                    break;
                    case GPIO: {
                        DBSignalConfigEntry<DigitalDBInput> entry = parsedDigitalInputs.get(item.getSignal().intValue());
                        if (entry == null) {
                            throw new IllegalStateException(MessageFormat.format("Digital input with signalID \"{0}\" not found", item.getSignal()));
                        } else {
                            CTEvent selectedEvent = ctEvents.getSelectedEvent();
                            if (selectedEvent != null && selectedEvent.getCompositeDigitalInputs().contains(entry)) {
                                continue;
                            }
                            digitalFilterList.add(entry);
                        }
                    }
                    break;
                    case MII: {
                        // MII items are looked up in the Ethernet map and land in
                        // ethernetFilterList.
                        DBSignalConfigEntry<EthernetDBSignal> entry = parsedEthernetSignals.get(item.getSignal().intValue());
                        if (entry == null) {
                            throw new IllegalStateException(MessageFormat.format("Ethernet signal with signalID \"{0}\" not found", item.getSignal()));
                        } else {
                            CTEvent selectedEvent = ctEvents.getSelectedEvent();
                            if (selectedEvent != null && selectedEvent.getCompositeEthernetSignals().contains(entry)) {
                                continue;
                            }
                            ethernetFilterList.add(entry);
                        }
                    }
                    break;
                    default:
                        LOG.log(Level.WARNING, "Ignoring signal item with unknown bustype \"{0}\"", item.getBus());
                }
            }
        }

        // The collection and event are adopted only after every item resolved; a throw above
        // leaves filterEvents and event unchanged.
        this.filterEvents = ctEvents;
        this.event = filterEvents.getSelectedEvent();
        // Each call registers another listener on the event list. If init or copyInit runs twice
        // on one filter, a removal will call setEvent(null) once per listener.
        filterEvents.getAllEvents().addObservableListListener(new EventRemovedListener());

        // An old value of null makes the change fire whenever the selected event is non-null. When
        // both are null, PropertyChangeSupport treats the values as equal and sends nothing.
        this.pcs.firePropertyChange("event", null, this.event);
    }

    /**
     * Same flow as init, except the entries arrive already resolved in lists rather than as IDs to
     * look up. A null entry throws IllegalStateException, and entries appended before it stay in
     * their lists. No GPS or logger lists are taken.
     */
    void copyInit(CTEvents ctEvents, List<DBSignalConfigEntry<CanDBSignal>> parsedCanSignals, List<DBSignalConfigEntry<LinDBSignal>> parsedLinSignals, List<DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals, List<DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs, List<DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs, List<DBSignalConfigEntry<EthernetDBSignal>> parsedEthernetSignals) {

        for (DBSignalConfigEntry<CanDBSignal> entry : parsedCanSignals) {
            if (entry == null) {
                throw new IllegalStateException("Invalid Can signal found");
            } else {
                // The composite check is repeated for each entry, as in init, so entries the
                // selected event already holds are not stored twice.
                CTEvent selectedEvent = ctEvents.getSelectedEvent();
                if (selectedEvent != null && selectedEvent.getCompositeCanSignals().contains(entry)) {
                    continue;
                }
                canFilterList.add(entry);
            }
        }
        for (DBSignalConfigEntry<LinDBSignal> entry : parsedLinSignals) {
            if (entry == null) {
                throw new IllegalStateException("Invalid Lin signal found");
            } else {
                CTEvent selectedEvent = ctEvents.getSelectedEvent();
                if (selectedEvent != null && selectedEvent.getCompositeLinSignals().contains(entry)) {
                    continue;
                }
                linFilterList.add(entry);
            }
        }

        for (DBSignalConfigEntry<FlexRayDBSignal> entry : parsedFlexRaySignals) {
            if (entry == null) {
                throw new IllegalStateException("Invalid FlexRay signal found");
            } else {
                CTEvent selectedEvent = ctEvents.getSelectedEvent();
                if (selectedEvent != null && selectedEvent.getCompositeFlexRaySignals().contains(entry)) {
                    continue;
                }
                flexRayFilterList.add(entry);
            }
        }
        for (DBSignalConfigEntry<AnalogDBInput> entry : parsedAnalogInputs) {
            if (entry == null) {
                throw new IllegalStateException("Invalid Analog input found");
            } else {
                CTEvent selectedEvent = ctEvents.getSelectedEvent();
                if (selectedEvent != null && selectedEvent.getCompositeAnalogInputs().contains(entry)) {
                    continue;
                }
                analogFilterList.add(entry);
            }
        }

        for (DBSignalConfigEntry<DigitalDBInput> entry : parsedDigitalInputs) {
            if (entry == null) {
                throw new IllegalStateException("Invalid Digital input found");
            } else {
                CTEvent selectedEvent = ctEvents.getSelectedEvent();
                if (selectedEvent != null && selectedEvent.getCompositeDigitalInputs().contains(entry)) {
                    continue;
                }
                digitalFilterList.add(entry);
            }
        }

        for (DBSignalConfigEntry<EthernetDBSignal> entry : parsedEthernetSignals) {
            if (entry == null) {
                throw new IllegalStateException("Invalid Ethernet signal found");
            } else {
                CTEvent selectedEvent = ctEvents.getSelectedEvent();
                if (selectedEvent != null && selectedEvent.getCompositeEthernetSignals().contains(entry)) {
                    continue;
                }
                ethernetFilterList.add(entry);
            }
        }


        // As in init: adopt the collection, mirror its selected event, listen for removals and
        // announce the event.
        this.filterEvents = ctEvents;
        this.event = filterEvents.getSelectedEvent();
        filterEvents.getAllEvents().addObservableListListener(new EventRemovedListener());

        this.pcs.firePropertyChange("event", null, this.event);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Fires "index" with int values. PropertyChangeSupport sends nothing when the old and new
     * index are equal.
     */
    public void setIndex(int index) {
        int oldVal = this.index;
        this.index = index;
        pcs.firePropertyChange("index", oldVal, this.index);
    }

    /**
     * Uses only sessionUuid, to match equals. Example: hash = 71 * 5 + uuid.hashCode() = 355 +
     * uuid.hashCode().
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 71 * hash + Objects.hashCode(this.sessionUuid);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals a plain Filter, even with
        // the same UUID.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Filter other = (Filter) obj;
        return Objects.equals(this.sessionUuid, other.sessionUuid);
    }

    public boolean isFilterIsActive() {
        return this.filterIsActive;
    }

    /**
     * Fires under the name "active", not "filterIsActive"; setActive routes through here as well.
     */
    public void setFilterIsActive(boolean filterIsActive) {
        boolean oldValue = this.filterIsActive;
        this.filterIsActive = filterIsActive;
        pcs.firePropertyChange("active", oldValue, this.filterIsActive);
    }

    /**
     * Replaces a null name with "" and stores it, so callers never get null. setName itself still
     * accepts null.
     */
    public String getName() {
        if (name == null) {
            name = "";
        }
        return name;
    }

    public void setName(String name) {
        String oldName = this.name;
        this.name = name;
        pcs.firePropertyChange("name", oldName, this.name);
    }

    /**
     * Builds "Filter #<index+1> (<name>) " and, when the origin text is not empty, appends "
     * (<origin>) ". Example: index 2, name "Brake", origin text "Src" gives "Filter #3 (Brake)
     * (Src) ". The default index of -1 shows as "Filter #0".
     */
    public String getFullName() {
        StringBuilder builder = new StringBuilder("Filter #").append(getIndex() + 1).append(" (").append(getName()).append(") ");
        if (!this.origin.getText().equals("")) {
            builder.append(" (").append(this.origin.getText()).append(") ");
        }
        return builder.toString();
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        int oldValue = this.sampleRate;
        this.sampleRate = sampleRate;
        pcs.firePropertyChange(PROP_SAMPLE_RATE, oldValue, this.sampleRate);
    }

    /**
     * Reads through getEdgeTriggering, so a null field counts as false.
     */
    public boolean isEdgeTriggeringActive() {
        return Boolean.TRUE.equals(getEdgeTriggering());
    }

    /**
     * Replaces a null with false and stores it. setEdgeTriggering may still put null back.
     */
    public Boolean getEdgeTriggering() {
        if (edgeTriggering == null) {
            edgeTriggering = false;
        }
        return edgeTriggering;
    }

    public void setEdgeTriggering(Boolean edgeTriggering) {
        Boolean oldValue = this.edgeTriggering;
        this.edgeTriggering = edgeTriggering;
        pcs.firePropertyChange(PROP_EDGE_TRIGGERING, oldValue, this.edgeTriggering);
    }

    /**
     * Returns "" in place of null and stores that value; the setter accepts null.
     */
    public String getFilenameInfix() {
        if (filenameInfix == null) {
            filenameInfix = "";
        }
        return filenameInfix;
    }

    public void setFilenameInfix(String filenameInfix) {
        String oldValue = this.filenameInfix;
        this.filenameInfix = filenameInfix;
        pcs.firePropertyChange(PROP_FILE_NAME_INFIX, oldValue, this.filenameInfix);
    }

    /**
     * A null format becomes CSV here and is stored. The constructor starts with MDF, so this
     * default applies only after setFormat(null) or when the field is left null by other means.
     */
    public FileFormat getFormat() {
        if (format == null) {
            format = FileFormat.CSV;
        }
        return format;
    }

    public void setFormat(FileFormat format) {
        FileFormat oldValue = this.format;
        this.format = format;
        pcs.firePropertyChange(PROP_FORMAT, oldValue, this.format);
    }

    /**
     * Without an event collection, returns the stored type or Complex without saving it. With a
     * collection, the type follows the selected event's type string and is overwritten on each
     * call. No property change fires for that overwrite.
     */
    public EventType getType() {
        if (this.filterEvents == null) {
            if (type == null) {
                return EventType.Complex;
            } else {
                return type;
            }
        } else {
            if (this.event != null) {
                // Any value stored earlier through setType is replaced while an event is selected.
                this.type = EventType.fromString(event.getEventTypeString());
            } else if (this.type == null) {
                this.type = EventType.Complex;
            }
        }
        return this.type;
    }

    public void setType(EventType type) {
        EventType oldValue = this.type;
        this.type = type;
        pcs.firePropertyChange(PROP_EVENT_TYPE, oldValue, this.type);

    }

    /**
     * Turns the combined per-bus view back into SignalItems in the order CAN, LIN, FlexRay,
     * analog, digital, Ethernet. The selected event's composite signals are included because each
     * getter prepends them. GPS and logger signals are not included.
     */
    protected List<SignalItem> getItemList() {
        List<SignalItem> result = new ArrayList<>();
        for (DBSignalConfigEntry<CanDBSignal> entry : this.getCanSignals()) {
            result.add(new SignalItem(entry));
        }
        for (DBSignalConfigEntry<LinDBSignal> entry : this.getLinSignals()) {
            result.add(new SignalItem(entry));
        }
        for (DBSignalConfigEntry<FlexRayDBSignal> entry : this.getFlexRaySignals()) {
            result.add(new SignalItem(entry));
        }
        for (DBSignalConfigEntry<AnalogDBInput> entry : this.getAnalogInputs()) {
            result.add(new SignalItem(entry));
        }
        for (DBSignalConfigEntry<DigitalDBInput> entry : this.getDigitalInputs()) {
            result.add(new SignalItem(entry));
        }
        for (DBSignalConfigEntry<EthernetDBSignal> entry : this.getEthernetSignals()) {
            result.add(new SignalItem(entry));
        }
        return result;
    }

    /**
     * Replaces a null list with an empty one, so init finds nothing to resolve instead of failing
     * after setInitialItemList(null).
     */
    private List<SignalItem> getInitialItemList() {
        if (this.initialItemList == null) {
            this.initialItemList = new ArrayList<>();
        }
        return initialItemList;
    }

    /**
     * Collects the distinct CAN channel numbers in ascending order. getCanSignals already includes
     * the event's composite signals, so the loop below adds channels the set already has; the
     * TreeSet keeps each number once. Example: channels 2, 1, 2 give {1, 2}.
     */
    public Set<Integer> getAssociatedCANChannels() {
        Set<Integer> result = new TreeSet<>();
        for (DBSignalConfigEntry<CanDBSignal> canSignal : this.getCanSignals()) {
            result.add(canSignal.getChannel());
        }
        CTEvent myEvent = this.getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<CanDBSignal> entry : myEvent.getCompositeCanSignals()) {
                result.add(entry.getChannel());
            }
        }

        return result;
    }

    /**
     * Same channel collection as for CAN, over LIN signals.
     */
    public Set<Integer> getAssociatedLINChannels() {
        Set<Integer> result = new TreeSet<>();
        for (DBSignalConfigEntry<LinDBSignal> linSignal : this.getLinSignals()) {
            result.add(linSignal.getChannel());
        }
        CTEvent myEvent = this.getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<LinDBSignal> entry : myEvent.getCompositeLinSignals()) {
                result.add(entry.getChannel());
            }
        }
        return result;
    }

    /**
     * Same channel collection as for CAN, over FlexRay signals.
     */
    public Set<Integer> getAssociatedFlexRayChannels() {
        Set<Integer> result = new TreeSet<>();
        for (DBSignalConfigEntry<FlexRayDBSignal> flexRaySignal : this.getFlexRaySignals()) {
            result.add(flexRaySignal.getChannel());
        }
        CTEvent myEvent = this.getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<FlexRayDBSignal> entry : myEvent.getCompositeFlexRaySignals()) {
                result.add(entry.getChannel());
            }
        }
        return result;
    }

    /**
     * Same channel collection as for CAN, over analog inputs.
     */
    public Set<Integer> getAssociatedAIChannels() {
        Set<Integer> result = new TreeSet<>();
        for (DBSignalConfigEntry<AnalogDBInput> aInput : this.getAnalogInputs()) {
            result.add(aInput.getChannel());
        }
        CTEvent myEvent = this.getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<AnalogDBInput> entry : myEvent.getCompositeAnalogInputs()) {
                result.add(entry.getChannel());
            }
        }
        return result;
    }

    /**
     * Same channel collection as for CAN, over digital inputs.
     */
    public Set<Integer> getAssociatedDIChannels() {
        Set<Integer> result = new TreeSet<>();
        for (DBSignalConfigEntry<DigitalDBInput> aInput : this.getDigitalInputs()) {
            result.add(aInput.getChannel());
        }
        CTEvent myEvent = this.getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<DigitalDBInput> entry : myEvent.getCompositeDigitalInputs()) {
                result.add(entry.getChannel());
            }
        }
        return result;
    }

    /**
     * Returns the immutable shared empty set, so a caller that tries to add to it gets
     * UnsupportedOperationException.
     */
    public Set<Integer> getAssociatedDOChannels() {
        return Collections.emptySet();
    }

    /**
     * Same channel collection as for CAN, over Ethernet signals.
     */
    public Set<Integer> getAssociatedEthernetChannels() {
        Set<Integer> result = new TreeSet<>();
        for (DBSignalConfigEntry<EthernetDBSignal> signal : this.getEthernetSignals()) {
            result.add(signal.getChannel());
        }

        CTEvent myEvent = this.getEvent();
        if (myEvent != null) {
            for (DBSignalConfigEntry<EthernetDBSignal> entry : myEvent.getCompositeEthernetSignals()) {
                result.add(entry.getChannel());
            }
        }
        return result;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen by init. It fires
     * no property change.
     */
    public void setInitialItemList(List<SignalItem> list) {
        this.initialItemList = list;
    }

    public int getPre() {
        return pre;
    }

    /**
     * Fires "pre" only when the value actually changes.
     */
    public void setPre(int pre) {
        int oldValue = this.pre;
        this.pre = pre;
        pcs.firePropertyChange(PROP_PRE, oldValue, this.pre);
    }

    public int getPost() {
        return post;
    }

    public void setPost(int post) {
        int oldValue = this.post;
        this.post = post;
        pcs.firePropertyChange(PROP_POST, oldValue, this.post);
    }

    /**
     * Without an event collection, returns the stored string, with null shown as "". With a
     * collection, the string is recomputed from the selected event on every call ("" when none is
     * selected) and stored without firing a change, so a value from setEventString lasts only
     * until the next call.
     */
    public String getEventString() {
        if (filterEvents == null) {
            if (eventString != null) {
                return this.eventString;
            } else {
                return "";
            }
        } else if (this.filterEvents.getSelectedEvent() == null) {
            this.eventString = "";
        } else {
            this.eventString = filterEvents.getSelectedEvent().toIniString();
        }

        return this.eventString;
    }

    public void setEventString(String event) {
        String oldValue = this.eventString;
        this.eventString = event;
        pcs.firePropertyChange(PROP_EVENT_STRING, oldValue, this.eventString);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    /**
     * Same flag as isFilterIsActive.
     */
    @Override
    public boolean isActive() {
        return filterIsActive;
    }

    public void setActive(boolean active) {
        setFilterIsActive(active);
    }

    @Override
    public CTActions getTriggerActions() {
        return null;
    }

    /**
     * Also moves the selection in filterEvents, so getEventString and getType follow the new
     * event. filterEvents must be non-null here. Passing null clears the selection; the removal
     * listener uses this.
     */
    public void setEvent(CTEvent event) {
        CTEvent oldVal = this.event;
        this.event = event;
        filterEvents.setSelectedEvent(event);
        pcs.firePropertyChange("event", oldVal, this.event);
    }

    public CTEvent getEvent() {
        return this.event;
    }

    public void setOrigin(CTOrigin origin) {
        this.origin = origin;
    }

    /**
     * Builds a new anonymous action on every call, and its group is always a new
     * CTActionGroupComplexFilter, so two results are separate objects.
     */
    public CTAction getAction() {
        return new CTDefaultAction() {
            @Override
            public CTActionGroup getActionGroup() {
                return new CTActionGroupComplexFilter();
            }
        };
    }

    /**
     * Requires filterEvents to be set, by the ComplexFilter constructor or by init or copyInit.
     */
    public ObservableList<CTEvent> getEventList() {
        return this.filterEvents.getAllEvents();
    }

    public CTEvents getFilterEvent() {
        return filterEvents;
    }

    /**
     * Returns the live list of only this filter's own CAN entries; changes to it change the
     * filter. getCanSignals returns the combined copy instead.
     */
    public ObservableList<DBSignalConfigEntry<CanDBSignal>> getCanFilterList() {
        return canFilterList;
    }

    /**
     * Returns a new list with the event's composite CAN signals first, then this filter's own
     * entries. Example: composite [A, B] and own [C] give [A, B, C]. Changing the result does not
     * change the filter.
     */
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>(canFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeCanSignals());
        }
        return result;
    }

    public ObservableList<DBSignalConfigEntry<LinDBSignal>> getLinFilterList() {
        return linFilterList;
    }

    /**
     * Combined copy as in getCanSignals, for LIN.
     */
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<>(linFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeLinSignals());
        }
        return result;
    }

    public ObservableList<DBSignalConfigEntry<FlexRayDBSignal>> getFlexRayFilterList() {
        return flexRayFilterList;
    }

    /**
     * Combined copy as in getCanSignals, for FlexRay.
     */
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<>(flexRayFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeFlexRaySignals());
        }
        return result;
    }

    public ObservableList<DBSignalConfigEntry<AnalogDBInput>> getAnalogFilterList() {
        return analogFilterList;
    }

    /**
     * Combined copy as in getCanSignals, for analog inputs.
     */
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>(analogFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeAnalogInputs());
        }
        return result;
    }

    public ObservableList<DBSignalConfigEntry<DigitalDBInput>> getDigitalFilterList() {
        return digitalFilterList;
    }

    /**
     * Combined copy as in getCanSignals, for digital inputs.
     */
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>(digitalFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeDigitalInputs());
        }
        return result;
    }

    public ObservableList<DBSignalConfigEntry<EthernetDBSignal>> getEthernetFilterList() {
        return ethernetFilterList;
    }

    /**
     * Combined copy as in getCanSignals, for Ethernet.
     */
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSignals() {
        List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<>(ethernetFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeEthernetSignals());
        }
        return result;
    }

    /**
     * Combined copy as in getCanSignals: the event's composite GPS signals first, then
     * gpsFilterList.
     */
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>(gpsFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeGPSSignals());
        }
        return result;
    }

    /**
     * Combined copy as in getCanSignals: the event's composite logger signals first, then
     * loggerFilterList.
     */
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>(loggerFilterList);
        if (event != null) {
            result.addAll(0, event.getCompositeLoggerSignals());
        }
        return result;
    }

    public int getPackageId() {
        return packageId;
    }

    /**
     * Unlike most setters, fires no property change.
     */
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public String getTypeDisplayText() {
        return "Filter";
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Adds through the observable list, which notifies its list listeners but not the
     * PropertyChangeSupport listeners. Duplicates are not checked. remove drops only the first
     * equal entry.
     */
    public void addCanSignal(DBSignalConfigEntry<CanDBSignal> cse) {
        canFilterList.add(cse);
    }

    public void removeCanSignal(DBSignalConfigEntry<CanDBSignal> cse) {
        canFilterList.remove(cse);
    }

    public void addLinSignal(DBSignalConfigEntry<LinDBSignal> lse) {
        linFilterList.add(lse);
    }

    public void removeLinSignal(DBSignalConfigEntry<LinDBSignal> lse) {
        linFilterList.remove(lse);
    }

    public void addFlexRaySignal(DBSignalConfigEntry<FlexRayDBSignal> fse) {
        flexRayFilterList.add(fse);
    }

    public void removeFlexRaySignal(DBSignalConfigEntry<FlexRayDBSignal> fse) {
        flexRayFilterList.remove(fse);
    }

    public void addAnalogInput(DBSignalConfigEntry<AnalogDBInput> ai) {
        analogFilterList.add(ai);
    }

    public void removeAnalogInput(DBSignalConfigEntry<AnalogDBInput> ai) {
        analogFilterList.remove(ai);
    }

    public void addDigitalInput(DBSignalConfigEntry<DigitalDBInput> di) {
        digitalFilterList.add(di);
    }

    public void removeDigitalInput(DBSignalConfigEntry<DigitalDBInput> di) {
        digitalFilterList.remove(di);
    }

    public void addEthernetSignal(DBSignalConfigEntry<EthernetDBSignal> ese) {
        ethernetFilterList.add(ese);
    }

    public void removeEthernetSignal(DBSignalConfigEntry<EthernetDBSignal> ese) {
        ethernetFilterList.remove(ese);
    }

    /**
     * Matches by signal name, identifier array contents and channel ID rather than equals, across
     * both composite and own CAN entries. signal must be non-null, since its name is read first.
     */
    public boolean contains(CanDBSignal signal) {

        for (DBSignalConfigEntry<CanDBSignal> currentEntry : getCanSignals()) {
            CanDBSignal currentSignal = currentEntry.getDBSignal();
            if (signal.getName().equals(currentSignal.getName())
                    && Arrays.equals(signal.getIdentifiers(), currentSignal.getIdentifiers())
                    && currentSignal.getChannelID() == signal.getChannelID()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by the LIN signal's equals over the combined list, composite entries included.
     */
    public boolean contains(LinDBSignal signal) {

        for (DBSignalConfigEntry<LinDBSignal> currentEntry : getLinSignals()) {
            if (currentEntry.getDBSignal().equals(signal)) {

                return true;
            }
        }
        return false;
    }

    /**
     * Matches by equals over the combined FlexRay list.
     */
    public boolean contains(FlexRayDBSignal signal) {

        for (DBSignalConfigEntry<FlexRayDBSignal> currentEntry : getFlexRaySignals()) {
            if (currentEntry.getDBSignal().equals(signal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by equals over the combined Ethernet list.
     */
    public boolean contains(EthernetDBSignal signal) {

        for (DBSignalConfigEntry<EthernetDBSignal> currentEntry : getEthernetSignals()) {
            if (currentEntry.getDBSignal().equals(signal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Watches the event collection and clears the selection once the selected event is removed
     * from it. The other list callbacks do nothing.
     */
    private class EventRemovedListener implements ObservableListListener {

        public EventRemovedListener() {
        }

        @Override
        public void listElementsAdded(ObservableList ol, int i, int i1) {
            //do nothing
        }

        @Override
        public void listElementsRemoved(ObservableList ol, int i, List list) {
            // The list passed here holds the removed elements, so this asks whether the selected
            // event was among them. setEvent(null) then also clears the selection in filterEvents
            // and fires "event".
            if (list.contains(event)) {
                setEvent(null);
            }
        }

        @Override
        public void listElementReplaced(ObservableList ol, int i, Object o) {
            //do nothing
        }

        @Override
        public void listElementPropertyChanged(ObservableList ol, int i) {
            //do nothing
        }
    }

    @Override
    public String getActionDisplayText() {
        return "Signal based Filter";
    }

    @Override
    public String getActionHtmlDisplay() {
        return "<html>Signal based Filter</html>";
    }

    /**
     * Empty when no event is selected; otherwise the event's INI form, the same text
     * getEventString stores.
     */
    @Override
    public String getEventDisplayText() {
        if (event == null) {
            return "";
        } else {
            return event.toIniString();
        }
    }
    /**
     * Pipe-separated list of factory class names; each name sits between two '|' characters,
     * including at both ends.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v01Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v03Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v04Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v05Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v06Factory|de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory|";
}
