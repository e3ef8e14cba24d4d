/*
 * Reads and writes the OEM0 logger configuration, covering MOST150 with its filter, ECL, FlexRay,
 * analog-in, digital-in and digital-out settings. initReading has to run first: it parses the XSD
 * into schemaFile, takes channel counts, first channel IDs and default values from it, and
 * pre-fills every channel list and section object with defaults. The SAX callbacks startElement,
 * characters and endElement then overwrite those objects element by element. They use
 * currentNodeType for the open section, currentElementType for the open wakeUp or keepAwake block,
 * and scratch fields for values that arrive in pieces. createOutputDocument writes the same
 * objects back into a DOM tree, emitting each element only where schemaFile reports the feature
 * active, and the getters expose the objects to the rest of the client.
 */
package de.braveto.bpng.client.log.oem0;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.OEMSchemaFileBase;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AIChannelDefaults;
import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.AICommonDefaults;
import de.braveto.bpng.client.configmanager.api.model.AICommonProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannelDefaults;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DICommonDefaults;
import de.braveto.bpng.client.configmanager.api.model.DICommonProvider;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.aiChannel.schema.ActiveElement;
import de.braveto.bpng.client.log.aiChannel.schema.ChannelIDElement;
import de.braveto.bpng.client.log.aiChannel.schema.ContainerIDElement;
import de.braveto.bpng.client.log.aiChannel.schema.DirectionElement;
import de.braveto.bpng.client.log.aiChannel.schema.NameElement;
import de.braveto.bpng.client.log.aiChannel.schema.NumAnalogChannelsElement;
import de.braveto.bpng.client.log.aiCommon.schema.SamplingIntervalElement;
import de.braveto.bpng.client.log.diChannel.schema.NumDigitalInChannelsElement;
import de.braveto.bpng.client.log.diCommon.schema.EdgeTypeElement;
import de.braveto.bpng.client.log.diCommon.schema.ModeElement;
import de.braveto.bpng.client.log.diCommon.schema.ThresholdElement;
import de.braveto.bpng.client.log.doChannel.schema.NumDigitalOutChannelsElement;
import de.braveto.bpng.client.log.ecl.ECLDefaultConfig;
import de.braveto.bpng.client.log.ecl.ECLProperties;
import de.braveto.bpng.client.log.ecl.schema.ECLEnableElement;
import de.braveto.bpng.client.log.ecl.schema.ECLNodeClassElement;
import de.braveto.bpng.client.log.extended.analoginterface.AIChannelDefaultConfig;
import de.braveto.bpng.client.log.extended.analoginterface.AIChannelProperties;
import de.braveto.bpng.client.log.extended.analoginterface.AICommonDefaultConfig;
import de.braveto.bpng.client.log.extended.analoginterface.AICommonProperties;
import de.braveto.bpng.client.log.extended.digitalin.DIChannelDefaultConfig;
import de.braveto.bpng.client.log.extended.digitalin.DIChannelProperties;
import de.braveto.bpng.client.log.extended.digitalin.DICommonDefaultConfig;
import de.braveto.bpng.client.log.extended.digitalin.DICommonProperties;
import de.braveto.bpng.client.log.fibex2xml.ControllerConfig;
import de.braveto.bpng.client.log.flexray.FlexRayCommonDefaultConfig;
import de.braveto.bpng.client.log.flexray.FlexRayCommonProperties;
import de.braveto.bpng.client.log.flexray.FlexRayControllerDefaultConfig;
import de.braveto.bpng.client.log.flexray.FlexRayControllerSettings;
import de.braveto.bpng.client.log.flexray.FlexRayDefaultConfig;
import de.braveto.bpng.client.log.flexray.FlexRayProperties;
import de.braveto.bpng.client.log.flexray.schema.NumChannelsElement;
import de.braveto.bpng.client.log.flexray.schema.RecordDynamicFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordNullFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordStartupFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordStaticFramesElement;
import de.braveto.bpng.client.log.flexray.schema.RecordSymbolsElement;
import de.braveto.bpng.client.log.flexray.schema.RecordSyncFramesElement;
import de.braveto.bpng.client.log.flexray.schema.WhiteListFilteringElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.BaudrateElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.KeepAwakeActiveElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.KeepAwakeChannelIDsElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.KeepAwakeElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.NumFlexRayControllersElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.WakeupActiveElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.WakeupChannelIDsElement;
import de.braveto.bpng.client.log.flexrayGeneral.schema.WakeupElement;
import de.braveto.bpng.client.log.most150.MOST150DefaultConfig;
import de.braveto.bpng.client.log.most150.MOST150FilterDefaultConfig;
import de.braveto.bpng.client.log.most150.MOST150FilterProperties;
import de.braveto.bpng.client.log.most150.MOST150Properties;
import de.braveto.bpng.client.log.most150.WakeSettings;
import de.braveto.bpng.client.log.most150.schema.ControlChannelActiveElement;
import de.braveto.bpng.client.log.most150.schema.RecordNetworkStatusElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPChannelActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPFilterActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPMsgLengthElement;
import de.braveto.bpng.client.log.most150Filter.schema.MDPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPChannelActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPFilterActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPMsgLengthElement;
import de.braveto.bpng.client.log.most150Filter.schema.MEPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.most150Filter.schema.PacketChannelActiveElement;
import de.braveto.bpng.client.log.oem0.digitalout.DOChannelDefaultConfig;
import de.braveto.bpng.client.log.oem0.digitalout.DOChannelProperties;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Besides reading and writing, the object owns the parsed properties: the provider getters hand
 * out the same instances that the SAX callbacks fill and that createOutputDocument serializes, so
 * a change made to a channel obtained through a getter shows up in the next written document.
 */
public class OEM0ConfigFile extends ConfigFileBase
    implements DigitalOutChannelProvider, FlexRayChannelProvider, AIChannelProvider, AICommonProvider,
    DIChannelProvider, DICommonProvider, ConfigItem {

    /**
     * Receives the warnings logged when endElement cannot parse a value and the two INFO lines
     * written by initReading.
     */
    private static final Logger log = Logger.getLogger("config.logoem0.OEM0ConfigFile");

    /**
     * Root element name handed to createDOMTree, so every written document starts with a tmng:OEM0
     * element.
     */
    private static final String DEFAULT_OEM0_DOC_TAG = "tmng:OEM0";
    /**
     * The TAG_ constants work in both directions: startElement and endElement compare them with
     * qName, the writers pass them to createElement, and many also serve as feature names for
     * schemaFile.isFeatureActive and getElementByName. Changing one therefore changes the file
     * format, the reading and the schema lookup together.
     */
    public static final String TAG_FLEXRAY_START = "FlexRayInterface";
    public static final String TAG_FLEXRAY_CHANNEL_START = "FlexRayChannel";
    public static final String TAG_FLEXRAY_CONTROLLER_START = "FlexRayController";
    public static final String TAG_CONTROLLER_ID = "controllerID";
    /**
     * Shared by FlexRay, analog, digital-in and digital-out channels and by wakeUp and keepAwake
     * blocks; endElement tells these apart only through currentNodeType and currentElementType.
     */
    public static final String TAG_ACTIVE = "active";
    /**
     * Read into whichever channel is open; the channel end handlers then use this ID to choose
     * which pre-filled slot the parsed channel replaces.
     */
    public static final String TAG_CHANNEL_ID = "channelID";
    public static final String TAG_CONTAINER_ID = "containerID";
    public static final String TAG_RECORD_NULL_FRAMES = "recordNullFrames";
    public static final String TAG_RECORD_DYNAMIC_FRAMES = "recordDynamicFrames";
    public static final String TAG_RECORD_STATIC_FRAMES = "recordStaticFrames";
    public static final String TAG_RECORD_STARTUP_FRAMES = "recordStartupFrames";
    public static final String TAG_RECORD_SYNC_FRAMES = "recordSyncFrames";
    public static final String TAG_RECORD_SYMBOLS = "recordSymbols";
    public static final String TAG_WHITE_LIST_FILTERING = "whiteListFiltering";
    public static final String TAG_NAME = "name";
    /**
     * Names the channel list inside both wakeUp and keepAwake blocks of the file, while the schema
     * feature for the keep-awake variant is looked up under keepAwakeChannelIDs.
     */
    public static final String TAG_CHANNEL_IDS = "channelIDs";

    public static final String TAG_FLEXRAY_COMMON_START = "FlexRayCommon";
    /**
     * Inside a controllerConfig block, shortName, address, value and default are only picked up
     * while currentNodeType is FLEXRAY_CONTROLLER_CONFIG_NODE; address, value and default are read
     * as hexadecimal.
     */
    public static final String TAG_CONTROLLER_CONFIG = "controllerConfig";
    public static final String TAG_SHORT_NAME = "shortName";
    public static final String TAG_ADDRESS = "address";
    public static final String TAG_VALUE = "value";
    public static final String TAG_DEFAULT = "default";

    public static final String TAG_MOST150_START = "MOST150Interface";
    public static final String TAG_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
    public static final String TAG_SYNCHRONOUS = "synchronousChannelActive";
    public static final String TAG_RECORD_NETWORK_STATUS = "recordNetworkStatus";
    /**
     * enableECL and eclNodeClass sit inside MOST150Interface for configuration versions below
     * 5.0.0 and inside ECLInterface from 5.0.0 on; the reader and the writers both branch on that
     * version.
     */
    public static final String TAG_ENABLE_ECL = "enableECL";
    public static final String TAG_ECL_NODE_CLASS = "eclNodeClass";

    public static final String TAG_MOST150_FILTER_START = "MOST150Filter";
    public static final String TAG_PACKET_CHANNEL_ACTIVE = "packetChannelActive";
    public static final String TAG_MDP_CHANNEL_ACTIVE = "MDPChannelActive";
    public static final String TAG_MDP_MSG_LENGTH = "MDPMsgLength";
    public static final String TAG_MDP_FILTER_ACTIVE = "MDPFilterActive";
    /**
     * Source and target entries form pairs by order: a source element fills the scratch pair and
     * the following target element completes it and adds a new pair to the filter.
     */
    public static final String TAG_MDP_FILTER_SOURCE = "MDPFilterSourceEntry";
    public static final String TAG_MDP_FILTER_TARGET = "MDPFilterTargetEntry";
    public static final String TAG_MEP_CHANNEL_ACTIVE = "MEPChannelActive";
    public static final String TAG_MEP_MSG_LENGTH = "MEPMsgLength";
    public static final String TAG_MEP_FILTER_ACTIVE = "MEPFilterActive";
    public static final String TAG_MEP_FILTER_TARGET = "MEPFilterTargetEntry";
    public static final String TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE = "MDPMsgLengthLimitActive";
    public static final String TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE = "MEPMsgLengthLimitActive";

    /**
     * Separate ECL section, written only for configuration versions 5.0.0 and higher by
     * writeECLConfig.
     */
    public static final String TAG_ECL_START = "ECLInterface";

    /**
     * Analog section holding one AnalogCommon block and the AnalogChannel blocks; its end tag is
     * where the first and last channel index are computed.
     */
    public static final String TAG_ANALOG_INTERFACE_START = "AnalogInterface";
    public static final String TAG_ANALOG_CHANNEL_START = "AnalogChannel";
    public static final String TAG_ANALOG_COMMON_START = "AnalogCommon";
    public static final String TAG_SAMPLING_INTERVAL = "samplingInterval";
    public static final String TAG_DIRECTION = "direction";

    /**
     * Digital-in section; like the analog one, its end tag sets the first and last channel index
     * on the common properties.
     */
    public static final String TAG_DIGITAL_IN_INTERFACE_START = "DigitalInInterface";
    public static final String TAG_DIGITAL_IN_COMMON_START = "DigitalInCommon";
    public static final String TAG_INITIAL_VALUE = "initialValue";
    public static final String TAG_EDGE_TYPE = "edgeType";
    public static final String TAG_MODE_TYPE = "mode";
    public static final String TAG_THRESHOLD = "threshold";
    public static final String TAG_DIGITAL_IN_CHANNEL_START = "DigitalInChannel";

    /**
     * The digital-out section has no common block, only channels.
     */
    public static final String TAG_DIGITAL_OUT_INTERFACE_START = "DigitalOutInterface";
    public static final String TAG_DIGITAL_OUT_CHANNEL_START = "DigitalOutChannel";

    // To save the current xml tag value
    private StringBuilder currentTagValue = new StringBuilder();

    /**
     * FlexRay channel properties are owned here, grouped per controller: each
     * FlexRayControllerSettings holds the channels of one controller ID.
     * fillArrayListByFlexRayProperties builds the list during initReading and endElement replaces
     * channels inside it; lookups go through getFlexRayControllerSettings by controller ID, while
     * writeFlexRayConfig walks it by position.
     */
    private ArrayList<FlexRayControllerSettings> flexRayControllerSettingsList = null;

    /**
     * Searched by getFlexRayProperties and cleared by fillArrayListByFlexRayProperties; the
     * FlexRay channels read from the file are stored in flexRayControllerSettingsList.
     */
    private final List<FlexRayProperties> flexrayConfigPropListV100 = new ArrayList<>();
    /**
     * The FlexRay channel open in the file: a new object built from flexrayDefaultConfig at each
     * FlexRayChannel start, filled by the identity and record elements, and handed to its
     * controller at the channel end.
     */
    private FlexRayProperties currentFlexRayProp = null;
    /**
     * FlexRay common settings; initReading creates them from defaults and a FlexRayCommon start
     * replaces them, so a file without that block keeps the schema defaults.
     */
    private FlexRayCommonProperties currentFlexRayCommonProp = null;

    /**
     * Schema defaults for FlexRayCommon, including the default wake-up and keep-awake entries; the
     * constructor creates a blank one and initReading replaces it with one filled from the schema.
     */
    private FlexRayCommonDefaultConfig flexRayGeneralDefalultConfig = null;
    private FlexRayDefaultConfig flexrayDefaultConfig = null;
    /**
     * The controllerConfig entry being read. A new object is made at each controllerConfig start,
     * so entries already added to a controller are not changed by later ones.
     */
    private ControllerConfig flexrayControllerConfig = null;
    private FlexRayControllerDefaultConfig flexrayControllerDefaultConfig = null;

    private MOST150FilterProperties currentMOST150FilterProp = null;
    private MOST150Properties currentMOST150Prop = null;
    private ECLProperties currentECLProp = null;
    /**
     * Scratch MDP source/target pair reused for the whole file. It is reset at each source start,
     * and at each target end a new pair built from it, not the scratch object itself, is added to
     * the filter properties.
     */
    private final MOST150FilterProperties.MDPFilterPair mdpFilterEntry;
    /**
     * MOST150, ECL and filter defaults are built from the schema in initReading and used whenever
     * the matching property objects are created.
     */
    private MOST150DefaultConfig most150DefaultConfig = null;
    private ECLDefaultConfig eclDefaultConfig;
    private MOST150FilterDefaultConfig most150FilterDefaultConfig = null;

    /**
     * Total FlexRay channels over all controllers: per-controller channel maxOccurs times
     * controller maxOccurs, e.g. 2 × 4 = 8, and 0 if either schema element is missing. The other
     * counts below are plain maxOccurs values, 0 when the schema lacks the element.
     */
    private int numFlexRayChannelsFromSchema;
    private int numAnalogChannelsFromSchema;
    private int numDOChannelsFromSchema;
    private int numDIChannelsFromSchema;
    private int numFlexRayControllersFromSchema;

    /**
     * Controller ID read last from a controllerID element; FlexRayChannel, controllerConfig and
     * baudRate end tags attach to this controller. It is never reset between controllers, so
     * controllerID has to come before those elements inside each FlexRayController block.
     */
    private int flexRayControllerID = 0;

    /**
     * Channel lists for digital out, digital in and analog in, pre-filled in initReading with one
     * default entry per schema channel; parsed channels replace the entry with the same channel
     * ID.
     */
    private ArrayList<DOChannelProperties> doConfigPropList = null;
    private ArrayList<DIChannelProperties> diConfigPropList = null;

    /**
     * Analog common settings; created only when the file has an AnalogCommon block, so they stay
     * null otherwise and writeAnalogConfig checks for that.
     */
    private AICommonProperties currentAICommonProperties;
    private AICommonDefaultConfig defaultAICommonConfig = null;
    private ArrayList<AIChannelProperties> aiConfigPropList = null;
    private AIChannelProperties currentAIChannelProperties = null;
    private AIChannelDefaultConfig defaultAIChannelConfig = null;

    private DICommonProperties currentDICommonProperties = null;
    private DICommonDefaultConfig defaultDICommonConfig = null;
    private DIChannelProperties currentDIChannelProperties = null;
    private DIChannelDefaultConfig defaultDIChannelConfig = null;
    private DOChannelProperties currentDOChannelProperties = null;
    private DOChannelDefaultConfig defaultDOChannelConfig = null;

    /**
     * First channel IDs for digital in, analog and digital out. initReading overwrites them from
     * the schema, and the schema helpers fall back to the same values 1, 2 and 0 when the schema
     * has no matching channelID element.
     */
    private int startingValueOfDIChannelId = 1;
    private int startingValueOfAnalogChannel = 2;
    private int startingValueOfDOChannelId = 0;

    /**
     * Scratch values of the open wakeUp or keepAwake block: active and channelIDs children store
     * here and the block's end tag hands them to the current section. They are not reset between
     * blocks, so a block missing a child reuses the value left by the previous block.
     */
    private boolean wakeupActive = true;
    private String wakeupChannelIds = "";
    private boolean keepAwakeActive = true;
    private String keepAwakeChannelIds = "";

    /**
     * Parsed once per initReading; every default, count and isFeatureActive check, for reading and
     * for writing, goes through this one schema.
     */
    private final OEM0SchemaFile schemaFile = new OEM0SchemaFile();

    // Configuration xsd version from which the configuration is loaded or was last written
    private TMVersionNumber readingConfigVersion;
    
    // Variant information of the config package being read.
    private ConfigVariantProvider variant;


    /**
     * Builds the output DOM in a fixed order: MOST150 (with its filter and, below 5.0.0, the ECL
     * fields), ECL, FlexRay, analog in, digital in, digital out. Feature checks use schemaFile,
     * the schema parsed in initReading; targetPackage only reaches createDOMTree.
     */
    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws
        ParserConfigurationException {
        Document doc = createDocument();
        Element rootElement = createDOMTree(DEFAULT_OEM0_DOC_TAG, doc, targetPackage);
        // Has to be set before the writers run: the MOST150 writer and writeECLConfig compare
        // readingConfigVersion with 5.0.0 to decide where the ECL fields go. As a result
        // getXSDVersionOnConfigReading reports the last written version afterwards.
        readingConfigVersion = configVersion;
        writeMOST150Config(rootElement, doc, schemaFile, configVersion);
        writeECLConfig(rootElement, doc, schemaFile);
        writeFlexRayConfig(rootElement, doc, schemaFile, configVersion);
        writeAnalogConfig(rootElement, doc, schemaFile);
        writeDigitalInConfig(rootElement, doc, schemaFile, configVersion);
        writeDigitalOutConfig(rootElement, doc, schemaFile);

        return doc;
    }

    /**
     * returns : the most important is to know what configuration xsd version has already been loaded, even for XML
     * deserialize
     *
     * @return : XSDVersionOnConfigReading of this instance
     */
    public TMVersionNumber getXSDVersionOnConfigReading() {
        // Null until initReading or createOutputDocument has run.
        return readingConfigVersion;
    }

    /**
     * Returns the new element rather than the text node so callers can add attributes, as the
     * synchronousChannelActive writer does with the license feature.
     */
    private Element createTextNode(Document doc, String elementName, String text, Element parentElement) throws DOMException {
        Element element = doc.createElement(elementName);
        Text content = doc.createTextNode(text);
        element.appendChild(content);
        parentElement.appendChild(element);
        return element;
    }


    /**
     * Returns the internal list itself, unlike getAIChannels and getDIChannels, which return a new
     * list; adding or removing entries here changes what gets written.
     */
    @Override
    public List<? extends DigitalOutChannel> getDigitalOutChannels() {
        return doConfigPropList;
    }

    /**
     * Null before initReading; afterwards it holds either the defaults or the values read from the
     * file.
     */
    public ECLProperties getECLProperties() {
        return currentECLProp;
    }

    /**
     * Assigns and id to the config item.
     *
     * @param packageId id of the package that contains this item
     */
    @Override
    public void setPackageId(int packageId) {
        // Propagates the ID to digital-out channels, ECL, MOST150, FlexRay channels and FlexRay
        // common; analog, digital-in and MOST150 filter properties are not touched here.
        super.setPackageId(packageId);

        // doConfigPropList exists from the constructor on, so before initReading this loop just
        // runs over an empty list.
        for (DOChannelProperties prop : doConfigPropList) {
            prop.setPackageId(packageId);
        }

        if (currentECLProp != null) {
            currentECLProp.setPackageId(packageId);
        }

        if (currentMOST150Prop != null) {
            currentMOST150Prop.setPackageId(packageId);
        }

        // Looks FlexRay channels up by IDs 0 to n-1, the IDs fillArrayListByFlexRayProperties
        // gives them; getFlexRay returns null for an ID it cannot find.
        for (int i = 0; i < getNumFlexRayChannels(); i++) {
            FlexRayProperties prop = getFlexRay(i);
            prop.setPackageId(packageId);
        }

        if (currentFlexRayCommonProp != null) {
            currentFlexRayCommonProp.setPackageId(packageId);
        }
    }

    /**
     * Asks the schema about six features of the given channel type and lets WakeSettingsXmlBuilder
     * write the wakeUp and keepAwake blocks with only those parts. Wake-up channels are checked
     * under channelIDs, keep-awake channels under keepAwakeChannelIDs.
     */
    private void convertWakeSettingsToXmlElement(Document doc, WakeSettings wakeSettings, OEM0SchemaFile writingConfigSchema,
                                                 Element parentElement, OEMSchemaFileBase.OEMChannelType channelType) {
        WakeSettingsXmlBuilder wakeBuilder = new WakeSettingsXmlBuilder(doc, wakeSettings);
        boolean isWakeUpInSchema = writingConfigSchema.isFeatureActive("wakeUp", channelType);
        boolean isWakeUpActiveInSchema = writingConfigSchema.isFeatureActive("wakeUpActive", channelType);
        boolean isWakeupChannelsInSchema = writingConfigSchema.isFeatureActive(TAG_CHANNEL_IDS, channelType);
        wakeBuilder.buildWakeUp(parentElement, isWakeUpInSchema, isWakeUpActiveInSchema, isWakeupChannelsInSchema);

        boolean isKeepAwakeInSchema = writingConfigSchema.isFeatureActive("keepAwake", channelType);
        boolean isKeepAwakeActiveInSchema = writingConfigSchema.isFeatureActive("keepAwakeActive", channelType);
        boolean isKeepAwakeChannelsInSchema = writingConfigSchema.isFeatureActive("keepAwakeChannelIDs", channelType);
        wakeBuilder.buildKeepAwake(parentElement, isKeepAwakeInSchema, isKeepAwakeActiveInSchema, isKeepAwakeChannelsInSchema);
    }

    /**
     * New list around the same channel objects: callers can reorder or resize their copy without
     * affecting the stored list, while edits to a channel still reach the written output.
     */
    @Override
    public List<AIChannel> getAIChannels() {
        return new ArrayList<>(aiConfigPropList);
    }

    @Override
    public AIChannelDefaults getAIChannelDefaults() {
        return defaultAIChannelConfig;
    }

    @Override
    public List<DIChannel> getDIChannels() {
        // Same copy behaviour as getAIChannels.
        return new ArrayList<>(diConfigPropList);
    }

    @Override
    public DIChannelDefaults getDIChannelDefaults() {
        return defaultDIChannelConfig;
    }

    public DICommonProperties getDICommon() {
        // Null before initReading; afterwards the defaults or the file's DigitalInCommon values.
        return this.currentDICommonProperties;
    }
    @Override
    public DICommonDefaults getDICommonDefaults() {
        return this.defaultDICommonConfig;
    }

    /**
     * Which of wakeUp or keepAwake was opened last. Only start tags set it and nothing clears it,
     * so active and channelIDs elements are routed to the block type seen last.
     */
    private enum CurrentELementType {WAKEUP_ELEMENT, KEEP_AWAKE_ELEMENT, NONE_ELEMENT}

    private CurrentELementType currentElementType = CurrentELementType.NONE_ELEMENT;

    /**
     * Which section or sub-block was opened last. Only start tags change it; end tags never
     * restore the enclosing section, so after a FlexRayController block closes, for example, the
     * value stays until the next recognised start tag. endElement uses it to route shared tags
     * such as name, active, channelID and containerID.
     */
    private enum CurrentNodeType {
        FLEXRAY_CONTROLLER_NODE, FLEXRAY_INTERFACE_NODE, FLEXRAY_CHANNEL_NODE, FLEXRAY_COMMON_NODE,
        FLEXRAY_CONTROLLER_CONFIG_NODE, MOST150_INTERFACE_NODE, ECL_INTERFACE_NODE, MOST150FILTER_NODE, AI_NODE, AI_COMMON_NODE, AI_CHANNEL_NODE,
        DI_NODE, DI_COMMON_NODE, DI_CHANNEL_NODE, DO_NODE, DO_CHANNEL_NODE, NONE
    }

    private CurrentNodeType currentNodeType = CurrentNodeType.NONE;

    /**
     * Creates the empty lists and the scratch MDP pair. Most default configs stay null and the
     * schema counts 0 until initReading, which has to run before parsing.
     */
    public OEM0ConfigFile() {
        super(ConfigFileType.CFT_OEM0);
        currentNodeType = CurrentNodeType.NONE;

        numFlexRayChannelsFromSchema = 0;
        numAnalogChannelsFromSchema = 0;
        numDIChannelsFromSchema = 0;
        numDOChannelsFromSchema = 0;
        numFlexRayControllersFromSchema = 0;
        flexRayControllerSettingsList = new ArrayList<>();
        aiConfigPropList = new ArrayList<>();
        diConfigPropList = new ArrayList<>();
        doConfigPropList = new ArrayList<>();
        mdpFilterEntry = new MOST150FilterProperties.MDPFilterPair();
        flexRayGeneralDefalultConfig = new FlexRayCommonDefaultConfig();
        flexrayControllerDefaultConfig = new FlexRayControllerDefaultConfig();
        currentAICommonProperties = null;
        currentDICommonProperties = null;
    }

    /**
     * Returns the number of FlexRay channels read from the schema, 0 before reading.
     *
     * @return the number of FlexRay channels
     */
    public int getNumFlexRayChannels() {
        // Derived as channels per controller times controllers; with 2 channels and 4 controllers
        // this gives 8.
        return numFlexRayChannelsFromSchema;
    }

    /**
     * Returns the number of FlexRay controllers read from the schema, 0 before reading.
     *
     * @return the number of FlexRay controllers
     */
    public int getNumFlexRayControllers() {
        return numFlexRayControllersFromSchema;
    }
    
    /**
     * Returns the number of Analog channels from the schema, or the number of listed channels if the schema gives
     * none.
     *
     * @return the number of Analog channels
     */
    public int getNumAnalogChannels() {
        int result = numAnalogChannelsFromSchema;
        // Zero means the schema gave no count, for example no NumAnalogChannelsElement under
        // AnalogInterface; then the list size is reported instead.
        if (result == 0) {
            result = aiConfigPropList.size();
        }

        return result;
    }
    /**
     * Returns the number of Digital out channels from the schema, or the number of listed channels if the schema
     * gives none.
     *
     * @return the number of Digital out channels
     */
    public int getNumDigitalOutChannels() {
        int result = numDOChannelsFromSchema;
        if (result == 0) {
            result = doConfigPropList.size();
        }

        return result;
    }
    /**
     * Returns the number of Digital in channels from the schema, or the number of listed channels if the schema
     * gives none.
     *
     * @return the number of Digital in channels
     */
    public int getNumDigitalInChannels() {
        int result = numDIChannelsFromSchema;
        if (result == 0) {
            result = diConfigPropList.size();
        }

        return result;
    }

    /**
     * Called by the SAX parser at each start tag. Section tags create a fresh property object from
     * the schema defaults and record the section in currentNodeType; wakeUp and keepAwake only set
     * currentElementType; every other tag just clears the text buffer. It dereferences
     * readingConfigVersion and the default configs, so initReading must have run.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException {

        if (qName.equals(TAG_MOST150_START)) {
            // Creates the MOST150 properties only if initReading has not already, so the file's
            // values land on that same object.
            createMOST150Property();
            // Before 5.0.0 the ECL fields are children of MOST150Interface, so the ECL properties
            // are started fresh here instead of at an ECLInterface tag.
            if (readingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
                currentECLProp = new ECLProperties(eclDefaultConfig);
            }
            currentNodeType = CurrentNodeType.MOST150_INTERFACE_NODE;
        } else if (qName.equals(TAG_ECL_START)) {
            currentECLProp = new ECLProperties(eclDefaultConfig);
            currentNodeType = CurrentNodeType.ECL_INTERFACE_NODE;
        } else if (qName.equals(TAG_MOST150_FILTER_START)) {
            createMOST150FilterProperty();
            currentNodeType = CurrentNodeType.MOST150FILTER_NODE;
        } else if (qName.equals(TAG_MDP_FILTER_SOURCE)) {
            // Clears the scratch pair for each source entry; the matching target end then adds it.
            mdpFilterEntry.reset();
        } else if (qName.equals(TAG_FLEXRAY_START)) {
            currentNodeType = CurrentNodeType.FLEXRAY_INTERFACE_NODE;
        } else if (qName.equals(TAG_FLEXRAY_CHANNEL_START)) {
            // Fresh channel built from the defaults; it only replaces the pre-filled one when its
            // end tag finds a slot with the same channel ID.
            currentFlexRayProp = new FlexRayProperties(flexrayDefaultConfig, readingConfigVersion);
            currentNodeType = CurrentNodeType.FLEXRAY_CHANNEL_NODE;
        } else if (qName.equals(TAG_FLEXRAY_COMMON_START)) {
            currentFlexRayCommonProp = new FlexRayCommonProperties(flexRayGeneralDefalultConfig, readingConfigVersion);
            currentNodeType = CurrentNodeType.FLEXRAY_COMMON_NODE;
        } else if (qName.equals(TAG_CONTROLLER_CONFIG)) {
            currentNodeType = CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE;
            flexrayControllerConfig = new ControllerConfig();
        } else if (qName.equals(TAG_ANALOG_INTERFACE_START)) {
            currentNodeType = CurrentNodeType.AI_NODE;
        } else if (qName.equals(TAG_ANALOG_COMMON_START)) {
            // The only place analog common properties are created.
            currentAICommonProperties = new AICommonProperties(defaultAICommonConfig);
            currentNodeType = CurrentNodeType.AI_COMMON_NODE;
        } else if (qName.equals(TAG_ANALOG_CHANNEL_START)) {
            // Unlike digital channels, no placeholder ID is set here; the ID comes from the
            // constructor and from a channelID element.
            currentAIChannelProperties = new AIChannelProperties(defaultAIChannelConfig);
            currentNodeType = CurrentNodeType.AI_CHANNEL_NODE;
        } else if (qName.equals(TAG_DIGITAL_IN_INTERFACE_START)) {
            currentNodeType = CurrentNodeType.DI_NODE;
        } else if (qName.equals(TAG_DIGITAL_IN_COMMON_START)) {
            currentDICommonProperties = new DICommonProperties(defaultDICommonConfig);
            currentNodeType = CurrentNodeType.DI_COMMON_NODE;
        } else if (qName.equals(TAG_DIGITAL_IN_CHANNEL_START)) {
            currentDIChannelProperties = new DIChannelProperties(defaultDIChannelConfig);
            // Placeholder ID equal to the first digital-in ID, e.g. 1; if the block has no
            // channelID element, the channel end replaces the slot with that ID.
            currentDIChannelProperties.setChannelID(0 + getStartingIdOfDIChannel());
            currentNodeType = CurrentNodeType.DI_CHANNEL_NODE;
        } else if (qName.equals(TAG_FLEXRAY_CONTROLLER_START)) {
            currentNodeType = CurrentNodeType.FLEXRAY_CONTROLLER_NODE;
        } else if (qName.equals(TAG_DIGITAL_OUT_CHANNEL_START)) {
            currentDOChannelProperties = new DOChannelProperties(defaultDOChannelConfig);
            // Same placeholder rule with the first digital-out ID, e.g. 0.
            currentDOChannelProperties.setChannelID(0 + getStartingIdOfDOChannel());
            currentNodeType = CurrentNodeType.DO_CHANNEL_NODE;
        } else if (qName.equals(TAG_DIGITAL_OUT_INTERFACE_START)) {
            currentNodeType = CurrentNodeType.DO_NODE;
        } else if (qName.equals("wakeUp")) {
            currentElementType = CurrentELementType.WAKEUP_ELEMENT;
        } else if (qName.equals("keepAwake")) {
            currentElementType = CurrentELementType.KEEP_AWAKE_ELEMENT;
        }

        // Fresh buffer at every start tag, so an end tag reads only the text received since the
        // last element opened; for leaf elements that is their own value.
        currentTagValue = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may deliver one text value in several calls, so text is appended rather than
        // assigned.
        currentTagValue.append(ch, start, length);
    }

    /**
     * Called by the SAX parser at each end tag; the tag name, and for shared names the current
     * section, decide which property receives the text in currentTagValue. Number errors and null
     * properties raise exceptions that are logged as warnings, leaving the affected value
     * unchanged and letting parsing go on. Branches that return early only end this call.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        try {
            if (qName.equals(TAG_CONTROL_CHANNEL_ACTIVE)) {
                // Boolean.parseBoolean yields true only for "true" in any letter case and never
                // throws; surrounding whitespace or any other text gives false.
                currentMOST150Prop.setControlChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_SYNCHRONOUS)) {
                currentMOST150Prop.setSynchronousChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_RECORD_NETWORK_STATUS)) {
                currentMOST150Prop.setRecordNetworkStatus(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_ENABLE_ECL)) {
                currentECLProp.setEnableECL(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_ECL_NODE_CLASS)) {
                // Integer.parseInt does not trim, so empty text or spaces throw
                // NumberFormatException, caught below; the node class then keeps its previous
                // value.
                currentECLProp.setEclNodeClass(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_PACKET_CHANNEL_ACTIVE)) {
                currentMOST150FilterProp.setPacketChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_MDP_CHANNEL_ACTIVE)) {
                currentMOST150FilterProp.setMDPChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_MDP_MSG_LENGTH)) {
                currentMOST150FilterProp.setMDPMsgLength(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_MDP_FILTER_ACTIVE)) {
                currentMOST150FilterProp.setMDPFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_MDP_FILTER_SOURCE)) {
                // Source values wait in the scratch pair until the target arrives, so a file has
                // to list each source before its target.
                mdpFilterEntry.setSourceEntry(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_MDP_FILTER_TARGET)) {
                mdpFilterEntry.setTargetEntry(Integer.parseInt(currentTagValue.toString()));
                // Example: source 5 then target 7 appends the pair (5, 7); a target with no new
                // source since the last pair reuses the scratch source value.
                currentMOST150FilterProp.addMDPFilterEntry(new MOST150FilterProperties.MDPFilterPair(mdpFilterEntry));
            } else if (qName.equals(TAG_MEP_CHANNEL_ACTIVE)) {
                currentMOST150FilterProp.setMEPChannelActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_MEP_MSG_LENGTH)) {
                currentMOST150FilterProp.setMEPMsgLength(Integer.parseInt(currentTagValue.toString()));
            } else if (qName.equals(TAG_MEP_FILTER_ACTIVE)) {
                currentMOST150FilterProp.setMEPFilterActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_MEP_FILTER_TARGET)) {
                // MEP targets have no source; each one is appended on its own as a long.
                currentMOST150FilterProp.appendMEPFilterTargetEntry(Long.parseLong(currentTagValue.toString()));
            } else if (qName.equals(TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE)) {
                currentMOST150FilterProp.setMDPMsgLengthLimitActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE)) {
                currentMOST150FilterProp.setMEPMsgLengthLimitActive(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_FLEXRAY_CHANNEL_START)) {
                if (getFlexRayControllerSettings(flexRayControllerID) != null) {
                    ArrayList<FlexRayProperties> flexRayPropertiesContainer =
                        getFlexRayControllerSettings(flexRayControllerID).getFlexRayPropertiesContainer();
                    for (int pos = 0; pos < flexRayPropertiesContainer.size(); pos++) {
                        if (flexRayPropertiesContainer.get(pos).getChannelID() == currentFlexRayProp.getChannelID()) {
                            flexRayPropertiesContainer.set(pos, currentFlexRayProp);
                            return;
                        }
                    }
                }
            } else if (qName.equals(TAG_RECORD_NULL_FRAMES)) {
                currentFlexRayProp.setRecordNullFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_RECORD_DYNAMIC_FRAMES)) {
                currentFlexRayProp.setRecordDynamicFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_RECORD_STARTUP_FRAMES)) {
                currentFlexRayProp.setRecordStartupFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_RECORD_STATIC_FRAMES)) {
                currentFlexRayProp.setRecordStaticFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_RECORD_SYNC_FRAMES)) {
                currentFlexRayProp.setRecordSyncFrames(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_RECORD_SYMBOLS)) {
                currentFlexRayProp.setRecordSymbols(Boolean.parseBoolean(currentTagValue.toString()));
            } else if (qName.equals(TAG_WHITE_LIST_FILTERING)) {
                currentFlexRayProp.setWhiteListFiltering(Boolean.parseBoolean(currentTagValue.toString()));
            } else if ((qName.equals(TAG_SHORT_NAME) && (currentNodeType
                                                         == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE))) {
                flexrayControllerConfig.setShortName(currentTagValue.toString());
            } else if ((qName.equals(TAG_ADDRESS) && (currentNodeType
                                                      == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE))) {
                // Parsed as hexadecimal, e.g. "1F" gives 31; a 0x prefix throws
                // NumberFormatException and the value is skipped.
                flexrayControllerConfig.setAddress(Long.parseLong(currentTagValue.toString(), 16));
            } else if ((qName.equals(TAG_VALUE) && (currentNodeType
                                                    == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE))) {
                flexrayControllerConfig.setValue(Long.parseLong(currentTagValue.toString(), 16));
            } else if ((qName.equals(TAG_DEFAULT) && (currentNodeType
                                                      == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE))) {
                flexrayControllerConfig.setDefaultVal(Long.parseLong(currentTagValue.toString(), 16));
            } else if ((qName.equals(TAG_CONTROLLER_CONFIG) && (currentNodeType
                                                                == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE))) {
                // Adds the finished entry to the current controller; entries for an unknown
                // controller ID are dropped.
                if (getFlexRayControllerSettings(flexRayControllerID) != null) {
                    getFlexRayControllerSettings(flexRayControllerID).addControllerConfig(flexrayControllerConfig);
                }
            } else if (qName.equals(TAG_NAME)) {
                if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
                    currentFlexRayProp.setName(currentTagValue.toString());
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
                    flexrayControllerConfig.setName(currentTagValue.toString());
                } else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setName(currentTagValue.toString());
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setName(currentTagValue.toString());
                } else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
                    currentDOChannelProperties.setName(currentTagValue.toString());
                }
            } else if (qName.equals(TAG_ACTIVE)) {
                if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
                    currentFlexRayProp.setActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if ((currentNodeType != CurrentNodeType.FLEXRAY_COMMON_NODE && currentNodeType != CurrentNodeType.MOST150_INTERFACE_NODE && currentNodeType != CurrentNodeType.ECL_INTERFACE_NODE && currentNodeType != CurrentNodeType.DI_COMMON_NODE)) {
                    if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                        currentDIChannelProperties.setActive(Boolean.parseBoolean(currentTagValue.toString()));
                    } else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
                        currentDOChannelProperties.setActive(Boolean.parseBoolean(currentTagValue.toString()));
                    }
                } else if (currentElementType == CurrentELementType.WAKEUP_ELEMENT) {
                    wakeupActive = Boolean.parseBoolean(currentTagValue.toString());
                } else if (currentElementType == CurrentELementType.KEEP_AWAKE_ELEMENT) {
                    keepAwakeActive = Boolean.parseBoolean(currentTagValue.toString());
                }
            } else if (qName.equals(TAG_CHANNEL_ID)) {
                if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
                    currentFlexRayProp.setChannelID(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setChannelID(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setChannelID(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
                    currentDOChannelProperties.setChannelID(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (qName.equals(TAG_INITIAL_VALUE)) {
                if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
                    currentDOChannelProperties.setInitialValue(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (qName.equals(TAG_CONTAINER_ID)) {
                if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
                    currentFlexRayProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
                    currentAIChannelProperties.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
                    currentDIChannelProperties.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
                    currentDOChannelProperties.setContainerID(Long.parseLong(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.ECL_INTERFACE_NODE) {
                    currentECLProp.setContainerID(Long.parseLong(currentTagValue.toString()));
                }
            } else if (qName.equals(TAG_SAMPLING_INTERVAL)) {
                if (currentNodeType == CurrentNodeType.AI_COMMON_NODE) {
                    currentAICommonProperties.setSamplingInterval(Integer.parseInt(currentTagValue.toString()));
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setSamplingInterval(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (qName.equals("wakeUp")) {
                if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.setWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE) {
                    currentFlexRayCommonProp.setWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.ECL_INTERFACE_NODE) {
                    currentECLProp.setWakeupConfig(wakeupChannelIds, wakeupActive);
                }
            } else if (qName.equals("keepAwake")) {
                if (currentNodeType == CurrentNodeType.MOST150_INTERFACE_NODE) {
                    currentMOST150Prop.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE) {
                    currentFlexRayCommonProp.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.ECL_INTERFACE_NODE) {
                    currentECLProp.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                }
            } else if (qName.equals(TAG_CHANNEL_IDS)) {
                if (currentElementType == CurrentELementType.WAKEUP_ELEMENT) {
                    wakeupChannelIds = currentTagValue.toString();
                } else if (currentElementType == CurrentELementType.KEEP_AWAKE_ELEMENT) {
                    keepAwakeChannelIds = currentTagValue.toString();
                }
            } else if (qName.equals(TAG_DIRECTION)) {
                currentAIChannelProperties.setDirection(currentTagValue.toString());
            } else if (qName.equals(TAG_ANALOG_CHANNEL_START)) {
                for (int pos = 0; pos < aiConfigPropList.size(); pos++) {
                    if (aiConfigPropList.get(pos).getChannelID() == currentAIChannelProperties.getChannelID()) {
                        aiConfigPropList.set(pos, currentAIChannelProperties);
                        return;
                    }
                }
            } else if (qName.equals(TAG_DIGITAL_IN_CHANNEL_START)) {
                for (int pos = 0; pos < diConfigPropList.size(); pos++) {
                    if (diConfigPropList.get(pos).getChannelID() == currentDIChannelProperties.getChannelID()) {
                        diConfigPropList.set(pos, currentDIChannelProperties);
                        return;
                    }
                }
            } else if (qName.equals(TAG_DIGITAL_OUT_CHANNEL_START)) {
                for (int pos = 0; pos < doConfigPropList.size(); pos++) {
                    if (doConfigPropList.get(pos).getChannelID() == currentDOChannelProperties.getChannelID()) {
                        doConfigPropList.set(pos, currentDOChannelProperties);
                        return;
                    }
                }
            } else if (qName.equals(TAG_MODE_TYPE)) {
                if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setMode(DIMode.fromXmlName(currentTagValue.toString()));
                }
            } else if (qName.equals(TAG_EDGE_TYPE)) {
                if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setEdgeType(DIEdgeType.fromXmlValue(currentTagValue.toString()));
                }
            } else if (qName.equals(TAG_THRESHOLD)) {
                if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                    currentDICommonProperties.setThreshold(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (qName.equals(TAG_CONTROLLER_ID)) {
                if (currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_NODE) {
                    flexRayControllerID = Integer.parseInt(currentTagValue.toString());
                }
            } else if (qName.equals("baudRate")) {
                if (currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_NODE) {
                    if (getFlexRayControllerSettings(flexRayControllerID) != null) {
                        getFlexRayControllerSettings(flexRayControllerID).setBaudrate(Double.parseDouble(currentTagValue.toString()));
                    }
                }
            } else if (qName.equals(TAG_ANALOG_INTERFACE_START)) {
                int firstIndex = getStartingIdOfAnalogChannel();
                int lastIndex = firstIndex + aiConfigPropList.size() - 1;
                currentAICommonProperties.setFirstIndex(firstIndex);
                currentAICommonProperties.setLastIndex(lastIndex);

            } else if (qName.equals(TAG_DIGITAL_IN_INTERFACE_START)) {
                int firstIndex = getStartingIdOfDIChannel();
                int lastIndex = firstIndex + diConfigPropList.size() - 1;
                currentDICommonProperties.setFirstIndex(firstIndex);
                currentDICommonProperties.setLastIndex(lastIndex);

            }
        } catch (NumberFormatException e) {
            log.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }
    }

    /**
     * Builds the MOST150Interface element: wake settings first, then the MOST150 flags, the ECL
     * fields for versions below 5.0.0, containerID and the nested MOST150Filter, each only when
     * the schema marks the feature active.
     */
    private Element convertPropToXmlElement(MOST150Properties property, ECLProperties eclProperty, Document doc,
                                            OEM0SchemaFile writingConfigSchema, TMVersionNumber targetVersion) {
        Element rootMOST150Element = doc.createElement(TAG_MOST150_START);

        convertWakeSettingsToXmlElement(doc, property.getWakeSettings(), writingConfigSchema, rootMOST150Element, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);

        if (writingConfigSchema.isFeatureActive(TAG_CONTROL_CHANNEL_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL)) {
            // First create the 'controlChannelActive' element
            Element controlChannelActiveElement = doc.createElement(TAG_CONTROL_CHANNEL_ACTIVE);
            // Then create a text node for its value i.e. true/false
            Text controlChannelActiveText = doc.createTextNode(Boolean.toString(property.isControlChannelActive()));
            // Now add the text node to the 'controlChannelActive' element
            controlChannelActiveElement.appendChild(controlChannelActiveText);
            // Finally, add the 'controlChannelActive' element to the root element i.e. MOST element
            rootMOST150Element.appendChild(controlChannelActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_SYNCHRONOUS,
            OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL)) {
            // First create the 'synchronousChannelActive' element
            Element syncChannelNode = createTextNode(doc, TAG_SYNCHRONOUS,
                                                     Boolean.toString(currentMOST150Prop.isSynchronousChannelActive()), rootMOST150Element);
            // add license feature for newer config versions
            if (targetVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_1)) {
                syncChannelNode.setAttribute("tmng:licenseFeature", LicenseProvider.BPNGLicenseType.LT_MOST150_STREAMING.toString());
            }
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_NETWORK_STATUS,
            OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL)) {
            Element recordNetworkStatusElement = doc.createElement(TAG_RECORD_NETWORK_STATUS);
            Text recordNetworkStatusText = doc.createTextNode(Boolean.toString(property.isRecordNetworkStatus()));
            recordNetworkStatusElement.appendChild(recordNetworkStatusText);
            rootMOST150Element.appendChild(recordNetworkStatusElement);
        }

        // readingConfigVersion holds the target version here because createOutputDocument sets it
        // first; below 5.0.0 the ECL fields are written inside MOST150Interface, otherwise
        // writeECLConfig writes them in their own section.
        if (readingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0) &&
            writingConfigSchema.isFeatureActive(TAG_ENABLE_ECL,
                OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL)) {
            createTextNode(doc, TAG_ENABLE_ECL, Boolean.toString(eclProperty.isEnableECL()), rootMOST150Element);
        }
        if (readingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0) &&
            writingConfigSchema.isFeatureActive(TAG_ECL_NODE_CLASS,
                OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL)) {
            createTextNode(doc, TAG_ECL_NODE_CLASS, Integer.toString(eclProperty.getEclNodeClass()), rootMOST150Element);
        }

        if (writingConfigSchema.isFeatureActive(TAG_CONTAINER_ID,
            OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL)) {
            Element conatinerIDElement = doc.createElement(TAG_CONTAINER_ID);
            Text conatinerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
            conatinerIDElement.appendChild(conatinerIDText);
            rootMOST150Element.appendChild(conatinerIDElement);
        }
        // The filter is nested inside MOST150Interface, matching where the reader meets it, and is
        // written from currentMOST150FilterProp.
        if (writingConfigSchema.isFeatureActive("MOST150FilterActive",
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element most150FilterElement = convertPropToXmlElement(currentMOST150FilterProp,
                                                                   doc, writingConfigSchema);
            rootMOST150Element.appendChild(most150FilterElement);
        }
        return rootMOST150Element;
    }

    /**
     * Writes the MOST150Filter children in a fixed order, each behind its own schema feature
     * check.
     */
    private Element convertPropToXmlElement(MOST150FilterProperties property, Document doc,
                                            OEM0SchemaFile writingConfigSchema) {
        String rootMOSt150FilterElementText = TAG_MOST150_FILTER_START;
        Element rootMOST150FilterElement = doc.createElement(rootMOSt150FilterElementText);
        if (writingConfigSchema.isFeatureActive(TAG_PACKET_CHANNEL_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element isPacketChannelActiveElement = doc.createElement(TAG_PACKET_CHANNEL_ACTIVE);
            Text isPacketChannelActiveText = doc.createTextNode(Boolean.toString(property.isPacketChannelActive()));
            isPacketChannelActiveElement.appendChild(isPacketChannelActiveText);
            rootMOST150FilterElement.appendChild(isPacketChannelActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_MDP_CHANNEL_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mdpChannelActiveElement = doc.createElement(TAG_MDP_CHANNEL_ACTIVE);
            Text mdpChannelActiveText = doc.createTextNode(Boolean.toString(property.isMDPChannelActive()));
            mdpChannelActiveElement.appendChild(mdpChannelActiveText);
            rootMOST150FilterElement.appendChild(mdpChannelActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_MDP_MSG_LENGTH,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mdpMsgLengthElement = doc.createElement(TAG_MDP_MSG_LENGTH);
            Text mdpMsgLengthText = doc.createTextNode(Integer.toString(property.getMDPMsgLength()));
            mdpMsgLengthElement.appendChild(mdpMsgLengthText);
            rootMOST150FilterElement.appendChild(mdpMsgLengthElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_MDP_FILTER_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mdpFilterActiveElement = doc.createElement(TAG_MDP_FILTER_ACTIVE);
            Text mdpFilterActiveText = doc.createTextNode(Boolean.toString(property.isMDPFilterActive()));
            mdpFilterActiveElement.appendChild(mdpFilterActiveText);
            rootMOST150FilterElement.appendChild(mdpFilterActiveElement);
        }
        // Pairs are written only if both source and target features are active, as alternating
        // siblings: pairs (5, 7) and (9, 2) become source 5, target 7, source 9, target 2. That
        // order is what endElement needs to rebuild the pairs.
        if (writingConfigSchema.isFeatureActive(TAG_MDP_FILTER_SOURCE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)
            && writingConfigSchema.isFeatureActive(TAG_MDP_FILTER_TARGET,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            for (int entry = 0; entry < property.getMDPFilterEntries().size(); entry++) {
                Element srcEntryElement = doc.createElement(TAG_MDP_FILTER_SOURCE);
                Text srcEntryText = doc
                    .createTextNode(Integer.toString(property.getMDPFilterEntries().get(entry).getSourceEntry()));
                srcEntryElement.appendChild(srcEntryText);
                Element targetEntryElement = doc.createElement(TAG_MDP_FILTER_TARGET);
                Text targetEntryText = doc
                    .createTextNode(Integer.toString(property.getMDPFilterEntries().get(entry).getTargetEntry()));
                targetEntryElement.appendChild(targetEntryText);
                rootMOST150FilterElement.appendChild(srcEntryElement);
                rootMOST150FilterElement.appendChild(targetEntryElement);
            }
        }
        if (writingConfigSchema.isFeatureActive(TAG_MEP_CHANNEL_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mepChannelActiveElement = doc.createElement(TAG_MEP_CHANNEL_ACTIVE);
            Text mepChannelActiveText = doc.createTextNode(Boolean.toString(property.isMEPChannelActive()));
            mepChannelActiveElement.appendChild(mepChannelActiveText);
            rootMOST150FilterElement.appendChild(mepChannelActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_MEP_MSG_LENGTH,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mepMsgLengthElement = doc.createElement(TAG_MEP_MSG_LENGTH);
            Text mepMsgLengthText = doc.createTextNode(Integer.toString(property.getMEPMsgLength()));
            mepMsgLengthElement.appendChild(mepMsgLengthText);
            rootMOST150FilterElement.appendChild(mepMsgLengthElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_MEP_FILTER_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mepFilterActiveElement = doc.createElement(TAG_MEP_FILTER_ACTIVE);
            Text mepFilterActiveText = doc.createTextNode(Boolean.toString(property.isMEPFilterActive()));
            mepFilterActiveElement.appendChild(mepFilterActiveText);
            rootMOST150FilterElement.appendChild(mepFilterActiveElement);
        }
        // Each MEP target is its own element, read back one by one by endElement.
        if (writingConfigSchema.isFeatureActive(TAG_MEP_FILTER_TARGET,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            for (int entry = 0; entry < property.getMEPFilterEntries().size(); entry++) {
                Element mepTargetEntryElement = doc.createElement(TAG_MEP_FILTER_TARGET);
                Text mepTargetEntryText = doc
                    .createTextNode(Long.toString(property.getMEPFilterEntries().get(entry)));
                mepTargetEntryElement.appendChild(mepTargetEntryText);
                rootMOST150FilterElement.appendChild(mepTargetEntryElement);
            }
        }
        if (writingConfigSchema.isFeatureActive(TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mdpMsgLenLimitElement = doc.createElement(TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE);
            Text mdpMsgLenLimitText = doc.createTextNode(Boolean.toString(property.isMDPMsgLengthLimitActive()));
            mdpMsgLenLimitElement.appendChild(mdpMsgLenLimitText);
            rootMOST150FilterElement.appendChild(mdpMsgLenLimitElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.MOST150_FILTER)) {
            Element mepMsgLenLimitElement = doc.createElement(TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE);
            Text mepMsgLenLimitText = doc.createTextNode(Boolean.toString(property.isMEPMsgLengthLimitActive()));
            mepMsgLenLimitElement.appendChild(mepMsgLenLimitText);
            rootMOST150FilterElement.appendChild(mepMsgLenLimitElement);
        }
        return rootMOST150FilterElement;
    }

    /**
     * Writes one FlexRayChannel element with ID, active, name, containerID and the record flags,
     * each behind a FLEXRAY_CHANNEL feature check.
     */
    private Element convertPropToXmlElement(FlexRayProperties property, Document doc,
                                            OEM0SchemaFile writingConfigSchema) {
        String rootFlexRayElementText = TAG_FLEXRAY_CHANNEL_START;
        Element rootFlexRayElement = doc.createElement(rootFlexRayElementText);
        if (writingConfigSchema.isFeatureActive(TAG_CHANNEL_ID,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element indexElement = doc.createElement(TAG_CHANNEL_ID);
            Text indexText = doc.createTextNode(Integer.toString(property.getChannelID()));
            indexElement.appendChild(indexText);
            rootFlexRayElement.appendChild(indexElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element isActiveElement = doc.createElement(TAG_ACTIVE);
            Text isActiveText = doc.createTextNode(Boolean.toString(property.isActive()));
            isActiveElement.appendChild(isActiveText);
            rootFlexRayElement.appendChild(isActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_NAME,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element nameElement = doc.createElement(TAG_NAME);
            Text nameText = doc.createTextNode(property.getName());
            nameElement.appendChild(nameText);
            rootFlexRayElement.appendChild(nameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_CONTAINER_ID,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element conatinerIDElement = doc.createElement(TAG_CONTAINER_ID);
            Text conatinerIDText = doc.createTextNode(Long.toString(property.getContainerID()));
            conatinerIDElement.appendChild(conatinerIDText);
            rootFlexRayElement.appendChild(conatinerIDElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_NULL_FRAMES,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element isRecordNullFramesElement = doc.createElement(TAG_RECORD_NULL_FRAMES);
            Text isRecordNullFramesText = doc.createTextNode(Boolean.toString(property.isRecordNullFrames()));
            isRecordNullFramesElement.appendChild(isRecordNullFramesText);
            rootFlexRayElement.appendChild(isRecordNullFramesElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_SYNC_FRAMES,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element frameElement = doc.createElement(TAG_RECORD_SYNC_FRAMES);
            Text text = doc.createTextNode(Boolean.toString(property.isRecordSyncFrames()));
            frameElement.appendChild(text);
            rootFlexRayElement.appendChild(frameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_STARTUP_FRAMES,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element frameElement = doc.createElement(TAG_RECORD_STARTUP_FRAMES);
            Text text = doc.createTextNode(Boolean.toString(property.isRecordStartupFrames()));
            frameElement.appendChild(text);
            rootFlexRayElement.appendChild(frameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_STATIC_FRAMES,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element frameElement = doc.createElement(TAG_RECORD_STATIC_FRAMES);
            Text text = doc.createTextNode(Boolean.toString(property.isRecordStaticFrames()));
            frameElement.appendChild(text);
            rootFlexRayElement.appendChild(frameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_DYNAMIC_FRAMES,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element frameElement = doc.createElement(TAG_RECORD_DYNAMIC_FRAMES);
            Text text = doc.createTextNode(Boolean.toString(property.isRecordDynamicFrames()));
            frameElement.appendChild(text);
            rootFlexRayElement.appendChild(frameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_RECORD_SYMBOLS,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element frameElement = doc.createElement(TAG_RECORD_SYMBOLS);
            Text text = doc.createTextNode(Boolean.toString(property.isRecordSymbols()));
            frameElement.appendChild(text);
            rootFlexRayElement.appendChild(frameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_WHITE_LIST_FILTERING,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL)) {
            Element frameElement = doc.createElement(TAG_WHITE_LIST_FILTERING);
            Text text = doc.createTextNode(Boolean.toString(property.isWhiteListFiltering()));
            frameElement.appendChild(text);
            rootFlexRayElement.appendChild(frameElement);
        }
        return rootFlexRayElement;
    }

    /**
     * Writes a FlexRayController with controllerID, baudRate and its nested channels; controllerID
     * comes first, as the reader needs it before the channels.
     */
    private Element convertPropToXmlElement(FlexRayControllerSettings property, Document doc,
                                            OEM0SchemaFile writingConfigSchema, TMVersionNumber writingConfigVersion) {
        String rootFlexRayElementText = TAG_FLEXRAY_CONTROLLER_START;
        Element rootFlexRayElement = doc.createElement(rootFlexRayElementText);
        if (writingConfigSchema.isFeatureActive(TAG_CONTROLLER_ID,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
            Element indexElement = doc.createElement(TAG_CONTROLLER_ID);
            Text indexText = doc.createTextNode(Integer.toString(property.getControllerID()));
            indexElement.appendChild(indexText);
            rootFlexRayElement.appendChild(indexElement);
        }
        if (writingConfigSchema.isFeatureActive("baudRate",
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
            Element baudrateElement = doc.createElement("baudRate");
            Text baudrateText = null;
            // The pattern allows up to nine fraction digits and no grouping, so 10.0 is written as
            // 10 and 2.5 as 2.5. When the English-locale instance is a DecimalFormat it replaces
            // the first one, making the decimal separator a dot regardless of the default locale.
            String pattern = "#########.#########";
            DecimalFormat df = new DecimalFormat(pattern);
            NumberFormat f = NumberFormat.getInstance(Locale.ENGLISH);
            if (f instanceof DecimalFormat) {
                df = (DecimalFormat) f;
                df.applyPattern(pattern);
            }
            double baudrate = property.getBaudrate();
            baudrateText = doc.createTextNode(df.format(baudrate));
            baudrateElement.appendChild(baudrateText);
            rootFlexRayElement.appendChild(baudrateElement);
        }
        // Channels are nested in their controller, in container order.
        for (int i = 0; i < property.getFlexRayPropertiesContainer().size(); i++) {
            Element element = convertPropToXmlElement(property.getFlexRayPropertiesContainer().get(i), doc,
                                                      writingConfigSchema);
            rootFlexRayElement.appendChild(element);
        }
        return rootFlexRayElement;
    }

    /**
     * Searches flexrayConfigPropListV100 by channel ID and returns null when none matches;
     * getFlexRay searches the per-controller containers instead.
     */
    public FlexRayProperties getFlexRayProperties(int index) {
        for (int pos = 0; pos < flexrayConfigPropListV100.size(); pos++) {
            if (flexrayConfigPropListV100.get(pos).getChannelID() == index) {
                return flexrayConfigPropListV100.get(pos);
            }
        }
        return null;
    }

    /**
     * Writes FlexRayCommon with one wakeUp and one keepAwake element per stored entry; an empty
     * list writes none.
     */
    private Element convertPropToXmlElement(FlexRayCommonProperties property, Document doc,
                                            OEM0SchemaFile writingConfigSchema, TMVersionNumber writingConfigVersion) {
        String rootFlexRayElementText = TAG_FLEXRAY_COMMON_START;
        Element rootFlexRayCommonElement = doc.createElement(rootFlexRayElementText);
        if (writingConfigSchema.isFeatureActive("wakeUp",
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
            for (int i = 0; i < property.getWakeUpList_2().size(); i++) {
                Element wakeupElement = doc.createElement("wakeUp");
                WakeUpEntry entry = property.getWakeUpList_2().get(i);
                if (writingConfigSchema.isFeatureActive("wakeUpActive",
                    OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
                    Element wakeupActiveElement = doc.createElement(TAG_ACTIVE);
                    Text isWakeupActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
                    wakeupActiveElement.appendChild(isWakeupActiveText);
                    wakeupElement.appendChild(wakeupActiveElement);
                }
                if (writingConfigSchema.isFeatureActive(TAG_CHANNEL_IDS,
                    OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
                    Element wakeupChannelIdElement = doc.createElement(TAG_CHANNEL_IDS);
                    // Either branch writes the schema's first wake-up channel list, or "0 1 2 3"
                    // when the schema has none; the entry's own IDs appear only when they already
                    // equal it.
                    String channelIDs = getWakeupChannelIds(writingConfigSchema,
                                                            OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON, writingConfigVersion);
                    Text channelIDText;
                    if (entry.toXmlString().equals(channelIDs)) {
                        channelIDText = doc.createTextNode(entry.toXmlString());
                    } else {
                        channelIDText = doc.createTextNode(channelIDs);
                    }
                    wakeupChannelIdElement.appendChild(channelIDText);
                    wakeupElement.appendChild(wakeupChannelIdElement);
                }
                rootFlexRayCommonElement.appendChild(wakeupElement);
            }
        }
        if (writingConfigSchema.isFeatureActive("keepAwake",
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
            for (int i = 0; i < property.getKeepAwakeList_2().size(); i++) {
                Element keepAwakeElement = doc.createElement("keepAwake");
                KeepAwakeEntry entry = property.getKeepAwakeList_2().get(i);
                if (writingConfigSchema.isFeatureActive("keepAwakeActive",
                    OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
                    Element keepAwakeActiveElement = doc.createElement(TAG_ACTIVE);
                    Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
                    keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
                    keepAwakeElement.appendChild(keepAwakeActiveElement);
                }
                if (writingConfigSchema.isFeatureActive("keepAwakeChannelIDs",
                    OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
                    // The keep-awake IDs go under the channelIDs tag, the name the reader expects
                    // inside keepAwake, although the feature check uses keepAwakeChannelIDs.
                    Element keepAwakeChannelIdElement = doc.createElement(TAG_CHANNEL_IDS);
                    Text channelIDText = doc.createTextNode(entry.toXmlString());
                    keepAwakeChannelIdElement.appendChild(channelIDText);
                    keepAwakeElement.appendChild(keepAwakeChannelIdElement);
                }
                rootFlexRayCommonElement.appendChild(keepAwakeElement);
            }
        }
        return rootFlexRayCommonElement;
    }

    /**
     * Analog common only carries samplingInterval.
     */
    private Element convertPropToXmlElement(AICommonProperties property, Document doc,
                                            OEM0SchemaFile writingConfigSchema) {
        String rootAIGeneralElementText = TAG_ANALOG_COMMON_START;
        Element rootAIGeneralElement = doc.createElement(rootAIGeneralElementText);
        if (writingConfigSchema.isFeatureActive(TAG_SAMPLING_INTERVAL,
            OEMSchemaFileBase.OEMChannelType.AI_COMMON)) {
            Element samplingIntervalElement = doc.createElement(TAG_SAMPLING_INTERVAL);
            Text samplingIntervalText = doc.createTextNode(Integer.toString(property.getSamplingInterval()));
            samplingIntervalElement.appendChild(samplingIntervalText);
            rootAIGeneralElement.appendChild(samplingIntervalElement);
        }
        return rootAIGeneralElement;
    }

    private Element convertToXmlElement(AIChannelProperties analogChannelProp, Document doc,
                                        OEM0SchemaFile writingConfigSchema) {
        String rootAnalogChannelElementText = TAG_ANALOG_CHANNEL_START;
        Element rootAnalogChannelElement = doc.createElement(rootAnalogChannelElementText);
        if (writingConfigSchema.isFeatureActive(TAG_CHANNEL_ID,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            Element indexElement = doc.createElement(TAG_CHANNEL_ID);
            Text indexText = doc.createTextNode(Integer.toString(analogChannelProp.getChannelID()));
            indexElement.appendChild(indexText);
            rootAnalogChannelElement.appendChild(indexElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            Element isActiveElement = doc.createElement(TAG_ACTIVE);
            Text isActiveText = doc.createTextNode(Boolean.toString(analogChannelProp.isActive()));
            isActiveElement.appendChild(isActiveText);
            rootAnalogChannelElement.appendChild(isActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_NAME,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            Element nameElement = doc.createElement(TAG_NAME);
            Text nameText = doc.createTextNode(analogChannelProp.getName());
            nameElement.appendChild(nameText);
            rootAnalogChannelElement.appendChild(nameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_DIRECTION,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            Element directionElement = doc.createElement(TAG_DIRECTION);
            // The direction is written as the literal in; the direction stored on the channel is
            // not used.
            Text directionText = doc.createTextNode("in");
            directionElement.appendChild(directionText);
            rootAnalogChannelElement.appendChild(directionElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_CONTAINER_ID,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            Element containerIDElement = doc.createElement(TAG_CONTAINER_ID);
            Text containerIDText = doc.createTextNode(Long.toString(analogChannelProp.getContainerID()));
            containerIDElement.appendChild(containerIDText);
            rootAnalogChannelElement.appendChild(containerIDElement);
        }
        return rootAnalogChannelElement;
    }

    /**
     * Writes DigitalInCommon: wakeUp entries, keepAwake entries (falling back to schema defaults
     * when none are stored), mode with its mode-specific field, then threshold.
     */
    private Element convertPropToXmlElement(DICommonProperties property, Document doc,
                                            OEM0SchemaFile writingConfigSchema, TMVersionNumber writingConfigVersion) {
        String rootDICommonElementText = TAG_DIGITAL_IN_COMMON_START;
        Element rootDICommonElement = doc.createElement(rootDICommonElementText);
        if (writingConfigSchema.isFeatureActive("wakeUp",
            OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
            ArrayList<WakeUpEntry> wakeupConfigs = property.getWakeUpList();
            // Unlike the FlexRay writer, active and channelIDs are written for each wake-up entry
            // without their own feature checks.
            for (WakeUpEntry dIWakeupConfig : wakeupConfigs) {
                Element wakeupRootElement = doc.createElement("wakeUp");
                Element activeElement = doc.createElement(TAG_ACTIVE);
                activeElement.appendChild(doc.createTextNode(Boolean.toString(dIWakeupConfig.isActive())));
                Element channelIdsElement = doc.createElement(TAG_CHANNEL_IDS);
                String channelIds = getWakeupChannelIds(writingConfigSchema,
                                                        OEMSchemaFileBase.OEMChannelType.DI_COMMON, writingConfigVersion);
                // Same rule as for FlexRay: the written text is the schema's first digital-in
                // wake-up list, or 1 when the schema has none.
                if (dIWakeupConfig.getChannelIDs().equals(channelIds)) {
                    channelIdsElement.appendChild(doc.createTextNode(dIWakeupConfig.getChannelIDs()));
                } else {
                    channelIdsElement.appendChild(doc.createTextNode(channelIds));
                }
                wakeupRootElement.appendChild(activeElement);
                wakeupRootElement.appendChild(channelIdsElement);
                rootDICommonElement.appendChild(wakeupRootElement);
            }
        }
        if (writingConfigSchema.isFeatureActive("keepAwake",
            OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
            // Stored keep-awake entries take precedence; the schema defaults are used only when
            // the list is empty.
            if (!property.getKeepAwakeList().isEmpty()) {
                for (int i = 0; i < property.getKeepAwakeList().size(); i++) {
                    Element keepAwakeElement = doc.createElement("keepAwake");
                    KeepAwakeEntry entry = property.getKeepAwakeList().get(i);
                    if (writingConfigSchema.isFeatureActive("keepAwakeActive",
                        OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
                        Element keepAwakeActiveElement = doc.createElement(TAG_ACTIVE);
                        Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
                        keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
                        keepAwakeElement.appendChild(keepAwakeActiveElement);
                    }
                    if (writingConfigSchema.isFeatureActive("keepAwakeChannelIDs",
                        OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
                        Element keepAwakeChannelIdElement = doc.createElement(TAG_CHANNEL_IDS);
                        Text channelIDText = doc.createTextNode(entry.toXmlString());
                        keepAwakeChannelIdElement.appendChild(channelIDText);
                        keepAwakeElement.appendChild(keepAwakeChannelIdElement);
                    }
                    rootDICommonElement.appendChild(keepAwakeElement);
                }

            } else {
                // The schema's keep-awake defaults are rebuilt here and may be empty, in which
                // case no keepAwake element is written.
                ArrayList<KeepAwakeEntry> defaultKeepAwake = getDigitalInDefaultKeepAwakeSettings(writingConfigSchema);
                for (int i = 0; i < defaultKeepAwake.size(); i++) {
                    Element keepAwakeElement = doc.createElement("keepAwake");
                    KeepAwakeEntry entry = defaultKeepAwake.get(i);
                    if (writingConfigSchema.isFeatureActive("keepAwakeActive",
                        OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
                        Element keepAwakeActiveElement = doc.createElement(TAG_ACTIVE);
                        Text isKeepAwakeActiveText = doc.createTextNode(Boolean.toString(entry.isActive()));
                        keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
                        keepAwakeElement.appendChild(keepAwakeActiveElement);
                    }
                    if (writingConfigSchema.isFeatureActive("keepAwakeChannelIDs",
                        OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
                        Element keepAwakeChannelIdElement = doc.createElement(TAG_CHANNEL_IDS);
                        Text channelIDText = doc.createTextNode(entry.toXmlString());
                        keepAwakeChannelIdElement.appendChild(channelIDText);
                        keepAwakeElement.appendChild(keepAwakeChannelIdElement);
                    }
                    rootDICommonElement.appendChild(keepAwakeElement);
                }
            }
        }
        if (writingConfigSchema.isFeatureActive(TAG_MODE_TYPE,
            OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
            Element modeElement = doc.createElement(TAG_MODE_TYPE);
            Text modeText = doc.createTextNode(property.getMode().getXmlName());
            modeElement.appendChild(modeText);
            rootDICommonElement.appendChild(modeElement);

            // samplingInterval is written only in timing mode and edgeType only in edge-detection
            // mode, and both only when mode itself is written; the reader accepts either
            // regardless of mode.
            if (property.getMode().equals(DIMode.TIMING_MODE) && writingConfigSchema.isFeatureActive(TAG_SAMPLING_INTERVAL,
                OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
                Element samplingIntervalElement = doc.createElement(TAG_SAMPLING_INTERVAL);
                Text samplingIntervalText = doc.createTextNode(Integer.toString(property.getSamplingInterval()));
                samplingIntervalElement.appendChild(samplingIntervalText);
                rootDICommonElement.appendChild(samplingIntervalElement);
            }

            if (property.getMode().equals(DIMode.EDGE_DETECTION) && writingConfigSchema.isFeatureActive(TAG_EDGE_TYPE,
                OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
                Element edgeElement = doc.createElement(TAG_EDGE_TYPE);
                Text edgeText = doc.createTextNode(property.getEdgeType().getXmlName());
                edgeElement.appendChild(edgeText);
                rootDICommonElement.appendChild(edgeElement);
            }
        }
        // threshold is written whatever the mode.
        if (writingConfigSchema.isFeatureActive(TAG_THRESHOLD,
            OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
            Element thresholdElement = doc.createElement(TAG_THRESHOLD);
            Text thresholdText = doc.createTextNode(String.valueOf(property.getThreshold()));
            thresholdElement.appendChild(thresholdText);
            rootDICommonElement.appendChild(thresholdElement);
        }
        return rootDICommonElement;
    }

    /**
     * Writes one DigitalInChannel with ID, active, name and containerID, each behind a DI_CHANNEL
     * feature check.
     */
    private Element convertToXmlElement(DIChannelProperties diChannelProp, Document doc,
                                        OEM0SchemaFile writingConfigSchema) {
        String rootDigitalInChannelElementText = TAG_DIGITAL_IN_CHANNEL_START;
        Element rootDigitalInChannelElement = doc.createElement(rootDigitalInChannelElementText);
        if (writingConfigSchema.isFeatureActive(TAG_CHANNEL_ID,
            OEMSchemaFileBase.OEMChannelType.DI_CHANNEL)) {
            Element indexElement = doc.createElement(TAG_CHANNEL_ID);
            Text indexText = doc.createTextNode(Integer.toString(diChannelProp.getChannelID()));
            indexElement.appendChild(indexText);
            rootDigitalInChannelElement.appendChild(indexElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.DI_CHANNEL)) {
            Element isActiveElement = doc.createElement(TAG_ACTIVE);
            Text isActiveText = doc.createTextNode(Boolean.toString(diChannelProp.isActive()));
            isActiveElement.appendChild(isActiveText);
            rootDigitalInChannelElement.appendChild(isActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_NAME,
            OEMSchemaFileBase.OEMChannelType.DI_CHANNEL)) {
            Element nameElement = doc.createElement(TAG_NAME);
            Text nameText = doc.createTextNode(diChannelProp.getName());
            nameElement.appendChild(nameText);
            rootDigitalInChannelElement.appendChild(nameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_CONTAINER_ID,
            OEMSchemaFileBase.OEMChannelType.DI_CHANNEL)) {
            Element containerIDElement = doc.createElement(TAG_CONTAINER_ID);
            Text containerIDText = doc.createTextNode(Long.toString(diChannelProp.getContainerID()));
            containerIDElement.appendChild(containerIDText);
            rootDigitalInChannelElement.appendChild(containerIDElement);
        }
        return rootDigitalInChannelElement;
    }

    /**
     * Writes one DigitalOutChannel; besides the digital-in fields it carries initialValue.
     */
    private Element convertToXmlElement(DOChannelProperties doChannelProp, Document doc,
                                        OEM0SchemaFile writingConfigSchema) {
        String rootDigitalOutChannelElementText = TAG_DIGITAL_OUT_CHANNEL_START;
        Element rootDigitalOutChannelElement = doc.createElement(rootDigitalOutChannelElementText);
        if (writingConfigSchema.isFeatureActive(TAG_CHANNEL_ID,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            Element indexElement = doc.createElement(TAG_CHANNEL_ID);
            Text indexText = doc.createTextNode(Integer.toString(doChannelProp.getChannelID()));
            indexElement.appendChild(indexText);
            rootDigitalOutChannelElement.appendChild(indexElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_ACTIVE,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            Element isActiveElement = doc.createElement(TAG_ACTIVE);
            Text isActiveText = doc.createTextNode(Boolean.toString(doChannelProp.isActive()));
            isActiveElement.appendChild(isActiveText);
            rootDigitalOutChannelElement.appendChild(isActiveElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_NAME,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            Element nameElement = doc.createElement(TAG_NAME);
            Text nameText = doc.createTextNode(doChannelProp.getName());
            nameElement.appendChild(nameText);
            rootDigitalOutChannelElement.appendChild(nameElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_INITIAL_VALUE,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            Element initialValueElement = doc.createElement(TAG_INITIAL_VALUE);
            Text nameText = doc.createTextNode(Integer.toString(doChannelProp.getInitialValue()));
            initialValueElement.appendChild(nameText);
            rootDigitalOutChannelElement.appendChild(initialValueElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_CONTAINER_ID,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            Element containerIDElement = doc.createElement(TAG_CONTAINER_ID);
            Text containerIDText = doc.createTextNode(Long.toString(doChannelProp.getContainerID()));
            containerIDElement.appendChild(containerIDText);
            rootDigitalOutChannelElement.appendChild(containerIDElement);
        }
        return rootDigitalOutChannelElement;
    }

    /**
     * MOST150 and the ECL properties go out together because, below 5.0.0, the ECL fields are part
     * of the MOST150 element.
     */
    private void writeMOST150Config(Element rootElement, Document doc, OEM0SchemaFile writingConfigSchema,
                                    TMVersionNumber configVersion) {
        Element most150Element = convertPropToXmlElement(currentMOST150Prop, currentECLProp, doc, writingConfigSchema,
                                                         configVersion);
        rootElement.appendChild(most150Element);
    }

    /**
     * From 5.0.0 on, writes a separate ECLInterface with wake settings and all ECL fields without
     * schema feature checks; below 5.0.0 it writes nothing, since the MOST150 writer covers ECL.
     */
    private void writeECLConfig(Element rootElement, Document doc, OEM0SchemaFile schemaFile) {
        if (readingConfigVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            Element eclInterfaceElement = doc.createElement(TAG_ECL_START);
            rootElement.appendChild(eclInterfaceElement);
            WakeSettingsXmlBuilder wakeBuilder = new WakeSettingsXmlBuilder(doc, currentECLProp.getWakeSettings());
            // All flags true: every wakeUp and keepAwake part is written.
            wakeBuilder.buildWakeUp(eclInterfaceElement, true, true, true);
            wakeBuilder.buildKeepAwake(eclInterfaceElement, true, true, true);
            createTextNode(doc, TAG_ENABLE_ECL, Boolean.toString(currentECLProp.isEnableECL()), eclInterfaceElement);
            createTextNode(doc, TAG_ECL_NODE_CLASS, Integer.toString(currentECLProp.getEclNodeClass()), eclInterfaceElement);
            createTextNode(doc, TAG_CONTAINER_ID, Long.toString(currentECLProp.getContainerID()), eclInterfaceElement);
        }
    }

    /**
     * Writes FlexRayInterface with FlexRayCommon when the schema has it, then every controller by
     * list position. The interface element is appended even when it stays empty.
     */
    private void writeFlexRayConfig(Element rootElement, Document doc, OEM0SchemaFile writingConfigSchema, TMVersionNumber configVersion) {
        String rootFlexRayElementText = TAG_FLEXRAY_START;
        Element rootFlexRayElement = doc.createElement(rootFlexRayElementText);
        if (writingConfigSchema.isFeatureActive(TAG_FLEXRAY_COMMON_START,
            OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON)) {
            Element rootFleRayCommonElement = convertPropToXmlElement(currentFlexRayCommonProp, doc,
                                                                      writingConfigSchema, configVersion);
            rootFlexRayElement.appendChild(rootFleRayCommonElement);
        }
        // Indexes the controller list by position 0 to controller count minus 1, relying on
        // fillArrayListByFlexRayProperties having created that many controllers.
        for (int pos = 0; pos < getNumFlexRayControllers(); pos++) {
            FlexRayControllerSettings prop = flexRayControllerSettingsList.get(pos);
            Element propertyElement = convertPropToXmlElement(prop, doc, writingConfigSchema, configVersion);
            rootFlexRayElement.appendChild(propertyElement);
        }
        rootElement.appendChild(rootFlexRayElement);
    }

    /**
     * Writes AnalogInterface with the common block, if present, and the first
     * numAnalogChannelsFromSchema channels of the list; the interface is appended only if either
     * feature is active.
     */
    private void writeAnalogConfig(Element rootElement, Document doc,
                                   OEM0SchemaFile writingConfigSchema) {
        String rootAIElementText = TAG_ANALOG_INTERFACE_START;
        Element rootAIElement = doc.createElement(rootAIElementText);
        if (writingConfigSchema.isFeatureActive(TAG_ANALOG_COMMON_START,
            OEMSchemaFileBase.OEMChannelType.AI_COMMON)) {
            // Null when the file had no AnalogCommon block, in which case no common element is
            // written.
            if (currentAICommonProperties != null) {
                Element propertyElement = convertPropToXmlElement(currentAICommonProperties, doc, writingConfigSchema);
                if (propertyElement != null) {
                    rootAIElement.appendChild(propertyElement);
                }
            }
        }

        if (writingConfigSchema.isFeatureActive(TAG_ANALOG_CHANNEL_START,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            // Loops over the schema count, not the list size, so list entries beyond that count
            // are not written.
            for (int i = 0; i < numAnalogChannelsFromSchema; i++) {
                Element analogChannelElement = convertToXmlElement(aiConfigPropList.get(i), doc, writingConfigSchema);
                rootAIElement.appendChild(analogChannelElement);
            }
        }

        if (writingConfigSchema.isFeatureActive(TAG_ANALOG_COMMON_START,
            OEMSchemaFileBase.OEMChannelType.AI_COMMON)
            || writingConfigSchema.isFeatureActive(TAG_ANALOG_CHANNEL_START,
            OEMSchemaFileBase.OEMChannelType.AI_CHANNEL)) {
            rootElement.appendChild(rootAIElement);
        }
    }

    /**
     * Digital-in counterpart: common block, then the first numDIChannelsFromSchema channels.
     */
    private void writeDigitalInConfig(Element rootElement, Document doc,
                                      OEM0SchemaFile writingConfigSchema, TMVersionNumber writingConfigVersion) {
        String rootDIElementText = TAG_DIGITAL_IN_INTERFACE_START;
        Element rootDIElement = doc.createElement(rootDIElementText);
        if (writingConfigSchema.isFeatureActive(TAG_DIGITAL_IN_COMMON_START,
            OEMSchemaFileBase.OEMChannelType.DI_COMMON)) {
            // currentDICommonProperties is set by initReading, so it is not null once reading has
            // been prepared.
            Element propertyElement = convertPropToXmlElement(currentDICommonProperties, doc, writingConfigSchema,
                                                              writingConfigVersion);
            rootDIElement.appendChild(propertyElement);
        }
        if (writingConfigSchema.isFeatureActive(TAG_DIGITAL_IN_CHANNEL_START,
            OEMSchemaFileBase.OEMChannelType.DI_CHANNEL)) {
            for (int i = 0; i < numDIChannelsFromSchema; i++) {
                Element digitalInChannelElement = convertToXmlElement(diConfigPropList.get(i), doc,
                                                                      writingConfigSchema);
                rootDIElement.appendChild(digitalInChannelElement);
            }
        }
        if (writingConfigSchema.isFeatureActive(TAG_DIGITAL_IN_COMMON_START,
            OEMSchemaFileBase.OEMChannelType.DI_COMMON)
            || writingConfigSchema.isFeatureActive(TAG_DIGITAL_IN_CHANNEL_START,
            OEMSchemaFileBase.OEMChannelType.DI_CHANNEL)) {
            rootElement.appendChild(rootDIElement);
        }
    }

    /**
     * Digital out has no common block; the interface and its first numDOChannelsFromSchema
     * channels are written only when DO channels are active in the schema.
     */
    private void writeDigitalOutConfig(Element rootElement, Document doc,
                                       OEM0SchemaFile writingConfigSchema) {
        String rootDOElementText = TAG_DIGITAL_OUT_INTERFACE_START;
        Element rootDOElement = doc.createElement(rootDOElementText);
        if (writingConfigSchema.isFeatureActive(TAG_DIGITAL_OUT_CHANNEL_START,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            for (int i = 0; i < numDOChannelsFromSchema; i++) {
                Element digitalOutChannelElement = convertToXmlElement(doConfigPropList.get(i), doc,
                                                                       writingConfigSchema);
                rootDOElement.appendChild(digitalOutChannelElement);
            }
        }
        if (writingConfigSchema.isFeatureActive(TAG_DIGITAL_OUT_CHANNEL_START,
            OEMSchemaFileBase.OEMChannelType.DO_CHANNEL)) {
            rootElement.appendChild(rootDOElement);
        }
    }

    
    /**
     * The package passed to the last initReading; null before.
     */
    public ConfigVariantProvider getConfigVariant() {
        return variant;
    }


    /**
     * Prepares for SAX parsing: records version and variant, parses the schema, derives counts,
     * first IDs and defaults, pre-fills the channel lists and creates the section objects from
     * defaults. The schema parse comes first because every later step queries schemaFile.
     */
    @Override
    public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws
        IOException {
        TMPair<Integer, Integer> numFlexRayChannels;
        readingConfigVersion = configPackage.getConfigVersion();
        variant = configPackage;
        log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}",
                new Object[]{configPackage.getConfigVersion(), getConfigFileXMLName(configPackage)});

        // Must be first!
        schemaFile.parse(configPackage.getXSDFileAsStream(configType),
                         configPackage.getConfigVersion().toString(),
                         configPackage.getXSDName(configType),
                         configPackage.getGlobalSchemas());

        // First value is the total channel count, second the controller count, e.g. 8 and 4.
        numFlexRayChannels = getNumFlexRayChannelsFromSchema(schemaFile);
        numFlexRayChannelsFromSchema = numFlexRayChannels.getFirst();
        numFlexRayControllersFromSchema = numFlexRayChannels.getSecond();

        flexrayDefaultConfig = new FlexRayDefaultConfig();
        flexRayGeneralDefalultConfig = new FlexRayCommonDefaultConfig();

        // Defaults are read into fresh objects before the channel lists are filled, since every
        // pre-filled entry is built from them.
        readFlexRayCommonDefaultConfigFromSchema(flexRayGeneralDefalultConfig, schemaFile);
        readFlexRayDefaultConfigFromSchema(flexrayDefaultConfig, schemaFile);

        defaultAICommonConfig = new AICommonDefaultConfig();
        defaultAIChannelConfig = new AIChannelDefaultConfig();
        // Records whether active and name are part of the analog channel schema.
        defaultAIChannelConfig.setActiveActive(schemaFile.isFeatureActive(TAG_ACTIVE,
                                                                          OEMSchemaFileBase.OEMChannelType.AI_CHANNEL));
        defaultAIChannelConfig
            .setNameActive(schemaFile.isFeatureActive(TAG_NAME,
                                                      OEMSchemaFileBase.OEMChannelType.AI_CHANNEL));
        numAnalogChannelsFromSchema = getNumAnalogChannelsFromSchema(schemaFile);
        // First analog ID from the schema, 2 if absent; fillArrayListByAIChannelProperties numbers
        // channels from it.
        startingValueOfAnalogChannel = getStartingValueOfAnalogChannelsFromSchema(schemaFile);
        readAnalogChannelDefaultConfigFromSchema(defaultAIChannelConfig, schemaFile);
        readAnalogCommonDefaultConfigFromSchema(defaultAICommonConfig, schemaFile);

        // First digital IDs and counts are needed before the fill calls below.
        startingValueOfDIChannelId = getStartingIndexOfDIChannelsFromSchema(schemaFile);
        startingValueOfDOChannelId = getStartingIndexOfDOChannelsFromSchmea(schemaFile);
        numDIChannelsFromSchema = getNumDIChannelsFromSchema(schemaFile);
        numDOChannelsFromSchema = getNumDOChannelsFromSchema(schemaFile);
        defaultDICommonConfig = new DICommonDefaultConfig();
        defaultDIChannelConfig = new DIChannelDefaultConfig();
        defaultDOChannelConfig = new DOChannelDefaultConfig();

        readDigitalInCommonDefaultConfigFromSchema(defaultDICommonConfig, schemaFile);
        readDigitalInDefaultConfigFromSchema(defaultDIChannelConfig, schemaFile);
        readDigitalOutDefaultConfigFromSchema(defaultDOChannelConfig, schemaFile);
        most150DefaultConfig = new MOST150DefaultConfig();
        eclDefaultConfig = new ECLDefaultConfig();
        most150FilterDefaultConfig = new MOST150FilterDefaultConfig();
        // ECL defaults are read from the MOST150 channel part of the schema.
        readMOST150DefaultConfigFromSchema(most150DefaultConfig, schemaFile);
        readMOST150FilterDefaultConfigFromSchema(most150FilterDefaultConfig, schemaFile);
        readECLDefaultConfigFromSchema(eclDefaultConfig, schemaFile);
        flexrayControllerDefaultConfig = new FlexRayControllerDefaultConfig();
        readFlexRayControllerSettingsDefaultConfigFromSchema(flexrayControllerDefaultConfig, schemaFile);

        // FlexRay needs both the channel and controller defaults, so it is filled after both are
        // read.
        fillArrayListByFlexRayProperties(configPackage.getConfigVersion(),numFlexRayChannelsFromSchema,
                                         flexrayDefaultConfig, flexrayControllerDefaultConfig);

        fillArrayListByAIChannelProperties();
        fillArrayListByDIChannelProperties();
        fillArrayListByDOChannelProperties(numDOChannelsFromSchema, startingValueOfDOChannelId, defaultDOChannelConfig);

        // Created only if still null, so a repeated initReading keeps the existing MOST150 and
        // filter objects.
        createMOST150Property();
        createMOST150FilterProperty();
        // ECL, FlexRay common and digital-in common start from their defaults as well. The SAX
        // callbacks replace them when the file has those sections.
        currentECLProp = new ECLProperties(eclDefaultConfig);
        currentFlexRayCommonProp = new FlexRayCommonProperties(flexRayGeneralDefalultConfig, readingConfigVersion);
        currentDICommonProperties = new DICommonProperties(defaultDICommonConfig);

        log.log(Level.INFO, "readConfigFile(), OK");
    }

    /**
     * Lazy creation shared by initReading and startElement, so one MOST150 object serves an
     * instance from preparation through parsing.
     */
    private void createMOST150Property() {
        if (currentMOST150Prop == null) {
            currentMOST150Prop = new MOST150Properties(most150DefaultConfig);
        }
    }

    private void createMOST150FilterProperty() {
        if (currentMOST150FilterProp == null) {
            currentMOST150FilterProp = new MOST150FilterProperties(most150FilterDefaultConfig);
        }
    }

    /**
     * Builds the controllers and their default channels. Channel i belongs to controller i/2, so
     * eight channels give controllers 0 to 3 with two channels each, every controller getting the
     * schema baudrate.
     */
    private void fillArrayListByFlexRayProperties(TMVersionNumber configVersion, int numFlexRayChannels,
                                                  FlexRayDefaultConfig defaultConfig, FlexRayControllerDefaultConfig contrlDefConfig) {
        flexrayConfigPropListV100.clear();
        flexRayControllerSettingsList.clear();

        for (int i = 0; i < numFlexRayChannels; i++) {
            // Integer division pairs channels: 0 and 1 go to controller 0, 2 and 3 to controller
            // 1.
            int controllerId = (int) (i / 2);
            if (!isFlexRayControllerSettingsExist(controllerId)) {
                FlexRayControllerDefaultConfig defaultCfg = new FlexRayControllerDefaultConfig(controllerId);
                defaultCfg.setBaudrate(contrlDefConfig.getBaudrate());
                flexRayControllerSettingsList.add(new FlexRayControllerSettings(controllerId, defaultCfg));
            }
        }
        for (int i = 0; i < numFlexRayChannels; i++) {
            // Even channels get suffix A and odd ones B.
            String suffixs = i % 2 == 0 ? "A" : "B";
            String channelIndex;
            int controllerID;
            // Same mapping as i/2 for channels 0 to 7; from channel 6 on every channel goes to
            // controller 3 with index 4. Example: channel 5 becomes FlexRay3B on controller 2,
            // channel 9 FlexRay4B on controller 3.
            if (i >= 0 && i < 2) {
                channelIndex = "1";
                controllerID = 0;
            } else if (i >= 2 && i < 4) {
                channelIndex = "2";
                controllerID = 1;
            } else if (i >= 4 && i < 6) {
                channelIndex = "3";
                controllerID = 2;
            } else {
                channelIndex = "4";
                controllerID = 3;
            }
            String defName = "FlexRay" + channelIndex + suffixs;
            FlexRayProperties flexrayProp = new FlexRayProperties(defaultConfig, configVersion);
            flexrayProp.setName(defName);
            flexrayProp.setChannelID(i);
            FlexRayControllerSettings settings = getFlexRayControllerSettings(controllerID);
            if (settings != null) {
                settings.addFlexRayProperties(flexrayProp);
            }
        }
    }

    /**
     * Linear search by controller ID, used so each controller is created once.
     */
    private boolean isFlexRayControllerSettingsExist(int controllerId) {
        for (int i = 0; i < flexRayControllerSettingsList.size(); i++) {
            if (flexRayControllerSettingsList.get(i).getControllerID() == controllerId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first controller with the ID, or null; endElement checks for null before using
     * it.
     */
    @Override
    public FlexRayControllerSettings getFlexRayControllerSettings(int controllerId) {
        for (FlexRayControllerSettings settings : flexRayControllerSettingsList) {
            if (settings.getControllerID() == controllerId) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Pre-fills digital-in channels with consecutive IDs from the first ID: first ID 1 and four
     * channels give 1 to 4.
     */
    private void fillArrayListByDIChannelProperties() {
        for (int i = 0; i < numDIChannelsFromSchema; i++) {
            DIChannelProperties diProp = new DIChannelProperties(defaultDIChannelConfig);
            diProp.setChannelID(i + startingValueOfDIChannelId);
            diConfigPropList.add(diProp);
        }
    }

    /**
     * Clears the list, then pre-fills consecutive IDs: first ID 0 and two channels give 0 and 1.
     */
    private void fillArrayListByDOChannelProperties(int numDOChannels, int startingIdOfDOChannel,
                                                    DOChannelDefaultConfig defaultConfig) {
        doConfigPropList.clear();
        for (int i = 0; i < numDOChannels; i++) {
            DOChannelProperties doProp = new DOChannelProperties(defaultConfig);
            doProp.setChannelID(i + startingIdOfDOChannel);
            doConfigPropList.add(doProp);
        }
    }

    /**
     * The channel count is the maxOccurs of the element found under AnalogInterface; 0 if that
     * element is missing or of another type.
     */
    private int getNumAnalogChannelsFromSchema(OEM0SchemaFile configSchema) {
        int numAnalogChannels = 0;
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_ANALOG_INTERFACE_START, OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if (elementInterface instanceof NumAnalogChannelsElement) {
            NumAnalogChannelsElement numChannelsElement = (NumAnalogChannelsElement) elementInterface;
            numAnalogChannels = numChannelsElement.getMaxOccur();
        }
        return numAnalogChannels;
    }

    /**
     * Falls back to 2 when the schema has no analog channelID element.
     */
    private int getStartingValueOfAnalogChannelsFromSchema(OEM0SchemaFile configSchema) {
        int startingIndexOfAnalogChannels = 2;
        SchemaElementInterface elementInterface = configSchema.getElementByName("channelID",
                                                                                OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof ChannelIDElement)) {
            startingIndexOfAnalogChannels = ((ChannelIDElement) elementInterface).getStartingValueOfChannelId();
        }
        return startingIndexOfAnalogChannels;
    }

    /**
     * Copies each default only when the schema element exists with the expected type; otherwise
     * the default config keeps its own value.
     */
    private void readAnalogChannelDefaultConfigFromSchema(
        AIChannelDefaultConfig aiChannelsDefaultConfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema.getElementByName("name",
                                                                                OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if (elementInterface != null && elementInterface instanceof NameElement) {
            aiChannelsDefaultConfig.setName(((NameElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName("active", OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if (elementInterface != null && elementInterface instanceof ActiveElement) {
            aiChannelsDefaultConfig.setActive(((ActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_CHANNEL_ID,
                                                         OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof ChannelIDElement)) {
            int startingIndexOfAnalogChannel = ((ChannelIDElement) elementInterface).getStartingValueOfChannelId();
            aiChannelsDefaultConfig.setChannelID(startingIndexOfAnalogChannel);
        }
        elementInterface = configSchema.getElementByName(TAG_DIRECTION, OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if (elementInterface != null && elementInterface instanceof DirectionElement) {
            aiChannelsDefaultConfig.setDirection(((DirectionElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_CONTAINER_ID, OEMSchemaFileBase.OEMChannelType.AI_CHANNEL);
        if (elementInterface != null && elementInterface instanceof ContainerIDElement) {
            aiChannelsDefaultConfig.setContainerID(((ContainerIDElement) elementInterface).getDefaultValue());
        }
    }

    /**
     * Copies range, default, active flag and unit of samplingInterval; nothing is set if the
     * schema lacks it.
     */
    private void readAnalogCommonDefaultConfigFromSchema(
        AICommonDefaultConfig aiCommonDefaultConfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_SAMPLING_INTERVAL, OEMSchemaFileBase.OEMChannelType.AI_COMMON);
        if (elementInterface != null && (elementInterface instanceof SamplingIntervalElement)) {
            aiCommonDefaultConfig.setSamplingIntervalRange(((SamplingIntervalElement) elementInterface).getRange());
            aiCommonDefaultConfig
                .setSamplingInterval(((SamplingIntervalElement) elementInterface).getDefaultValue());
            aiCommonDefaultConfig.setSamplingIntervalActive(schemaFile.isFeatureActive(TAG_SAMPLING_INTERVAL,
                                                                                       OEMSchemaFileBase.OEMChannelType.AI_COMMON));
            aiCommonDefaultConfig.setSamplingIntervalUnit(((SamplingIntervalElement) elementInterface).getUnit());

        }
    }

    /**
     * Analog channels are numbered from the first analog ID: 2 with four channels gives 2 to 5.
     */
    private void fillArrayListByAIChannelProperties() {
        for (int i = 0; i < numAnalogChannelsFromSchema; i++) {
            AIChannelProperties aiProp = new AIChannelProperties(defaultAIChannelConfig);
            aiProp.setChannelID(i + startingValueOfAnalogChannel);
            aiConfigPropList.add(aiProp);
        }
    }

    public MOST150Properties getMOST150() {
        return currentMOST150Prop;
    }

    public MOST150FilterProperties getMOST150Filter() {
        return currentMOST150FilterProp;
    }

    /**
     * Searches all controllers for the channel ID; null if none has it.
     */
    @Override
    public FlexRayProperties getFlexRay(int index) {
        for (FlexRayControllerSettings settings : flexRayControllerSettingsList) {
            for (int pos = 0; pos < settings.getFlexRayPropertiesContainer().size(); pos++) {
                if (settings.getFlexRayPropertiesContainer().get(pos).getChannelID() == index) {
                    return settings.getFlexRayPropertiesContainer().get(pos);
                }
            }
        }
        return null;
    }

    /**
     * Lists channels by ID 0 to count minus 1, in order; a missing ID adds null.
     */
    @Override
    public List<FlexRayChannel> getFlexRayChannels() {
        List<FlexRayChannel> result = new ArrayList<>(getNumFlexRayChannels());
        for (int i = 0; i < getNumFlexRayChannels(); i++) {
            result.add(getFlexRay(i));
        }
        return result;
    }

    @Override
    public FlexRayCommonProperties getFlexRayCommon() {
        return currentFlexRayCommonProp;
    }

    /**
     * Looks up by channel ID, not list position: with first ID 2, getAIChannel(0) is null and
     * getAIChannel(2) is the first channel.
     */
    public AIChannelProperties getAIChannel(int index) {
        for (int pos = 0; pos < aiConfigPropList.size(); pos++) {
            if (aiConfigPropList.get(pos).getChannelID() == index) {
                return aiConfigPropList.get(pos);
            }
        }
        return null;
    }
    @Override
    public AICommonProperties getAICommon() {
        return currentAICommonProperties;
    }
    @Override
    public AICommonDefaults getAICommonDefaults() {
        return defaultAICommonConfig;
    }
    /**
     * Lookup by channel ID as for analog channels; digital-in IDs start at the schema's first ID,
     * 1 by default.
     */
    public DIChannelProperties getDIChannel(int index) {
        for (int pos = 0; pos < diConfigPropList.size(); pos++) {
            if (diConfigPropList.get(pos).getChannelID() == index) {
                return diConfigPropList.get(pos);
            }
        }
        return null;
    }
    /**
     * Digital-out IDs start at 0 by default, so ID and list position agree unless the schema sets
     * another first ID.
     */
    public DOChannelProperties getDOChannel(int index) {
        for (int pos = 0; pos < doConfigPropList.size(); pos++) {
            if (doConfigPropList.get(pos).getChannelID() == index) {
                return doConfigPropList.get(pos);
            }
        }
        return null;
    }
    /**
     * Channel maxOccurs is per controller, so the total is the product: 2 channels times 4
     * controllers gives (8, 4). A missing element gives 0 and with it no FlexRay channels.
     */
    private TMPair<Integer, Integer> getNumFlexRayChannelsFromSchema(OEM0SchemaFile configSchema) {
        TMPair<Integer, Integer> versions = new TMPair<>(0, 0);

        int numFlexRayChannels = 0;
        SchemaElementInterface elementInterface = configSchema.getElementByName(TAG_FLEXRAY_CHANNEL_START, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof NumChannelsElement) {
            NumChannelsElement numChannelsElement = (NumChannelsElement) elementInterface;
            numFlexRayChannels = numChannelsElement.getMaxOccur();
        }

        int numFlexRayContFromSchema = 0;
        elementInterface = configSchema.getElementByName(TAG_FLEXRAY_CONTROLLER_START, OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        if (elementInterface instanceof NumFlexRayControllersElement) {
            NumFlexRayControllersElement numFlexRayControllersElement = (NumFlexRayControllersElement) elementInterface;
            numFlexRayContFromSchema = numFlexRayControllersElement.getMaxOccur();
        }

        int numFRChannelsFromSchema = numFlexRayChannels * numFlexRayContFromSchema;
        versions.setFirst(numFRChannelsFromSchema);
        versions.setSecond(numFlexRayContFromSchema);
        return versions;
    }

    /**
     * Fully qualified names select the FlexRay schema element classes, distinct from the imported
     * analog ones with the same simple names.
     */
    private void readFlexRayDefaultConfigFromSchema(FlexRayDefaultConfig frDefaultConfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_NAME, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.NameElement) {
            frDefaultConfig.setName(((de.braveto.bpng.client.log.flexray.schema.NameElement) elementInterface)
                                        .getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_ACTIVE, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.ActiveElement) {
            frDefaultConfig.setActive(((de.braveto.bpng.client.log.flexray.schema.ActiveElement) elementInterface)
                                          .getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_CONTAINER_ID, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.ContainerIDElement) {
            frDefaultConfig.setContainerID(((de.braveto.bpng.client.log.flexray.schema.ContainerIDElement) elementInterface)
                                               .getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_RECORD_DYNAMIC_FRAMES, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof RecordDynamicFramesElement) {
            frDefaultConfig.setRecordDynamicFrames(((RecordDynamicFramesElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_RECORD_NULL_FRAMES, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof RecordNullFramesElement) {
            frDefaultConfig.setRecordNullFrames(((RecordNullFramesElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_RECORD_STARTUP_FRAMES, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof RecordStartupFramesElement) {
            frDefaultConfig.setRecordStartupFrames(((RecordStartupFramesElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_RECORD_STATIC_FRAMES, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof RecordStaticFramesElement) {
            frDefaultConfig.setRecordStaticFrames(((RecordStaticFramesElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_RECORD_SYMBOLS, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof RecordSymbolsElement) {
            frDefaultConfig.setRecordSymbols(((RecordSymbolsElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_RECORD_SYNC_FRAMES, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof RecordSyncFramesElement) {
            frDefaultConfig.setRecordSyncFrames(((RecordSyncFramesElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_WHITE_LIST_FILTERING, OEMSchemaFileBase.OEMChannelType.FLEXRAY_CHANNEL);
        if (elementInterface instanceof WhiteListFilteringElement) {
            frDefaultConfig.setWhiteListFiltering(((WhiteListFilteringElement) elementInterface).getDefaultValue());
        }
    }

    /**
     * Builds default wake-up and keep-awake entries from the schema: one entry per schema
     * channel-ID string, capped at maxOccurs, all with the schema's default active flag. If any of
     * the three elements is missing, an empty list is set.
     */
    private void readFlexRayCommonDefaultConfigFromSchema(
        FlexRayCommonDefaultConfig frCommonDefaultconfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName("wakeUp", OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        SchemaElementInterface wakeupChannelIdList = configSchema
            .getElementByName(TAG_CHANNEL_IDS, OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        SchemaElementInterface wakeupIsActive = configSchema
            .getElementByName("wakeUpActive", OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        ArrayList<WakeUpEntry> wakeupDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof WakeupElement)
            && (wakeupChannelIdList != null)
            && (wakeupChannelIdList instanceof WakeupChannelIDsElement)
            && (wakeupIsActive != null)
            && (wakeupIsActive instanceof WakeupActiveElement)) {
            int numWakeups = ((WakeupElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((WakeupChannelIDsElement) wakeupChannelIdList).getChanndelIdsList();
            boolean active = ((WakeupActiveElement) wakeupIsActive).getDefaultValue();
            // Example: channel lists "0 1", "2 3" and "4" with maxOccurs 2 give two entries, for
            // "0 1" and "2 3".
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numWakeups) {
                    WakeUpEntry wakeupDC = new WakeUpEntry();
                    wakeupDC.setChannelIDs(channelIds.get(i));
                    wakeupDC.setActive(active);
                    wakeupDefaultConfigs.add(wakeupDC);
                }
            }
            frCommonDefaultconfig.setWakeupConfigs(wakeupDefaultConfigs);
        } else {
            frCommonDefaultconfig.setWakeupConfigs(wakeupDefaultConfigs);
        }

        elementInterface = configSchema
            .getElementByName("keepAwake", OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        SchemaElementInterface keepAwakeChannelIdList = configSchema
            .getElementByName("keepAwakeChannelIDs",
                              OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        SchemaElementInterface keepAwakeIsActive = configSchema
            .getElementByName("keepAwakeActive",
                              OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof KeepAwakeElement)
            && (keepAwakeChannelIdList != null)
            && (keepAwakeChannelIdList instanceof KeepAwakeChannelIDsElement)
            && (keepAwakeIsActive != null)
            && (keepAwakeIsActive instanceof KeepAwakeActiveElement)) {
            int numKeepAwake = ((KeepAwakeElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((KeepAwakeChannelIDsElement) keepAwakeChannelIdList)
                .getChanndelIdsList();
            boolean active = ((KeepAwakeActiveElement) keepAwakeIsActive).getDefaultValue();
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numKeepAwake) {
                    KeepAwakeEntry keepAwakeDC = new KeepAwakeEntry();
                    keepAwakeDC.setChannelIDs(channelIds.get(i));
                    keepAwakeDC.setActive(active);
                    keepAwakeDefaultConfigs.add(keepAwakeDC);
                }
            }
            frCommonDefaultconfig.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
        } else {
            frCommonDefaultconfig.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
        }
    }

    /**
     * Default baudrate for the controllers; fillArrayListByFlexRayProperties copies it to each
     * one.
     */
    private void readFlexRayControllerSettingsDefaultConfigFromSchema(
        FlexRayControllerDefaultConfig frControllerDefaultconfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName("baudRate", OEMSchemaFileBase.OEMChannelType.FLEXRAY_COMMON);
        if (elementInterface instanceof BaudrateElement) {
            frControllerDefaultconfig.setBaudrate(((BaudrateElement) elementInterface).getDefaultValue());
        }
    }

    /**
     * ECL defaults come from the MOST150 part of the schema, where enableECL and eclNodeClass are
     * declared; the node class also takes its allowed range.
     */
    private void readECLDefaultConfigFromSchema(ECLDefaultConfig eclDefaultConfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema.getElementByName(TAG_ENABLE_ECL, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        if (elementInterface instanceof ECLEnableElement) {
            eclDefaultConfig.setEclEnable(((ECLEnableElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_ECL_NODE_CLASS, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        if (elementInterface instanceof ECLNodeClassElement) {
            eclDefaultConfig.setEclNodeClass(((ECLNodeClassElement) elementInterface).getDefaultValue());
            eclDefaultConfig.setEclNodeClassRange(((ECLNodeClassElement) elementInterface).getRange());
        }
    }

    /**
     * MOST150 defaults plus wake-up and keep-awake entries, built the same way as for FlexRay
     * common but with the MOST150 schema classes.
     */
    private void readMOST150DefaultConfigFromSchema(
        MOST150DefaultConfig most150DefaultCfg, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_CONTROL_CHANNEL_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof ControlChannelActiveElement)) {
            most150DefaultCfg
                .setControlChannelActive(((ControlChannelActiveElement) elementInterface).getDefaultValue());
        }

        elementInterface = configSchema
            .getElementByName(TAG_RECORD_NETWORK_STATUS, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof RecordNetworkStatusElement)) {
            most150DefaultCfg
                .setRecordNetworkStatus(((RecordNetworkStatusElement) elementInterface).getDefaultValue());
        }

        elementInterface = configSchema
            .getElementByName(TAG_CONTAINER_ID, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        if ((elementInterface != null)
            && (elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.ContainerIDElement)) {
            most150DefaultCfg.setContainerID(((de.braveto.bpng.client.log.flexray.schema.ContainerIDElement) elementInterface)
                                                 .getDefaultValue());
        }

        elementInterface = configSchema.getElementByName("wakeUp", OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        SchemaElementInterface wakeupChannelIdList = configSchema.getElementByName(TAG_CHANNEL_IDS, OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        SchemaElementInterface wakeupIsActive = configSchema.getElementByName("wakeUpActive", OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        ArrayList<WakeUpEntry> wakeupDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof de.braveto.bpng.client.log.most150.schema.WakeupElement)
            && (wakeupChannelIdList != null)
            && (wakeupChannelIdList instanceof de.braveto.bpng.client.log.most150.schema.WakeupChannelIDsElement)
            && (wakeupIsActive != null)
            && (wakeupIsActive instanceof de.braveto.bpng.client.log.most150.schema.WakeupActiveElement)) {
            int numWakeups = ((de.braveto.bpng.client.log.most150.schema.WakeupElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((de.braveto.bpng.client.log.most150.schema.WakeupChannelIDsElement) wakeupChannelIdList).getChanndelIdsList();
            boolean active = ((de.braveto.bpng.client.log.most150.schema.WakeupActiveElement) wakeupIsActive).getDefaultValue();
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numWakeups) {
                    WakeUpEntry wakeupDC = new WakeUpEntry();
                    wakeupDC.setChannelIDs(channelIds.get(i));
                    wakeupDC.setActive(active);
                    wakeupDefaultConfigs.add(wakeupDC);
                }
            }
            most150DefaultCfg.setWakeupConfigs(wakeupDefaultConfigs);
        } else {
            most150DefaultCfg.setWakeupConfigs(wakeupDefaultConfigs);
        }

        elementInterface = configSchema.getElementByName("keepAwake", OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMSchemaFileBase.OEMChannelType.MOST150_CHANNEL);
        ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof de.braveto.bpng.client.log.most150.schema.KeepAwakeElement)
            && (keepAwakeChannelIdList != null)
            && (keepAwakeChannelIdList instanceof de.braveto.bpng.client.log.most150.schema.KeepAwakeChannelIDsElement)
            && (keepAwakeIsActive != null)
            && (keepAwakeIsActive instanceof de.braveto.bpng.client.log.most150.schema.KeepAwakeActiveElement)) {
            int numKeepAwake = ((de.braveto.bpng.client.log.most150.schema.KeepAwakeElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((de.braveto.bpng.client.log.most150.schema.KeepAwakeChannelIDsElement) keepAwakeChannelIdList).getChanndelIdsList();
            boolean active = ((de.braveto.bpng.client.log.most150.schema.KeepAwakeActiveElement) keepAwakeIsActive).getDefaultValue();
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numKeepAwake) {
                    KeepAwakeEntry keepAwakeDC = new KeepAwakeEntry();
                    keepAwakeDC.setChannelIDs(channelIds.get(i));
                    keepAwakeDC.setActive(active);
                    keepAwakeDefaultConfigs.add(keepAwakeDC);
                }
            }
            most150DefaultCfg.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
        } else {
            most150DefaultCfg.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
        }
    }

    /**
     * Filter defaults; both message lengths also take their allowed range.
     */
    private void readMOST150FilterDefaultConfigFromSchema(
        MOST150FilterDefaultConfig most150FilterDefaultCfg, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_PACKET_CHANNEL_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof PacketChannelActiveElement)) {
            most150FilterDefaultCfg
                .setPacketChannelActive(((PacketChannelActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MDP_CHANNEL_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MDPChannelActiveElement)) {
            most150FilterDefaultCfg
                .setMdpChannelActive(((MDPChannelActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MDP_MSG_LENGTH, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MDPMsgLengthElement)) {
            most150FilterDefaultCfg.setMdpMsgLength(((MDPMsgLengthElement) elementInterface).getDefaultValue());
            most150FilterDefaultCfg.setMdpMsgLengthRange(((MDPMsgLengthElement) elementInterface).getRange());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MDP_FILTER_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MDPFilterActiveElement)) {
            most150FilterDefaultCfg
                .setMdpFilterActive(((MDPFilterActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MDPMsgLengthLimitActiveElement)) {
            most150FilterDefaultCfg.setMdpMsgLengthLimitActive(((MDPMsgLengthLimitActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MEP_CHANNEL_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MEPChannelActiveElement)) {
            most150FilterDefaultCfg
                .setMepChannelActive(((MEPChannelActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MEP_MSG_LENGTH, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MEPMsgLengthElement)) {
            most150FilterDefaultCfg.setMepMsgLength(((MEPMsgLengthElement) elementInterface).getDefaultValue());
            most150FilterDefaultCfg.setMepMsgLengthRange(((MEPMsgLengthElement) elementInterface).getRange());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MEP_FILTER_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MEPFilterActiveElement)) {
            most150FilterDefaultCfg
                .setMepFilterActive(((MEPFilterActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MEP_MSG_LENGTH_LIMIT_ACTIVE, OEMSchemaFileBase.OEMChannelType.MOST150_FILTER);
        if ((elementInterface != null) && (elementInterface instanceof MEPMsgLengthLimitActiveElement)) {
            most150FilterDefaultCfg.setMepMsgLengthLimitActive(((MEPMsgLengthLimitActiveElement) elementInterface).getDefaultValue());

        }
    }

    /**
     * Digital-in count is the maxOccurs of NumDigitalInChannel, 0 if absent.
     */
    private int getNumDIChannelsFromSchema(OEM0SchemaFile configSchema) {
        int numDIChannels = 0;
        SchemaElementInterface elementInterface = configSchema.getElementByName("NumDigitalInChannel",
                                                                                OEMSchemaFileBase.OEMChannelType.DI_CHANNEL);
        if (elementInterface instanceof NumDigitalInChannelsElement) {
            NumDigitalInChannelsElement numChannelsElement = (NumDigitalInChannelsElement) elementInterface;
            numDIChannels = numChannelsElement.getMaxOccur();
        }
        return numDIChannels;
    }

    /**
     * Digital-out count is the maxOccurs of NumDigitalOutChannel, 0 if absent.
     */
    private int getNumDOChannelsFromSchema(OEM0SchemaFile configSchema) {
        int numDOChannels = 0;
        SchemaElementInterface elementInterface = configSchema.getElementByName("NumDigitalOutChannel",
                                                                                OEMSchemaFileBase.OEMChannelType.DO_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof NumDigitalOutChannelsElement)) {
            NumDigitalOutChannelsElement numChannelsElement = (NumDigitalOutChannelsElement) elementInterface;
            numDOChannels = numChannelsElement.getMaxOccur();
        }
        return numDOChannels;
    }

    /**
     * Defaults to 1 if the schema has no digital-in channelID element.
     */
    private int getStartingIndexOfDIChannelsFromSchema(OEM0SchemaFile configSchema) {
        int startingIndexOfDIChannel = 1;
        SchemaElementInterface elementInterface = configSchema.getElementByName(TAG_CHANNEL_ID,
                                                                                OEMSchemaFileBase.OEMChannelType.DI_CHANNEL);
        if (elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement) {
            startingIndexOfDIChannel = ((de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement) elementInterface)
                .getStartingValueOfChannelId();
        }
        return startingIndexOfDIChannel;
    }

    /**
     * Defaults to 0 if the schema has no digital-out channelID element.
     */
    private int getStartingIndexOfDOChannelsFromSchmea(OEM0SchemaFile configSchema) {
        int startingIndexOfDOChannel = 0;
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_CHANNEL_ID, OEMSchemaFileBase.OEMChannelType.DO_CHANNEL);
        if (elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement) {
            startingIndexOfDOChannel = ((de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement) elementInterface)
                .getStartingValueOfChannelId();
        }
        return startingIndexOfDOChannel;
    }

    /**
     * Each default is copied only if the schema element exists with the digital-in class.
     */
    private void readDigitalInDefaultConfigFromSchema(
        DIChannelDefaultConfig diChannelDefaultConfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_ACTIVE, OEMSchemaFileBase.OEMChannelType.DI_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.ActiveElement)) {
            diChannelDefaultConfig
                .setActive(((de.braveto.bpng.client.log.diChannel.schema.ActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_NAME,
                                                         OEMSchemaFileBase.OEMChannelType.DI_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.NameElement)) {
            diChannelDefaultConfig
                .setName(((de.braveto.bpng.client.log.diChannel.schema.NameElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_CONTAINER_ID,
                                                         OEMSchemaFileBase.OEMChannelType.DI_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement)) {
            diChannelDefaultConfig
                .setContainerID(((de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement) elementInterface)
                                    .getDefaultValue());
        }
    }

    /**
     * Reads the feature flags, samplingInterval, mode and edge-type lists with their defaults,
     * threshold, and the default wake and keep-awake entries for digital-in common.
     */
    private void readDigitalInCommonDefaultConfigFromSchema(
        DICommonDefaultConfig diCommonDefaultConfig, OEM0SchemaFile configSchema) {
        diCommonDefaultConfig.setWakeupActive(schemaFile.isFeatureActive("wakeUp",
                                                                         OEMSchemaFileBase.OEMChannelType.DI_COMMON));
        diCommonDefaultConfig.setKeepAwakeActive(schemaFile.isFeatureActive("keepAwake",
                                                                            OEMSchemaFileBase.OEMChannelType.DI_COMMON));
        diCommonDefaultConfig.setModeActive(schemaFile.isFeatureActive(TAG_MODE_TYPE,
                                                                       OEMSchemaFileBase.OEMChannelType.DI_COMMON));
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_SAMPLING_INTERVAL, OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        if (elementInterface != null
            && (elementInterface instanceof de.braveto.bpng.client.log.diCommon.schema.SamplingIntervalElement)) {
            diCommonDefaultConfig
                .setSamplingIntervalRange(((de.braveto.bpng.client.log.diCommon.schema.SamplingIntervalElement) elementInterface).getRange());
            diCommonDefaultConfig
                .setSamplingInterval(((de.braveto.bpng.client.log.diCommon.schema.SamplingIntervalElement) elementInterface).getDefaultVal());
            diCommonDefaultConfig
                .setSamplingIntervalUnit(((de.braveto.bpng.client.log.diCommon.schema.SamplingIntervalElement) elementInterface).getUnit());
        }
        elementInterface = configSchema
            .getElementByName(TAG_MODE_TYPE, OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        if (elementInterface != null && (elementInterface instanceof ModeElement)) {
            diCommonDefaultConfig
                .setModeTypes(((ModeElement) elementInterface).getModeList());
            diCommonDefaultConfig.setMode(((ModeElement) elementInterface).getDefaultVal());
        }
        elementInterface = configSchema
            .getElementByName(TAG_EDGE_TYPE, OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        if (elementInterface != null && (elementInterface instanceof EdgeTypeElement)) {
            diCommonDefaultConfig
                .setEdgeTypes(((EdgeTypeElement) elementInterface).getEdgeTypeList());
            diCommonDefaultConfig
                .setEdgeType(((EdgeTypeElement) elementInterface).getDefaultVal());
        }
        elementInterface = configSchema
            .getElementByName(TAG_THRESHOLD, OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        if (elementInterface instanceof ThresholdElement) {
            // Threshold counts as active only from version 6.1.0 on, using readingConfigVersion
            // set earlier in initReading; min and max form its allowed range.
            diCommonDefaultConfig.setThresholdActive(readingConfigVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0));
            diCommonDefaultConfig
                .setThreshold(((ThresholdElement) elementInterface).getDefaultValue());
            int minValue = ((ThresholdElement) elementInterface).getMinValue();
            int maxValue = ((ThresholdElement) elementInterface).getMaxValue();
            diCommonDefaultConfig.setThresholdInterval(new TMRange<>(minValue, maxValue));
        }
        elementInterface = configSchema.getElementByName("wakeUp", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        SchemaElementInterface wakeupChannelIdList = configSchema.getElementByName(TAG_CHANNEL_IDS, OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        SchemaElementInterface wakeupIsActive = configSchema.getElementByName("wakeUpActive", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        ArrayList<WakeUpEntry> wakeupDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupElement)
            && (wakeupChannelIdList != null)
            && (wakeupChannelIdList instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement)
            && (wakeupIsActive != null)
            && (wakeupIsActive instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement)) {
            int numWakeups = ((de.braveto.bpng.client.log.diCommon.schema.WakeupElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement) wakeupChannelIdList).getChanndelIdsList();
            boolean active = ((de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement) wakeupIsActive).getDefaultValue();
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numWakeups) {
                    WakeUpEntry diWakeupDC = new WakeUpEntry();
                    diWakeupDC.setChannelIDs(channelIds.get(i));
                    diWakeupDC.setActive(active);
                    wakeupDefaultConfigs.add(diWakeupDC);
                }
            }
            diCommonDefaultConfig.setWakeupConfigs(wakeupDefaultConfigs);
        } else {
            diCommonDefaultConfig.setWakeupConfigs(wakeupDefaultConfigs);
        }

        elementInterface = configSchema.getElementByName("keepAwake", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof de.braveto.bpng.client.log.diCommon.schema.KeepAwakeElement)
            && (keepAwakeChannelIdList != null)
            && (keepAwakeChannelIdList instanceof de.braveto.bpng.client.log.diCommon.schema.KeepAwakeChannelIDsElement)
            && (keepAwakeIsActive != null)
            && (keepAwakeIsActive instanceof de.braveto.bpng.client.log.diCommon.schema.KeepAwakeActiveElement)) {
            int numKeepAwake = ((de.braveto.bpng.client.log.diCommon.schema.KeepAwakeElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((de.braveto.bpng.client.log.diCommon.schema.KeepAwakeChannelIDsElement) keepAwakeChannelIdList).getChanndelIdsList();
            boolean active = ((de.braveto.bpng.client.log.diCommon.schema.KeepAwakeActiveElement) keepAwakeIsActive).getDefaultValue();
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numKeepAwake) {
                    KeepAwakeEntry keepAwakeDC = new KeepAwakeEntry();
                    keepAwakeDC.setChannelIDs(channelIds.get(i));
                    keepAwakeDC.setActive(active);
                    keepAwakeDefaultConfigs.add(keepAwakeDC);
                }
            }
            diCommonDefaultConfig.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
        } else {
            diCommonDefaultConfig.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
        }
    }

    /**
     * Rebuilds the schema's default keep-awake entries for the writer when the common properties
     * hold none; empty if the schema lacks any of the three elements.
     */
    private ArrayList<KeepAwakeEntry> getDigitalInDefaultKeepAwakeSettings(OEM0SchemaFile configSchema) {

        SchemaElementInterface elementInterface = configSchema.getElementByName("keepAwake", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMSchemaFileBase.OEMChannelType.DI_COMMON);
        ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<>();
        if ((elementInterface != null)
            && (elementInterface instanceof de.braveto.bpng.client.log.diCommon.schema.KeepAwakeElement)
            && (keepAwakeChannelIdList != null)
            && (keepAwakeChannelIdList instanceof de.braveto.bpng.client.log.diCommon.schema.KeepAwakeChannelIDsElement)
            && (keepAwakeIsActive != null)
            && (keepAwakeIsActive instanceof de.braveto.bpng.client.log.diCommon.schema.KeepAwakeActiveElement)) {
            int numKeepAwake = ((de.braveto.bpng.client.log.diCommon.schema.KeepAwakeElement) elementInterface).getMaxOccur();
            ArrayList<String> channelIds = ((de.braveto.bpng.client.log.diCommon.schema.KeepAwakeChannelIDsElement) keepAwakeChannelIdList).getChanndelIdsList();
            boolean active = ((de.braveto.bpng.client.log.diCommon.schema.KeepAwakeActiveElement) keepAwakeIsActive).getDefaultValue();
            for (int i = 0; i < channelIds.size(); i++) {
                if (i < numKeepAwake) {
                    KeepAwakeEntry keepAwakeDC = new KeepAwakeEntry();
                    keepAwakeDC.setChannelIDs(channelIds.get(i));
                    keepAwakeDC.setActive(active);
                    keepAwakeDefaultConfigs.add(keepAwakeDC);
                }
            }
        }
        return keepAwakeDefaultConfigs;
    }

    /**
     * Digital-out defaults, including the initial value, copied only where the schema element
     * exists with the expected class.
     */
    private void readDigitalOutDefaultConfigFromSchema(
        DOChannelDefaultConfig dOChannelDefaultConfig, OEM0SchemaFile configSchema) {
        SchemaElementInterface elementInterface = configSchema
            .getElementByName(TAG_ACTIVE, OEMSchemaFileBase.OEMChannelType.DO_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.ActiveElement)) {
            dOChannelDefaultConfig
                .setActive(((de.braveto.bpng.client.log.doChannel.schema.ActiveElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_NAME,
                                                         OEMSchemaFileBase.OEMChannelType.DO_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.NameElement)) {
            dOChannelDefaultConfig
                .setName(((de.braveto.bpng.client.log.doChannel.schema.NameElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_INITIAL_VALUE,
                                                         OEMSchemaFileBase.OEMChannelType.DO_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof DOInitialValueElement)) {
            dOChannelDefaultConfig
                .setInitialValue(((DOInitialValueElement) elementInterface).getDefaultValue());
        }
        elementInterface = configSchema.getElementByName(TAG_CONTAINER_ID,
                                                         OEMSchemaFileBase.OEMChannelType.DO_CHANNEL);
        if ((elementInterface != null) && (elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement)) {
            dOChannelDefaultConfig
                .setContainerID(((de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement) elementInterface)
                                    .getDefaultValue());
        }
    }

    public int getStartingIdOfDIChannel() {
        return startingValueOfDIChannelId;
    }

    public int getStartingIdOfDOChannel() {
        return startingValueOfDOChannelId;
    }

    /**
     * Returns the first channel-ID string the schema lists for wake-up, falling back to "0 1 2 3"
     * for FlexRay common and "1" for digital-in common. Only those two types are handled: for any
     * other the list stays empty and get(0) throws IndexOutOfBoundsException.
     */
    public String getWakeupChannelIds(OEM0SchemaFile configSchema, OEMSchemaFileBase.OEMChannelType channelType, TMVersionNumber writingConfigVersion) {
        ArrayList<String> channelIds = new ArrayList<>();
        SchemaElementInterface wakeupChannelIdList = configSchema.getElementByName(TAG_CHANNEL_IDS, channelType);
        switch (channelType) {
            case FLEXRAY_COMMON:
                if (wakeupChannelIdList != null
                    && (wakeupChannelIdList instanceof WakeupChannelIDsElement)) {
                    channelIds = ((WakeupChannelIDsElement) wakeupChannelIdList).getChanndelIdsList();
                }
                // An empty schema list still yields a value through the fallback, so get(0) below
                // finds an entry.
                if (channelIds.isEmpty()) {
                    channelIds.add("0 1 2 3");
                }
                break;
            case DI_COMMON:
                if (wakeupChannelIdList != null
                    && (wakeupChannelIdList instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement)) {
                    channelIds = ((de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement) wakeupChannelIdList)
                        .getChanndelIdsList();
                }
                if (channelIds.isEmpty()) {
                    channelIds.add("1");
                }
                break;
            default:
                break;
        }
        return channelIds.get(0);
    }

    public int getStartingIdOfAnalogChannel() {
        return startingValueOfAnalogChannel;
    }

    /**
     * The schema parsed by the last initReading; not parsed before that.
     */
    @Override
    public OEM0SchemaFile getSchemaFile() {
        return schemaFile;
    }

}
