/*
 * Reads a trigger configuration XML stream with SAX and builds signal definitions, triggers,
 * predefined events, RC monitor layouts, SMS and e-mail actions for a TriggerConfig. startElement
 * creates the object a tag opens and clears the text buffer, characters collects the text, and
 * endElement parses that text into whichever object the "current" fields point at. Two enum fields
 * hold the state shared by all handlers: the block being read and the signal section being read.
 * Signal sections are stored in per-bus maps keyed by signal id when each signal closes, and later
 * item tags look signals up in those maps, so signals have to appear before the items that use
 * them. After parsing, getConfigRoot moves the collected triggers into the config's trigger
 * container.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.app.util.DBValueDescTable;
import de.braveto.bpng.client.dbsignal.MultiplexerMatcher;
import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSOMEIPPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetSPDUPositionField;
import de.braveto.bpng.client.dbsignal.ethernet.IpProtocolType;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinPositionField;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRayType;
import de.braveto.bpng.client.log.ctevent.CTOrigin;
import de.braveto.bpng.client.log.ctevent.ImportChannelMappings;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.ParsedProperties;
import de.braveto.bpng.client.log.ctevent.action.CTActions;
import de.braveto.bpng.client.log.ctevent.action.cellphone.EMailProperties;
import de.braveto.bpng.client.log.ctevent.action.cellphone.SMSProperties;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;
import de.braveto.bpng.client.log.ctevent.event.base.CTEvents;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for reading the trigger file. Creates the {@link TriggerProperties}
 * objects found in the file.
 */
public class TriggerConfigParser extends ConfigSAXHandler<TriggerConfig> {

    /**
     * Malformed values are logged here and parsing carries on; a bad tag loses only its own value
     * and never aborts the whole file.
     */
    private static final Logger log = Logger.getLogger(TriggerConfigParser.class.getName());

    /**
     * Target of the parse, and also the source of the event factory, the predefined event
     * container and the config version used to decide which buses are accepted.
     */
    final TriggerConfig triggerConfig;

    //Trigger file tag names
    static final String DEFAULT_TRIGGER_DOCUMENT_TAG = "tmng:TriggerConfiguration"; //NOI18N
    /**
     * The switches in startElement and endElement compare these constants with the qualified name,
     * so a tag only matches when it is written exactly like this, including any prefix.
     */
    static final String TAG_TRIGGER_START = "Trigger"; //NOI18N
    static final String TAG_CAN_SIGNALS = "CANSignals"; //NOI18N
    static final String TAG_LIN_SIGNALS = "LINSignals"; //NOI18N
    static final String TAG_FLEXRAY_SIGNALS = "FlexRaySignals"; //NOI18N
    static final String TAG_ANALOG_INPUTS = "AnalogInputs"; //NOI18N
    static final String TAG_DIGITAL_INPUTS = "DigitalInputs"; //NOI18N
    static final String TAG_ETHERNET_SIGNALS = "EthernetSignals"; //NOI18N
    static final String TAG_GPS_SIGNALS = "GPSSignals"; //NOI18N
    static final String TAG_LOGGER_SIGNALS = "LoggerSignals"; //NOI18N
    static final String TAG_SIGNAL = "signal"; //NOI18N
    static final String TAG_NAME = "name"; //NOI18N
    static final String TAG_MESSAGE_NAME = "message"; //NOI18N
    static final String TAG_SENDER_NAME = "senderName"; //NOI18N
    /**
     * These tags are alternatives: endElement sends channel and canBus to one handler, msgID,
     * canID and linID to another, and valueType and canValueType to a third.
     */
    static final String TAG_CHANNEL_4_0_0 = "channel"; //NOI18N
    static final String TAG_MSG_ID_4_0_0 = "msgID"; //NOI18N
    static final String TAG_VALUE_TYPE_4_0_0 = "valueType"; //NOI18N
    static final String TAG_START_BIT = "startBit"; //NOI18N
    static final String TAG_BITS = "bits"; //NOI18N
    static final String TAG_UNIT = "unit"; //NOI18N
    static final String TAG_SCALE = "scale"; //NOI18N
    static final String TAG_OFFSET = "offset"; //NOI18N
    static final String TAG_BYTE_ORDER = "byteOrder"; //NOI18N
    static final String TAG_POSITION = "position"; //NOI18N
    static final String TAG_PDU_ID = "pduID"; //NOI18N
    static final String TAG_CAN_TYPE = "cantype"; //NOI18N
    public static final String TAG_CANFD = "canFD"; //NOI18N
    static final String TAG_CAN_VALUE_TYPE = "canValueType"; //NOI18N
    static final String TAG_CAN_ID = "canID"; //NOI18N
    static final String TAG_CAN_BUS = "canBus"; //NOI18N
    /**
     * A valueDescriptionTable start creates a new table and each entry start creates a new entry;
     * value and valueDescription fill the entry, the entry end adds it to the table, and the table
     * end attaches the table to the current signal.
     */
    static final String TAG_CAN_VALUE_DESCRIPTION_TABLE = "valueDescriptionTable"; //NOI18N
    static final String TAG_CAN_VALUE_DESCRIPTION_TABLE_ENTRY = "entry"; //NOI18N
    static final String TAG_CAN_VALUE_DESCRIPTION_TABLE_VALUE = "value"; //NOI18N
    static final String TAG_CAN_VALUE_DESCRIPTION_TABLE_VALUE_DESC = "valueDescription"; //NOI18N
    /**
     * An FDposition start appends a CanFDPositionField to the current CAN signal; pduID later
     * casts the last position field to that class.
     */
    static final String TAG_CAN_FD_POSITION = "FDposition"; //NOI18N
    static final String TAG_LIN_ID = "linID";                               //NOI18N
    static final String TAG_FLEXRAY_SLOT = "slot";                          //NOI18N
    static final String TAG_FLEXRAY_TYPE = "flexRayType";                   //NOI18N
    static final String TAG_FLEXRAY_BASE_CYCLE = "baseCycle";               //NOI18N
    static final String TAG_FLEXRAY_CYCLE_REPETITION = "cycleRepetition";   //NOI18N
    static final String TAG_UPDATE_BIT_AVAILABLE = "updateBitAvailable";    //NOI18N
    static final String TAG_UPDATE_BIT = "updateBit";                       //NOI18N
    static final String TAG_ETHERNET_SOURCE_MAC = "sourceMac";              //NOI18N
    static final String TAG_ETHERNET_DESTINATION_MAC = "destinationMac";    //NOI18N
    static final String TAG_ETHERNET_SOURCE_IP = "sourceIp";                //NOI18N
    static final String TAG_ETHERNET_DESTINATION_IP = "destinationIp";      //NOI18N
    static final String TAG_ETHERNET_SOURCE_PORT = "sourcePort";            //NOI18N
    static final String TAG_ETHERNET_DESTINATION_PORT = "destinationPort";  //NOI18N
    static final String TAG_ETHERNET_IP_PROTOCOL = "ipProtocol";            //NOI18N
    static final String TAG_ETHERNET_MESSAGE_ID = "messageID";              //NOI18N
    static final String TAG_ETHERNET_SERVICE_ID = "serviceID";              //NOI18N
    static final String TAG_ETHERNET_METHOD_EVENT_ID = "methodEventID";     //NOI18N
    /**
     * Each of these start tags appends a position field of its own class to the current Ethernet
     * signal. Later ID tags cast the last field to the class they need, and a failed cast is
     * logged and the value skipped.
     */
    static final String TAG_ETHERNET_IPDU_POSITION = "IPDUposition"; // NOI18N
    static final String TAG_ETHERNET_SPDU_POSITION = "SPDUposition";         // NOI18N
    static final String TAG_ETHERNET_SOMEIP_POSITION = "SOMEIPposition";     // NOI18N
    static final String TAG_ETHERNET_HAS_VLANID = "hasVlanID";              //NOI18N
    static final String TAG_ETHERNET_VLANID = "vlanID";                     //NOI18N
    static final String TAG_ACTIVE = "isActive"; //NOI18N
    static final String TAG_EVENT = "event"; //NOI18N
    static final String TAG_ACTION = "action"; //NOI18N
    static final String TAG_TYPE = "type"; //NOI18N
    static final String TAG_EDGE_TRIGGERING = "edgeTriggering"; //NOI18N
    static final String TAG_INDEX = "index"; //NOI18N
    static final String TAG_PREDEFINED_EVENT = "PredefinedEvent"; //NOI18N
    static final String TAG_RC_MONITOR = "RCMonitor"; //NOI18N
    static final String TAG_WINDOW = "window"; //NOI18N
    static final String TAG_ITEM = "item"; //NOI18N
    /**
     * Attribute on item naming the bus of the referenced signal; when it is absent the item is
     * looked up among CAN signals.
     */
    static final String ATTR_BUS = "bus"; //NOI18N
    static final String TAG_TEXT = "text"; //NOI18N
    static final String TAG_FORMAT = "format"; //NOI18N
    static final String TAG_PRECISION = "precision"; //NOI18N
    static final String TAG_MULTIPLEXER = "multiplexer"; //NOI18N
    static final String TAG_MULTIPLEXED = "multiplexed"; //NOI18N
    static final String TAG_MULTIPLEXER_VALUE = "mux"; //NOI18N
    /**
     * Each SMS or EMail block builds one properties object that is handed to parsedProperties when
     * its end tag is seen.
     */
    static final String TAG_SMS = "SMS"; //NOI18N
    static final String TAG_SMSINDEX = "indexSMS"; //NOI18N
    static final String TAG_SMS_RECIPIENTS = "recipientsSMS"; //NOI18N
    static final String TAG_EMAIL_RECIPIENTS = "recipientsMail"; //NOI18N
    static final String TAG_SMS_TEXT = "textSMS"; //NOI18N
    static final String TAG_PHONE_NUMBER = "phoneNumber"; //NOI18N
    static final String TAG_EMAIL = "EMail"; //NOI18N
    static final String TAG_EMAILINDEX = "indexMail"; //NOI18N
    static final String TAG_EMAIL_TEXT = "textMail"; //NOI18N
    static final String TAG_EMAIL_ADDRESS = "emailAddress"; //NOI18N

    /**
     * E-mail action being filled between the EMail start and end tags; indexMail, textMail and
     * emailAddress write into it.
     */
    private EMailProperties currentEMailProperties;
    /**
     * Text of the current element. It is replaced at every start tag, so for <a>x<b>y</b>z</a> the
     * end of b sees "y" and the end of a sees "yz", not "xyz".
     */
    private StringBuilder currentTagValue;
    /**
     * Trigger built between Trigger start and end; at the end it is stored in
     * parsedTriggerProperties under its index.
     */
    private TriggerProperties currentTriggerProp;
    /**
     * Only the field matching the open signal section is replaced at each signal start; the others
     * keep the last object of their kind.
     */
    private CanDBSignal currentCANSignal;
    private LinDBSignal currentLINSignal;
    private FlexRayDBSignal currentFlexRaySignal;
    private AnalogDBInput currentAnalogDBInput;
    private DigitalDBInput currentDigitalDBInput;
    private EthernetDBSignal currentEthernetSignal;
    private GpsDBSignal currentGPSSignal;
    private LoggerDBSignal currentLoggerSignal;
    /**
     * Holds the id from the signal tag and the mapped channel; the matching signal object is set
     * into it at the signal end.
     */
    private DBSignalConfigEntry currentSignalEntry;
    /**
     * Text of the event tag inside a trigger, kept until the type tag combines it with its own
     * text to build the trigger events.
     */
    private String currentEventIniString;
    /**
     * RC monitor entry for the current item; text, format and precision tags write into it before
     * the item end decides whether to keep it.
     */
    private RCMonitorEntry currentRCMonitorEntry;
    private RCMonitorProperties currentRCMonitorProperties;
    private SMSProperties currentSMSProperties;
    /**
     * Name read inside a PredefinedEvent block and used when that block's event tag closes.
     */
    private String currentPredefinedEventName;
    /**
     * Block being read; it is set by block start tags and never reset at block ends, so after an
     * RCMonitor closes it still reads RC_MONITOR_NODE until another block opens.
     */
    private CurrentNodeType currentNodeType;
    /**
     * Signal section being read; it is set by section start tags, is not reset at section ends,
     * and starts as CAN.
     */
    private CurrentSignalNodeType currentSignalNodeType;

    /**
     * Stamped on every parsed trigger in getConfigRoot: INPUT for create and IMPORT for
     * createForImport.
     */
    private CTOrigin origin = CTOrigin.INPUT;
    // User selection on import
    private final ImportState importSelection;
    /**
     * May be null, in which case the readerInfo method drops its messages.
     */
    private final ConfigReaderInfo readerInfo;

    // parsed properties
    private final ParsedProperties parsedProperties;
    /**
     * TreeMap, so getConfigRoot walks triggers in ascending index order; a second trigger with the
     * same index replaces the first.
     */
    private final Map<Integer, TriggerProperties> parsedTriggerProperties;
    /**
     * Per-bus signal maps keyed by signal id; a later signal with the same id replaces the earlier
     * one, and item tags resolve their signal reference here.
     */
    private final Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals;
    private final Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals;
    private final Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals;
    private final Map<Integer, DBSignalConfigEntry<AnalogDBInput>> parsedAnalogInputs;
    private final Map<Integer, DBSignalConfigEntry<DigitalDBInput>> parsedDigitalInputs;
    private final Map<Integer, DBSignalConfigEntry<EthernetDBSignal>> parsedEthernetSignals;
    private final Map<Integer, DBSignalConfigEntry<GpsDBSignal>> parsedGPSSignals;
    private final Map<Integer, DBSignalConfigEntry<LoggerDBSignal>> parsedLoggerSignals;
    /**
     * Predefined events by name; an event of the same name read later replaces the stored one.
     */
    private final Map<String, EventPredefined> parsedPredefinedEvents;

    /**
     * Table and entry under construction while a valueDescriptionTable is open.
     */
    private DBValueDescTable actValueDescriptionTable;
    private ValueDescriptionTableEntry actValueDescriptionTableEntry;

    /**
     * Creates a new {@link TriggerConfigParser}.
     *
     * @param readerInfo      config reader info userdata
     * @param triggerConfig   the config to read into
     * @param importSelection the user selection on import
     */
    private TriggerConfigParser(final ConfigReaderInfo readerInfo, final TriggerConfig triggerConfig, final ImportState importSelection) {
        // Registers the handler for the trigger file type with the base SAX handler.
        super(ConfigFileType.CFT_TRIGGER);

        // The maps must exist before the importSelection setters below receive them.
        this.parsedPredefinedEvents = new HashMap<>();
        this.parsedLoggerSignals = new TreeMap<>();
        this.parsedGPSSignals = new TreeMap<>();
        this.parsedEthernetSignals = new TreeMap<>();
        this.parsedDigitalInputs = new TreeMap<>();
        this.parsedAnalogInputs = new TreeMap<>();
        this.parsedFlexRaySignals = new TreeMap<>();
        this.parsedLinSignals = new TreeMap<>();
        this.parsedCanSignals = new TreeMap<>();
        this.parsedTriggerProperties = new TreeMap<>();
        this.parsedProperties = new ParsedProperties();

        // With CAN as the default, a signal found outside any section tag is read as a CAN signal.
        currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_CAN;
        currentNodeType = CurrentNodeType.NONE;
        currentPredefinedEventName = "";
        currentSMSProperties = null;
        currentRCMonitorProperties = null;
        currentRCMonitorEntry = null;
        currentEventIniString = "";
        currentSignalEntry = null;
        currentLoggerSignal = null;
        currentGPSSignal = null;
        currentEthernetSignal = null;
        currentDigitalDBInput = null;
        currentAnalogDBInput = null;
        currentFlexRaySignal = null;
        currentLINSignal = null;
        currentCANSignal = null;
        // Needed so characters can append before the first start tag resets the buffer.
        currentTagValue = new StringBuilder();
        this.triggerConfig = triggerConfig;
        this.readerInfo = readerInfo;
        this.importSelection = importSelection;

        //Memorize parsed signals
        importSelection.setParsedCanSignals(parsedCanSignals);
        // Passes each map instance to importSelection before parsing; the parser only ever adds to
        // these same instances afterwards.
        importSelection.setParsedLinSignals(parsedLinSignals);
        importSelection.setParsedFlexRaySignals(parsedFlexRaySignals);
        importSelection.setParsedPredefinedEvents(parsedPredefinedEvents);
        importSelection.setParsedAnalogInputs(parsedAnalogInputs);
        importSelection.setParsedDigitalInputs(parsedDigitalInputs);
        importSelection.setParsedEthernetSignals(parsedEthernetSignals);
        importSelection.setParsedGPSSignals(parsedGPSSignals);
        importSelection.setParsedLoggerSignals(parsedLoggerSignals);
    }

    /**
     * Plain read: a fresh ImportState and origin INPUT.
     */
    public static TriggerConfigParser create(final ConfigReaderInfo readerInfo, final TriggerConfig triggerConfig) {
        final TriggerConfigParser result = new TriggerConfigParser(readerInfo, triggerConfig, new ImportState());
        return result;
    }

    /**
     * Import read: uses the caller's selection for channel mapping and trigger filtering, and
     * marks the triggers with origin IMPORT.
     */
    public static TriggerConfigParser createForImport(final ConfigReaderInfo readerInfo, final TriggerConfig triggerConfig, final ImportState importSelection) {
        final TriggerConfigParser result = new TriggerConfigParser(readerInfo, triggerConfig, importSelection);
        result.origin = CTOrigin.IMPORT;
        return result;
    }

    /**
     * @return the root object where to put parsed configuration into
     */
    @Override
    public TriggerConfig getConfigRoot() {

        // Called after parsing. Every trigger gets the origin, even one that is not added.
        // Capacity is checked before each add, so once the container is full the remaining
        // triggers are skipped; otherwise importSelection decides by trigger index.
        for (TriggerProperties trigger : parsedTriggerProperties.values()) {
            trigger.setOrigin(origin);
            if (triggerConfig.getTriggerContainer().canAddMoreTriggers()) {
                if (importSelection.shouldImportTrigger(trigger.getIndex())) {
                    triggerConfig.getTriggerContainer().add(trigger);
                }
            }
        }

        return triggerConfig;
    }

    /**
     * Write a message to the {@link ConfigReaderInfo}
     *
     * @param bundleKey message string bundle key
     * @param args      message string bundle arguments
     */
    private void readerInfo(final String bundleKey, final Object... args) {
        // Message text comes from the resource bundle of TriggerConfigFile, with args filled into
        // the keyed pattern.
        if (this.readerInfo != null) {
            this.readerInfo.add(NbBundle.getMessage(TriggerConfigFile.class, bundleKey, args));
        }
    }

    /**
     * Handles the start of a node (tag).
     *
     * @param uri        Namespace
     * @param localName  name of node without namespace
     * @param qName      fully qualified name (localName with namespace)
     * @param attributes all attributes of the node
     */
    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {

        // Start tags only create or select objects; the values are assigned later in endElement,
        // once the element's text is complete.
        switch (qName) {
            case TAG_SIGNAL:
                // A signal creates a new object of the current section's kind plus a config entry
                // holding its id.
                handleStartElementTagSignal(attributes);
                break;
            //Ethernet position
            case TAG_ETHERNET_IPDU_POSITION:
                // Position start tags append a default position field, which later tags fill
                // through getLastPositionField.
                handleStartElementTagIPDUPosition();
                break;
            case TAG_ETHERNET_SPDU_POSITION:
                handleStartElementTagSPDUPosition();
                break;
            case TAG_ETHERNET_SOMEIP_POSITION:
                handleStartElementTagSOMEIPPosition();
                break;
            case TAG_CAN_FD_POSITION:
                handleStartElementTagFDPosition();
                break;
            case TAG_POSITION:
                handleStartElementTagPosition();
                break;
            // A new TriggerProperties replaces the previous one; it is kept only when its Trigger
            // end tag is reached.
            case TAG_TRIGGER_START:
                currentNodeType = CurrentNodeType.TRIGGER_NODE;
                currentTriggerProp = new TriggerProperties(triggerConfig);
                break;
            // Only marks the block; the name and event tags fill it and the event end creates the
            // event.
            case TAG_PREDEFINED_EVENT:
                currentNodeType = CurrentNodeType.PREDEFINED_NODE;
                break;
            // The window and item tags read inside this block fill these properties.
            case TAG_RC_MONITOR:
                currentNodeType = CurrentNodeType.RC_MONITOR_NODE;
                currentRCMonitorProperties = new RCMonitorProperties();
                break;
            case TAG_SMS:
                currentNodeType = CurrentNodeType.SMS_NODE;
                currentSMSProperties = new SMSProperties(triggerConfig);
                break;
            case TAG_EMAIL:
                currentNodeType = CurrentNodeType.EMAIL_NODE;
                currentEMailProperties = new EMailProperties(triggerConfig);
                break;
            // Resolves the item's signal reference now, so the item's text, format and precision
            // tags can fill the entry.
            case TAG_ITEM:
                handleStartElementTagItem(attributes);
                break;
            // Section tags only switch which kind of signal the following signal, position and
            // value tags apply to.
            case TAG_CAN_SIGNALS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_CAN;
                break;
            case TAG_LIN_SIGNALS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_LIN;
                break;
            case TAG_FLEXRAY_SIGNALS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_FLEXRAY;
                break;
            case TAG_ANALOG_INPUTS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_ANALOG;
                break;
            case TAG_DIGITAL_INPUTS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_DIGITAL;
                break;
            case TAG_ETHERNET_SIGNALS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_ETHERNET;
                break;
            case TAG_GPS_SIGNALS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_GPS;
                break;
            case TAG_LOGGER_SIGNALS:
                currentSignalNodeType = CurrentSignalNodeType.SIGNAL_NODE_LOGGER;
                break;
            // Fresh table per occurrence; the table end attaches it to the current signal.
            case TAG_CAN_VALUE_DESCRIPTION_TABLE:
                actValueDescriptionTable = new DBValueDescTable();
                break;
            case TAG_CAN_VALUE_DESCRIPTION_TABLE_ENTRY:
                actValueDescriptionTableEntry = new ValueDescriptionTableEntry();
                break;
        }

        // each new tag starts collecting its own text content
        currentTagValue = new StringBuilder();
    }

    /**
     * Handle start tag signal.
     */
    private void handleStartElementTagSignal(Attributes attributes) {
        // The signal object is created before the id is parsed, so a bad id still leaves a signal
        // and entry for the following tags to fill.
        try {
            // Marks a signal block so that name tags go to the signal rather than to a trigger or
            // event.
            currentNodeType = CurrentNodeType.SIGNAL_NODE;
            // GPS and logger signals are created here too, though most value handlers below have
            // no case for them.
            switch (currentSignalNodeType) {
                case SIGNAL_NODE_ANALOG:
                    currentAnalogDBInput = new AnalogDBInput();
                    break;
                case SIGNAL_NODE_DIGITAL:
                    currentDigitalDBInput = new DigitalDBInput();
                    break;
                case SIGNAL_NODE_CAN:
                    currentCANSignal = new CanDBSignal();
                    break;
                case SIGNAL_NODE_LIN:
                    currentLINSignal = new LinDBSignal();
                    break;
                case SIGNAL_NODE_FLEXRAY:
                    currentFlexRaySignal = new FlexRayDBSignal();
                    break;
                case SIGNAL_NODE_ETHERNET:
                    currentEthernetSignal = new EthernetDBSignal();
                    break;
                case SIGNAL_NODE_GPS:
                    currentGPSSignal = new GpsDBSignal();
                    break;
                case SIGNAL_NODE_LOGGER:
                    currentLoggerSignal = new LoggerDBSignal();
                    break;
            }
            // A new entry for every signal; handleEndElementTagSignal stores it in the map of the
            // current section.
            currentSignalEntry = new DBSignalConfigEntry();
            // A missing or non-numeric id throws here; the entry then keeps its default id and is
            // stored under that id at the signal end.
            currentSignalEntry.setSignalId(Integer.valueOf(attributes.getValue("id"))); //NOI18N
        } catch (NumberFormatException ex) {
            // Logs the raw id attribute; parsing continues with the objects already created.
            log.log(Level.WARNING, "NumberFormatException: <signal id={0}>", attributes.getValue("id")); //NOI18N
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: <signal id={0}>", attributes.getValue("id")); //NOI18N
        }
    }

    /**
     * Handle start tag position.
     */
    private void handleStartElementTagPosition() {
        // Analog, digital, GPS and logger signals get no position field. If the section's signal
        // was never created, the null call is caught and logged.
        try {
            switch (currentSignalNodeType) {
                case SIGNAL_NODE_ANALOG:
                    break;
                case SIGNAL_NODE_DIGITAL:
                    break;
                case SIGNAL_NODE_CAN:
                    currentCANSignal.addPositionField(CanPositionField.createDefault());
                    break;
                case SIGNAL_NODE_LIN:
                    currentLINSignal.addPositionField(LinPositionField.createDefault());
                    break;
                case SIGNAL_NODE_FLEXRAY:
                    currentFlexRaySignal.addPositionField(FlexRayPositionField.createDefault());
                    break;
                case SIGNAL_NODE_ETHERNET:
                    currentEthernetSignal.addPositionField(EthernetPositionField.createDefault());
                    break;
            }
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: Found position for type {0} and signal is null", currentSignalNodeType); //NOI18N
        }
    }

    /**
     * Handle start FD position.
     */
    private void handleStartElementTagFDPosition() {
        // Always targets the current CAN signal, whatever section is open.
        try {
            currentCANSignal.addPositionField(CanFDPositionField.createDefault());
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: Found position for type {0} and signal is null", currentSignalNodeType); //NOI18N
        }
    }

    /**
     * Handle start tag IPDU position.
     */
    private void handleStartElementTagIPDUPosition() {
        // Always targets the current Ethernet signal; the three Ethernet position tags differ only
        // in the class of field appended.
        try {
            currentEthernetSignal.addPositionField(EthernetIPDUPositionField.createDefault());
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: Found position for type {0} and signal is null", currentSignalNodeType); //NOI18N
        }
    }

    /**
     * Handle start tag SPDU position.
     */
    private void handleStartElementTagSPDUPosition() {
        try {
            currentEthernetSignal.addPositionField(EthernetSPDUPositionField.createDefault());
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: Found position for type {0} and signal is null", currentSignalNodeType); //NOI18N
        }
    }

    /**
     * Handle start tag SOMEIP position.
     */
    private void handleStartElementTagSOMEIPPosition() {
        try {
            currentEthernetSignal.addPositionField(EthernetSOMEIPPositionField.createDefault());
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: Found position for type {0} and signal is null", currentSignalNodeType); //NOI18N
        }
    }

    /**
     * Handle start tag item.
     */
    private void handleStartElementTagItem(Attributes attributes) {
        // Builds an RC monitor entry from the item's signal and bus attributes; a bad signal
        // attribute leaves currentRCMonitorEntry unchanged.
        try {
            // The signal attribute holds the numeric signal id; a missing attribute makes
            // Integer.valueOf throw NumberFormatException, caught below.
            Integer signalID = Integer.valueOf(attributes.getValue(TAG_SIGNAL));
            DBSignalConfigEntry signal;
            // For example bus="LIN" signal="3" looks up id 3 in parsedLinSignals, while an item
            // with no bus attribute looks in parsedCanSignals.
            String bus = attributes.getValue(ATTR_BUS) == null ? "CAN" : attributes.getValue(ATTR_BUS); //NOI18N
            // The attribute uses its own names: GPIO selects digital inputs, MII selects Ethernet
            // and LoggerIntern selects logger signals.
            switch (bus) {
                case "CAN": //NOI18N
                    signal = parsedCanSignals.get(signalID);
                    break;
                case "LIN": //NOI18N
                    signal = parsedLinSignals.get(signalID);
                    break;
                case "FlexRay": //NOI18N
                    signal = parsedFlexRaySignals.get(signalID);
                    break;
                case "GPIO": //NOI18N
                    signal = parsedDigitalInputs.get(signalID);
                    break;
                case "Analog": //NOI18N
                    signal = parsedAnalogInputs.get(signalID);
                    break;
                case "MII": //NOI18N
                    signal = parsedEthernetSignals.get(signalID);
                    break;
                case "GPS": //NOI18N
                    signal = parsedGPSSignals.get(signalID);
                    break;
                case "LoggerIntern": //NOI18N
                    signal = parsedLoggerSignals.get(signalID);
                    break;
                default:
                    // Any other bus name returns without creating an entry.
                    return;
            }
            // An id not yet parsed, or dropped by the version check at the signal end, gets an
            // invalid placeholder whose type follows the last opened signal section, not the bus
            // attribute.
            if (signal == null) {
                switch (currentSignalNodeType) {
                    case SIGNAL_NODE_CAN:
                        signal = DBSignalConfigEntry.createInvalidSignal(new CanDBSignal());
                        break;
                    case SIGNAL_NODE_LIN:
                        signal = DBSignalConfigEntry.createInvalidSignal(new LinDBSignal());
                        break;
                    case SIGNAL_NODE_FLEXRAY:
                        signal = DBSignalConfigEntry.createInvalidSignal(new FlexRayDBSignal());
                        break;
                    case SIGNAL_NODE_ANALOG:
                        signal = DBSignalConfigEntry.createInvalidSignal(new AnalogDBInput());
                        break;
                    case SIGNAL_NODE_DIGITAL:
                        signal = DBSignalConfigEntry.createInvalidSignal(new DigitalDBInput());
                        break;
                    case SIGNAL_NODE_ETHERNET:
                        signal = DBSignalConfigEntry.createInvalidSignal(new EthernetDBSignal());
                        break;
                    case SIGNAL_NODE_GPS:
                        signal = DBSignalConfigEntry.createInvalidSignal(new GpsDBSignal());
                        break;
                    case SIGNAL_NODE_LOGGER:
                        signal = DBSignalConfigEntry.createInvalidSignal(new LoggerDBSignal());
                        break;
                    default:
                        break;
                }
            }
            // The entry wraps the resolved signal or the placeholder; handleEndElementTagItem
            // later treats a negative signal id as missing.
            currentRCMonitorEntry = new RCMonitorEntry(signal);
        } catch (NumberFormatException ex) {
            // Logs the raw signal attribute; no entry is created for this item.
            log.log(Level.WARNING, "NumberFormatException: <item signal=={0}>", attributes.getValue(TAG_SIGNAL)); //NOI18N
        }
    }

    /**
     * Handler at the value of a node.
     *
     * @param ch     char array, combine with start and length
     * @param start  start index in ch-array
     * @param length length of value in ch-array
     */
    @Override
    public void characters(final char[] ch, final int start, final int length) throws SAXException {
        // SAX may deliver one text node in several chunks, so the chunks are appended rather than
        // assigned.
        currentTagValue.append(ch, start, length);
    }

    /**
     * Handles the end of a node.
     *
     * @param uri       Namespace
     * @param localname name of node without namespace
     * @param qname     fully qualified name (localName with namespace)
     */
    @Override
    public void endElement(final String uri, final String localname, final String qname) throws SAXException {
        // Every value is parsed from the buffered text of the element just closed. Number, null,
        // index and cast failures are caught together below, so one bad value is logged and
        // skipped and parsing continues.
        try {
            switch (qname) {
                // A name can belong to a trigger, a predefined event or a signal;
                // handleEndElementTagName picks by currentNodeType.
                case TAG_NAME:
                    handleEndElementTagName();
                    break;
                case TAG_EVENT:
                    handleEndElementTagEvent();
                    break;
                case TAG_MESSAGE_NAME:
                    handleEndElementTagMessageName();
                    break;
                case TAG_SENDER_NAME:
                    handleEndElementTagSenderName();
                    break;
                // Both tag spellings map the channel number through the import channel mapping.
                case TAG_CAN_BUS:
                case TAG_CHANNEL_4_0_0: //NOI18N
                    handleEndElementTagChannel();
                    break;
                // Three tag spellings set the message or frame id on the last CAN or LIN position
                // field.
                case TAG_CAN_ID:
                case TAG_MSG_ID_4_0_0:
                case TAG_LIN_ID:    //NOI18N
                    handleEndElementTagMsgId();
                    break;
                // pduID applies to CAN FD and Ethernet IPDU position fields.
                case TAG_PDU_ID: //NOI18N
                    handleEndElementTagPDUId();
                    break;
                // Writes to the last FlexRay position field, so a position tag must have opened
                // one first; otherwise the failure is logged.
                case TAG_FLEXRAY_SLOT:
                    ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setSlot(Integer.valueOf(currentTagValue.toString()));
                    break;
                case TAG_FLEXRAY_TYPE:
                    handleEndElementTagFlexRayType();
                    break;
                case TAG_FLEXRAY_BASE_CYCLE:
                    ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setBaseCycle(Byte.valueOf(currentTagValue.toString()));
                    break;
                case TAG_FLEXRAY_CYCLE_REPETITION:
                    // Unknown text makes convert return null, and the position field then keeps
                    // its previous repetition.
                    RepetitionType cycle = RepetitionType.convert(currentTagValue.toString());
                    if (cycle != null) {
                        ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setCycleRepetition(cycle);
                    }
                    break;
                case TAG_UPDATE_BIT_AVAILABLE:
                    // Boolean.valueOf gives true only for "true" in any case; any other text,
                    // including empty, gives false.
                    currentFlexRaySignal.setUpdateBitAvailable(Boolean.valueOf(currentTagValue.toString()));
                    break;
                case TAG_UPDATE_BIT:
                    ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setUpdateBit(Integer.valueOf(currentTagValue.toString()));
                    break;
                // Sets the CAN type on the last CAN position field; the conversion of the text
                // happens in CanType.convert.
                case TAG_CAN_TYPE: //NOI18N
                    ((CanPositionField) currentCANSignal.getLastPositionField()).setCantype(CanType.convert(currentTagValue.toString()));
                    break;
                case TAG_CANFD: //NOI18N
                    currentCANSignal.setCanfd(Boolean.valueOf(currentTagValue.toString()));
                    break;
                // Both spellings go to one handler that matches the text against the ValueType
                // names.
                case TAG_CAN_VALUE_TYPE:    //NOI18N
                case TAG_VALUE_TYPE_4_0_0: //NOI18N
                    handleEndElementTagValueType();
                    break;
                case TAG_START_BIT:
                    handleEndElementTagStartBit();
                    break;
                case TAG_BITS:
                    handleEndelementTagBits();
                    break;
                case TAG_UNIT:
                    handleEndElementTagUnit();
                    break;
                case TAG_SCALE:
                    handleEndElementTagScale();
                    break;
                case TAG_OFFSET:
                    handleEndElementTagOffset();
                    break;
                case TAG_BYTE_ORDER:
                    handleEndElementTagByteOrder();
                    break;
                // parseBoolean: only "true" in any case activates the trigger.
                case TAG_ACTIVE:
                    currentTriggerProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
                    break;
                // Stores the trigger under its index as read from the index tag; if no index tag
                // came first, it is stored under whatever getIndex returns by default.
                case TAG_TRIGGER_START:
                    parsedTriggerProperties.put(currentTriggerProp.getIndex(), currentTriggerProp);
                    break;
                // Decides, based on bus and config version, whether the entry built at the item
                // start is appended to the RC monitor.
                case TAG_ITEM:
                    handleEndElementTagItem();
                    break;
                // Text outside an RC monitor block is ignored.
                case TAG_TEXT:
                    if (currentNodeType == CurrentNodeType.RC_MONITOR_NODE) {
                        currentRCMonitorEntry.setDisplayText(currentTagValue.toString());
                    }
                    break;
                case TAG_FORMAT:
                    handleEndElementTagFormat();
                    break;
                case TAG_PRECISION:
                    handleEndElementTagPrecision();
                    break;
                // Window id of the RC monitor; a non-numeric value is logged and skipped.
                case TAG_WINDOW:
                    if (currentNodeType == CurrentNodeType.RC_MONITOR_NODE) {
                        currentRCMonitorProperties.setWindowId(Integer.parseInt(currentTagValue.toString()));
                    }
                    break;
                // The action string is parsed with the RC monitor, SMS and e-mail properties
                // collected in parsedProperties so far, so those blocks must close before this
                // tag.
                case TAG_ACTION:
                    currentTriggerProp.initTriggerActions(CTActions.createFromIniString(currentTagValue.toString(), triggerConfig, importSelection, parsedProperties));
                    break;
                // Combines the text kept from the event tag with this type text, so the event tag
                // must come before type inside a trigger.
                case TAG_TYPE:
                    currentTriggerProp.initTriggerEvents(CTEvents.createFromIniString(currentEventIniString, currentTagValue.toString(), triggerConfig, importSelection));
                    break;
                case TAG_EDGE_TRIGGERING:
                    currentTriggerProp.setEdgeTriggeringActive(Boolean.parseBoolean(currentTagValue.toString()));
                    break;
                // Index used as the map key when the Trigger end tag is reached.
                case TAG_INDEX:
                    currentTriggerProp.setIndex(Integer.parseInt(currentTagValue.toString()));
                    break;
                case TAG_MULTIPLEXER:
                    handleEndElementTagMultiplexer();
                    break;
                case TAG_MULTIPLEXED:
                    handleEndElementTagMultiplexed();
                    break;
                case TAG_MULTIPLEXER_VALUE:
                    handleEndElementTagMultiplexerValue();
                    break;
                // The null check covers an RCMonitor end tag without a matching start.
                case TAG_RC_MONITOR:
                    if (currentRCMonitorProperties != null) {
                        parsedProperties.addRCMonitor(currentRCMonitorProperties);
                    }
                    break;
                // When a section closes, MultiplexerMatcher runs over every signal parsed so far
                // for that bus, not only the signals in this section.
                case TAG_CAN_SIGNALS:
                    new MultiplexerMatcher().handleMultiplexer(parsedCanSignals.values());
                    break;
                case TAG_FLEXRAY_SIGNALS:
                    new MultiplexerMatcher().handleMultiplexer(parsedFlexRaySignals.values());
                    break;
                case TAG_LIN_SIGNALS:
                    new MultiplexerMatcher().handleMultiplexer(parsedLinSignals.values());
                    break;
                case TAG_ETHERNET_SIGNALS:
                    new MultiplexerMatcher().handleMultiplexer(parsedEthernetSignals.values());
                    break;
                // Attaches the finished table to the current signal, using data from the signal's
                // first position field.
                case TAG_CAN_VALUE_DESCRIPTION_TABLE:
                    handleEndElementTagValueDescriptionTable();
                    break;
                // Adds the finished entry to the open table.
                case TAG_CAN_VALUE_DESCRIPTION_TABLE_ENTRY:
                    actValueDescriptionTable.addTableEntry(actValueDescriptionTableEntry);
                    break;
                case TAG_CAN_VALUE_DESCRIPTION_TABLE_VALUE:
                    // Parsed as a double, so "3" and "3.0" both give 3.0.
                    actValueDescriptionTableEntry.setValue(Double.parseDouble(currentTagValue.toString()));
                    break;
                case TAG_CAN_VALUE_DESCRIPTION_TABLE_VALUE_DESC:
                    actValueDescriptionTableEntry.setValueDescription(currentTagValue.toString());
                    break;
                // Stores the signal, subject to the config version check in
                // handleEndElementTagSignal.
                case TAG_SIGNAL:
                    handleEndElementTagSignal();
                    break;
                case TAG_EMAIL:
                    // Null check covers an EMail end tag without a matching start.
                    if (currentEMailProperties != null) {
                        parsedProperties.addEMail(currentEMailProperties);
                    }
                    handleEndElementTagName();
                    break;
                // Index of the e-mail action; a non-numeric value is logged and the index stays
                // unset.
                case TAG_EMAILINDEX:
                    currentEMailProperties.setIndex(Integer.parseInt(currentTagValue.toString()));
                    break;
                case TAG_EMAIL_TEXT:
                    currentEMailProperties.setText(currentTagValue.toString());
                    break;
                // Each emailAddress tag adds one recipient, so repeated tags build the list in
                // file order.
                case TAG_EMAIL_ADDRESS:
                    currentEMailProperties.addEMail(currentTagValue.toString());
                    break;
                // Null check covers an SMS end tag without a matching start.
                case TAG_SMS:
                    if (currentSMSProperties != null) {
                        parsedProperties.addSMS(currentSMSProperties);
                    }
                    break;
                case TAG_SMSINDEX:
                    currentSMSProperties.setIndex(Integer.parseInt(currentTagValue.toString()));
                    break;
                // Each phoneNumber tag adds one recipient number in file order.
                case TAG_PHONE_NUMBER:
                    currentSMSProperties.addPhoneNumber(currentTagValue.toString());
                    break;
                case TAG_SMS_TEXT:
                    currentSMSProperties.setText(currentTagValue.toString());
                    break;
                //Ethernet
                case TAG_ETHERNET_METHOD_EVENT_ID:
                    ((EthernetSOMEIPPositionField) currentEthernetSignal.getLastPositionField()).setMethodEventID(Integer.parseInt(currentTagValue.toString()));
                    break;
                // messageID needs an SPDU position field, while methodEventID and serviceID need a
                // SOMEIP one; another field class fails the cast and the value is logged.
                case TAG_ETHERNET_MESSAGE_ID:
                    ((EthernetSPDUPositionField) currentEthernetSignal.getLastPositionField()).setMessageID(Integer.parseInt(currentTagValue.toString()));
                    break;
                case TAG_ETHERNET_SERVICE_ID:
                    ((EthernetSOMEIPPositionField) currentEthernetSignal.getLastPositionField()).setServiceID(Integer.parseInt(currentTagValue.toString()));
                    break;
                // MAC and IP addresses are stored as the raw text, without any parsing here.
                case TAG_ETHERNET_SOURCE_MAC:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setSourceMac(currentTagValue.toString());
                    break;
                case TAG_ETHERNET_DESTINATION_MAC:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setDestinationMac(currentTagValue.toString());
                    break;
                case TAG_ETHERNET_SOURCE_IP:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setSourceIp(currentTagValue.toString());
                    break;
                case TAG_ETHERNET_DESTINATION_IP:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setDestinationIp(currentTagValue.toString());
                    break;
                // Ports are parsed as int and stored without a range check.
                case TAG_ETHERNET_SOURCE_PORT:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setSourcePort(Integer.parseInt(currentTagValue.toString()));
                    break;
                case TAG_ETHERNET_DESTINATION_PORT:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setDestinationPort(Integer.parseInt(currentTagValue.toString()));
                    break;
                // The protocol text is converted by IpProtocolType.fromXmlValue.
                case TAG_ETHERNET_IP_PROTOCOL:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setIpProtocol(IpProtocolType.fromXmlValue(currentTagValue.toString()));
                    break;
                // parseBoolean: anything but "true" in any case clears the VLAN flag.
                case TAG_ETHERNET_HAS_VLANID:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setHasVlanID(Boolean.parseBoolean(currentTagValue.toString()));
                    break;
                // Parsed as a short, so values must fit -32768 to 32767; for example "4095" fits
                // and "70000" is logged.
                case TAG_ETHERNET_VLANID:
                    ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setVlanID(Short.parseShort(currentTagValue.toString()));
                    break;
            }
        } catch (NumberFormatException | NullPointerException | IndexOutOfBoundsException | ClassCastException e) {
            // Logs the tag name with the raw text that failed, then the exception with its stack
            // trace.
            log.log(Level.WARNING, "Error at parsing trigger file: {0}={1}", new Object[]{qname, currentTagValue}); //NOI18N
            log.log(Level.WARNING, "", e); //NOI18N
        }
    }

    /**
     * Handle end tag valueDescriptionTable.
     */
    private void handleEndElementTagValueDescriptionTable() {
        // The table takes its message id from the first position field of the current signal (CAN
        // id, Ethernet identifier, FlexRay slot or LIN id) and its name from the signal, so the
        // name and position must be read before the table closes. Tables in other sections are
        // dropped.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_CAN:
                actValueDescriptionTable.setMessageID(((CanPositionField) currentCANSignal.getFirstPositionField()).getCanID());
                actValueDescriptionTable.setSignalName(currentCANSignal.getName());
                currentCANSignal.setValueTable(actValueDescriptionTable);
                break;
            case SIGNAL_NODE_ETHERNET:
                actValueDescriptionTable.setMessageID(((EthernetPositionField) currentEthernetSignal.getFirstPositionField()).getIdentifier());
                actValueDescriptionTable.setSignalName(currentEthernetSignal.getName());
                currentEthernetSignal.setValueTable(actValueDescriptionTable);
                break;
            case SIGNAL_NODE_FLEXRAY:
                actValueDescriptionTable.setMessageID(((FlexRayPositionField) currentFlexRaySignal.getFirstPositionField()).getSlot());
                actValueDescriptionTable.setSignalName(currentFlexRaySignal.getName());
                currentFlexRaySignal.setValueTable(actValueDescriptionTable);
                break;
            case SIGNAL_NODE_LIN:
                actValueDescriptionTable.setMessageID(((LinPositionField) currentLINSignal.getFirstPositionField()).getLinID());
                actValueDescriptionTable.setSignalName(currentLINSignal.getName());
                currentLINSignal.setValueTable(actValueDescriptionTable);
                break;
        }

    }

    /**
     * Handle end tag mux.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndElementTagMultiplexerValue() throws NumberFormatException {
        // Multiplexer value parsed as a short; analog, digital, GPS and logger signals ignore it.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setMultiplexValue(Short.parseShort(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setMultiplexValue(Short.parseShort(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setMultiplexValue(Short.parseShort(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setMultiplexValue(Short.parseShort(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag multiplexed.
     */
    private void handleEndElementTagMultiplexed() {
        // parseBoolean, so only "true" in any case marks the signal as multiplexed.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setMultiplexed(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setMultiplexed(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setMultiplexed(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setMultiplexed(Boolean.parseBoolean(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag multiplexer.
     */
    private void handleEndElementTagMultiplexer() {
        // parseBoolean, so only "true" in any case marks the signal as the multiplexer of its
        // message.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setMultiplexer(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setMultiplexer(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setMultiplexer(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setMultiplexer(Boolean.parseBoolean(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag precision.
     */
    private void handleEndElementTagPrecision() {
        // Precision counts only inside an RC monitor block; non-numeric text falls back to 2.
        if (currentNodeType == CurrentNodeType.RC_MONITOR_NODE) {
            try {
                currentRCMonitorEntry.setNumPrecision(Integer.parseInt(currentTagValue.toString()));
            } catch (NumberFormatException | NullPointerException e) {
                log.log(Level.WARNING, "TAG_PRECISION:{0} {1}", new Object[]{currentTagValue, e.getMessage()}); //NOI18N
                currentRCMonitorEntry.setNumPrecision(2);
            }
        }
    }

    /**
     * Handle end tag format.
     */
    private void handleEndElementTagFormat() {
        // Case-insensitive match against the XML names of DEC, HEX and BIN; empty or unknown text
        // falls back to DEC.
        if (currentNodeType == CurrentNodeType.RC_MONITOR_NODE) {
            if (currentTagValue.toString().equalsIgnoreCase(RCMonitorEntry.RepresentationType.DEC.toXMLString())) {
                currentRCMonitorEntry.setRepresentationType(RCMonitorEntry.RepresentationType.DEC);
            } else if (currentTagValue.toString().equalsIgnoreCase(RCMonitorEntry.RepresentationType.HEX.toXMLString())) {
                currentRCMonitorEntry.setRepresentationType(RCMonitorEntry.RepresentationType.HEX);
            } else if (currentTagValue.toString().equalsIgnoreCase(RCMonitorEntry.RepresentationType.BIN.toXMLString())) {
                currentRCMonitorEntry.setRepresentationType(RCMonitorEntry.RepresentationType.BIN);
            } else { //unknown 'format' value
                currentRCMonitorEntry.setRepresentationType(RCMonitorEntry.RepresentationType.DEC);
            }
        }
    }

    /**
     * Handle end tag item.
     */
    private void handleEndElementTagItem() {
        // The config version limits which buses an RC monitor may show. Below 8.5.0 only CAN;
        // below 8.6.0 adds LIN and FlexRay; below 8.9.0 adds analog and GPIO; below 9.0.0 adds GPS
        // and logger; from 9.0.0 any bus. Rejected entries are dropped without a message.
        if (currentNodeType == CurrentNodeType.RC_MONITOR_NODE) {
            // A negative id marks a signal that could not be resolved; the entry is dropped and
            // reported by its display text.
            if(currentRCMonitorEntry.getDBSignalEntry().getSignalId() < 0) {
                readerInfo("TriggerConfigFile.rcMonitorSignalMissing", currentRCMonitorEntry.getDisplayText());
            } 
            else if (this.triggerConfig.getConfigVariant().getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
                if (currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_CAN)) {
                    currentRCMonitorProperties.appendRCMonitorEntry(currentRCMonitorEntry);
                }
            } else if (this.triggerConfig.getConfigVariant().getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                if (currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_CAN) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_LIN) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_FLEXRAY)) {
                    currentRCMonitorProperties.appendRCMonitorEntry(currentRCMonitorEntry);
                }
            } else if (this.triggerConfig.getConfigVariant().getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
                if (currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_CAN) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_LIN)
                        || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_FLEXRAY) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)
                        || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
                    currentRCMonitorProperties.appendRCMonitorEntry(currentRCMonitorEntry);
                }
            } else if (this.triggerConfig.getConfigVariant().getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
                if (currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_CAN) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_LIN)
                        || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_FLEXRAY) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)
                        || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO) || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPS)
                        || currentRCMonitorEntry.getDBSignalEntry().getBus().equals(BusId.BUSID_LOGGER)) {
                    currentRCMonitorProperties.appendRCMonitorEntry(currentRCMonitorEntry);
                }
            } else {
                currentRCMonitorProperties.appendRCMonitorEntry(currentRCMonitorEntry);
            }
        }
    }

    /**
     * Handle end tag event.
     */
    private void handleEndElementTagEvent() {
        // In a trigger the text is only kept for the following type tag; in a predefined block the
        // event is built at once from the name read earlier.
        if (currentNodeType == CurrentNodeType.TRIGGER_NODE) {
            currentEventIniString = currentTagValue.toString();
        } else if (currentNodeType == CurrentNodeType.PREDEFINED_NODE) {
            // only process predefined events if the firmware feature is active
            if (triggerConfig.getConfigVariant().isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
                // The event is built from the name collected in this block and the event text.
                final EventPredefined parsedEvent = triggerConfig.getEventFactory().createEventPredefined(currentPredefinedEventName, currentTagValue.toString(), importSelection);
                // Looks up an event of the same name already in the container.
                final EventPredefined evtInContainer = triggerConfig.getPredefinedEventContainer().findByName(parsedEvent.getEventName());
                // An identical event of the same name reuses the container's instance, so triggers
                // share one object instead of adding a duplicate.
                if (evtInContainer != null && parsedEvent.isIdenticalEvent(evtInContainer)) {
                    // trigger config uses event equal to one event in container, use this instance as used
                    parsedPredefinedEvents.put(evtInContainer.getEventName(), evtInContainer);
                } else {
                    // A new or differing event is recorded and passed to the container's
                    // addExisting.
                    parsedPredefinedEvents.put(parsedEvent.getEventName(), parsedEvent);
                    triggerConfig.getPredefinedEventContainer().addExisting(parsedEvent);
                }
            }
        }
    }

    /**
     * Handle end tag byteOrder.
     */
    private void handleEndElementTagByteOrder() {
        // Little endian unless the text is "bigEndian" in any case; empty or unknown text also
        // gives little endian.
        boolean byteOrderLE = true;
        if (currentTagValue.toString().equalsIgnoreCase("bigEndian")) {
            byteOrderLE = false;
        }
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setByteOrderLE(byteOrderLE);
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setByteOrderLE(byteOrderLE);
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setByteOrderLE(byteOrderLE);
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setByteOrderLE(byteOrderLE);
                break;
        }
    }

    /**
     * Handle end tag offset.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndElementTagOffset() throws NumberFormatException {
        // Analog inputs take an offset too; digital, GPS and logger ignore it. Double.valueOf
        // accepts forms such as "1e3".
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                currentAnalogDBInput.setOffset(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setOffset(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setOffset(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setOffset(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setOffset(Double.valueOf(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag scale.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndElementTagScale() throws NumberFormatException {
        // Same section rules as offset; a non-numeric scale throws to endElement and is logged.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                currentAnalogDBInput.setScale(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setScale(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setScale(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setScale(Double.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setScale(Double.valueOf(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag unit.
     */
    private void handleEndElementTagUnit() {
        // Digital inputs also take a unit; GPS and logger signals do not.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                currentAnalogDBInput.setUnit(currentTagValue.toString());
                break;
            case SIGNAL_NODE_DIGITAL:
                currentDigitalDBInput.setUnit(currentTagValue.toString());
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setUnit(currentTagValue.toString());
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setUnit(currentTagValue.toString());
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setUnit(currentTagValue.toString());
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setUnit(currentTagValue.toString());
                break;
        }
    }

    /**
     * Handle end tag bits.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndelementTagBits() throws NumberFormatException {
        // Bit length of the signal; analog, digital, GPS and logger ignore it.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                currentCANSignal.setLength(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                currentLINSignal.setLength(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                currentFlexRaySignal.setLength(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                currentEthernetSignal.setLength(Integer.valueOf(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag startBit.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndElementTagStartBit() throws NumberFormatException {
        // Start bit belongs to the last position field, so a signal with several positions gets
        // one per position.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                break;
            case SIGNAL_NODE_DIGITAL:
                break;
            case SIGNAL_NODE_CAN:
                ((CanPositionField) currentCANSignal.getLastPositionField()).setStartBit(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                ((LinPositionField) currentLINSignal.getLastPositionField()).setStartBit(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_FLEXRAY:
                ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setStartBit(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_ETHERNET:
                ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setStartBit(Integer.valueOf(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag valueType.
     */
    private void handleEndElementTagValueType() {
        // Case-insensitive match against each ValueType's toString; no match leaves the type
        // unchanged. LIN signals have no case here, so their value type is never set.
        for (ValueType type : ValueType.values()) {
            if (type.toString().equalsIgnoreCase(currentTagValue.toString())) {
                switch (currentSignalNodeType) {
                    case SIGNAL_NODE_ANALOG:
                        break;
                    case SIGNAL_NODE_DIGITAL:
                        break;
                    case SIGNAL_NODE_CAN:
                        currentCANSignal.setValueType(type);
                        break;
                    case SIGNAL_NODE_FLEXRAY:
                        currentFlexRaySignal.setValueType(type);
                        break;
                    case SIGNAL_NODE_ETHERNET:
                        currentEthernetSignal.setValueType(type);
                        break;
                }
            }
        }
    }

    /**
     * Handle end tag flexRayType.
     */
    private void handleEndElementTagFlexRayType() {
        // Only the XML values of STATIC and DYNAMIC are accepted, case-insensitively; other text
        // leaves the type unchanged.
        if (currentTagValue.toString().equalsIgnoreCase(FlexRayType.STATIC.xmlValue())) {
            ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setFlexRayType(FlexRayType.STATIC);
        } else if (currentTagValue.toString().equalsIgnoreCase(FlexRayType.DYNAMIC.xmlValue())) {
            ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setFlexRayType(FlexRayType.DYNAMIC);
        }
    }

    /**
     * Handle end tag msgId.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndElementTagMsgId() throws NumberFormatException {
        // Only CAN and LIN position fields take this id; in other sections the tag is ignored.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_CAN:
                ((CanPositionField) currentCANSignal.getLastPositionField()).setCanID(Integer.valueOf(currentTagValue.toString()));
                break;
            case SIGNAL_NODE_LIN:
                ((LinPositionField) currentLINSignal.getLastPositionField()).setLinID(Integer.valueOf(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Handle end tag message.
     */
    private void handleEndElementTagMessageName() {
        // Message name goes to the last position field of the current signal; analog, digital, GPS
        // and logger ignore it.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_CAN:
                ((CanPositionField) currentCANSignal.getLastPositionField()).setMessage(currentTagValue.toString());
                break;
            case SIGNAL_NODE_LIN:
                ((LinPositionField) currentLINSignal.getLastPositionField()).setMessage(currentTagValue.toString());
                break;
            case SIGNAL_NODE_FLEXRAY:
                ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setMessage(currentTagValue.toString());
                break;
            case SIGNAL_NODE_ETHERNET:
                ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setMessage(currentTagValue.toString());
                break;
        }
    }

    /**
     * Handle end tag name.
     */
    private void handleEndElementTagName() {
        // SMS, e-mail and RC monitor blocks have no case, so a name tag there is ignored.
        if (null != currentNodeType) {
            switch (currentNodeType) {
                case TRIGGER_NODE:
                    currentTriggerProp.setName(currentTagValue.toString());
                    break;
                case PREDEFINED_NODE:
                    // Kept until the event tag of the same block closes.
                    currentPredefinedEventName = currentTagValue.toString();
                    break;
                case SIGNAL_NODE:
                    switch (currentSignalNodeType) {
                        case SIGNAL_NODE_ANALOG:
                            currentAnalogDBInput.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_DIGITAL:
                            currentDigitalDBInput.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_CAN:
                            currentCANSignal.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_LIN:
                            currentLINSignal.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_FLEXRAY:
                            currentFlexRaySignal.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_ETHERNET:
                            currentEthernetSignal.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_GPS:
                            currentGPSSignal.setName(currentTagValue.toString());
                            break;
                        case SIGNAL_NODE_LOGGER:
                            currentLoggerSignal.setName(currentTagValue.toString());
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Handle end tag signal.
     */
    private void handleEndElementTagSignal() {
        // Signals are stored only if the config version supports their bus: CAN always, LIN and
        // FlexRay from 8.5.0, analog and digital from 8.6.0, GPS and logger from 8.9.0, Ethernet
        // from 9.0.0. A dropped signal is not in any map, so items that reference it get
        // placeholders.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                    currentSignalEntry.setDBSignal(currentAnalogDBInput);
                    parsedAnalogInputs.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
            case SIGNAL_NODE_DIGITAL:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                    currentSignalEntry.setDBSignal(currentDigitalDBInput);
                    parsedDigitalInputs.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
            case SIGNAL_NODE_CAN:
                currentSignalEntry.setDBSignal(currentCANSignal);
                // The entry is stored under the id read at the signal start; an equal id replaces
                // an earlier signal.
                parsedCanSignals.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                break;
            case SIGNAL_NODE_LIN:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
                    currentSignalEntry.setDBSignal(currentLINSignal);
                    parsedLinSignals.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
            case SIGNAL_NODE_FLEXRAY:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
                    currentSignalEntry.setDBSignal(currentFlexRaySignal);
                    parsedFlexRaySignals.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
            case SIGNAL_NODE_ETHERNET:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
                    currentSignalEntry.setDBSignal(currentEthernetSignal);
                    parsedEthernetSignals.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
            case SIGNAL_NODE_GPS:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
                    currentSignalEntry.setDBSignal(currentGPSSignal);
                    parsedGPSSignals.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
            case SIGNAL_NODE_LOGGER:
                if (triggerConfig.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
                    currentSignalEntry.setDBSignal(currentLoggerSignal);
                    parsedLoggerSignals.put(currentSignalEntry.getSignalId(), currentSignalEntry);
                }
                break;
        }
    }

    /**
     * Handle end tag channel.
     *
     * @throws NumberFormatException invalid number in field
     */
    private void handleEndElementTagChannel() throws NumberFormatException {
        // GPS and logger sections have no case and fall back to the CAN import type.
        ImportChannelMappings.ImportChannelType importType = ImportChannelMappings.ImportChannelType.CAN;
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_ANALOG:
                importType = ImportChannelMappings.ImportChannelType.ANALOG_IN;
                break;
            case SIGNAL_NODE_DIGITAL:
                importType = ImportChannelMappings.ImportChannelType.DIGITAL_IN;
                break;
            case SIGNAL_NODE_CAN:
                importType = ImportChannelMappings.ImportChannelType.CAN;
                break;
            case SIGNAL_NODE_LIN:
                importType = ImportChannelMappings.ImportChannelType.LIN;
                break;
            case SIGNAL_NODE_FLEXRAY:
                importType = ImportChannelMappings.ImportChannelType.FLEXRAY;
                break;
            case SIGNAL_NODE_ETHERNET:
                importType = ImportChannelMappings.ImportChannelType.MII;
                break;
        }
        // The file's channel number is translated through the import channel mapping for that bus
        // type; non-numeric text throws, is logged by endElement, and leaves the channel unset.
        currentSignalEntry.setChannel(importSelection.getMappedID(importType, Integer.parseInt(currentTagValue.toString())));

        // Analog and digital inputs also carry the mapped channel on the input object itself.
        if (currentSignalNodeType.equals(CurrentSignalNodeType.SIGNAL_NODE_ANALOG) || currentSignalNodeType.equals(CurrentSignalNodeType.SIGNAL_NODE_DIGITAL)) {
            if (currentSignalNodeType.equals(CurrentSignalNodeType.SIGNAL_NODE_ANALOG)) {
                currentAnalogDBInput.setChannelID(importSelection.getMappedID(importType, Integer.parseInt(currentTagValue.toString())));
            } else {
                currentDigitalDBInput.setChannelID(importSelection.getMappedID(importType, Integer.parseInt(currentTagValue.toString())));
            }
        }
    }

    /**
     * Handle end tag senderName.
     */
    private void handleEndElementTagSenderName() {
        // Sender name goes to the last position field of the current signal.
        switch (currentSignalNodeType) {
            case SIGNAL_NODE_CAN:
                ((CanPositionField) currentCANSignal.getLastPositionField()).setSenderName(currentTagValue.toString());
                break;
            case SIGNAL_NODE_LIN:
                ((LinPositionField) currentLINSignal.getLastPositionField()).setSenderName(currentTagValue.toString());
                break;
            case SIGNAL_NODE_FLEXRAY:
                ((FlexRayPositionField) currentFlexRaySignal.getLastPositionField()).setSenderName(currentTagValue.toString());
                break;
            case SIGNAL_NODE_ETHERNET:
                ((EthernetPositionField) currentEthernetSignal.getLastPositionField()).setSenderName(currentTagValue.toString());
                break;
        }
    }

    /**
     * Handle end tag pduId.
     */
    private void handleEndElementTagPDUId() {

        // For CAN the last position must come from an FDposition tag, and for Ethernet from an
        // IPDUposition tag; otherwise the cast fails and is logged here with the raw text.
        try {
            switch (currentSignalNodeType) {
                case SIGNAL_NODE_CAN:
                    ((CanFDPositionField) currentCANSignal.getLastPositionField()).setPduID(Integer.parseInt(currentTagValue.toString()));
                    break;

                case SIGNAL_NODE_ETHERNET:
                    ((EthernetIPDUPositionField) currentEthernetSignal.getLastPositionField()).setPduID(Integer.parseInt(currentTagValue.toString()));
                    break;
            }
        } catch (NullPointerException | ClassCastException c) {
            log.log(Level.WARNING, "TAG_PDUID:{0} {1}", new Object[]{currentTagValue, c.getMessage()});
        }
    }

    /**
     * Types of different Entries.
     */
    private enum CurrentNodeType {

        /**
         * Set by block start tags, it decides where name, event, text, format, precision, window
         * and item values are written.
         */
        SIGNAL_NODE, TRIGGER_NODE, PREDEFINED_NODE, RC_MONITOR_NODE, //NOI18N
        SMS_NODE, SMS_RECIPIENTS_NODE, EMAIL_NODE, NONE;                 //NOI18N
    }

    /**
     * Set by section start tags, it selects which current signal object the signal, position and
     * value tags fill.
     */
    private enum CurrentSignalNodeType {
        SIGNAL_NODE_CAN, SIGNAL_NODE_LIN, SIGNAL_NODE_FLEXRAY, SIGNAL_NODE_ANALOG, SIGNAL_NODE_DIGITAL, SIGNAL_NODE_ETHERNET, SIGNAL_NODE_GPS, SIGNAL_NODE_LOGGER //NOI18N
    }
}
