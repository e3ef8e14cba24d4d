package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.importer.a2lv16.XCPDAQImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.CompuTabImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.DAQImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.DAQImportProviderCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportCCP;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.EventChannelImportXCP;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImport;
import de.braveto.bpng.client.ccpxcp.importer.api.RawSignalImportProvider;
import de.braveto.bpng.client.ccpxcp.importer.api.StaticDaqImportProviderXCP;
import de.braveto.bpng.client.ccpxcp.importer.api.StaticDaqImportXCP;
import de.braveto.bpng.client.ccpxcp.model.CompuMethodDB;
import de.braveto.bpng.client.ccpxcp.model.CompuTabDB;
import de.braveto.bpng.client.ccpxcp.model.RawSignal;
import de.braveto.bpng.client.ccpxcp.model.UnsupportedConfigVersionException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceContext;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.configmanager.api.JiBXHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * This class is responsible for the creation of properly initialized
 * instances of classes related to CCP/XCP measurement configurations.
 */
public final class CCPXCPMeasurementFactory {

    private static final Logger LOG = Logger.getLogger(CCPXCPMeasurementFactory.class.getName());
    private final CCPXCPMeasurementBindingMapper MEASUREMENT_MAPPER;
    private final TMVersionNumber configVersion;
    private final CCPXCPMeasurementFactoryHelper helper;
    private final CCPXCPCompuMethodFactory compuFactory;
    private final CCPXCPCompuTabFactory tabFactory;

    private CCPXCPMeasurementFactory(final TMVersionNumber configVersion) {
        super();
        MEASUREMENT_MAPPER = new CCPXCPMeasurementBindingMapper();
        this.configVersion = configVersion;
        helper = new CCPXCPMeasurementFactoryHelper();
        compuFactory = new CCPXCPCompuMethodFactory();
        tabFactory = new CCPXCPCompuTabFactory();
    }

    private static String bundle(final String bundleKey, final Object... args) {
        return NbBundle.getMessage(CCPXCPMeasurementFactory.class, bundleKey, args);
    }

    /**
     * Accepts any version; the version is kept and later selects the unmarshalling binding and
     * whether static DAQ lists are kept.
     */
    public static CCPXCPMeasurementFactory createFactory(final TMVersionNumber configVersion)
            throws UnsupportedConfigVersionException {
        return new CCPXCPMeasurementFactory(configVersion);
    }

    private Object unmarshall(final InputStream inputStream, final String bindingName, final Class clazz)
            throws IOException {
        return JiBXHelper.unmarshall(inputStream, bindingName, clazz);
    }

    /**
     * Creates an initialized instance of {@link CCPDeviceT}.
     * @param deviceID           device id
     * @param daqImportP         DAQ importer
     * @param eventChannelP      event channel importer
     * @param rawSignalImportP   signal importer
     * @param compuMethodImportP computation method importer
     * @param compuTabImportP    computation table importer
     * @param deviceContext      device context (must not be null)
     * @return created instance - never null
     */
    public CCPDeviceT createCCPDeviceT(final Integer deviceID, final DAQImportProviderCCP daqImportP,
            final EventChannelImportProvider eventChannelP, final RawSignalImportProvider rawSignalImportP,
            final CompuMethodImportProvider compuMethodImportP, final CompuTabImportProvider compuTabImportP,
            final DeviceContext deviceContext, final ImportInfo info) {
        // The compu method and table databases are built before the device and attached after the
        // signals and DAQ data are added.
        final CompuMethodDB compuMethods = createCompuMethodDB(compuMethodImportP);
        final CompuTabDB compuTabs = createCompuTabDB(compuTabImportP);

        final CCPDeviceT result = new CCPDeviceT();
        result.setDeviceID(deviceID);
        addMeasurement(result, rawSignalImportP);
        addCCPDaq(result, daqImportP, eventChannelP, info);
        result.setCompuMethods(compuMethods);
        result.setCompuTabs(compuTabs);
        // initContext runs last, once every part of the device has been set.
        result.initContext(deviceContext);
        return result;
    }

    /**
     * Every device gets new start and stop conditions, an empty measurement, a new conversion and
     * the imported signals.
     */
    private void addMeasurement(final AbstractDeviceT result, final RawSignalImportProvider rawSignalImportP) {
        result.setStartCondition(helper.createStartCondition());
        result.setStopCondition(helper.createStopCondition());
        result.setMeasurement(new MeasurementT());
        result.setConversion(createConversion());
        result.addAllSignals(createRawSignals(rawSignalImportP));
    }

    /**
     * Creates an initialized instance of {@link XCPDeviceT}.
     * @param deviceID           device id
     * @param daqImportP         DAQ importer
     * @param eventChannelP      event channel importer
     * @param rawSignalImportP   signal importer
     * @param compuMethodImportP computation method importer
     * @param compuTabImportP    computation table importer
     * @param deviceContext      device context (must not be null)
     * @param info               object to store info about the import
     * @return created instance - never null
     */
    public XCPDeviceT createXCPDeviceT(final Integer deviceID, final XCPDAQImportProvider daqImportP,
            final EventChannelImportProvider<EventChannelImportXCP> eventChannelP,
            final RawSignalImportProvider rawSignalImportP, final CompuMethodImportProvider compuMethodImportP,
            final CompuTabImportProvider compuTabImportP, final DeviceContext deviceContext, final ImportInfo info) {
        // Built first and set later, matching the CCP path.
        final CompuMethodDB compuMethods = createCompuMethodDB(compuMethodImportP);
        final CompuTabDB compuTabs = createCompuTabDB(compuTabImportP);

        final XCPDeviceT result = new XCPDeviceT();
        result.setDeviceID(deviceID);
        // Each import call receives the value used when the A2L has no entry, for example STATIC
        // config type, zero counts and a 1 ns time unit.
        result.setDaqConfigType(daqImportP.importDaqConfigType(DaqConfigTypeT.STATIC));
        result.setMaxDaq(daqImportP.importMaxDaq(0));
        result.setMaxEventChannel(daqImportP.importMaxEventChannel(0));
        result.setMinDaq(daqImportP.importMinDaq(0));
        result.setOptimizationType(daqImportP.importOptimizationType(OptimizationTypeT.DEFAULT));
        result.setDaqAddressExtensionType(daqImportP.importAddressExtensionType(AddressExtensionTypeT.FREE));
        result.setIdentificationFieldType(daqImportP
                .importIdentificationFieldType(IdentificationFieldTypeT.ABSOLUTE_ODT_NUMBER));
        result.setOdtEntrySizeGranularity(daqImportP.importOdtEntrySizeGranularity(OdtEntrySizeGranularityTypeT.BYTE));
        result.setMaxOdtEntrySizeDaq(daqImportP.importMaxOdtEntrySizeDaq(0));
        result.setOverloadIndication(daqImportP.importOverloadIndication(OverloadIndicationTypeT.NO));
        result.setDaqAlternatingSupported(daqImportP.importDaqAlternatingSupported());
        result.setPrescalerSupported(daqImportP.importPrescalerSupported());
        result.setResumeSupported(daqImportP.importResumeSupported());
        result.setStoreDaqSupported(daqImportP.importStoreDaq());
        result.setTimestampSupported(daqImportP.importTimestampSupported());
        result.setTimestampTicks(daqImportP.importTimestampTicks(0));
        result.setTimestampFieldType(daqImportP.importTimestampFieldType(TimestampFieldTypeT.NO));
        result.setTimeUnit(daqImportP.importTimeUnit(TimeUnitT._1_NS));
        result.setTimestampFixed(daqImportP.importTimestampFixed(Boolean.FALSE));
        result.setPidOffSupported(daqImportP.importPidOffSupported());

        // Measurement, conversion and signals are shared with the CCP path; XCP event channels are
        // added right after them and before initContext.
        addMeasurement(result, rawSignalImportP);
        result.addEventChannels(createXCPEventChannels(eventChannelP, info));
        result.setCompuMethods(compuMethods);
        result.setCompuTabs(compuTabs);
        result.initContext(deviceContext);

        // Static DAQ lists are built only for a STATIC config type; the check runs after
        // initContext so createXCPStaticDaqList sees a device whose context is set. For any other
        // type, static lists found in the A2L are not built, and a single warning reports how many
        // were ignored.
        if (DaqConfigTypeT.STATIC.equals(result.getDaqConfigType())) {
            result.addStaticDaqs(createXCPStaticDaqs(daqImportP, result, info));
        } else {
            final List<StaticDaqImportXCP> staticDaqs = daqImportP.findStaticDaqLists();
            // msgIgnoreStaticDaqs throws on a count of zero, so the warning is only raised for a
            // non-empty list.
            if (!staticDaqs.isEmpty()) {
                info.addEntry(Severity.WARNING,
                        msgIgnoreStaticDaqs(staticDaqs.size()),
                        ImportInfo.Category.A2L_ERROR);
            }
        }
        return result;
    }

    /**
     * Chooses the singular message for exactly one DAQ and the plural one for more; any count
     * below one is rejected with an IllegalArgumentException.
     */
    private static String msgIgnoreStaticDaqs(final int staticDaqCount) {
        if (staticDaqCount == 1) {
            return NbBundle.getMessage(CCPXCPMeasurementFactory.class,
                    "CCPXCPMeasurementFactory.foundSingleStaticDaqAlthoughDynamic", staticDaqCount);
        } else if (staticDaqCount > 1) {
            return NbBundle.getMessage(CCPXCPMeasurementFactory.class,
                    "CCPXCPMeasurementFactory.foundStaticDaqsAlthoughDynamic", staticDaqCount);
        } else {
            throw new IllegalArgumentException("Unexpected daq count: " + staticDaqCount);
        }
    }

    public CCPXCPMeasurement createCCPXCPMeasurement() {
        final CCPXCPMeasurement result = new CCPXCPMeasurement();
        // A new measurement starts with an empty backup archive.
        result.setBackupArchive("");
        return result;
    }

    /**
     * Creates an instance of {@link CCPXCPMeasurement} from the given source.
     * @param xmlSource XML representation of instance
     * @return parsed instance - never null
     * @throws IOException generic exception
     */
    public CCPXCPMeasurement createCCPXCPMeasurement(final InputStream xmlSource) throws IOException {
        // The binding name depends on the config version passed to createFactory, so the XML has
        // to match that version's schema.
        return (CCPXCPMeasurement) unmarshall(xmlSource, MEASUREMENT_MAPPER.getBindingName(configVersion),
                CCPXCPMeasurement.class);
    }

    /**
     * A DAQ list whose creation throws is skipped with a log warning only; nothing is written to
     * ImportInfo.
     */
    private List<CCPDaq> createDaqLists(final DAQImportProviderCCP measureImport,
            final EventChannelProvider channels) {
        final List<DAQImportCCP> daqImportList = measureImport.findCyclicDaqLists();
        final List<CCPDaq> result = new ArrayList<>(daqImportList.size());
        for (DAQImportCCP daqImport : daqImportList) {
            try {
                result.add(helper.createCCPDaqList(daqImport, channels));
            } catch (Exception ex) {
                LOG.log(Level.WARNING,
                        String.format("Skipping DAQ list \"%s\".", daqImport.importName("No name")),
                        ex);
            }
        }
        return result;
    }

    /**
     * Creates an initialized collection of {@link RawSignal}.
     * @param rawSignalImportP importer
     * @return collection of signals - never null
     */
    public Collection<RawSignal> createRawSignals(final RawSignalImportProvider rawSignalImportP) {
        // A TreeSet sorts the signals by their natural order and merges signals that compare
        // equal, so duplicates from different importers end up as one entry.
        final Set<RawSignal> result = new TreeSet<>();
        final Iterator<RawSignalImport> iter = rawSignalImportP.signalIterator();
        while (iter.hasNext()) {
            final RawSignalImport importer = iter.next();
            try {
                // One importer may produce several signals; if it throws, all of its signals are
                // skipped and only a log warning is written.
                result.addAll(helper.createRawSignals(importer));
            } catch (Exception ex) {
                LOG.log(Level.WARNING,
                        String.format("Skipping signal \"%s\".", importer.readName("No name")),
                        ex);
            }
        }
        return result;
    }

    public CompuMethodDB createCompuMethodDB(final CompuMethodImportProvider importProvider) {
        return compuFactory.createCompuMethodDB(importProvider);
    }

    private Collection<EventChannelCCP> createCCPEventChannels(final EventChannelImportProvider eventChannelP,
            final ImportInfo importInfo) {
        final List<EventChannelImportCCP> importers = eventChannelP.findEventChannels();
        final List<EventChannelCCP> result = new ArrayList<>(importers.size());
        for (EventChannelImportCCP importer : importers) {
            try {
                EventChannelCCP eventChannel = helper.createEventChannel(importer);
                // An event channel without an event channel number is dropped and reported exactly
                // like one whose creation threw.
                if (eventChannel.getEventChNo() == null) {
                    final String eventName = importer.importName("No name");
                    notifyInvalidA2LEvent(eventName, importInfo);
                    LOG.log(Level.WARNING, String.format("Skipping RASTER \"%s\".", eventName));
                } else {
                    result.add(eventChannel);
                }
            } catch (Exception ex) {
                final String eventName = importer.importName("No name");
                notifyInvalidA2LEvent(eventName, importInfo);
                LOG.log(Level.WARNING, String.format("Skipping RASTER \"%s\".", eventName), ex);
            }
        }
        return result;
    }

    private void notifyInvalidA2LEvent(final String eventName, final ImportInfo importInfo) {
        importInfo.addEntry(Severity.WARNING,
                bundle("CCPXCPMeasurementFactory.removedInvalidEvent", eventName),
                ImportInfo.Category.A2L_ERROR);
    }

    private List<CCPDaqTransportT> createCCPDaqTransports(final DAQImportProviderCCP daqImportP) {
        final List<DAQImportCCP> daqImportList = daqImportP.findCyclicDaqLists();
        final List<CCPDaqTransportT> result = new ArrayList<>(daqImportList.size());
        for (DAQImportCCP daqImport : daqImportList) {
            try {
                result.add(helper.createCanDaqTransportT(daqImport));
            } catch (Exception ex) {
                LOG.log(Level.WARNING,
                        String.format("Skipping DAQ list \"%s\".", daqImport.importName("No name")),
                        ex);
            }
        }
        return result;
    }

    /**
     * Event channels must be added before the DAQ lists are built, because createDaqLists receives
     * the device as its EventChannelProvider and resolves channels against it.
     */
    private void addCCPDaq(final CCPDeviceT result, final DAQImportProviderCCP daqImportP,
            final EventChannelImportProvider eventChannelP, final ImportInfo importInfo) {

        result.addEventChannels(createCCPEventChannels(eventChannelP, importInfo));
        // DAQ lists and transports are built in two independent passes over findCyclicDaqLists, so
        // one list can be skipped in one pass and kept in the other.
        result.setCcpDaqList(createDaqLists(daqImportP, result));
        result.setCcpDaqTransportList(createCCPDaqTransports(daqImportP));
    }

    /**
     * Returns only the lists that were built, have a DAQ number and pass the config version check;
     * every list that is left out gets an ImportInfo warning, so one bad list never aborts the
     * import.
     */
    private Collection<XcpDaqT> createXCPStaticDaqs(final StaticDaqImportProviderXCP daqProvider,
            final XCPDeviceT xcpDevice, final ImportInfo importInfo) {

        final List<XcpDaqT> result = new ArrayList<>();
        for (StaticDaqImportXCP daqImport : daqProvider.findStaticDaqLists()) {
            try {
                final XcpDaqT daq = helper.createXCPStaticDaqList(daqImport, xcpDevice);
                // A DAQ list without a number is never added; it produces both a log line and an
                // import warning.
                if (daq.getDaqNo() == null) {
                    LOG.warning("Skipped DAQ list without daq number");
                    importInfo.addEntry(Severity.WARNING,
                            NbBundle.getMessage(CCPXCPMeasurementFactory.class,
                                    "CCPXCPMeasurementFactory.removedDaqWithoutID"),
                            ImportInfo.Category.A2L_ERROR);
                } else if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_1)) {
                    importInfo.addEntry(Severity.WARNING,
                            NbBundle.getMessage(CCPXCPMeasurementFactory.class,
                                    "CCPXCPMeasurementFactory.removedStaticDaq", daq.getDaqNo()),
                            ImportInfo.Category.LOGGER_CONSTRAINT);
                } else {
                    result.add(daq);
                }
            } catch (Exception ex) {
                // The DAQ number is read again from the importer because the failed build left no
                // XcpDaqT; -1 appears in the message when the importer has no number.
                Integer daqNo = daqImport.importDaqNo(-1);
                importInfo.addEntry(Severity.WARNING,
                        NbBundle.getMessage(CCPXCPMeasurementFactory.class,
                                "CCPXCPMeasurementFactory.removedInvalidDaq", daqNo),
                        ImportInfo.Category.A2L_ERROR);

                LOG.log(Level.WARNING, "Removed invalid DAQ " + daqNo, ex);
            }
        }
        return result;
    }

    private Collection<XcpEventChannelT> createXCPEventChannels(
            final EventChannelImportProvider<EventChannelImportXCP> eventChannelP, final ImportInfo importInfo) {
        final List<EventChannelImportXCP> importers = eventChannelP.findEventChannels();
        final List<XcpEventChannelT> result = new ArrayList<>(importers.size());
        for (EventChannelImportXCP importer : importers) {
            try {
                XcpEventChannelT eventChannel = helper.createEventChannelXCP(importer);
                // Same rule as for CCP: an XCP event without a channel number is reported as an
                // invalid A2L event and left out of the result.
                if (eventChannel.getEventChNo() == null) {
                    final String eventName = importer.importName("No name");
                    notifyInvalidA2LEvent(eventName, importInfo);
                    LOG.log(Level.WARNING, String.format("Skipping EVENT \"%s\".", eventName));
                    continue;
                }

                result.add(eventChannel);
            } catch (Exception ex) {
                final String eventName = importer.importName("No name");
                notifyInvalidA2LEvent(eventName, importInfo);
                LOG.log(Level.WARNING, String.format("Skipping EVENT \"%s\".", eventName), ex);
            }
        }
        return result;
    }

    private ConversionT createConversion() {
        return new ConversionT();
    }

    public CompuTabDB createCompuTabDB(final CompuTabImportProvider compuTabImportProvider) {
        return tabFactory.createCompuTabDB(compuTabImportProvider);
    }
}
