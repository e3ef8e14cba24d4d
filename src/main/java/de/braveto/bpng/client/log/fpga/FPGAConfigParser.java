/*
 * Builds an FPGAConfig from a configuration XML document by acting as a SAX handler. The
 * constructor first parses the matching XSD into an FPGASchemaFile, which later supplies option
 * lists, ranges and units for each new properties object. startElement creates a fresh properties
 * object for each interface, common, channel or filter element and records what is open in
 * currentNodeType, plus currentElementType for wakeUp, keepAwake and streaming sub-elements.
 * characters collects text, and endElement converts leaf text into the open object and hands
 * finished objects to fpgaConfig. When the root element closes, CAN selector modes are built from
 * the collected CAN channels.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.products.BluePiraTRemote;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.app.util.pair.LongIdToStringPair;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.log.digitalout.DOChannelProperties;
import de.braveto.bpng.client.log.ecl.ECLProperties;
import de.braveto.bpng.client.log.flexray.FlexRayCommonProperties;
import de.braveto.bpng.client.log.flexray.FlexRayControllerSettings;
import de.braveto.bpng.client.log.flexray.FlexRayProperties;
import de.braveto.bpng.client.log.fpga.can.CANCommonProperties;
import de.braveto.bpng.client.log.fpga.can.CANProperties;
import de.braveto.bpng.client.log.fpga.can.CANSelectorMode;
import de.braveto.bpng.client.log.fpga.model.MDPFilterEntry;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.CanType;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.TransceiverType;
import de.braveto.bpng.client.log.linuart.LINCommonProperties;
import de.braveto.bpng.client.log.linuart.LINProperties;
import de.braveto.bpng.client.log.linuart.SerialCommonProperties;
import de.braveto.bpng.client.log.linuart.SerialProperties;
import de.braveto.bpng.client.log.most150.MOST150FilterProperties;
import de.braveto.bpng.client.log.most150.MOST150Properties;
import de.braveto.bpng.client.log.most25.MOST25FilterProperties;
import de.braveto.bpng.client.log.most25.MOST25Properties;
import de.braveto.bpng.client.log.standard.analoginterface.AIChannelProperties;
import de.braveto.bpng.client.log.standard.analoginterface.AICommonProperties;
import de.braveto.bpng.client.log.standard.digitalin.DIChannelProperties;
import de.braveto.bpng.client.log.standard.digitalin.DICommonProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * FPGA Configuration parser
 */
@Deprecated
class FPGAConfigParser extends ConfigSAXHandler<FPGAConfig> {

    /**
     * Receives the schema-loading messages and the warnings for unhandled tags and for values that
     * could not be parsed.
     */
    private static final Logger LOG = Logger.getLogger(FPGAConfigParser.class.getName());
    /**
     * Tag names are compared with the SAX qName exactly as written, so these match only unprefixed
     * elements, while the root element is matched with its "tmng:" prefix through docRootTag.
     */
    public static final String TAG_SER_START = "SerialInterface";
    public static final String TAG_SER_COMMON_START = "SerialCommon";
    public static final String TAG_LIN_START = "LINInterface";
    public static final String TAG_LIN_COMMON_START = "LINCommon";
    public static final String TAG_ANALOG_INTERFACE_START = "AnalogInterface";
    public static final String TAG_ANALOG_COMMON_START = "AnalogCommon";
    public static final String TAG_ANALOG_CHANNEL_START = "AnalogChannel";

    /**
     * The wakeUp and keepAwake tags open sub-elements whose "active" and channelIDs children are
     * buffered in fields and stored only when the sub-element closes.
     */
    public static final String TAG_WAKEUP = "wakeUp";
    public static final String TAG_KEEP_AWAKE = "keepAwake";
    public static final String TAG_CHANNEL_IDS = "channelIDs";
    public static final String TAG_CAN_SELECTOR_MODE = "CANSelectorMode";
    /**
     * The active, name, baudRate and channelID tags appear under several interface kinds, and the
     * setActive, setName, setBaudrate and setChannelId helpers pick the target object from
     * currentNodeType.
     */
    public static final String TAG_ACTIVE = "active";
    public static final String TAG_NAME = "name";
    public static final String TAG_BAUDRATE = "baudRate";
    public static final String TAG_CHANNEL_ID = "channelID";
    public static final String TAG_HSCAN_START = "HighSpeedCANInterface";
    public static final String TAG_HSCAN_COMMOM_START = "HighSpeedCANCommon";
    public static final String TAG_LSCAN_START = "LowSpeedCANInterface";
    public static final String TAG_MULTICAN_START = "MultiTransceiverCANInterface";
    public static final String TAG_MULTICAN_COMMON = "MultiTransceiverCANCommon";
    public static final String TAG_LSCAN_COMMON_START = "LowSpeedCANCommon";
    /**
     * Opening and closing this element toggles isCANFilterTagStarts, which makes CANID and
     * "active" apply to the CAN filter instead of the channel.
     */
    public static final String TAG_CANFILTER = "CANFilter";
    public static final String TAG_CAN_ID = "CANID";
    public static final String TAG_BTR_MODE = "btrMode";
    public static final String TAG_BTR_0 = "BTR0";
    public static final String TAG_BTR_1 = "BTR1";
    public static final String TAG_ACKNOWLEDGE = "acknowledge";
    public static final String TAG_TSA_ACTIVE = "tsaActive";
    public static final String TAG_TRANSCEIVER = "transceiver";
    public static final String TAG_RC_INTERFACE = "rcInterface";
    public static final String TAG_CANFD_ACTIVE = "canfdActive";
    public static final String TAG_CANFD_DATA_BAUDRATE = "canfdDataBaudrate";
    public static final String TAG_CANFD_VERSION = "canfdVersion";
    public static final String TAG_MOST25_START = "MOST25Interface";
    public static final String TAG_MOST25_FILTER_START = "MOST25Filter";
    public static final String TAG_MOST150_START = "MOST150Interface";
    public static final String TAG_STREAMING_CHANNEL_START = "StreamingChannel";
    public static final String TAG_ALLOC_MESSAGES_ONLY = "allocMessagesOnly";
    public static final String TAG_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
    public static final String TAG_SYNCHRONOUS = "synchronousChannelActive";
    public static final String TAG_RECORD_NETWORK_STATUS = "recordNetworkStatus";
    public static final String TAG_ENABLE_ECL = "enableECL";
    public static final String TAG_ECL_NODE_CLASS = "eclNodeClass";
    public static final String TAG_MOST150_FILTER_START = "MOST150Filter";
    public static final String TAG_PACKET_CHANNEL_ACTIVE = "packetChannelActive";
    public static final String TAG_MDP_CHANNEL_ACTIVE = "MDPChannelActive";
    public static final String TAG_MDP_MSG_LENGTH = "MDPMsgLength";
    public static final String TAG_MDP_FILTER_ACTIVE = "MDPFilterActive";
    public static final String TAG_MDP_FILTER_SOURCE = "MDPFilterSourceEntry";
    public static final String TAG_MDP_FILTER_TARGET = "MDPFilterTargetEntry";
    public static final String TAG_MEP_CHANNEL_ACTIVE = "MEPChannelActive";
    public static final String TAG_MEP_MSG_LENGTH = "MEPMsgLength";
    public static final String TAG_MEP_FILTER_ACTIVE = "MEPFilterActive";
    public static final String TAG_MEP_FILTER_TARGET = "MEPFilterTargetEntry";
    public static final String TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE = "MDPMsgLengthLimitActive";
    public static final String TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE = "MEPMsgLengthLimitActive";
    public static final String TAG_ECL_START = "ECLInterface";
    public static final String TAG_FLEXRAY_START = "FlexRayInterface";
    public static final String TAG_FLEXRAY_CHANNEL_START = "FlexRayChannel";
    public static final String TAG_FLEXRAY_CONTROLLER_START = "FlexRayController";
    public static final String TAG_CONTROLLER_ID = "controllerID";
    public static final String TAG_CONTAINER_ID = "containerID";
    public static final String TAG_RECORD_NULL_FRAMES = "recordNullFrames";
    public static final String TAG_RECORD_DYNAMIC_FRAMES = "recordDynamicFrames";
    public static final String TAG_RECORD_STATIC_FRAMES = "recordStaticFrames";
    public static final String TAG_RECORD_STARTUP_FRAMES = "recordStartupFrames";
    public static final String TAG_RECORD_SYNC_FRAMES = "recordSyncFrames";
    public static final String TAG_RECORD_SYMBOLS = "recordSymbols";
    public static final String TAG_WHITE_LIST_FILTERING = "whiteListFiltering";
    public static final String TAG_FLEXRAY_COMMON_START = "FlexRayCommon";
    public static final String TAG_CONTROLLER_CONFIG = "controllerConfig";
    public static final String TAG_SHORT_NAME = "shortName";
    public static final String TAG_ADDRESS = "address";
    public static final String TAG_VALUE = "value";
    public static final String TAG_DEFAULT = "default";
    public static final String TAG_SER_DATABITS = "dataBits";
    public static final String TAG_SER_STOPBITS = "stopBits";
    public static final String TAG_SER_PARITY = "parity";
    public static final String TAG_SER_PROTOCOL = "protocol";
    public static final String TAG_SER_ECUID = "ECUID";
    /**
     * These generic names are not checked against the node type in endElement, so any "version"
     * element is written into the current LIN properties.
     */
    public static final String TAG_LIN_VERSION = "version";
    public static final String TAG_LIN_TYPE = "type";
    public static final String TAG_LIN_SAMPLE_POS = "samplePosition";
    public static final String TAG_SAMPLING_INTERVAL = "samplingInterval";
    public static final String TAG_DIRECTION = "direction";
    public static final String TAG_BASE_CAN_ID = "baseCANID";
    public static final String TAG_CAN_TYPE = "cantype";
    public static final String TAG_PSEUDO_CHANNEL_CONTAINER_ID = "pseudoChannelContainerID";
    public static final String TAG_PSEUDO_CHANNEL_NAME = "pseudoChannelName";
    public static final String TAG_DIGITAL_IN_INTERFACE_START = "DigitalInInterface";
    public static final String TAG_DIGITAL_IN_COMMON_START = "DigitalInCommon";
    public static final String TAG_EDGE_TYPE = "edgeType";
    public static final String TAG_MODE_TYPE = "mode";
    public static final String TAG_THRESHOLD = "threshold";
    public static final String TAG_DIGITAL_IN_CHANNEL_START = "DigitalInChannel";
    public static final String TAG_ANALOG_IN_REF = "analogInRef";
    public static final String TAG_DIGITAL_OUT_INTERFACE_START = "DigitalOutInterface";
    public static final String TAG_DIGITAL_OUT_CHANNEL_START = "DigitalOutChannel";
    public static final String TAG_INITIAL_VALUE = "initialValue";

    /**
     * This is the object being filled; getConfigRoot returns the same instance, and the
     * constructor attaches the config package to it before parsing starts.
     */
    private final FPGAConfig fpgaConfig;
    private final ConfigVariant configVariant;
    /**
     * Parsed once in the constructor; every read* call made during the SAX pass queries this
     * already-parsed schema.
     */
    private final FPGASchemaFile schemaFile;

    /**
     * Holds the text of the CANSelectorMode element until the root element closes, because the
     * mode can only be resolved after all CAN channels have been added.
     */
    private String canSelectorString;
    /**
     * Stays null when the schema offers no CAN selector, and createCanSelectorModes then returns
     * an empty list.
     */
    private Set<String> canSelectorStringList;
    private MOST25Properties currentMOST25Prop;
    private MOST25FilterProperties currentMOST25FilterProp;
    private MOST150Properties currentMOST150Prop;
    /**
     * Created when an MDP filter source entry starts, then completed and added to the filter when
     * the following target entry ends; the MOST150 twin below works the same way.
     */
    private MDPFilterEntry most25FilterEntry;
    private MOST150FilterProperties currentMOST150FilterProp;
    private MDPFilterEntry most150FilterEntry;
    private ECLProperties currentECLProp;
    /**
     * The prefixed root tag whose end triggers the final CAN selector step.
     */
    private final String docRootTag;
    private CANProperties currentCANProp;
    private CANCommonProperties canCommonProperties;
    private FlexRayProperties currentFlexRayProp;
    private FlexRayControllerSettings currentFlexRayController;
    private FlexRayCommonProperties currentFlexRayCommonProp;
    /**
     * Only startElement assigns this; endElement never resets it, so it keeps the kind of the most
     * recently opened tracked element until another tracked element opens.
     */
    private CurrentNodeType currentNodeType = CurrentNodeType.NONE;
    /**
     * Replaced after every start tag, so at a leaf's end tag it holds exactly that leaf's text.
     */
    private StringBuilder currentTagValue;
    private SerialProperties currentSerialProp;
    private LINProperties currentLINProp;
    private AICommonProperties currentAICommonProperties;
    private AIChannelProperties currentAIChannelProperties;
    private DICommonProperties currentDICommonProperties;
    private DIChannelProperties currentDIChannelProperties;
    private DOChannelProperties currentDOChannelProperties;
    /**
     * Wake and keep-awake values start as active with an empty ID string and are not reset after a
     * wakeUp or keepAwake element is stored, so a later element that omits a child reuses the
     * previous value.
     */
    private boolean wakeupActive;
    private String wakeupChannelIds;
    private boolean keepAwakeActive;
    private String keepAwakeChannelIds;
    /**
     * Computed once in the constructor and compared at each FlexRay controller end to decide
     * whether a licensed controller is usable.
     */
    private final boolean flexRay3LicenseFound;
    /**
     * Passed to every CANCommonProperties created for high-speed, low-speed or multi-transceiver
     * common sections.
     */
    private final int packageId;
    /**
     * Like currentNodeType, this is only set on start tags and keeps its value after the
     * sub-element closes.
     */
    private CurrentELementType currentElementType = CurrentELementType.NONE_ELEMENT;
    private LINCommonProperties linCommonProperties;
    private SerialCommonProperties serialCommonProperties;

    /**
     * Records which sub-element was opened last, which decides whether channelIDs and a common
     * node's "active" go to the wake-up buffers, the keep-awake buffers or the MOST150 streaming
     * channel.
     */
    private enum CurrentELementType {

        WAKEUP_ELEMENT,
        KEEP_AWAKE_ELEMENT,
        MOST150_STREAMING_ELEMENT,
        NONE_ELEMENT;
    }

    /**
     * Records which interface, common, channel or filter element was opened last; endElement and
     * the set* helpers use it to choose the properties object a leaf value belongs to.
     */
    private enum CurrentNodeType {

        MOST25_INTERFACE_NODE,
        MOST25FILTER_NODE,
        HSCAN_CHANNEL_NODE,
        HSCAN_COMMON_NODE,
        LSCAN_CHANNEL_NODE,
        LSCAN_COMMON_NODE,
        MULTICAN_CHANNEL_NODE,
        MULTICAN_COMMON_NODE, 
        MOST150_INTERFACE_NODE,
        ECL_INTERFACE_NODE,
        MOST150FILTER_NODE,
        FLEXRAY_CONTROLLER_NODE, FLEXRAY_INTERFACE_NODE,
        FLEXRAY_CHANNEL_NODE, FLEXRAY_COMMON_NODE,
        SERIAL_NODE, SERIAL_COMMON_NODE,
        LIN_NODE, LIN_COMMON_NODE,
        AI_NODE, AI_COMMON_NODE, AI_CHANNEL_NODE,
        DI_NODE, DI_COMMON_NODE, DI_CHANNEL_NODE,
        DO_NODE, DO_CHANNEL_NODE,
        NONE;
    }

    /**
     * The high-speed, low-speed and multi-transceiver CAN channel kinds all write into the single
     * currentCANProp, so leaf handlers test for any of the three.
     */
    private boolean isCANChannelType(CurrentNodeType nodeType) {
        return CurrentNodeType.HSCAN_CHANNEL_NODE.equals(nodeType)
                || CurrentNodeType.LSCAN_CHANNEL_NODE.equals(nodeType)
                || CurrentNodeType.MULTICAN_CHANNEL_NODE.equals(nodeType);
    }

    /**
     * The three CAN common kinds share canCommonProperties, so wakeUp and keepAwake use this test
     * to store their entry there.
     */
    private boolean isCANCommonType(CurrentNodeType nodeType) {
        return CurrentNodeType.HSCAN_COMMON_NODE.equals(nodeType)
                || CurrentNodeType.LSCAN_COMMON_NODE.equals(nodeType)
                || CurrentNodeType.MULTICAN_COMMON_NODE.equals(nodeType);
    }

    /**
     * Order matters: defaults are set, the variant is attached to fpgaConfig, the XSD is parsed,
     * and only then is the selector list read from the parsed schema and the FlexRay3 license
     * looked up. An IOException from reading or closing the schema stream leaves the constructor.
     */
    public FPGAConfigParser(FPGAConfig fpgaConfig, String rootTag, ConfigPackage configPackage) throws IOException {
        super(fpgaConfig.getConfigClass());
        keepAwakeChannelIds = "";
        keepAwakeActive = true;
        wakeupChannelIds = "";
        wakeupActive = true;
        currentTagValue = new StringBuilder();
        this.fpgaConfig = fpgaConfig;
        fpgaConfig.setConfigVariant(configPackage);
        configVariant = configPackage;
        packageId = configPackage.getPackageId();
        // The root tag is prefixed here because endElement compares it with the raw qName; for
        // example, a rootTag of "FPGA" matches the end tag "tmng:FPGA".
        docRootTag = "tmng:" + rootTag;
        currentNodeType = CurrentNodeType.NONE;
        schemaFile = new FPGASchemaFile(configPackage, rootTag);
        // configType comes from the base handler; try-with-resources closes the XSD stream whether
        // or not schemaFile.parse throws.
        try (InputStream xsd = configPackage.getXSDFileAsStream(configType)) {
            LOG.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}",
                    new Object[]{configPackage.getConfigVersion(), configPackage.getXMLName(configType)});
            schemaFile.parse(xsd,
                    configPackage.getConfigVersion(), configPackage.getXSDName(configType),
                    configPackage.getGlobalSchemas());
            LOG.log(Level.INFO, "readConfigFile(), OK");
        }
        // Only when the parsed schema declares a CAN selector is its set of allowed values read;
        // otherwise the field stays null.
        if (schemaFile.isCANSelectorAvailable()) {
            this.canSelectorStringList = schemaFile.readCANSelectorConfig();
        }
        // The license check uses the variant's config version, so the same license can give
        // different answers for different versions.
        flexRay3LicenseFound = configPackage.getLicenses().isLicenseActive(LicenseProvider.BPNGLicenseType.LT_FLEXRAY3, 
                configVariant.getConfigVersion());
        
    }

    /**
     * Only qName is consulted. Each known start tag creates a fresh properties object, filling its
     * choice lists from the schema, and sets the node or element kind; unknown tags change nothing
     * except the text buffer.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // qName contains current element tag name
        
        switch (qName) {
            case TAG_MOST25_START:
                currentMOST25Prop = new MOST25Properties();
                currentNodeType = CurrentNodeType.MOST25_INTERFACE_NODE;
                break;
            case TAG_MOST25_FILTER_START:
                currentMOST25FilterProp = new MOST25FilterProperties();
                currentMOST25FilterProp.setMaxMDPFilterEntries(schemaFile.readMost25MaxMDPFilter());
                currentMOST25FilterProp.setMdpMsgLengthRange(schemaFile.readMost25MDPMsgLengthRange());
                currentNodeType = CurrentNodeType.MOST25FILTER_NODE;
                break;
            // A multi-transceiver channel gets both the high-speed and low-speed baud-rate lists
            // because its transceiver can be either, while its unit comes from the
            // multi-transceiver entry of the schema.
            case TAG_MULTICAN_START:
                currentCANProp = new CANProperties();
                currentCANProp.setConfigVariant(configVariant);
                currentCANProp.setMultiTransceiver(true);
                currentCANProp.setBaudrateListHS(schemaFile.readCANHSBaudrateList());
                currentCANProp.setBaudrateListLS(schemaFile.readCANLSBaudrateList());
                currentCANProp.setBaudrateUnit(schemaFile.readCANMultiBaudrateUnit());
                currentNodeType = CurrentNodeType.MULTICAN_CHANNEL_NODE;
                break;
            case TAG_MULTICAN_COMMON:
                canCommonProperties = new CANCommonProperties(TAG_MULTICAN_COMMON, packageId);
                currentNodeType = CurrentNodeType.MULTICAN_COMMON_NODE;
                break;
            case TAG_ECL_START:
                currentECLProp = new ECLProperties();
                currentECLProp.setEclNodeClassRange(schemaFile.readMost150ECLNodeClassRange());
                currentNodeType = CurrentNodeType.ECL_INTERFACE_NODE;
                break;
            // Only high-speed channels receive CAN FD lists and support flags; the FD version is
            // switchable only when the config version is equal to or higher than
            // CLIENT_CONFIG_VERSION_8_8_2.
            case TAG_HSCAN_START:
                currentCANProp = new CANProperties();
                currentCANProp.setConfigVariant(configVariant);
                currentCANProp.setTransceiver(TransceiverType.HIGH_SPEED);
                currentCANProp.setBaudrateListHS(schemaFile.readCANHSBaudrateList());
                currentCANProp.setBaudrateListLS(schemaFile.readCANLSBaudrateList());
                currentCANProp.setCanfdDataBaudrateList(schemaFile.readCANFDDataBaudrateList());
                currentCANProp.setCanfdSupported(schemaFile.supportsCanfd());
                currentCANProp.setCanfdVersionSwitchable(configVariant.getConfigVersion()
                        .isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_8_2));
                currentCANProp.setBaudrateUnit(schemaFile.readCANHSBaudrateUnit());
                currentNodeType = CurrentNodeType.HSCAN_CHANNEL_NODE;
                break;
            case TAG_HSCAN_COMMOM_START:
                canCommonProperties = new CANCommonProperties(TAG_HSCAN_COMMOM_START, packageId);
                currentNodeType = CurrentNodeType.HSCAN_COMMON_NODE;
                break;
            // A low-speed channel still receives both baud-rate lists but uses the low-speed unit
            // and transceiver.
            case TAG_LSCAN_START:
                currentCANProp = new CANProperties();
                currentCANProp.setConfigVariant(configVariant);
                currentCANProp.setTransceiver(TransceiverType.LOW_SPEED);
                currentCANProp.setBaudrateListHS(schemaFile.readCANHSBaudrateList());
                currentCANProp.setBaudrateListLS(schemaFile.readCANLSBaudrateList());
                currentCANProp.setBaudrateUnit(schemaFile.readCANLSBaudrateUnit());
                currentNodeType = CurrentNodeType.LSCAN_CHANNEL_NODE;
                break;
            case TAG_LSCAN_COMMON_START:
                canCommonProperties = new CANCommonProperties(TAG_LSCAN_COMMON_START, packageId);
                currentNodeType = CurrentNodeType.LSCAN_COMMON_NODE;
                break;
            // The flag stays set until the CANFilter end tag, so CANID elements and "active"
            // inside the filter are applied to the channel's filter.
            case TAG_CANFILTER:
                isCANFilterTagStarts = true;
                break;
            case TAG_MOST150_START:
                currentMOST150Prop = new MOST150Properties();

                // Streaming needs both a config version equal to or higher than
                // CLIENT_CONFIG_VERSION_5_0_0 and the streaming license; allocMessagesOnly
                // additionally needs CLIENT_CONFIG_VERSION_8_6_3 or higher.
                boolean streamFeatureActive = configVariant.getConfigVersion().isEqualOrHigher(
                        CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)
                        && configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING);
                boolean allocMessageOnlyFeatureActive = streamFeatureActive
                        && configVariant.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_3);

                currentMOST150Prop.getStreamingChannel().setStreamingFeatureActive(streamFeatureActive);
                currentMOST150Prop.getStreamingChannel().setAllocMessagesOnlyFeatureActive(allocMessageOnlyFeatureActive);

                // For versions from CLIENT_CONFIG_VERSION_4_6_0 up to, but not including,
                // CLIENT_CONFIG_VERSION_5_0_0, a fresh ECL object receives enableECL and
                // eclNodeClass found under MOST150; it gets no node-class range, unlike the one
                // created for the ECL interface tag.
                if (configVariant.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)
                        && configVariant.getConfigVersion().isEqualOrHigher(
                        CommonFunctions.CLIENT_CONFIG_VERSION_4_6_0)) {
                    // older configvariants do have ECL props in the MOST150 Node
                    currentECLProp = new ECLProperties();
                }
                currentNodeType = CurrentNodeType.MOST150_INTERFACE_NODE;
                break;
            // Makes "active" under the MOST150 node go to the streaming channel instead of the
            // wake-up or keep-awake buffers.
            case TAG_STREAMING_CHANNEL_START:
                currentElementType =  
                           CurrentELementType.MOST150_STREAMING_ELEMENT;
                break;
            case TAG_MOST150_FILTER_START:
                // Message-length ranges and maximum entry counts for both MDP and MEP come from
                // the schema before any child values are read.
                currentMOST150FilterProp = new MOST150FilterProperties();
                currentMOST150FilterProp.setMdpMsgLengthRange(schemaFile.readMost150MDPMsgLengthRange());
                currentMOST150FilterProp.setMepMsgLengthRange(schemaFile.readMost150MEPMsgLengthRange());
                currentMOST150FilterProp.setMaxMDPFilterEntries(schemaFile.readMost150MaxMDPFilter());
                currentMOST150FilterProp.setMaxMEPFilterEntries(schemaFile.readMost150MaxMEPFilter());
                currentNodeType = CurrentNodeType.MOST150FILTER_NODE;
                break;
            // A new entry is created only inside an open MOST25 or MOST150 filter; elsewhere the
            // tag is logged and no entry exists for the end handler.
            case TAG_MDP_FILTER_SOURCE:
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    most25FilterEntry = new MDPFilterEntry();
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    most150FilterEntry = new MDPFilterEntry();
                } else {
                    logUnhandled(TAG_MDP_FILTER_SOURCE);
                }
                break;
            // No object is created for the FlexRay interface itself; its controllers, channels and
            // common section carry all values.
            case TAG_FLEXRAY_START:
                currentNodeType = CurrentNodeType.FLEXRAY_INTERFACE_NODE;
                break;
            case TAG_FLEXRAY_CHANNEL_START:
                currentFlexRayProp = new FlexRayProperties();
                currentFlexRayProp.setConfigVariant(configVariant);
                currentNodeType = CurrentNodeType.FLEXRAY_CHANNEL_NODE;
                break;
            case TAG_FLEXRAY_COMMON_START:
                currentFlexRayCommonProp = new FlexRayCommonProperties();
                currentFlexRayCommonProp.setFlexRayBaudrateList(schemaFile.readFlexRayBaudrateList());
                currentNodeType = CurrentNodeType.FLEXRAY_COMMON_NODE;
                break;
            // The controller counts as licensed only when the namespaced licenseFeature attribute
            // equals the FlexRay3 license name; a missing or different value leaves it unlicensed.
            case TAG_FLEXRAY_CONTROLLER_START:
                currentFlexRayController = new FlexRayControllerSettings();
                if (attributes.getValue("http://www.braveto.de/bpng", "licenseFeature") != null 
                        &&  attributes.getValue("http://www.braveto.de/bpng", "licenseFeature")
                        .equals(LicenseProvider.BPNGLicenseType.LT_FLEXRAY3.toString())) {
                    currentFlexRayController.setLicense(LicenseProvider.BPNGLicenseType.LT_FLEXRAY3);
                }
                // Only the baud-rate unit comes from the schema here; the baud-rate list is held
                // by the FlexRay common properties.
                currentFlexRayController.setFlexRayBaudrateUnit(schemaFile.readFlexRayBaudrateUnit());
                currentNodeType = CurrentNodeType.FLEXRAY_CONTROLLER_NODE;
                break;
            // LIN version and sample position choices come from the schema, so the later string
            // conversions should match these lists.
            case TAG_LIN_START:
                currentLINProp = new LINProperties();
                currentLINProp.setConfigVariant(configVariant);
                currentLINProp.setBaudrateList(schemaFile.readLINBaudrateList());
                currentLINProp.setBaudrateUnit(schemaFile.readLINBaudrateUnit());
                currentLINProp.setVersionList(schemaFile.readLINVersionList());
                currentLINProp.setSamplePositionList(schemaFile.readLINSamplePositionList());
                currentNodeType = CurrentNodeType.LIN_NODE;
                break;
            case TAG_LIN_COMMON_START:
                linCommonProperties = new LINCommonProperties();
                currentNodeType = CurrentNodeType.LIN_COMMON_NODE;
                break;
            // The protocol list goes through readSerialProtocolList, which filters by license and
            // can throw NullPointerException for an unknown name, which this method does not
            // catch.
            case TAG_SER_START:
                currentSerialProp = new SerialProperties();
                currentSerialProp.setConfigVariant(configVariant);
                currentSerialProp.setBaudrateList(schemaFile.readSerialBaudrateList());
                currentSerialProp.setDatabitsList(schemaFile.readSerialDatabitList());
                currentSerialProp.setStopbitsList(schemaFile.readSerialStopbitsList());
                currentSerialProp.setParityList(schemaFile.readSerialParityList());
                currentSerialProp.setProtocolList(readSerialProtocolList());
                currentSerialProp.setBaudrateUnit(schemaFile.readSerialBaudrateUnit());
                currentNodeType = CurrentNodeType.SERIAL_NODE;
                break;
            case TAG_SER_COMMON_START:
                serialCommonProperties = new SerialCommonProperties();
                currentNodeType = CurrentNodeType.SERIAL_COMMON_NODE;
                break;
            // The analog interface only sets the node kind; its channel range is filled in at its
            // end tag from the channels collected so far.
            case TAG_ANALOG_INTERFACE_START:
                currentNodeType = CurrentNodeType.AI_NODE;
                break;
            case TAG_ANALOG_COMMON_START:
                currentAICommonProperties = new AICommonProperties();
                currentAICommonProperties.setSamplingIntervalActive(schemaFile.readAnalogSamplingIntervalActive());
                currentAICommonProperties.setSamplingIntervalRange(schemaFile.readAnalogSamplingIntervalRange());
                currentAICommonProperties.setSamplingIntervalUnit(schemaFile.readAnalogSamplingIntervalUnit());
                currentNodeType = CurrentNodeType.AI_COMMON_NODE;
                break;
            case TAG_ANALOG_CHANNEL_START:
                currentAIChannelProperties = new AIChannelProperties();
                currentAIChannelProperties.setConfigVersion(configVariant.getConfigVersion());
                currentNodeType = CurrentNodeType.AI_CHANNEL_NODE;
                break;
            case TAG_DIGITAL_IN_INTERFACE_START:
                currentNodeType = CurrentNodeType.DI_NODE;
                break;
            // The threshold is editable only when the schema marks it active and not fixed, so a
            // fixed or inactive threshold is never editable.
            case TAG_DIGITAL_IN_COMMON_START:
                currentDICommonProperties = new DICommonProperties();
                currentDICommonProperties.setSamplingIntervalRange(schemaFile.readDigitalInSamplingIntervalRange());
                currentDICommonProperties.setSamplingIntervalUnit(schemaFile.readDigitalInSamplingIntervalUnit());
                currentDICommonProperties.setModeTypes(schemaFile.readDIModeList());
                currentDICommonProperties.setEdgeTypes(schemaFile.readDIEdgeTypeList());
                currentDICommonProperties.setModeActive(schemaFile.readDIModeActive());
                currentDICommonProperties.setThresholdActive(schemaFile.readDigitalInThresholdActive());
                currentDICommonProperties.setThresholdEditable(currentDICommonProperties.isThresholdActive()
                        && !schemaFile.readDigitalInThresholdFixed());
                currentDICommonProperties.setThresholdInterval(schemaFile.readDigitalInThresholdRange());
                currentNodeType = CurrentNodeType.DI_COMMON_NODE;
                break;
            case TAG_DIGITAL_IN_CHANNEL_START:
                currentDIChannelProperties = new DIChannelProperties();
                currentDIChannelProperties.setConfigVersion(configVariant.getConfigVersion());
                currentNodeType = CurrentNodeType.DI_CHANNEL_NODE;
                break;
            // Whether an initial value is supported comes from the schema; the value itself
            // arrives later from the initialValue child.
            case TAG_DIGITAL_OUT_CHANNEL_START:
                currentDOChannelProperties = new DOChannelProperties();
                currentDOChannelProperties.setInitialValueActive(schemaFile.readDigitalOutInitialValueActive());
                currentNodeType = CurrentNodeType.DO_CHANNEL_NODE;
                break;
            case TAG_DIGITAL_OUT_INTERFACE_START:
                currentNodeType = CurrentNodeType.DO_NODE;
                break;
            // Only the element kind changes here; the node kind of the enclosing interface or
            // common section stays, so the later wakeUp end tag knows where to store the entry.
            case TAG_WAKEUP:
                currentElementType = CurrentELementType.WAKEUP_ELEMENT;
                break;
            case TAG_KEEP_AWAKE:
                currentElementType = CurrentELementType.KEEP_AWAKE_ELEMENT;
                break;
        }
        
        // Discards text gathered before this tag, so whitespace or text before a nested child
        // never leaks into a leaf value.
        currentTagValue = new StringBuilder();
    }

     /**
      * SAX may split one text node into several calls, so chunks are appended until the next start
      * or end tag.
      */
     public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

     /**
      * The if-else chain tries the tags in order, and only the first match runs. Leaf tags parse
      * the buffered text and write it into the object chosen by currentNodeType; container tags
      * pass finished objects to fpgaConfig. A NumberFormatException or NullPointerException is
      * logged and skips only this element, while other runtime exceptions propagate.
      */
     @Override
      public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            // Only the raw text is kept; it is resolved to a mode when the root closes, after
            // every CAN channel is known.
            if (TAG_CAN_SELECTOR_MODE.equals(qName)) {
                canSelectorString = currentTagValue.toString();
            } else if (TAG_HSCAN_START.equals(qName)) {
                // The same currentCANProp object is added at each of the three CAN channel end
                // tags; the next channel start replaces the field with a new object.
                fpgaConfig.addCANChannel(currentCANProp);
            } else if (TAG_LSCAN_START.equals(qName)) {
                fpgaConfig.addCANChannel(currentCANProp);
            } else if (TAG_HSCAN_COMMOM_START.equals(qName)) {
                // Each common end tag stores the shared canCommonProperties in the slot for its
                // CAN kind.
                fpgaConfig.setCANHSCommon(canCommonProperties);
            } else if (TAG_LSCAN_COMMON_START.equals(qName)) {
                fpgaConfig.setCANLSCommon(canCommonProperties);
            } else if (TAG_MULTICAN_START.equals(qName)) {
                fpgaConfig.addCANChannel(currentCANProp);
            } else if (TAG_MULTICAN_COMMON.equals(qName)) {
                fpgaConfig.setCANMultiCommon(canCommonProperties);
            }  else if (TAG_MOST25_START.equals(qName)) {
                fpgaConfig.setMost25Channel(currentMOST25Prop);
            } else if (TAG_MOST25_FILTER_START.equals(qName)) {
                fpgaConfig.setMost25Filter(currentMOST25FilterProp);
            } else if (TAG_MOST150_START.equals(qName)) {
                // The MOST150 object is stored first; for versions below
                // CLIENT_CONFIG_VERSION_5_0_0, the ECL object filled inside it is stored as well.
                fpgaConfig.setMost150(currentMOST150Prop);
                if (configVariant.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
                    // older configvariants do have ECL props in the MOST150 Node
                    fpgaConfig.setEclProperties(currentECLProp);
                }
            } else if (TAG_ECL_START.equals(qName)) {
                // new version for ECL configuration
                fpgaConfig.setEclProperties(currentECLProp);
            } else if (TAG_MOST150_FILTER_START.equals(qName)) {
                fpgaConfig.setMost150Filter(currentMOST150FilterProp);
            } else if (TAG_CONTROL_CHANNEL_ACTIVE.equals(qName)) {
                // Control-channel and network-status values apply to whichever MOST interface is
                // open and are logged as unhandled under any other node kind.
                if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE) {
                    currentMOST25Prop.setControlChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.setControlChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_CONTROL_CHANNEL_ACTIVE);
                }
            } else if (TAG_SYNCHRONOUS.equals(qName)) {
                // Synchronous and allocMessagesOnly values go to the MOST150 streaming channel
                // without a node check; with no MOST150 object yet, the NullPointerException is
                // logged.
                currentMOST150Prop.getStreamingChannel().setActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_ALLOC_MESSAGES_ONLY.equals(qName)) {
                currentMOST150Prop.getStreamingChannel().setAllocMessagesOnly(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_RECORD_NETWORK_STATUS.equals(qName)) {
                if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE) {
                    currentMOST25Prop.setRecordNetworkStatus(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.setRecordNetworkStatus(Boolean.parseBoolean(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_RECORD_NETWORK_STATUS);
                }
            } else if (TAG_ENABLE_ECL.equals(qName)) {
                // Writes to whichever ECL object is current: the one from the ECL interface tag,
                // or the one created under MOST150 for versions in the older range.
                currentECLProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_ECL_NODE_CLASS.equals(qName)) {
                currentECLProp.setEclNodeClass(Integer.parseInt(currentTagValue.toString()));
            } else if (TAG_PACKET_CHANNEL_ACTIVE.equals(qName)) {
                // Packet, MDP channel, message-length and filter-active flags go to whichever MOST
                // filter is open, which allows one tag set to serve both filter kinds.
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    currentMOST25FilterProp.setPacketChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    currentMOST150FilterProp.setPacketChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_PACKET_CHANNEL_ACTIVE);
                }
            } else if (TAG_MDP_CHANNEL_ACTIVE.equals(qName)) {
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    currentMOST25FilterProp.setMDPChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    currentMOST150FilterProp.setMDPChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_MDP_CHANNEL_ACTIVE);
                }
            } else if (TAG_MDP_MSG_LENGTH.equals(qName)) {
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    currentMOST25FilterProp.setMDPMsgLength(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    currentMOST150FilterProp.setMDPMsgLength(Integer.parseInt(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_MDP_MSG_LENGTH);
                }
            } else if (TAG_MDP_FILTER_ACTIVE.equals(qName)) {
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    currentMOST25FilterProp.setMDPFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    currentMOST150FilterProp.setMDPFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_MDP_FILTER_ACTIVE);
                }
            } else if (TAG_MDP_FILTER_SOURCE.equals(qName)) {
                // The source entry writes into the entry created at the source start tag for the
                // open filter.
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    most25FilterEntry.setSourceEntry(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    most150FilterEntry.setSourceEntry(Integer.parseInt(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_MDP_FILTER_SOURCE);
                }
            } else if (TAG_MDP_FILTER_TARGET.equals(qName)) {
                // The target end tag completes the entry and appends it to the filter, so every
                // target must follow its own source element; a source without a target is never
                // added.
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    most25FilterEntry.setTargetEntry(Integer.parseInt(currentTagValue.toString()));
                    currentMOST25FilterProp.addMDPFilterEntry(most25FilterEntry);
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    most150FilterEntry.setTargetEntry(Integer.parseInt(currentTagValue.toString()));
                    currentMOST150FilterProp.addMDPFilterEntry(most150FilterEntry);
                } else {
                    logUnhandled(TAG_MDP_FILTER_TARGET);
                }
            } else if (TAG_MEP_CHANNEL_ACTIVE.equals(qName)) {
                // MEP values exist only on MOST150 filters and are written without a node check.
                currentMOST150FilterProp.setMEPChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_MEP_MSG_LENGTH.equals(qName)) {
                currentMOST150FilterProp.setMEPMsgLength(Integer.parseInt(currentTagValue.toString()));
            } else if (TAG_MEP_FILTER_ACTIVE.equals(qName)) {
                currentMOST150FilterProp.setMEPFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_MEP_FILTER_TARGET.equals(qName)) {
                // Each MEP target element appends one value, parsed as a long; an unparsable value
                // is logged and skipped.
                currentMOST150FilterProp.appendMEPFilterTargetEntry(Long.parseLong(currentTagValue.toString()));
            } else if (TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE.equals(qName)) {
                if (currentNodeType == CurrentNodeType.MOST25FILTER_NODE) {
                    currentMOST25FilterProp.setMDPMsgLengthLimitActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150FILTER_NODE) {
                    currentMOST150FilterProp.setMDPMsgLengthLimitActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE);
                }
            } else if (TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE.equals(qName)) {
                currentMOST150FilterProp.setMEPMsgLengthLimitActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_ACTIVE.equals(qName)) {
                // this tag is used by several node types
                setActive(Boolean.parseBoolean(currentTagValue.toString()));
            }  else if (TAG_CONTROLLER_ID.equals(qName)) {
                // A controllerID outside a FlexRay controller node is ignored without a log
                // message.
                if (currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_NODE) {
                    currentFlexRayController.setControllerID(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (TAG_RECORD_NULL_FRAMES.equals(qName)) {
                // The FlexRay record and filtering flags go to the current FlexRay channel with no
                // node check.
                currentFlexRayProp.setRecordNullFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_RECORD_DYNAMIC_FRAMES.equals(qName)) {
                currentFlexRayProp.setRecordDynamicFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_RECORD_STARTUP_FRAMES.equals(qName)) {
                currentFlexRayProp.setRecordStartupFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_RECORD_STATIC_FRAMES.equals(qName)) {
                currentFlexRayProp.setRecordStaticFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_RECORD_SYNC_FRAMES.equals(qName)) {
                currentFlexRayProp.setRecordSyncFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_RECORD_SYMBOLS.equals(qName)) {
                currentFlexRayProp.setRecordSymbols(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_WHITE_LIST_FILTERING.equals(qName)) {
                currentFlexRayProp.setWhiteListFiltering(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_FLEXRAY_CHANNEL_START.equals(qName)) {
                currentFlexRayController.addFlexRayProperties(currentFlexRayProp);
            } else if (TAG_FLEXRAY_COMMON_START.equals(qName)) {
                fpgaConfig.setFlexRayCommon(currentFlexRayCommonProp);
            } else if (TAG_FLEXRAY_CONTROLLER_START.equals(qName)) {
                // A controller marked licensed while the FlexRay3 license is missing is kept apart
                // as the unlicensed controller; all others are added. Both branches also register
                // with the FlexRay common properties, so the common element must precede the
                // controllers; otherwise the NullPointerException is logged after fpgaConfig has
                // already been updated.
                if (currentFlexRayController.isLicensed() && !flexRay3LicenseFound) {
                    fpgaConfig.setNoneLicensedFlexRayController(currentFlexRayController);
                    currentFlexRayCommonProp.setNoneLicensedFlexRayControllerKey(currentFlexRayController);
                } else {
                    fpgaConfig.addFlexRayController(currentFlexRayController); // store the data
                    currentFlexRayCommonProp.addFlexRayController(currentFlexRayController);
                }
                
            } else if (TAG_CAN_ID.equals(qName)) {
                // A CAN ID is taken only inside a CANFilter of a CAN channel node, and each one is
                // appended with an empty name; for example, the text 291 appends the pair (291,
                // "").
                if (isCANFilterTagStarts && isCANChannelType(currentNodeType)) {
                    currentCANProp.appendCanID(new LongIdToStringPair(Long.parseLong(currentTagValue.toString()), ""));
                } 
            } else if (TAG_BTR_MODE.equals(qName)) {
                // BTR values apply only to CAN channel nodes; elsewhere they are ignored without
                // logging.
                if (isCANChannelType(currentNodeType)) {
                    currentCANProp.setBtrModeActive(Boolean.parseBoolean(currentTagValue.toString()));
                } 
            } else if (TAG_BTR_0.equals(qName)) {
                if (isCANChannelType(currentNodeType)) {
                    currentCANProp.setBTR0(Integer.parseInt(currentTagValue.toString()));
                } 
            } else if (TAG_BTR_1.equals(qName)) {
                if (isCANChannelType(currentNodeType)) {
                    currentCANProp.setBTR1(Integer.parseInt(currentTagValue.toString()));
                } 
            } else if (TAG_BAUDRATE.equals(qName)) {
                // this tag is used for both CAN, LIN, FLEXRAY and Serial
               setBaudrate(currentTagValue.toString());
            } else if (TAG_ACKNOWLEDGE.equals(qName)) {
                if (isCANChannelType(currentNodeType)) {
                    currentCANProp.setAcknowledge(Boolean.parseBoolean(currentTagValue.toString()));
                } 
            } else if (TAG_TSA_ACTIVE.equals(qName)) {
                // tsaActive, transceiver and the CAN FD values are written to currentCANProp
                // without a node-kind check.
                currentCANProp.setTsaActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_CANFILTER.equals(qName)) {
                // Closing the filter returns CANID and "active" handling to the channel itself.
                isCANFilterTagStarts = false;
            } else if (TAG_TRANSCEIVER.equals(qName)) {
                // The transceiver type converted from the text replaces the one set when the
                // channel started.
                currentCANProp.setTransceiver(TransceiverType.convert(currentTagValue.toString()));
            } else if (TAG_RC_INTERFACE.equals(qName)) {
                // For the remote product class tested here, the element's text is ignored and the
                // remote-control interface is forced off and not switchable; any other product
                // takes the text and allows switching.
                if (configVariant.getProduct() instanceof BluePiraTRemote) {
                    currentCANProp.setRcInterface(false);
                    currentCANProp.setRcSwitchable(false);
                } else {
                    currentCANProp.setRcInterface(Boolean.parseBoolean(currentTagValue.toString()));
                    currentCANProp.setRcSwitchable(true);
                }
            } else if (TAG_CANFD_ACTIVE.equals(qName)) {
                currentCANProp.setCanfdActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (TAG_CANFD_DATA_BAUDRATE.equals(qName)) {
                currentCANProp.setCanfdDataBaudrate(HsCanFdDataBaudRate.convert(currentTagValue.toString()));
            } else if (TAG_CANFD_VERSION.equals(qName)) {
                currentCANProp.setCanfdVersion(HsCanFdVersion.convert(currentTagValue.toString()));
            } else if (TAG_NAME.equals(qName)) {
                // this tag is used by several channel types
                setName(currentTagValue.toString());
            } else if (TAG_SER_START.equals(qName)) {
                // Serial, LIN, analog common, digital-in common and the serial and LIN common
                // objects are stored when their end tags arrive.
                fpgaConfig.addSerialChannelProperties(currentSerialProp);
            } else if (TAG_LIN_START.equals(qName)) {
                fpgaConfig.addLINChannelProperties(currentLINProp);
            } else if (TAG_ANALOG_COMMON_START.equals(qName)) {
                fpgaConfig.setAICommon(currentAICommonProperties);
            } else if (TAG_DIGITAL_IN_COMMON_START.equals(qName)) {
                fpgaConfig.setDICommon(currentDICommonProperties);
            } else if (TAG_SER_COMMON_START.equals(qName)) {
                fpgaConfig.setSerialCommon(serialCommonProperties);
            } else if (TAG_LIN_COMMON_START.equals(qName)) {
                fpgaConfig.setLINCommon(linCommonProperties);
            } else if (TAG_ANALOG_IN_REF.equals(qName)) {
                // analogInRef is written to the current digital-in channel without a node check.
                currentDIChannelProperties.setAnalogInRef(Integer.parseInt(currentTagValue.toString()));
            } else if (TAG_CHANNEL_ID.equals(qName)) {
                // The text is parsed to an int once, before dispatch, so a bad value is logged
                // even under node kinds that take no channel ID.
                setChannelId(Integer.parseInt(currentTagValue.toString()));
            }  else if (TAG_INITIAL_VALUE.equals(qName)) {
                currentDOChannelProperties.setInitialValue(Integer.parseInt(currentTagValue.toString()));
            } else if (TAG_SER_DATABITS.equals(qName)) {
                currentSerialProp.setDataBits(SerialDataBits.convert(currentTagValue.toString()));
            } else if (TAG_SER_STOPBITS.equals(qName)) {
                currentSerialProp.setStopBits(SerialStopBits.convert(currentTagValue.toString()));
            } else if (TAG_SER_PARITY.equals(qName)) {
                currentSerialProp.setParity(SerialParity.convert(currentTagValue.toString()));
            } else if (TAG_SER_PROTOCOL.equals(qName)) {
                currentSerialProp.setProtocol(SerialProtocolType.convert(currentTagValue.toString()));
            } else if (TAG_SER_ECUID.equals(qName)) {
                currentSerialProp.setEcuId(currentTagValue.toString());
            } else if (TAG_LIN_VERSION.equals(qName)) {
                currentLINProp.setVersion(LinVersion.convert(currentTagValue.toString()));
            } else if (TAG_CONTAINER_ID.equals(qName)) {
                if (isCANChannelType(currentNodeType)) {
                    currentCANProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
                    currentFlexRayProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE) {
                    currentMOST25Prop.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.ECL_INTERFACE_NODE) {
                    currentECLProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.LIN_NODE) {
                    currentLINProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.SERIAL_NODE) {
                    currentSerialProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
                    currentDOChannelProperties.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else {
                    logUnhandled(TAG_CONTAINER_ID);
                }
            } else if (TAG_BASE_CAN_ID.equals(qName)) {
                // The base CAN ID, CAN type and pseudo-channel values apply only to analog or
                // digital-in channels and are silently ignored elsewhere.
                if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setBaseCanId(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setBaseCanId(Long.parseLong(currentTagValue.toString()));
                }
            } else if (TAG_CAN_TYPE.equals(qName)) {
                if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setCanType(CanType.convert(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setCanType(CanType.convert(currentTagValue.toString()));
                }
            } else if (TAG_PSEUDO_CHANNEL_CONTAINER_ID.equals(qName)) {
                if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setPseudoChannelContainerId(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setPseudoChannelContainerId(Long.parseLong(currentTagValue.toString()));
                }
            } else if (TAG_PSEUDO_CHANNEL_NAME.equals(qName)) {
                if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setPseudoChannelName(currentTagValue.toString());
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setPseudoChannelName(currentTagValue.toString());
                }
            } else if (TAG_LIN_SAMPLE_POS.equals(qName)) {
                currentLINProp.setSamplePosition(LinSamplePosition.convert(currentTagValue.toString()));
            } else if (TAG_WAKEUP.equals(qName)) {
                if (isCANCommonType(currentNodeType)) {
                    canCommonProperties.addWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE) {
                    currentMOST25Prop.addWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.getWakeSettings().addWakeUpEntry(new WakeUpEntry(wakeupActive, wakeupChannelIds));
                } else if (currentNodeType == CurrentNodeType.ECL_INTERFACE_NODE) {
                    currentECLProp.getWakeSettings().addWakeUpEntry(new WakeUpEntry(wakeupActive, wakeupChannelIds));
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE) {
                    currentFlexRayCommonProp.addWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.LIN_COMMON_NODE) {
                    linCommonProperties.addWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.SERIAL_COMMON_NODE) {
                    serialCommonProperties.addWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.addWakeupConfig(wakeupChannelIds, wakeupActive);
                }
            } else if (TAG_KEEP_AWAKE.equals(qName)) {
                if (isCANCommonType(currentNodeType)) {
                    canCommonProperties.addKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE) {
                    currentMOST25Prop.addKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.getWakeSettings().addKeepAwakeEntry(new KeepAwakeEntry(keepAwakeActive, keepAwakeChannelIds));
                } else if (currentNodeType == CurrentNodeType.ECL_INTERFACE_NODE) {
                    currentECLProp.getWakeSettings().addKeepAwakeEntry(new KeepAwakeEntry(keepAwakeActive, keepAwakeChannelIds));
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE) {
                    currentFlexRayCommonProp.addKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.LIN_COMMON_NODE) {
                    linCommonProperties.addKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.SERIAL_COMMON_NODE) {
                    serialCommonProperties.addKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.addKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                }
            } else if (TAG_CHANNEL_IDS.equals(qName)) {
                if (currentElementType == CurrentELementType.WAKEUP_ELEMENT) {
                    wakeupChannelIds = currentTagValue.toString();
                } else if (currentElementType == CurrentELementType.KEEP_AWAKE_ELEMENT) {
                    keepAwakeChannelIds = currentTagValue.toString();
                }
            } else if (TAG_SAMPLING_INTERVAL.equals(qName)) {
                // Sampling intervals apply only to analog or digital-in common nodes.
                if (currentNodeType == CurrentNodeType.AI_COMMON_NODE) {
                    currentAICommonProperties.setSamplingInterval(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setSamplingInterval(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (TAG_DIRECTION.equals(qName)) {
                currentAIChannelProperties.setDirection(currentTagValue.toString());
            } else if (TAG_ANALOG_CHANNEL_START.equals(qName)) {
                // The ground connection type is looked up from the product by this channel's ID,
                // so channelID must appear inside the channel before it closes.
                currentAIChannelProperties.setGroundConnectionType(
                        configVariant.getProduct().getAnalogGroundConnectionType(currentAIChannelProperties.getChannelID()));
                // getConfigRoot returns fpgaConfig, so analog, digital-in and digital-out channels
                // land in the same object as everything else.
                getConfigRoot().addAIChannelProperties(currentAIChannelProperties);
            } else if (TAG_DIGITAL_IN_CHANNEL_START.equals(qName)) {
                currentDIChannelProperties.setGroundConnectionType(
                        configVariant.getProduct().getDigitalGroundConnectionType(currentDIChannelProperties.getChannelID()));
                getConfigRoot().addDIChannelProperties(currentDIChannelProperties);
            }  else if (TAG_DIGITAL_OUT_CHANNEL_START.equals(qName)) {
                getConfigRoot().addDOChannelProperties(currentDOChannelProperties);
            }  else if (TAG_MODE_TYPE.equals(qName)) {
                if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setMode(DigitalInMode.convert(currentTagValue.toString()));
                }
            } else if (TAG_EDGE_TYPE.equals(qName)) {
                if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setEdgeType(DigitalInEdgeType.convert(currentTagValue.toString()));
                }
            } else if (TAG_THRESHOLD.equals(qName)) {
                if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setThreshold(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (TAG_ANALOG_INTERFACE_START.equals(qName)) {
                // The channel range spans the analog channels collected so far: lastIndex = first
                // + count - 1, so a first ID of 1 with 8 channels gives 1..8, and with no channels
                // lastIndex is one below firstIndex. The analog common element must have been read
                // before.
                int firstIndex = schemaFile.readAnalogFirstChannelID();
                int lastIndex = firstIndex + getConfigRoot().getAIChannels().size() - 1;
                currentAICommonProperties.setFirstIndex(firstIndex);
                currentAICommonProperties.setLastIndex(lastIndex);
            } else if (TAG_DIGITAL_IN_INTERFACE_START.equals(qName)) {
                // The same range computation as for analog, using the digital-in channels and the
                // schema's first digital-in ID.
                int firstIndex = schemaFile.readDigitalInFirstChannelID();
                int lastIndex = firstIndex + getConfigRoot().getDIChannels().size() - 1;
                currentDICommonProperties.setFirstIndex(firstIndex);
                currentDICommonProperties.setLastIndex(lastIndex);
            } else if (docRootTag.equals(qName)) {
                fpgaConfig.setCanSelectorModeList(createCanSelectorModes(fpgaConfig.getCANChannels()));
                fpgaConfig.setCanSelectorMode(fpgaConfig.findCanSelectorMode(canSelectorString));
            }
            
        } catch (NumberFormatException e) {
            // Number errors leave the target field unchanged and parsing continues with the next
            // element.
            LOG.log(Level.WARNING, "Expected a number at " + qName + ": " + currentTagValue, e);
        } catch (NullPointerException e) {
            LOG.log(Level.WARNING, "Unexpected null pointer at " + qName + ": " + currentTagValue.toString(), e);
        }
    }

    /**
     * Returns the object built so far; it is complete only after the root end tag has been
     * processed.
     */
    @Override
    public FPGAConfig getConfigRoot() {
        return fpgaConfig;
    }

    /**
     * Only channel-level node kinds take a name; under other kinds the name is dropped silently.
     * The FlexRay branch reads the buffer directly, which holds the same text as the argument.
     */
    private void setName(String name) {
        switch (currentNodeType) {
            case HSCAN_CHANNEL_NODE:
            case LSCAN_CHANNEL_NODE:
            case MULTICAN_CHANNEL_NODE:
                currentCANProp.setName(name);
                break;
            case FLEXRAY_CHANNEL_NODE:
                currentFlexRayProp.setName(currentTagValue.toString());
                break;
            case LIN_NODE:
                currentLINProp.setName(name);
                break;
            case SERIAL_NODE:
                currentSerialProp.setName(name);
                break;
            case AI_CHANNEL_NODE:
                currentAIChannelProperties.setName(name);
                break;
            case DI_CHANNEL_NODE:
                currentDIChannelProperties.setName(name);
                break;
            case DO_CHANNEL_NODE:
                currentDOChannelProperties.setName(name);
                break;
        }
    }


    /**
     * Converts with the enum that matches the open interface, so the same baudRate text is read as
     * a CAN, LIN, serial or FlexRay rate; other node kinds ignore it.
     */
    private void setBaudrate(String baudrate) {
        switch (currentNodeType) {
            case HSCAN_CHANNEL_NODE:
            case LSCAN_CHANNEL_NODE:
            case MULTICAN_CHANNEL_NODE:
                currentCANProp.setBaudrate(CanBaudRate.convert(baudrate));
                break;
            case LIN_NODE:
                currentLINProp.setBaudrate(LinBaudRate.convert(baudrate));
                break;
            case SERIAL_NODE:
                currentSerialProp.setBaudrate(SerialBaudRate.convert(baudrate));
                break;
            case FLEXRAY_CONTROLLER_NODE:
                currentFlexRayController.setBaudrate(FlexRayBaudRate.convert(currentTagValue.toString()));
                break;
        }
    }

    /**
     * Writes the parsed ID into the open channel's properties; the FlexRay branch reparses the
     * buffer, giving the same number.
     */
    private void setChannelId(int id) {
        switch (currentNodeType) {
            case HSCAN_CHANNEL_NODE:
            case LSCAN_CHANNEL_NODE:
            case MULTICAN_CHANNEL_NODE:
                currentCANProp.setChannelID(id);
                break;
            case FLEXRAY_CHANNEL_NODE:
                currentFlexRayProp.setChannelID(Integer.parseInt(currentTagValue.toString()));
                break;
            case LIN_NODE:
                currentLINProp.setChannelID(id);
                break;
            case SERIAL_NODE:
                currentSerialProp.setChannelID(id);
                break;
            case AI_CHANNEL_NODE:
                currentAIChannelProperties.setChannelID(id);
                break;
            case DI_CHANNEL_NODE:
                currentDIChannelProperties.setChannelID(id);
                break;
            case DO_CHANNEL_NODE:
                currentDOChannelProperties.setChannelID(id);
                break;
        }
    }

    /**
     * For CAN channels, "active" inside a CANFilter sets the filter flag and outside it sets the
     * channel flag. For interface and common nodes it belongs to the last opened wakeUp, keepAwake
     * or streaming element and is ignored without one. Any other node kind is logged as unhandled.
     */
    private void setActive(boolean isActive) {
        switch (currentNodeType) {
            case HSCAN_CHANNEL_NODE:
            case LSCAN_CHANNEL_NODE:
            case MULTICAN_CHANNEL_NODE:
                if (isCANFilterTagStarts) {
                    currentCANProp.setFilterActive(isActive);
                } else {
                    currentCANProp.setActive(isActive);
                }
                break;
            case FLEXRAY_CHANNEL_NODE:
                currentFlexRayProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case LIN_NODE:
                currentLINProp.setActive(isActive);
                break;
            case SERIAL_NODE:
                currentSerialProp.setActive(isActive);
                break;
            case AI_CHANNEL_NODE:
                currentAIChannelProperties.setActive(isActive);
                break;
            case DI_CHANNEL_NODE:
                currentDIChannelProperties.setActive(isActive);
                break;
            case DO_CHANNEL_NODE:
                currentDOChannelProperties.setActive(isActive);
                break;
            case HSCAN_COMMON_NODE:
            case LSCAN_COMMON_NODE:
            case MULTICAN_COMMON_NODE:
            case MOST150_INTERFACE_NODE:
            case MOST25_INTERFACE_NODE:
            case ECL_INTERFACE_NODE:
            case FLEXRAY_COMMON_NODE:
            case LIN_COMMON_NODE:
            case SERIAL_COMMON_NODE:
            case DI_COMMON_NODE:
                if (currentElementType == CurrentELementType.WAKEUP_ELEMENT) {
                    wakeupActive = Boolean.parseBoolean(currentTagValue.toString()); 
                } else if (currentElementType == CurrentELementType.KEEP_AWAKE_ELEMENT) {
                    keepAwakeActive = Boolean.parseBoolean(currentTagValue.toString());
                } else if (currentElementType == CurrentELementType.MOST150_STREAMING_ELEMENT) {
                    currentMOST150Prop.getStreamingChannel().setActive(Boolean.parseBoolean(currentTagValue.toString()));
                }
                break;
            default:
                logUnhandled(TAG_ACTIVE);
        }
    }

    /**
     * Returns an empty list without a schema selector. Otherwise it adds a mode for each channel,
     * in the given order, whose ID string is in the allowed set, then the remote-control mode last
     * if allowed; for example, the set {"1","3"} with channels 1, 2 and 3 yields modes for 1 and
     * 3.
     */
    private List<CANSelectorMode> createCanSelectorModes(List<CANChannel> canChannels) {
        if (canSelectorStringList == null) {
            return Collections.emptyList();
        }

        List<CANSelectorMode> result = new ArrayList<>();
        for (final CANChannel channel: canChannels) {
            if (canSelectorStringList.contains(String.valueOf(channel.getChannelID()))) {
                result.add(CANSelectorMode.createFromChannel(channel));
            }
        }

        final CANSelectorMode remoteControl = CANSelectorMode.createRemoteControl();
        if (canSelectorStringList.contains(remoteControl.getXmlValue())) {
            result.add(remoteControl);
        }

        return result;
    }

    /**
     * Exposes the schema parsed in the constructor so callers can read the same option lists and
     * ranges.
     */
    public FPGASchemaFile getSchemaFile() {
        return schemaFile;
    }

    /**
     * MessageFormat indexes place the config class first, then the tag and node kind, no matter
     * what order the array is in.
     */
    private void logUnhandled(String currentTag) {
        LOG.log(Level.WARNING, "config class {1}: Unhandled tag \"{0}\", current node type: {2}",
                new Object[]{currentTag, fpgaConfig.getConfigClass(), currentNodeType.toString()});
    }

    /**
     * Removes the license-bound protocol from the schema list when its license is inactive,
     * modifying the list returned by the schema file. Each remaining name must convert to a
     * SerialProtocolType, or requireNonNull throws with the unknown name.
     */
    private List<SerialProtocolType> readSerialProtocolList() {
        List<String> protocols = schemaFile.readSerialProtocolList();
        if (configVariant != null) {
            if (!configVariant.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG)
                    && protocols.contains("DLT BMW")) {
                protocols.remove("DLT BMW");
            }
        }

        List<SerialProtocolType> result = new ArrayList<>(protocols.size());
        for (String protocolName: protocols) {
            SerialProtocolType protocol = Objects.requireNonNull(SerialProtocolType.convert(protocolName),
                    "Unknown protocol: " + protocolName);
            result.add(protocol);
        }

        return result;
    }

    /**
     * Field initializers run before the constructor body, so this starts as false even though it
     * is declared after the methods.
     */
    private boolean isCANFilterTagStarts = false;

}
