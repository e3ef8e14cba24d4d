/*
 * Abstract base for a measurement device model that keeps its raw signal catalog, DAQ lists, event
 * channels and conversion data together. initContext wires the event containers, transport and
 * device config from a DeviceContext, then gives each DAQ a DaqContext holding its cyclic signals
 * and an ODT capacity derived from the transport's maximum DTO size. Raw signals are held in an
 * in-memory Lucene index that is rebuilt lazily when marked dirty, and filter results are
 * published under a lock with change notifications. Further methods decide which DAQs and event
 * channels a signal may use, compute first PIDs for static or dynamic DAQ configurations, validate
 * raw signals, and prune or refresh compu methods and tabs before writing.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.ccpxcp.model.CompuMethodDB;
import de.braveto.bpng.client.ccpxcp.model.CompuTabDB;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.configuration.AbstractCANTransport;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType;
import de.braveto.bpng.client.ccpxcp.model.configuration.Transport;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceContext;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeListener;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.LockObtainFailedException;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.jdesktop.observablecollections.ObservableList;
import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Severity;
import org.openide.util.ChangeSupport;
import org.openide.util.Exceptions;

/**
 * Subclasses supply the DAQ lists, DAQ transports, timestamp support and maximum ODT entry size;
 * the methods here derive capacities, allowed data types and signal placement from those.
 */
public abstract class AbstractDeviceT implements EventChannelProvider, RawSignalValidator {

    /**
     * Property names fired through pcs by setStartEvent and setStopEvent; listeners registered
     * with addPropertyChangeListener receive them.
     */
    public static final String PROP_START_EVENT = "startEvent";
    public static final String PROP_STOP_EVENT = "stopEvent";
    private static final Logger LOG = Logger.getLogger(AbstractDeviceT.class.getName());
    /**
     * The package name with dots turned into slashes plus "/Bundle" locates a bundle beside this
     * class; it supplies the messages used by validateRawSignal.
     */
    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle(AbstractDeviceT.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    private List<Transport> availableTransports;
    private DeviceConfig deviceConfig;

    /**
     * List of signals in device
     */
    private final transient List<RawSignal> rawSignal = new ArrayList<RawSignal>(4095);
    /**
     * List of filtered signals in device
     */
    private transient List<RawSignal> filteredSignal = new ArrayList<RawSignal>(4095);
    /**
     * Notifies ChangeListeners each time setFilteredSignal replaces the filtered list; it fires
     * while filterLock is held.
     */
    private final transient ChangeSupport filterChange = new ChangeSupport(this);

    /**
     * Search index for signals
     */
    private transient Directory index = new RAMDirectory();
    /**
     * True when the search index no longer matches rawSignal; searchSignals rebuilds before
     * querying. addAllSignals and removeAllSignals set it, and only a successful rebuild clears
     * it.
     */
    private transient boolean indexDirty = true;

    /**
     * Guards reads and writes of filteredSignal so getFilteredSignal never sees a half-published
     * swap.
     */
    private final transient Object filterLock = new Object();

    private Integer deviceID;
    /**
     * Must be set before initContext, getCompuMethodRefs or validateRawSignal, which all
     * dereference it.
     */
    private MeasurementT measurement;
    private ConditionT startCondition;

    /**
     * Start, stop and signal start containers come from the DeviceContext in initContext;
     * cleanupListeners clears their listeners, skipping any still null.
     */
    private EventContainer startEvents;
    private ConditionT stopCondition;

    /**
     * Must be set before setCompuMethods, setCompuTabs or updateBeforeWriting, which modify it in
     * place.
     */
    private ConversionT conversion;
    /**
     * Null means no compu method database is loaded; refreshCompuMethods then prunes conversion
     * instead of rebuilding it from this database.
     */
    private transient CompuMethodDB compuMethods;
    private transient CompuTabDB compuTab;

    private EventContainer signalStartEvents;

    /**
     * Selected start event.
     *
     */
    private Event startEvent;
    /**
     * Created in the instance initializer; fires PROP_START_EVENT and PROP_STOP_EVENT changes.
     */
    private final PropertyChangeSupport pcs;

    /**
     * Selected stop event.
     *
     */
    private Event stopEvent;
    private EventContainer stopEvents;

    private Transport transport;
    private DaqConfigTypeT daqConfigType;

    /**
     * Its byte size is subtracted from every ODT capacity, and it decides whether DAQ lists share
     * one PID counter in getFirstPIDForDynamic.
     */
    private IdentificationFieldTypeT identificationFieldType = IdentificationFieldTypeT.ABSOLUTE_ODT_NUMBER;

    {
        pcs = new PropertyChangeSupport(this);
    }

    /**
     * Order matters: event containers are stored first, then the start and stop events are
     * resolved against them (falling back to the logger startup and shutdown events), and the
     * transport is stored before the DAQ loop because getOdtCapacity reads it.
     */
    public void initContext(DeviceContext deviceContext) {
        signalStartEvents = deviceContext.getSignalStartEvents();
        startEvents = deviceContext.getStartEvents();
        stopEvents = deviceContext.getStopEvents();
        measurement.initContext(deviceContext.getSignalStartEvents(), getEventChannel());
        setStartEvent(deviceContext.getStartEvents().findEventForConditionType(getStartCondition(), PredefinedEvent.getInstance(EventT.LOGGER_STARTUP)));
        setStopEvent(deviceContext.getStopEvents().findEventForConditionType(getStopCondition(), PredefinedEvent.getInstance(EventT.LOGGER_SHUTDOWN)));

        // Has one empty list per DAQ number; only cyclic signals that name a DAQ are added, so
        // polled signals and signals without a DAQ stay out of every DAQ context.
        Map<Integer, List<SignalT>> daqMap = createDAQMap();
        // daq number -> cyclic signals
        for (SignalT signal : getMeasurement().getSignal()) {
            if (signal.getDaqNo() != null) {
                if (ModeT.CYCLIC.equals(signal.getExecution().getMode())) {
                    daqMap.get(signal.getDaqNo()).add(signal);
                }
            }
        }

        // Assigned after the event setup but before the DAQ loop; with a null transport every DAQ
        // would get capacity 0.
        deviceConfig = deviceContext.getDeviceConfig();
        transport = deviceContext.getTransport();

        for (Daq daq : getDaq()) {
            DaqContext daqContext = new DaqContext();
            daqContext.setSignalStartEvents(signalStartEvents);
            daqContext.setEventChannels(getEventChannel());
            // A DAQ with no cyclic signals receives an empty list rather than null, since
            // createDAQMap made an entry for each DAQ.
            daqContext.setDaqSignals(daqMap.get(daq.getDaqNo()));
            daqContext.setOdtCapacity(getOdtCapacity(daq.getEnableTimestamp()));
            daqContext.setDaqConfigType(daqConfigType);
            daq.initContext(daqContext);
        }
    }

    /**
     * Bytes left in one DTO after the identification field and an optional timestamp. Example: max
     * DTO 8, a 1-byte identification field and a 2-byte timestamp that is supported and enabled
     * give 8 - 1 - 2 = 5; with the timestamp disabled, 7. A null flag counts as disabled, and no
     * transport gives 0. The size is read from the transport's device config, not the deviceConfig
     * field.
     */
    protected final int getOdtCapacity(Boolean timestampEnabled) {
        if (transport == null) {
            return 0;
        }
        boolean enabled = timestampEnabled == null ? false : timestampEnabled.booleanValue();
        int timeStampSize = isTimestampSupported() && enabled ? getTimestampFieldType().getByteSize() : 0;
        return transport.getDeviceConfig().getMaxDTO()
                - identificationFieldType.getByteSize()
                - timeStampSize;
    }

    /**
     * Detaches all listeners from the three event containers this device received in initContext.
     */
    void cleanupListeners() {
        removeListeners(startEvents);
        removeListeners(stopEvents);
        removeListeners(signalStartEvents);
    }

    private void removeListeners(EventContainer eventContainer) {
        if (eventContainer != null) {
            eventContainer.removeAllListeners();
        }
    }

    /**
     * Largest single ODT entry: the capacity without a timestamp, capped by the subclass limit
     * when that is positive. Example: capacity 7 and limit 4 give 4; a limit of 0 leaves 7.
     */
    private int getMaxBytes() {
        int odtCapacity = getOdtCapacity(false);
        return getMaxOdtEntrySizeDaq() > 0 ? Math.min(odtCapacity, getMaxOdtEntrySizeDaq()) : odtCapacity;
    }

    /**
     * Methods are refreshed before tabs because getCompuTabRefs reads the tab references from the
     * compu methods that refreshCompuMethods has just placed in conversion.
     */
    protected void updateBeforeWriting() {
        refreshCompuMethods();
        refreshCompuTabs();
    }

    public abstract List<? extends DaqTransportT> getDaqTransport();

    public abstract TimestampFieldTypeT getTimestampFieldType();

    public abstract boolean isTimestampSupported();

    public Transport getTransport() {
        return transport;
    }

    /**
     * The field is assigned before the loop because getOdtCapacity reads it; each DAQ keeps its
     * own timestamp setting in the recomputation.
     */
    public void setTransport(Transport transport) {
        this.transport = transport;
        for(Daq daq : getDaq()) {
        	// Every DAQ's capacity is recomputed with the new transport and the DAQ's timestamp setting.
        	daq.setOdtCapacity(getOdtCapacity(daq.getEnableTimestamp()));
        }
    }

    public EventContainer getStartEvents() {
        return startEvents;
    }

    public EventContainer getStopEvents() {
        return stopEvents;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(DeviceConfig devConfig) {
        this.deviceConfig = devConfig;
    }

    /**
     * Linear scan matching transport IDs by int value; returns null for a null argument or no
     * match. Callers in this class pass DAQ numbers, so a DAQ transport is found by an ID equal to
     * its DAQ number.
     */
    public DaqTransportT findDaqTransport(Integer daqTransportNo) {
        if (daqTransportNo == null) {
            return null;
        }
        for (DaqTransportT daqTransport : getDaqTransport()) {
            if (daqTransportNo.intValue() == daqTransport.getTransportID().intValue()) {
                return daqTransport;
            }
        }
        return null;
    }

    public DaqConfigTypeT getDaqConfigType() {
        return daqConfigType;
    }

    public final void setDaqConfigType(DaqConfigTypeT daqConfigType) {
        this.daqConfigType = daqConfigType;
    }

    /**
     * Swaps the list reference and notifies listeners inside the lock; listeners run synchronously
     * on the caller's thread while the lock is held.
     */
    private void setFilteredSignal(List<RawSignal> newList) {
        synchronized (filterLock) {
            this.filteredSignal = newList;
            filterChange.fireChange();
        }
    }

    /**
     * Starts from a new empty RAMDirectory so no documents from earlier builds remain. Each
     * document records its position in rawSignal so hits can be mapped back. indexDirty is cleared
     * only after the writer closes without error; on an IOException the flag stays true, so the
     * next search retries the rebuild.
     */
    private void createSearchIndex() {
        index = new RAMDirectory();
        try {
            try (IndexWriter writer = createWriter()) {
                for (int i = 0; i < getRawSignal().size(); i++) {
                    writer.addDocument(createSearchDoc(getRawSignal().get(i), i));
                }
            }
            indexDirty = false;
        } catch (CorruptIndexException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Turns the checked index exceptions into IllegalStateException; being unchecked, these are
     * not caught by createSearchIndex and reach the caller of the search.
     */
    private IndexWriter createWriter() {
        try {
            StandardAnalyzer analyzer = new StandardAnalyzer();
            IndexWriterConfig config = new IndexWriterConfig(analyzer);
            return new IndexWriter(index, config);
        } catch (CorruptIndexException ex) {
            throw new IllegalStateException("Could not create search index for signals", ex);
        } catch (LockObtainFailedException ex) {
            throw new IllegalStateException("Could not create search index for signals", ex);
        } catch (IOException ex) {
            throw new IllegalStateException("Could not create search index for signals", ex);
        }
    }

    /**
     * The position is stored but not indexed, so it cannot be searched, only read back; the name
     * is tokenized by the analyzer and also stored. The parameter hides the index field inside
     * this method.
     */
    private Document createSearchDoc(RawSignal signal, int index) {
        Document doc = new Document();

        doc.add(new StoredField("index", String.valueOf(index)));
        doc.add(new TextField("name", signal.getName(), Field.Store.YES));
        return doc;
    }

    /**
     * A signal matches if the pattern matches in either the name field or the comment field.
     */
    private Query createQuery(String pattern) {
        BooleanQuery.Builder result = new BooleanQuery.Builder();
        result.add(createQuery("name", pattern), BooleanClause.Occur.SHOULD);
        result.add(createQuery("comment", pattern), BooleanClause.Occur.SHOULD);
        return result.build();
    }

    /**
     * Alternatives are separated by "|" and trimmed, for example "eng*| *speed" gives the wildcard
     * terms "eng*" and "*speed", either of which suffices. Wildcard terms are not analyzed, so
     * each alternative matches against single indexed tokens.
     */
    private Query createQuery(String field, String pattern) {
        BooleanQuery.Builder result = new BooleanQuery.Builder();
        String[] parts = pattern.split("\\|");
        for (String subStr : parts) {
            result.add(new WildcardQuery(new Term(field, subStr.trim())), BooleanClause.Occur.SHOULD);
        }
        return result.build();
    }

    /**
     * Marks the index dirty, then an empty filter publishes the full rawSignal list and fires a
     * filter change.
     */
    public void addAllSignals(Collection<RawSignal> signals) {
        indexDirty = true;
        this.rawSignal.addAll(signals);
        filterRawSignals("");
    }

    public void addFilterChangedListener(ChangeListener listener) {
        filterChange.addChangeListener(listener);
    }

    /**
     * Appends one signal without setting indexDirty or republishing the filtered list, unlike
     * addAllSignals.
     */
    public void addRawSignal(RawSignal signal) {
        rawSignal.add(signal);
    }

    /**
     * Returns the same list it publishes; for a null, empty or "*" query that list is rawSignal
     * itself, not a copy.
     */
    public List<RawSignal> filterRawSignals(String queryString) {
        List<RawSignal> result = searchSignals(queryString);
        setFilteredSignal(result);
        return result;
    }

    /**
     * Find a raw signal by name.
     *
     * Note: In case a signal name is contained more than once, only the first
     * entry is returned!.
     *
     * @param signalName Signal name.
     * @return Found signal, or null if no signal available.
     */
    public RawSignal findRawSignal(String signalName) {
        // Exact, case-sensitive comparison in list order, so a null signalName never matches.
        for (RawSignal signal : getRawSignal()) {
            if (signal.getName().equals(signalName)) {
                return signal;
            }
        }
        return null;
    }

    protected abstract int getMaxOdtEntrySizeDaq();

    private List<RawSignal> searchSignals(String origQueryString) {
        List<RawSignal> result;

        // Rebuilding here keeps the stored positions aligned with the current contents of
        // rawSignal.
        if (indexDirty) {
            createSearchIndex();
        }

        // Null, empty and "*" bypass Lucene and yield every signal in insertion order.
        if (origQueryString == null || "*".equals(origQueryString) || "".equals(origQueryString)) {
            result = rawSignal;
        } else {
            // Lowercased in the default locale to line up with the analyzer, which lowercases the
            // indexed name tokens; wildcard terms are not lowercased by Lucene itself.
            String queryString = origQueryString.toLowerCase(Locale.getDefault());
            try (IndexReader reader = DirectoryReader.open(index)) {
                Query query = createQuery(queryString);
                IndexSearcher searcher = new IndexSearcher(reader);
                // Sized to the number of signals so no hit is cut off; Math.max keeps the count at
                // least 1 when rawSignal is empty.
                TopScoreDocCollector collector = TopScoreDocCollector.create(Math.max(1, rawSignal.size()));

                searcher.search(query, collector);
                ScoreDoc[] hits = collector.topDocs().scoreDocs;
                result = new ArrayList<RawSignal>(hits.length);

                for (int i = 0; i < hits.length; ++i) {
                    int docId = hits[i].doc;
                    Document doc = searcher.doc(docId);
                    // The stored position maps a hit back to rawSignal; hits come in score order,
                    // not list order.
                    int signalIndex = Integer.parseInt(doc.get("index"));
                    result.add(rawSignal.get(signalIndex));
                }

            } catch (CorruptIndexException ex) {
                LOG.log(Level.SEVERE, String.format("Search with query \"%s\" failed.", queryString), ex);
                // A failed search yields an empty immutable list, which is still published to
                // filter listeners by filterRawSignals.
                result = Collections.emptyList();
            } catch (IOException ex) {
                LOG.log(Level.SEVERE, String.format("Search with query \"%s\" failed.", queryString), ex);
                result = Collections.emptyList();
            }

        }
        return result;
    }

    /**
     * Matches by DAQ number with equals; null in gives null out, as does an unknown number.
     */
    public Daq findDaq(Integer daqNo) {
        if (daqNo == null) {
            return null;
        }
        for (Daq currentDaq : getDaq()) {
            if (daqNo.equals(currentDaq.getDaqNo())) {
                return currentDaq;
            }
        }
        return null;
    }

    public IdentificationFieldTypeT getIdentificationFieldType() {
        return identificationFieldType;
    }

    public void setIdentificationFieldType(IdentificationFieldTypeT identificationFieldType) {
        this.identificationFieldType = identificationFieldType;
    }

    @Override
    public EventChannelT findEventChannel(Integer eventChNo) {
        for (EventChannelT event : getEventChannel()) {
            if (eventChNo != null && eventChNo.equals(event.getEventChNo())) {
                return event;
            }
        }

        LOG.info(String.format("Was searching for event with eventChNo \"%d\", but did not find it!", eventChNo));
        return null;
    }

    public EventChannelT findEventChannelByName(String eventName) {
        for (EventChannelT event : getEventChannel()) {
            if (eventName != null && eventName.equals(event.getName())) {
                return event;
            }
        }
        return null;
    }

    public abstract ObservableList<? extends Daq> getDaq();

    /**
     * Sorts a copy in ascending DAQ number; the list from getDaq keeps its order.
     */
    public List<? extends Daq> getDaqSortedbyDaqNo() {
        List<? extends Daq> result = new ArrayList<Daq>(getDaq());
        Collections.sort(result, new Comparator<Daq>() {

            @Override
            public int compare(Daq t, Daq t1) {
                return Integer.compare(t.getDaqNo(), t1.getDaqNo());
            }
        });
        return result;
    }

    public Integer getDeviceID() {
        return deviceID;
    }

    /**
     * Polling modes are put first, so with short upload support the result reads SINGLE, POLLING,
     * then the event channels in their own order.
     */
    public List<Mode> getModes() {
        List<Mode> modes = new ArrayList<Mode>(getEventChannel());
        modes.addAll(0, getPollingModes());
        return modes;
    }

    /**
     * Returns the current list reference; a later swap by setFilteredSignal does not change a list
     * a caller already holds.
     */
    public List<RawSignal> getFilteredSignal() {
        synchronized (filterLock) {
            return filteredSignal;
        }
    }

    public MeasurementT getMeasurement() {
        return measurement;
    }

    public List<RawSignal> getRawSignal() {
        return rawSignal;
    }

    /**
     * Created lazily; every call writes the current startEvent into the condition, so the returned
     * condition always carries the selected start event.
     */
    ConditionT getStartCondition() {
        if (startCondition == null) {
            startCondition = new ConditionT();
        }
        startCondition.setEvent(getStartEvent());
        return startCondition;
    }

    ConditionT getStopCondition() {
        if (stopCondition == null) {
            stopCondition = new ConditionT();
        }
        stopCondition.setEvent(getStopEvent());
        return stopCondition;
    }

    /**
     * Marks the index dirty but leaves filteredSignal alone and fires no change; when
     * filteredSignal is rawSignal itself after an empty query, it empties too.
     */
    public void removeAllSignals() {
        rawSignal.clear();
        indexDirty = true;
    }

    public void removeFilterChangeListener(ChangeListener listener) {
        filterChange.removeChangeListener(listener);
    }

    public void setDeviceID(Integer value) {
        deviceID = value;
    }

    public void setMeasurement(MeasurementT value) {
        this.measurement = value;
    }

    void setStartCondition(ConditionT value) {
        this.startCondition = value;
    }

    void setStopCondition(ConditionT value) {
        this.stopCondition = value;
    }

    /**
     * Names come in the same order as getPollingModes, so the two can be matched by index.
     */
    public String[] getPollingModeNames() {
        List<Mode> pollingModes = getPollingModes();
        String[] result = new String[pollingModes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = pollingModes.get(i).getName();
        }
        return result;
    }

    /**
     * SINGLE and POLLING are offered only when the transport supports short upload; otherwise the
     * list is empty. The transport must be set.
     */
    public List<Mode> getPollingModes() {
        List<Mode> result = new ArrayList<Mode>();
        if (transport.supportsShortUpload()) {
            result.add(ModeExplicit.SINGLE);
            result.add(ModeExplicit.POLLING);
        }
        return result;
    }

    public ConversionT getConversion() {
        return conversion;
    }

    public void setConversion(ConversionT conversion) {
        this.conversion = conversion;
    }

    /**
     * Set compu methods. All compu methods in {@code compuMethods} parameter
     * are written to this device, regardless if they are used in signals or
     * not.
     *
     * @param compuMethods Compu methods to written into this device.
     */
    public void setCompuMethods(CompuMethodDB compuMethods) {
        this.compuMethods = compuMethods;
        conversion.clearCompuMethods();
        conversion.addAll(compuMethods.asList());
    }

    public void setCompuTabs(CompuTabDB compuTabDB) {
        // Kept for refreshCompuTabs; every tab in it replaces the tabs in conversion.
        this.compuTab = compuTabDB;
        conversion.clearCompuTabs();
        conversion.addAll(compuTab.asList());
    }

    /**
     * Looks the signal's reference up in the loaded database, so setCompuMethods must have been
     * called first.
     */
    private CompuMethodT getCompuMethod(RawSignal signal) {
        return compuMethods.getCompuMethod(signal.getCompuMethodRef());
    }

    public String getCompuMethodString(RawSignal signal) {
        CompuMethodT compuMethod = getCompuMethod(signal);
        // A signal without a resolvable compu method shows "-" here and an empty unit in
        // getCompuMethodUnit.
        return compuMethod == null ? "-" : compuMethod.getDisplayValue();
    }

    public String getCompuMethodUnit(RawSignal signal) {
        CompuMethodT compuMethod = getCompuMethod(signal);
        return compuMethod == null ? "" : compuMethod.getUnit();
    }

    /**
     * Without a database, methods in conversion that no signal references are removed, for example
     * references {A, B} against stored {A, B, C} drop C. With a database, conversion is rebuilt
     * with exactly the referenced methods taken from it; a reference whose add fails is logged as
     * a warning and skipped.
     */
    private void refreshCompuMethods() {
        Set<String> compuMethodRefs = getCompuMethodRefs();
        if (compuMethods == null) {
            LOG.log(Level.INFO, "Device \"{0}\": No compu methods from A2L available", getDeviceID());
            Iterator<CompuMethodT> iter = conversion.compuMethodIterator();
            while (iter.hasNext()) {
                CompuMethodT compuMethod = iter.next();
                if (!compuMethodRefs.contains(compuMethod.getId())) {
                    LOG.log(Level.FINE, "Removing not used compu method \"{0}\".", compuMethod.getId());
                    iter.remove();
                }
            }
        } else {
            LOG.log(Level.INFO, "Refreshing compu methods from imported A2L");
            conversion.clearCompuMethods();
            for (String compuMethodId : compuMethodRefs) {
                LOG.log(Level.FINE, "Adding compu method \"{0}\"", compuMethodId);
                boolean added = conversion.add(compuMethods.getCompuMethod(compuMethodId));
                if (!added) {
                    LOG.log(Level.WARNING, String.format("Could not add compu method \"%s\"", compuMethodId));
                }
            }
        }

    }

    /**
     * All three must hold: the channel is among the DAQ's modes, its signals accept the channel,
     * and the DAQ either already uses this channel or the channel still has room for another DAQ.
     */
    boolean couldDaqUseEventChannel(Daq daq, EventChannelT mode) {
        return daq.getDaqModes().contains(mode) &&
                daq.signalsAllowMode(mode) &&
                (daq.isEventChannelEqual(mode) || isEventChannelUsable(mode));
    }

    /**
     * A maximum of 255 is accepted without counting; otherwise the channel has room while fewer
     * non-empty DAQs use it than its maximum, for example 2 such DAQs against a maximum of 2 gives
     * false.
     */
    boolean isEventChannelUsable(EventChannelT eventChannel) {
        return 255 == eventChannel.getMaxDaqNo()
                || countNonEmptyDaqsWithEvent(eventChannel.getEventChNo()) < eventChannel.getMaxDaqNo();
    }

    /**
     * Empty DAQs and DAQs with no event channel are not counted, so they never use up a channel's
     * room.
     */
    private int countNonEmptyDaqsWithEvent(int eventChNo) {
        int result = 0;
        for (Daq daq : getDaq()) {
            if (!daq.isEmpty() && daq.getEventChNo() != null && eventChNo == daq.getEventChNo().intValue()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Collected into a set, so several signals sharing one compu method yield a single reference.
     */
    private Set<String> getCompuMethodRefs() {
        Set<String> referencedCompuMethods = new HashSet<String>();
        for (SignalT signal : measurement.getSignal()) {
            referencedCompuMethods.add(signal.getCompuMethodRef());
        }
        return referencedCompuMethods;
    }

    /**
     * Same two paths as refreshCompuMethods, but the references come from the tab-type compu
     * methods currently in conversion.
     */
    private void refreshCompuTabs() {
        Set<String> compuTabRefs = getCompuTabRefs();
        if (compuTab == null) {
            LOG.log(Level.INFO, "Device \"{0}\": No previously stored compu tabs available", getDeviceID());
            Iterator<CompuTabT> iter = conversion.compuTabIterator();
            while (iter.hasNext()) {
                CompuTabT currentTab = iter.next();
                if (!compuTabRefs.contains(currentTab.getId())) {
                    LOG.log(Level.FINE, "Removing not used compu tab \"{0}\".", currentTab.getId());
                    iter.remove();
                }
            }
        } else {
            LOG.log(Level.INFO, "Device \"{0}\": Refreshing compu tabs from imported A2L", getDeviceID());
            conversion.clearCompuTabs();
            for (String compuTabID : compuTabRefs) {
                LOG.log(Level.FINE, "Adding compu tab \"{0}\"", compuTabID);
                boolean added = conversion.add(compuTab.getCompuTab(compuTabID));
                if (!added) {
                    LOG.log(Level.WARNING, "Could not add compu tab \"{0}\"", compuTabID);
                }
            }
        }
    }

    /**
     * Only compu methods of the tab kind contribute, each adding the ID of the table it points to.
     */
    private Set<String> getCompuTabRefs() {
        Set<String> referencedCompuTabs = new HashSet<String>();
        for (ConversionT.CompuMethods compuMethod : conversion.getCompuMethods()) {
            if (compuMethod.isCompuMethodTab()) {
                CompuMethodTabT tab = (CompuMethodTabT) compuMethod.getCompuMethod();
                referencedCompuTabs.add(tab.getCompuTabRef());
            }
        }
        return referencedCompuTabs;
    }

    public List<Transport> getAvailableTransports() {
        return availableTransports;
    }

    public void setAvailableTransports(List<Transport> transports) {
        this.availableTransports = transports;
    }

    /**
     * With no transport nothing is allowed; otherwise the set is whatever DataTypeT.values returns
     * for the entry size from getMaxBytes.
     */
    public Set<DataTypeT> getAllowedDataTypes() {
        if (transport == null) {
            return EnumSet.noneOf(DataTypeT.class);
        } else {
            return DataTypeT.values(getMaxBytes());
        }
    }

    @Override
    public Problem validateRawSignal(RawSignal rawSignal) {
        if (rawSignal == null) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.signalNotAvailable"), Severity.FATAL);
        }
        if (rawSignal.getEcuAddress() == null) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.undefinedECUAddress"), Severity.FATAL);
        }
        if (rawSignal.getDataType() == null) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.undefinedDataType"), Severity.FATAL);
        }
        if (!getAllowedDataTypes().contains(rawSignal.getDataType())) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.dataTypeNotSupported"), Severity.FATAL);
        }
        if (!isEcuByteOrderMatching(rawSignal.getByteOrder())) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.wrongByteOrder"), Severity.FATAL);
        }
        if (getMeasurement().containsSignal(rawSignal.getName())) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.signalAlreadyAdded"), Severity.INFO);
        }

        CompuMethodT compuMethod = getCompuMethod(rawSignal);
        if (compuMethod instanceof CompuMethodRatFuncT && ((CompuMethodRatFuncT) compuMethod).hasSquare()) {
            return new Problem(BUNDLE.getString("AbstractDeviceT.ratFuncWithSquare"), Severity.FATAL);
        }

        return null;
    }

    /**
     * A signal with no byte order matches any device; otherwise it must equal the configured ECU
     * byte order.
     */
    private boolean isEcuByteOrderMatching(EcuByteOrderType byteOrder) {
        return byteOrder == null || byteOrder.equals(deviceConfig.getEcuByteOrder());
    }

    /**
     * A signal without a DAQ is matched by mode type against its execution mode; a DAQ signal is
     * matched through the event channel of its DAQ. Returns null when no mode fits.
     */
    Mode getModeForSignal(SignalT signal) {
        if (signal.getDaqNo() == null) {
            for (Mode mode : getModes()) {
                if (mode.getModeType().equals(signal.getExecution().getMode())) {
                    return mode;
                }
            }
        } else {
            for (Mode mode : getModes()) {
                EventChannelT evtCh = mode.getEventChannel();
                if (evtCh != null && evtCh.equals(findEventChannel(findDaq(signal.getDaqNo()).getEventChNo()))) {
                    return mode;
                }
            }
        }
        return null;
    }

    /**
     * Always reports success. When the signal was in a DAQ it is removed, and if the transport
     * offers no polling modes its start event is set to OFF.
     */
    private boolean moveSignalToRoot(SignalT signal) {
        Daq oldDaq = findDaq(signal.getDaqNo());
        if (oldDaq != null) {
            oldDaq.removeSignal(signal);

            if (getPollingModes().isEmpty()) {
                signal.setStartEvent(PredefinedEvent.getInstance(EventT.OFF));
            }
        }

        return true;
    }

    /**
     * A null target moves the signal out of every DAQ. Otherwise the target's event channel must
     * be one the signal can use; moving to the current DAQ is a no-op returning true. On a failed
     * add the signal is put back into its old DAQ, and if that also fails an exception is thrown,
     * so the signal is never left outside both.
     */
    public boolean moveSignal(SignalT signal, Daq newDaq) {
        if (newDaq == null) {
            return moveSignalToRoot(signal);

        } else {
            if (!signal.getAvailEventChNo().contains(newDaq.getEventChNo())) {
                return false;
            }

            Daq oldDaq = findDaq(signal.getDaqNo());
            if (oldDaq == null) {
                return newDaq.addSignal(signal);

            } else if (oldDaq.equals(newDaq)) {
                return true;

            } else {
                oldDaq.removeSignal(signal);
                boolean result = newDaq.addSignal(signal);
                if (!result) {
                    if (!oldDaq.addSignal(signal)) {
                        throw new IllegalStateException("Could not add signal to DAQ list");
                    }
                }
                return result;
            }
        }
    }

    /**
     * Unlike countNonEmptyDaqsWithEvent, empty DAQs are included.
     */
    List<Daq> findDaqsWithEventChannelNo(int eventChNo) {
        List<Daq> result = new ArrayList<Daq>();
        for (Daq daq : getDaq()) {
            if (daq.getEventChNo() != null && eventChNo == daq.getEventChNo().intValue()) {
                result.add(daq);
            }
        }
        return result;
    }

    public Event getStartEvent() {
        return startEvent;
    }

    public Event getStopEvent() {
        return stopEvent;
    }

    /**
     * The condition is updated before the event fires, so listeners see a consistent condition;
     * PropertyChangeSupport skips the event when old and new values are equal and non-null.
     */
    public void setStartEvent(Event startEvent) {
        Event oldValue = this.startEvent;
        this.startEvent = startEvent;
        getStartCondition().setEvent(startEvent);
        pcs.firePropertyChange(PROP_START_EVENT, oldValue, this.startEvent);
    }

    public void setStopEvent(Event stopEvent) {
        Event oldValue = this.stopEvent;
        this.stopEvent = stopEvent;
        getStopCondition().setEvent(this.stopEvent);
        pcs.firePropertyChange(PROP_STOP_EVENT, oldValue, stopEvent);
    }

    public EventContainer getSignalStartEvents() {
        return signalStartEvents;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public String getMultipleSignalName() {
        return getMeasurement().getMultipleSignalName();
    }

    /**
     * Filters the DAQ's own modes through couldDaqUseEventChannel, keeping their order.
     */
    public List<EventChannelT> getCurrentAvailEventChannels(Daq daq) {
        List<EventChannelT> result = new ArrayList<EventChannelT>(daq.getDaqModes().size());

        for (EventChannelT eventChannel : daq.getDaqModes()) {
            if (couldDaqUseEventChannel(daq, eventChannel)) {
                result.add(eventChannel);
            }
        }
        return result;
    }

    /**
     * Pre-creates an empty list per DAQ number so initContext can add signals without null checks
     * for known DAQs.
     */
    private Map<Integer, List<SignalT>> createDAQMap() {
        Map<Integer, List<SignalT>> result = new HashMap<Integer, List<SignalT>>(getDaq().size());
        for (Daq daq : getDaq()) {
            result.put(daq.getDaqNo(), new ArrayList<SignalT>());
        }
        return result;
    }

    /**
     * Channel numbers that findEventChannel cannot resolve are skipped, each logged there.
     */
    List<EventChannelT> findAvailEventChannels(SignalT signalT) {
        List<EventChannelT> result = new ArrayList<EventChannelT>();
        for (Integer availEvtChNo : signalT.getAvailEventChNo()) {
            EventChannelT eventChannel = findEventChannel(availEvtChNo);
            if (eventChannel != null) {
                result.add(eventChannel);
            }
        }
        return result;
    }

    /**
     * The DAQ must be able to accept the signal or already hold it, and must be able to use the
     * given channel.
     */
    public boolean isSignalConfigurable(SignalT signal, Daq requiredDaq, EventChannelT requiredEventChannel) {
        return (requiredDaq.canAddSignal(signal) || requiredDaq.containsSignal(signal))
                && couldDaqUseEventChannel(requiredDaq, requiredEventChannel);
    }

    /**
     * The TreeSet orders by DAQ number and keeps a DAQ once even when several allowed start events
     * match it. DAQs whose channel is not allowed or not available to the signal are skipped.
     * Flexible DAQs qualify regardless of start event; others must be configurable and have a
     * start event equal to one of the allowed ones.
     */
    public Set<Daq> findUsableDaqsForSignal(SignalT signal, Iterable<? extends Event> allowedStartEvents, Collection<? extends EventChannelT> allowedEventChannels) {

        Set<Daq> result = new TreeSet<Daq>(new Comparator<Daq>() {

            @Override
            public int compare(Daq o1, Daq o2) {
                return o1.getDaqNo().compareTo(o2.getDaqNo());
            }
        });
        for (Daq daq : getDaq()) {
            EventChannelT eventChannel = daq.getEventChannel();
            if (!allowedEventChannels.contains(eventChannel)
                    || !signal.getAvailEventChNo().contains(eventChannel.getEventChNo())) {
                continue;
            }

            if (isDaqStartEventFlexible(daq, signal, eventChannel)) {
                result.add(daq);
            } else {
                for (Event currentStartEvent : allowedStartEvents) {
                    if (isSignalConfigurable(signal, daq, eventChannel) && daq.getStartEvent().equals(currentStartEvent)) {
                        result.add(daq);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Checks if it is allowed to change the start event of the DAQ by moving a
     * new signal to it.
     *
     * True if an existing empty DAQ with selected event channel exists, or if
     * the signalToAdd is moved to a DAQ with only one signal with matching
     * event channel exists.
     *
     * @param daq DAQ from which to obtain the start event.
     * @param signalToAdd Signal to be moved to DAQ.
     * @param requiredEventChannel Event channel of signal to be moved to DAQ.
     * @return True if changing start event is possible.
     */
    public boolean isDaqStartEventFlexible(Daq daq, SignalT signalToAdd, EventChannelT requiredEventChannel) {

        // Either an empty DAQ the signal could be configured into, or a DAQ whose single signal is
        // signalToAdd and whose channel equals the required one.
        return (daq.isEmpty()
                && isSignalConfigurable(signalToAdd, daq, requiredEventChannel))
                || (daq.containsSignal(signalToAdd)
                && daq.getSignalCount() == 1
                && daq.getEventChannel().equals(requiredEventChannel));
    }

    /**
     * True as soon as any DAQ passes isDaqStartEventFlexible; false when there are no DAQs.
     */
    public boolean isFlexibleDaqExisting(SignalT signal, EventChannelT requiredEventChannel) {
        for (Daq daq : getDaq()) {
            if (isDaqStartEventFlexible(daq, signal, requiredEventChannel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An unknown or null DAQ number is rejected with IllegalArgumentException.
     */
    public int getFirstPID(Integer daqNo) {
        Daq daq = findDaq(daqNo);
        if (daq == null) {
            throw new IllegalArgumentException("Unknown daq: " + daqNo);
        }
        return getFirstPID(daq);
    }

    /**
     * Only STATIC uses the stored bytes; any other value, including null, takes the dynamic
     * calculation.
     */
    public int getFirstPID(Daq daq) {
        if (DaqConfigTypeT.STATIC.equals(getDaqConfigType())) {
            return getFirstPIDForStatic(daq);
        } else {
            return getFirstPIDForDynamic(daq);
        }
    }

    /**
     * Adds the lengths of lower-numbered DAQs sharing this DAQ's PID counter. Example: DAQs 0, 1,
     * 2 of lengths 3, 4, 5 with absolute ODT numbers on a non-CAN transport give DAQ 2 a first PID
     * of 3 + 4 = 7; if on CAN DAQ 1 has another CAN ID than DAQ 2, DAQ 2 gets 3. With any other
     * identification field type every DAQ starts at 0.
     */
    private int getFirstPIDForDynamic(Daq daq) {
        // Calculate PID prefix (first, which is applied to all odt headers in the DAQ list)
        int firstPID = 0;
        for (Daq currentDaq : getDaqSortedbyDaqNo()) {
            if (daq.getDaqNo().equals(currentDaq.getDaqNo())) {
                return firstPID;
            }

            if (!isPidIndepended(daq, currentDaq)) {
                firstPID += currentDaq.getDaqLength();
            }
        }
        // Reached only when the DAQ's number is not among getDaq, since the loop returns on a
        // match.
        throw new IllegalStateException("Unknown daq list with ID " + daq.getDaqNo());
    }

    /**
     * True means the two DAQs count PIDs separately. Only with absolute ODT numbers can they share
     * a counter, and then only unless both have CAN DAQ transports with different IDs.
     */
    private boolean isPidIndepended(Daq daqA, Daq daqB) {
        // CAN configurations have independent counters for DAQ lists with different CAN ID's
        if (IdentificationFieldTypeT.ABSOLUTE_ODT_NUMBER.equals(identificationFieldType)) {
            DaqTransportT transportA = findDaqTransport(daqA.getDaqNo());
            DaqTransportT transportB = findDaqTransport(daqB.getDaqNo());
            if (transportA instanceof CanDaqTransport && transportB instanceof CanDaqTransport) {
                CanDaqTransport canA = (CanDaqTransport) transportA;
                CanDaqTransport canB = (CanDaqTransport) transportB;
                return !Objects.equals(canA.getId(), canB.getId());
            } else {
                return false;
            }
        }
        return true;
    }

    private int getFirstPIDForStatic(Daq daq) {
        // A null array is rejected; an empty array yields 0.
        if (daq.getFirstPID() == null) {
            throw new IllegalStateException("Found static daq without firstPID: " + daq.getDaqNo());
        }
        int result = 0;
        for (int i = 0; i < daq.getFirstPID().length; i++) {
            byte currentByte = daq.getFirstPID()[i];
            // Assembles the static first PID from its bytes, least significant byte first. For
            // example {0x10, 0x02} gives 0x10 + (0x02 << 8) = 0x0210. Each byte is taken as
            // unsigned before the shift, so a byte of 0x80 or above adds to the result.
            result = result + ((currentByte & 0xFF) << (i * 8));
        }
        return result;
    }

    /**
     * Collects the start events of DAQs usable for the signal on one channel. The TreeSet with
     * EventComparator treats events with equal display names as one.
     */
    Collection<Event> findExistingDaqStartEvents(SignalT signal, EventChannelT eventChannel) {
        Set<Event> result = new TreeSet<Event>(new EventComparator());
        for (Daq daq : findUsableDaqsForSignal(signal, signalStartEvents.getEventList(), Collections.singleton(eventChannel))) {
            result.add(daq.getStartEvent());
        }
        return result;
    }

    /**
     * Orders by display name; a null first argument sorts first.
     */
    private static class EventComparator implements Comparator<Event> {

        @Override
        public int compare(Event o1, Event o2) {
            return o1 == null ? -1 : o1.getDisplayName().compareTo(o2.getDisplayName());
        }
    }

    /**
     * Null transport or device config raises NullPointerException, mismatched device or transport
     * IDs raise IllegalStateException, and on CAN transports every DAQ needs a DAQ transport found
     * by its DAQ number.
     */
    public void assertConsistency() {
        Transport myTransport = Objects.requireNonNull(getTransport(), "Transport may not be null");
        DeviceConfig myDeviceConfig = Objects.requireNonNull(myTransport.getDeviceConfig(), "DeviceConfig may not be null");

        assertIDEquals(getDeviceID(), myDeviceConfig.getDeviceID());
        assertIDEquals(myDeviceConfig.getTransportID(), myTransport.getTransportID());

        for (Daq daq : getDaq()) {
            if (myTransport instanceof AbstractCANTransport) {
                Objects.requireNonNull(findDaqTransport(daq.getDaqNo()), "DAQ Transport may not be null on CAN");
            }
        }
    }

    /**
     * Uses Objects.equals, so two null IDs count as equal.
     */
    private void assertIDEquals(Integer id, Integer otherId) {
        if (!Objects.equals(id, otherId)) {
            throw new IllegalStateException("IDs are not equal: " + id + ", " + otherId);
        }
    }
}
