/*
 * Holds one recording-device configuration and moves it between schema defaults, an XML file read
 * through SAX callbacks, and a DOM document written back out. It covers MOST25 with its filter,
 * FlexRay common settings with per-controller channels, analog input, digital input and digital
 * output. initReading must run first: it parses the XSD, derives channel counts, starting IDs and
 * default configs, and pre-fills each channel list. The SAX callbacks then share currentNodeType,
 * currentElementType, currentTagValue and the current* objects, and replace pre-filled entries
 * whose channel ID matches. createOutputDocument writes the five sections in a fixed order and
 * emits only schema-active features.
 */
package de.braveto.bpng.client.log.oem1;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.common.OEMSchemaFileBase.OEMChannelType;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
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
import de.braveto.bpng.client.configmanager.api.model.FlexRayCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileBase;
import de.braveto.bpng.client.log.aiChannel.schema.ActiveElement;
import de.braveto.bpng.client.log.aiChannel.schema.ChannelIDElement;
import de.braveto.bpng.client.log.aiChannel.schema.ContainerIDElement;
import de.braveto.bpng.client.log.aiChannel.schema.DirectionElement;
import de.braveto.bpng.client.log.aiChannel.schema.NameElement;
import de.braveto.bpng.client.log.aiChannel.schema.NumAnalogChannelsElement;
import de.braveto.bpng.client.log.aiCommon.schema.SamplingIntervalElement;
import de.braveto.bpng.client.log.diChannel.schema.NumDigitalInChannelsElement;
import de.braveto.bpng.client.log.doChannel.schema.NumDigitalOutChannelsElement;
import de.braveto.bpng.client.log.extended.analoginterface.AICommonDefaultConfig;
import de.braveto.bpng.client.log.fibex2xml.ControllerConfig;
import de.braveto.bpng.client.log.flexray.FlexRayDefaultConfig;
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
import de.braveto.bpng.client.log.fpga.InitialValueElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.EdgeTypeElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.ModeElement;
import de.braveto.bpng.client.log.oem1.diCommon.schema.ThresholdElement;
import de.braveto.bpng.client.log.oem1.digitalout.DOChannelDefaultConfig;
import de.braveto.bpng.client.log.oem1.digitalout.DOChannelProperties;
import de.braveto.bpng.client.log.oem1.extended.analoginterface.AIChannelDefaultConfig;
import de.braveto.bpng.client.log.oem1.extended.analoginterface.AIChannelProperties;
import de.braveto.bpng.client.log.oem1.extended.analoginterface.AICommonProperties;
import de.braveto.bpng.client.log.oem1.extended.digitalin.DIChannelDefaultConfig;
import de.braveto.bpng.client.log.oem1.extended.digitalin.DIChannelProperties;
import de.braveto.bpng.client.log.oem1.extended.digitalin.DICommonDefaultConfig;
import de.braveto.bpng.client.log.oem1.extended.digitalin.DICommonProperties;
import de.braveto.bpng.client.log.oem1.flexray.FlexRayCommonDefaultConfig;
import de.braveto.bpng.client.log.oem1.flexray.FlexRayCommonProperties;
import de.braveto.bpng.client.log.oem1.flexray.FlexRayControllerDefaultConfig;
import de.braveto.bpng.client.log.oem1.flexray.FlexRayControllerSettings;
import de.braveto.bpng.client.log.oem1.flexray.FlexRayProperties;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.NumFlexRayControllersElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupActiveElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupChannelIDsElement;
import de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupElement;
import de.braveto.bpng.client.log.oem1.most25.MOST25DefaultConfig;
import de.braveto.bpng.client.log.oem1.most25.MOST25FilterDefaultConfig;
import de.braveto.bpng.client.log.oem1.most25.MOST25FilterProperties;
import de.braveto.bpng.client.log.oem1.most25.MOST25Properties;
import de.braveto.bpng.client.log.oem1.most25.schema.ControlChannelActiveElement;
import de.braveto.bpng.client.log.oem1.most25.schema.RecordNetworkStatusElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPChannelActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPFilterActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPMsgLengthElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.MDPMsgLengthLimitActiveElement;
import de.braveto.bpng.client.log.oem1.most25Filter.schema.PacketChannelActiveElement;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Provides configuration values for the MOST25, FlexRay, analog and digital interfaces of the recording device that can be read from and written to as xml.
 *
 */
public class OEM1ConfigFile extends ConfigFileBase implements DigitalOutChannelProvider, FlexRayChannelProvider, AIChannelProvider, AICommonProvider,DIChannelProvider,DICommonProvider {

	/**
	 * Receives a warning for each value endElement cannot parse or apply, and info messages at the
	 * start and end of initReading.
	 */
	private static final Logger log =
			Logger.getLogger("config.logoem1.OEM1ConfigFile");
	
	 /**
	  * Root element name handed to createDOMTree when createOutputDocument builds a new document.
	  */
	 private static final String DEFAULT_OEM1_DOC_TAG = "tmng:OEM1";
	
	 /* FlexRay Tags */
	 public static final String TAG_FLEXRAY_START = "FlexRayInterface";
	 /**
	  * Marks a FlexRay channel block: its start creates a fresh FlexRayProperties and its end
	  * swaps that object into the controller's list. It is also the schema name whose maxOccur
	  * gives the number of channels per controller.
	  */
	 public static final String TAG_FLEXRAY_CHANNEL_START = "FlexRayChannel";
	 /**
	  * The start tag only switches the node type; the controller itself is chosen by the
	  * controllerID child. In the schema this name carries the controller count read by
	  * getNumFlexRayChannelsFromSchema.
	  */
	 public static final String TAG_FLEXRAY_CONTROLLER_START = "FlexRayController";
	 /**
	  * Read only while the node type is FLEXRAY_CONTROLLER_NODE; the value then selects the
	  * controller for every later channel, controllerConfig and baudRate until another
	  * controllerID appears.
	  */
	 public static final String TAG_CONTROLLER_ID = "controllerID";
	 /**
	  * Shared by FlexRay, analog, digital-in and digital-out channels and by wakeUp/keepAwake
	  * blocks; endElement tells them apart by currentNodeType and currentElementType.
	  */
	 public static final String TAG_ACTIVE = "active";
	 /**
	  * Parsed as a decimal int and routed to the FlexRay, analog, digital-in or digital-out
	  * channel under construction. Its value decides which pre-filled list entry that channel
	  * replaces when it ends.
	  */
	 public static final String TAG_CHANNEL_ID = "channelID";
	 /**
	  * Parsed as a decimal long for FlexRay, MOST25, analog, digital-in and digital-out elements
	  * alike.
	  */
	 public static final String TAG_CONTAINER_ID = "containerID";
	 /**
	  * Each record* flag below is parsed with Boolean.parseBoolean and applied to the current
	  * FlexRay channel without checking the node type.
	  */
	 public static final String TAG_RECORD_NULL_FRAMES = "recordNullFrames";
     public static final String TAG_RECORD_DYNAMIC_FRAMES = "recordDynamicFrames";
     public static final String TAG_RECORD_STATIC_FRAMES = "recordStaticFrames";
     public static final String TAG_RECORD_STARTUP_FRAMES = "recordStartupFrames";
     public static final String TAG_RECORD_SYNC_FRAMES = "recordSyncFrames";
     public static final String TAG_RECORD_SYMBOLS = "recordSymbols";
     public static final String TAG_WHITE_LIST_FILTERING = "whiteListFiltering";
	 /**
	  * Channel name text, applied to FlexRay, analog, digital-in and digital-out channels and to a
	  * controllerConfig entry; in any other section it is read and ignored.
	  */
	 public static final String TAG_NAME = "name";
	 /**
	  * Holds the raw channel-ID text of a wakeUp or keepAwake block. The writers also use this tag
	  * name for keepAwake IDs, so the reader finds them under the same name.
	  */
	 public static final String TAG_CHANNEL_IDS = "channelIDs";
	 
	 public static final String TAG_FLEXRAY_COMMON_START = "FlexRayCommon";
	 /**
	  * Encloses one controller register entry; its end adds the entry to the controller picked by
	  * the latest controllerID.
	  */
	 public static final String TAG_CONTROLLER_CONFIG = "controllerConfig";
	 /**
	  * These four children are honored only while the node type is FLEXRAY_CONTROLLER_CONFIG_NODE.
	  * Address, value and default are parsed as hexadecimal, so "1F" becomes 31.
	  */
	 public static final String TAG_SHORT_NAME = "shortName";
	 public static final String TAG_ADDRESS = "address";
	 public static final String TAG_VALUE = "value";
	 public static final String TAG_DEFAULT = "default";

	 /* MOST25 Tags */
	 public static final String TAG_MOST25_START = "MOST25Interface";
	 /**
	  * Both MOST25 flags are applied to the MOST25 object whatever section is open.
	  */
	 public static final String TAG_CONTROL_CHANNEL_ACTIVE = "controlChannelActive";
	 public static final String TAG_RECORD_NETWROK_STATUS = "recordNetworkStatus";
     
     /* MOST25 Filter Start Tag */
     public static final String TAG_MOST25_FILTER_START = "MOST25Filter";
     /* MOST25 Filter Sub Tags */
     public static final String TAG_PACKET_CHANNEL_ACTIVE = "packetChannelActive";
     /**
      * The MOST25 filter flags and message length go to the single filter object, which
      * initReading or the filter start tag creates.
      */
     public static final String TAG_MDP_CHANNEL_ACTIVE = "MDPChannelActive";
     public static final String TAG_MDP_MSG_LENGTH = "MDPMsgLength";
     public static final String TAG_MDP_FILTER_ACTIVE = "MDPFilterActive";
     /**
      * A source entry must come before its target: the source start resets the scratch pair, and
      * the pair is stored only when the target closes.
      */
     public static final String TAG_MDP_FILTER_SOURCE = "MDPFilterSourceEntry";
     public static final String TAG_MDP_FILTER_TARGET = "MDPFilterTargetEntry";
     public static final String TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE = "MDPMsgLengthLimitActive";

	 /* AI Tags */
	 public static final String TAG_ANALOG_INTERFACE_START = "AnalogInterface";
	 /**
	  * An analog channel end replaces the pre-filled entry with the same channel ID; the interface
	  * tag's end sets the common first and last indexes.
	  */
	 public static final String TAG_ANALOG_CHANNEL_START = "AnalogChannel";
	 public static final String TAG_ANALOG_COMMON_START = "AnalogCommon";
	 /**
	  * Shared by AnalogCommon and DigitalInCommon; parsed as an int, routed by node type and
	  * ignored in other sections.
	  */
	 public static final String TAG_SAMPLING_INTERVAL = "samplingInterval";
	 /**
	  * Read from any section into the current analog channel; on writing the literal "in" is
	  * emitted instead of the stored value.
	  */
	 public static final String TAG_DIRECTION = "direction";
	 
	 /* DI Tags */
	 public static final String TAG_DIGITAL_IN_INTERFACE_START = "DigitalInInterface";
	 /**
	  * Its start replaces the digital-in common object built in initReading with a fresh one built
	  * from the digital-in common defaults.
	  */
	 public static final String TAG_DIGITAL_IN_COMMON_START = "DigitalInCommon";
	 /**
	  * edgeType, mode and threshold are applied only while DigitalInCommon is the open section.
	  */
	 public static final String TAG_EDGE_TYPE = "edgeType";
     public static final String TAG_MODE_TYPE = "mode";
	 public static final String TAG_THRESHOLD = "threshold";
	 /**
	  * A digital-in channel start presets the channel ID to the starting DI ID, so a block without
	  * a channelID child replaces the first pre-filled entry.
	  */
	 public static final String TAG_DIGITAL_IN_CHANNEL_START = "DigitalInChannel";
	 
	 /* DO Tags */
	 public static final String TAG_DIGITAL_OUT_INTERFACE_START = "DigitalOutInterface";
	 /**
	  * Like digital-in channels, a digital-out channel starts with the starting DO ID and replaces
	  * the list entry with a matching ID at its end.
	  */
	 public static final String TAG_DIGITAL_OUT_CHANNEL_START = "DigitalOutChannel";
	 /**
	  * Parsed as an int and kept only inside a digital-out channel.
	  */
	 public static final String TAG_INITIAL_VALUE = "initialValue";

	 /**
	  * Text collector for the element being closed: startElement replaces it, characters appends
	  * to it and endElement reads it. Whitespace is not trimmed, so " true " parses as false and "
	  * 5" throws NumberFormatException.
	  */
	 private StringBuilder currentTagValue = new StringBuilder();

	 /**
	  * Main FlexRay store: one settings object per controller ID, each holding its own channel
	  * list. Lookups by controller or channel ID search it linearly and take the first match.
	  */
	 private ArrayList<FlexRayControllerSettings> flexRayControllerSettingsList = null;
	 private ArrayList<FlexRayProperties> flexrayConfigPropList = null;
	 /**
	  * Channel being parsed; created at each FlexRay channel start and left in place afterwards,
	  * so record* tags are applied to it even after its channel has ended.
	  */
	 private FlexRayProperties currentFlexRayProp = null;
	 /**
	  * initReading sets it from the common defaults; a FlexRayCommon start replaces it, and
	  * wakeUp/keepAwake ends in that section write into it.
	  */
	 private FlexRayCommonProperties currentFlexRayCommonProp = null;
	 /**
	  * Schema-derived defaults for FlexRay common, chiefly its wakeUp and keepAwake entry lists;
	  * created in the constructor and rebuilt by initReading.
	  */
	 private FlexRayCommonDefaultConfig flexRayGeneralDefalultConfig = null;
	 /**
	  * Stays null until an AnalogCommon start, since initReading does not create it;
	  * writeAnalogConfig then skips the common element and getAICommon returns null.
	  */
	 private AICommonProperties currentAICommonProperties = null;
	 /**
	  * Analog common defaults (sampling interval, its range, unit and active flag) read from the
	  * schema in initReading.
	  */
	 private AICommonDefaultConfig defaultAICommonConfig = null;
	 /**
	  * Analog channels in the order pre-filled by initReading; parsing only replaces entries and
	  * never adds any.
	  */
	 private final ArrayList<AIChannelProperties> aiConfigPropList;
	 /**
	  * Analog channel being parsed; it reaches aiConfigPropList only when its channel ID matches
	  * an existing entry at the channel end.
	  */
	 private AIChannelProperties currentAIChannelProperties = null;
	 /**
	  * Analog channel defaults; its channel ID is set to the schema's starting analog ID.
	  */
	 private AIChannelDefaultConfig defaultAIChannelConfig = null;
	 /**
	  * Per-channel FlexRay defaults, null until initReading; every FlexRayProperties created in
	  * this class is built from it.
	  */
	 private FlexRayDefaultConfig flexrayDefaultConfig = null;
	 /**
	  * Controller register entry being parsed, created at each controllerConfig start.
	  */
	 private ControllerConfig flexrayControllerConfig = null;
	 /**
	  * Controller defaults; only the baud rate is read from the schema, and it is copied into each
	  * controller created by fillArrayListByFlexRayProperties.
	  */
	 private FlexRayControllerDefaultConfig flexrayControllerDefaultConfig = null;
	 /**
	  * Single MOST25 and filter objects, created once by createMOST25Property and
	  * createMOST25FilterProperty and then reused, so parsed values overwrite that same object
	  * rather than a new one.
	  */
	 private MOST25FilterProperties currentMOST25FilterProp = null;
	 private MOST25Properties currentMOST25Prop = null;
	 /**
	  * Scratch pair reused for every source/target couple; when a target closes, a new pair is
	  * built from it and that new pair is what the filter stores.
	  */
	 private final MOST25FilterProperties.MDPFilterPair mdpFilterEntry;
	 /**
	  * MOST25 and filter defaults, read from the schema in initReading and passed to the objects
	  * when they are first created.
	  */
	 private MOST25DefaultConfig most25DefaultConfig = null;
	 private MOST25FilterDefaultConfig most25FilterDefaultConfig = null;
	 /**
	  * Counts derived from the schema in initReading; zero means the schema lacked the count
	  * element, and the getNum* methods then fall back to list sizes. The FlexRay figure is
	  * channels per controller times controllers.
	  */
	 private int numFlexRayChannelsFromSchema = 0;
	 private int numAnalogChannelsFromSchema = 0;
	 private int numDOChannelsFromSchema = 0;
	 private int numDIChannelsFromSchema = 0;
	 /**
	  * Controller count from the schema; it alone bounds how many controller elements
	  * writeFlexRayConfig emits.
	  */
	 private int numFlexRayControllersFromSchema = 0;

	/**
	 * Digital-out channels as pre-filled by fillArrayListByDOChannelProperties; handed to callers
	 * as this live list.
	 */
	private ArrayList<DOChannelProperties> doConfigPropList = null;
    /**
     * Digital-in channels in pre-filled order; parsing replaces entries whose IDs match.
     */
    private ArrayList<DIChannelProperties> diConfigPropList = null;
    /**
     * Non-null after initReading, which builds it from the digital-in common defaults; a
     * DigitalInCommon start replaces it.
     */
    private DICommonProperties currentDICommonProperties = null;
    private DICommonDefaultConfig defaultDICommonConfig = null;
	private DIChannelProperties currentDIChannelProperties = null;
	private DIChannelDefaultConfig defaultDIChannelConfig = null;
    private DOChannelProperties currentDOChannelProperties = null;
    private DOChannelDefaultConfig defaultDOChannelConfig = null;

	/**
	 * Starting channel IDs used when the schema has no channelID element: 1 for digital in, 2 for
	 * analog, 0 for digital out. initReading overwrites them from the schema.
	 */
	private int startingValueOfDIChannelId = 1;
	private int startingValueOfAnalogChannel = 2;
	private int startingValueOfDOChannelId = 0;
	/**
	 * Controller ID from the most recent controllerID tag; it starts at 0 and is never reset, so
	 * channels parsed before any controllerID go to controller 0.
	 */
	private int flexRayControllerID = 0;
	
	/**
	 * Scratch values of the open wakeUp block, handed to the section when the block ends. They are
	 * not reset between blocks, so a block without an active child reuses the previous flag, which
	 * starts as true.
	 */
	private boolean wakeupActive = true;
	private String wakeupChannelIds = "";
	
	/**
	 * Same scratch role for keepAwake blocks, with the same carry-over between blocks.
	 */
	private boolean keepAwakeActive = true;
	private String keepAwakeChannelIds = "";

	/**
	 * Records whether the most recent block opened was wakeUp or keepAwake. It routes active
	 * inside FlexRayCommon, MOST25Interface and DigitalInCommon, and channelIDs anywhere. Nothing
	 * sets it back to NONE_ELEMENT, so after the first block it keeps the last block's type.
	 */
	private enum CurrentELementType {
		WAKEUP_ELEMENT,
		KEEP_AWAKE_ELEMENT,
		NONE_ELEMENT
	}
	private CurrentELementType currentElementType = CurrentELementType.NONE_ELEMENT ;
	
	/* On OEM1 parsing, nested tags may be used to match elements to different Struct-Types:
	 */
	private enum CurrentNodeType {
		FLEXRAY_CONTROLLER_NODE,
		FLEXRAY_INTERFACE_NODE,
		FLEXRAY_CHANNEL_NODE,
		FLEXRAY_COMMON_NODE,
		/**
		 * Required for shortName, address, value and default to be applied.
		 */
		FLEXRAY_CONTROLLER_CONFIG_NODE,
		MOST25_INTERFACE_NODE,
		MOST25FILTER_NODE,
		AI_NODE,
		AI_COMMON_NODE,
		AI_CHANNEL_NODE,
		DI_NODE,
		DI_COMMON_NODE,
		DI_CHANNEL_NODE,
		DO_NODE,
		DO_CHANNEL_NODE,
		NONE
	}
	
	/**
	 * Schema for this config variant; filled by initReading and consulted again when writing to
	 * decide which elements are emitted.
	 */
	private final OEM1SchemaFile schemaFile;
	/**
	 * Fixed at construction; setConfigVariant does not change it.
	 */
	private final ConfigVariant configVariant;
	/**
	 * Version of the config being read; initReading takes it from the package and
	 * createOutputDocument overwrites it with the target version. It is passed to each
	 * FlexRayProperties and gates the digital-in threshold default.
	 */
	private TMVersionNumber readingConfigVersion;

	/**
	 * Section currently open. Only start tags change it, so after a section ends the value
	 * persists until the next recognized start tag.
	 */
	private CurrentNodeType currentNodeType = CurrentNodeType.NONE;
	
	/**
	 * Creates empty lists and placeholder defaults but reads no schema data; initReading must run
	 * before parsing or writing, because until then counts are zero and most default objects are
	 * null.
	 */
	public OEM1ConfigFile(ConfigVariant configVariant) {
		super(ConfigFileType.CFT_OEM1);
		this.configVariant = configVariant;
		this.schemaFile = new OEM1SchemaFile(configVariant);
	
		currentNodeType = CurrentNodeType.NONE;
		numFlexRayChannelsFromSchema = 0;
		numAnalogChannelsFromSchema = 0;
		numDIChannelsFromSchema = 0;
		numDOChannelsFromSchema = 0;
		numFlexRayControllersFromSchema = 0;
		flexRayControllerSettingsList = new ArrayList<FlexRayControllerSettings>();
		flexrayConfigPropList = new ArrayList<FlexRayProperties>();
		aiConfigPropList = new ArrayList<AIChannelProperties>();
		diConfigPropList = new ArrayList<DIChannelProperties>();
		doConfigPropList = new ArrayList<DOChannelProperties>();
		// Created once because the field is final; startElement resets it for each filter pair.
		mdpFilterEntry = new MOST25FilterProperties.MDPFilterPair();
		// FlexRay common and controller defaults exist from construction; initReading replaces
		// both with schema-filled objects.
		flexRayGeneralDefalultConfig = new FlexRayCommonDefaultConfig();
		flexrayControllerDefaultConfig = new FlexRayControllerDefaultConfig();
		currentAICommonProperties = null;
		currentDICommonProperties = null;

	}
	
	/**
	 * `@return` number of FlexRay channels defined
	 */
	public int getNumFlexRayChannels() {
		// A schema-derived count wins; without it the total is summed over controllers. Example: 2
		// channels per controller and 2 controllers in the schema give 4.
		if(numFlexRayChannelsFromSchema != 0){
			return numFlexRayChannelsFromSchema;
		}
		else{
			// Fallback when the schema gave no count: controllers holding 2 and 1 channels yield
			// 3.
			int numFlexRayCh = 0;
			for(FlexRayControllerSettings settings : flexRayControllerSettingsList)
			{
				numFlexRayCh += settings.getNumFlexRayProperties();
			}
			return numFlexRayCh;
		}
	}

	/**
	 * `@return` number of FlexRay controllers defined
	 */
	public int getNumFlexRayControllers(){
		// Schema value only, zero if the schema lacks the controller element; there is no fallback
		// to the controller list.
		return numFlexRayControllersFromSchema;
	}

	/**
	 * `@return` number of analog channels defined
	 */
	public int getNumAnalogChannels() {
		// Schema count first, else the number of list entries, which is also 0 when nothing was
		// pre-filled.
		if(numAnalogChannelsFromSchema != 0)
			return numAnalogChannelsFromSchema;
		else
			 return aiConfigPropList.size();
	}
	
	/**
	 * `@return` number of digital out channels defined
	 */
	public int getNumDigitalOutChannels() {
		// Same schema-first rule as for analog channels, applied to digital out; the digital-in
		// count below follows it too.
		if(numDOChannelsFromSchema != 0){
			return numDOChannelsFromSchema;
		}
		else
			 return doConfigPropList.size();
	}
	/**
	 * `@return` number of digital in channels defined
	 */
	public int getNumDigitalInChannels() {
		if(numDIChannelsFromSchema != 0){
			return numDIChannelsFromSchema;
		}
		else
			 return diConfigPropList.size();
	}
	
	/**
	 * XML Parser method
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Recognized start tags set currentNodeType so that shared children such as name, active,
		// channelID and containerID reach the right object; unknown tags leave the node type
		// unchanged.
		if (qName.equals(OEM1ConfigFile.TAG_MOST25_START)) {
			// Reuses the MOST25 object built in initReading when it exists, so parsed values land
			// on that object.
			createMOST25Property();
			this.currentNodeType = CurrentNodeType.MOST25_INTERFACE_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_MOST25_FILTER_START)) {
			// Same reuse for the filter; a MOST25Filter tag is recognized wherever it appears.
			createMOST25FilterProperty();
			this.currentNodeType = CurrentNodeType.MOST25FILTER_NODE;
		} else if(qName.equals(OEM1ConfigFile.TAG_MDP_FILTER_SOURCE)) {
			// Starts a new source/target pair by clearing the scratch values.
			mdpFilterEntry.reset();
		} else if (qName.equals(OEM1ConfigFile.TAG_FLEXRAY_START)) {
			// The interface tag only changes the node type; channels and controllers inside it
			// carry their own tags.
			this.currentNodeType = CurrentNodeType.FLEXRAY_INTERFACE_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_FLEXRAY_CHANNEL_START)) {
			// A fresh channel built from the channel defaults and the reading version, not the
			// pre-filled entry, which it replaces only at the channel end.
			currentFlexRayProp = new FlexRayProperties(flexrayDefaultConfig,readingConfigVersion);
			this.currentNodeType = CurrentNodeType.FLEXRAY_CHANNEL_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_FLEXRAY_COMMON_START)) {
			// Replaces the common object built in initReading, so wakeUp/keepAwake values parsed
			// afterwards land on this new object.
			currentFlexRayCommonProp = new FlexRayCommonProperties(flexRayGeneralDefalultConfig,readingConfigVersion);
			this.currentNodeType = CurrentNodeType.FLEXRAY_COMMON_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_CONTROLLER_CONFIG)) {
			this.currentNodeType = CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE;
			// New register entry for the controller chosen by the latest controllerID.
			flexrayControllerConfig = new ControllerConfig();
		} else if (qName.equals(OEM1ConfigFile.TAG_ANALOG_INTERFACE_START)) {
			this.currentNodeType = CurrentNodeType.AI_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_ANALOG_COMMON_START)) {
			// Built from the analog common defaults, which are null before initReading.
			currentAICommonProperties = new AICommonProperties( defaultAICommonConfig);
			this.currentNodeType = CurrentNodeType.AI_COMMON_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_ANALOG_CHANNEL_START)) {
			// New channel from the analog defaults; its place in the list is decided by its
			// channel ID at the end tag.
			currentAIChannelProperties = new AIChannelProperties(defaultAIChannelConfig);
			this.currentNodeType = CurrentNodeType.AI_CHANNEL_NODE;
		} else if(qName.equals(OEM1ConfigFile.TAG_DIGITAL_IN_INTERFACE_START)) {
			this.currentNodeType = CurrentNodeType.DI_NODE;
		} else if(qName.equals(OEM1ConfigFile.TAG_DIGITAL_IN_COMMON_START)) {
			currentDICommonProperties = new DICommonProperties(defaultDICommonConfig);
			this.currentNodeType = CurrentNodeType.DI_COMMON_NODE;
		} else if(qName.equals(OEM1ConfigFile.TAG_DIGITAL_IN_CHANNEL_START)) {
			currentDIChannelProperties = new DIChannelProperties(defaultDIChannelConfig);
			// Preset so a channel without a channelID child replaces the entry at the starting ID,
			// e.g. ID 1 with the default start.
			currentDIChannelProperties.setChannelID(0 + getStartingIdOfDIChannel());
			this.currentNodeType = CurrentNodeType.DI_CHANNEL_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_FLEXRAY_CONTROLLER_START)) {
			// Controller blocks only set the node type; controllerID and baudRate children depend
			// on it.
			this.currentNodeType = CurrentNodeType.FLEXRAY_CONTROLLER_NODE;
		} else if (qName.equals(OEM1ConfigFile.TAG_DIGITAL_OUT_CHANNEL_START)) {
			currentDOChannelProperties = new DOChannelProperties(defaultDOChannelConfig);
			// Preset to the starting digital-out ID, 0 by default.
			currentDOChannelProperties.setChannelID(0 + getStartingIdOfDOChannel());
			this.currentNodeType = CurrentNodeType.DO_CHANNEL_NODE;
		}else if (qName.equals(OEM1ConfigFile.TAG_DIGITAL_OUT_INTERFACE_START)) {
			this.currentNodeType = CurrentNodeType.DO_NODE;
		} else if(qName.equals("wakeUp")){
			this.currentElementType = CurrentELementType.WAKEUP_ELEMENT;
		}else if(qName.equals("keepAwake")){
			this.currentElementType = CurrentELementType.KEEP_AWAKE_ELEMENT;
		}
		// A fresh buffer per start tag keeps text of earlier siblings out of this element's value;
		// a parent's end therefore sees only text gathered since its last child started.
		currentTagValue = new StringBuilder();
		
	}
	
	/**
	 * XML Parser method
	 * Set the currentTagValue
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may deliver one element's text in several calls, so chunks are appended rather than
		// assigned.
		currentTagValue.append(ch, start, length);
	}

	/**
	 * XML Parser method
	 * Retrieve currentTagValue and put it in the appropriate object
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {

		// One long chain on the tag name in which the first match wins. Number parse failures and
		// NullPointerExceptions from a section object that does not exist yet are caught below and
		// logged; the target keeps its value and parsing goes on with the next element.
		try {
			// MOST25 booleans go to the MOST25 object without a node-type check.
			if (qName.equals(OEM1ConfigFile.TAG_CONTROL_CHANNEL_ACTIVE)) {
				currentMOST25Prop
						.setControlChannelActive(Boolean
								.parseBoolean(currentTagValue.toString()));
			} else if (qName.equals(OEM1ConfigFile.TAG_RECORD_NETWROK_STATUS)) {
				currentMOST25Prop.setRecordNetworkStatus(Boolean
						.parseBoolean(currentTagValue.toString()));
			} else  if (qName.equals(OEM1ConfigFile.TAG_PACKET_CHANNEL_ACTIVE)) {
				currentMOST25FilterProp
						.setPacketChannelActive(Boolean
								.parseBoolean(currentTagValue
										.toString()));
			} else if (qName
					.equals(OEM1ConfigFile.TAG_MDP_CHANNEL_ACTIVE)) {
				currentMOST25FilterProp
						.setMDPChannelActive(Boolean
								.parseBoolean(currentTagValue
										.toString()));
			} else if (qName.equals(OEM1ConfigFile.TAG_MDP_MSG_LENGTH)) {
				// Decimal int; a non-numeric value is logged and the length stays as it was.
				currentMOST25FilterProp.setMDPMsgLength(Integer
						.parseInt(currentTagValue.toString()));
			} else if (qName
					.equals(OEM1ConfigFile.TAG_MDP_FILTER_ACTIVE)) {
				currentMOST25FilterProp
						.setMDPFilterActive(Boolean
								.parseBoolean(currentTagValue
										.toString()));
			} else if (qName
					.equals(OEM1ConfigFile.TAG_MDP_FILTER_SOURCE)) {
				// Only the scratch pair is updated; nothing is stored until the target closes.
				mdpFilterEntry
						.setSourceEntry(Integer
								.parseInt(currentTagValue
										.toString()));
			} else if (qName
					.equals(OEM1ConfigFile.TAG_MDP_FILTER_TARGET)) {
				// Completes the pair and appends a new pair built from the scratch one. The reset
				// happens only at a source start, so a target without its own source pairs with
				// the previous source value.
				mdpFilterEntry
						.setTargetEntry(Integer
								.parseInt(currentTagValue
										.toString()));
				currentMOST25FilterProp
						.addMDPFilterEntry(new MOST25FilterProperties.MDPFilterPair(
								mdpFilterEntry));
			} else if (qName
					.equals(OEM1ConfigFile.TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE)) {
				currentMOST25FilterProp
						.setMDPMsgLengthLimitActive(Boolean
								.parseBoolean(currentTagValue
										.toString()));
			} else if (qName
					.equals(OEM1ConfigFile.TAG_FLEXRAY_CHANNEL_START)) {
				// At a channel end the parsed channel replaces the entry with the same channel ID
				// in the controller chosen by the latest controllerID; e.g. controllerID 1 and
				// channelID 3 replace the pre-filled FlexRay2B. With no such controller or no
				// matching ID the parsed channel is dropped.
				if(getFlexRayControllerSettings(flexRayControllerID)!=null)
				{
					ArrayList<FlexRayProperties> flexRayPropertiesContainer = getFlexRayControllerSettings(flexRayControllerID).getFlexRayPropertiesContainer();
					for(int pos = 0; pos < flexRayPropertiesContainer.size(); pos++)
					{
						if(flexRayPropertiesContainer.get(pos).getChannelID()==currentFlexRayProp.getChannelID())
						{
							flexRayPropertiesContainer.set(pos, currentFlexRayProp);
							break;
						}
					}

				}
			} else if (qName.equals(OEM1ConfigFile.TAG_RECORD_NULL_FRAMES)) {
				// The record* flags are applied to the current channel whatever the node type.
				currentFlexRayProp.setRecordNullFrames(Boolean
						.parseBoolean(currentTagValue.toString()));
			}  else if (qName.equals(OEM1ConfigFile.TAG_RECORD_DYNAMIC_FRAMES)) {
				currentFlexRayProp.setRecordDynamicFrames(Boolean
                    .parseBoolean(currentTagValue.toString()));
			}  else if (qName.equals(OEM1ConfigFile.TAG_RECORD_STARTUP_FRAMES)) {
				currentFlexRayProp.setRecordStartupFrames(Boolean
                    .parseBoolean(currentTagValue.toString()));
			}  else if (qName.equals(OEM1ConfigFile.TAG_RECORD_STATIC_FRAMES)) {
				currentFlexRayProp.setRecordStaticFrames(Boolean
                    .parseBoolean(currentTagValue.toString()));
			}  else if (qName.equals(OEM1ConfigFile.TAG_RECORD_SYNC_FRAMES)) {
				currentFlexRayProp.setRecordSyncFrames(Boolean
                    .parseBoolean(currentTagValue.toString()));
			}  else if (qName.equals(OEM1ConfigFile.TAG_RECORD_SYMBOLS)) {
				currentFlexRayProp.setRecordSymbols(Boolean
                    .parseBoolean(currentTagValue.toString()));
			}  else if (qName.equals(OEM1ConfigFile.TAG_WHITE_LIST_FILTERING)) {
				currentFlexRayProp.setWhiteListFiltering(Boolean
                    .parseBoolean(currentTagValue.toString()));
			} else if (qName.equals(OEM1ConfigFile.TAG_SHORT_NAME) && currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
				flexrayControllerConfig.setShortName(currentTagValue.toString());
			} else if (qName.equals(OEM1ConfigFile.TAG_ADDRESS) && currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
				// Base 16: "FF" becomes 255, while a "0x" prefix fails to parse and is logged.
				flexrayControllerConfig.setAddress(Long.parseLong(currentTagValue.toString(), 16));
			} else if (qName.equals(OEM1ConfigFile.TAG_VALUE) && currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
				flexrayControllerConfig.setValue(Long.parseLong(currentTagValue.toString(), 16));
			} else if (qName.equals(OEM1ConfigFile.TAG_DEFAULT) && currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
				flexrayControllerConfig.setDefaultVal(Long.parseLong(currentTagValue.toString(), 16));
			} else if (qName.equals(OEM1ConfigFile.TAG_CONTROLLER_CONFIG) && currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
				// The finished register entry goes to the controller of the latest controllerID;
				// if no such controller was pre-filled the entry is discarded.
				if(getFlexRayControllerSettings(flexRayControllerID)!=null)
						getFlexRayControllerSettings(flexRayControllerID).addControllerConfig(flexrayControllerConfig);
			} else if (qName.equals(OEM1ConfigFile.TAG_NAME)) {
				// Name is routed by node type; in sections not listed, such as FlexRayCommon or
				// AnalogCommon, it is ignored.
				if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
					currentFlexRayProp
							.setName(currentTagValue.toString());
				} else if(currentNodeType == CurrentNodeType.FLEXRAY_CONTROLLER_CONFIG_NODE) {
					flexrayControllerConfig.setName(currentTagValue.toString());
                }
				else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
					currentAIChannelProperties.setName(currentTagValue.toString());
				} else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
					currentDIChannelProperties.setName(currentTagValue.toString());
				} else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
					currentDOChannelProperties.setName(currentTagValue.toString());
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_ACTIVE)) {
				// Active is routed by node type. In FlexRayCommon, MOST25Interface and
				// DigitalInCommon it belongs to the open wakeUp or keepAwake block and only sets
				// the scratch flag, which is applied when that block ends.
				if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
					currentFlexRayProp.setActive(Boolean
							.parseBoolean(currentTagValue.toString()));
				} else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
					currentAIChannelProperties.setActive(Boolean
							.parseBoolean(currentTagValue.toString()));
				} else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE
						|| currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE
						|| currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
					if (currentElementType == CurrentELementType.WAKEUP_ELEMENT)
						wakeupActive = Boolean.parseBoolean(currentTagValue.toString());
					else if (currentElementType == CurrentELementType.KEEP_AWAKE_ELEMENT)
						keepAwakeActive = Boolean.parseBoolean(currentTagValue.toString());
				} else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
					currentDIChannelProperties.setActive(Boolean.parseBoolean(currentTagValue.toString()));
				} else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
					currentDOChannelProperties.setActive(Boolean.parseBoolean(currentTagValue.toString()));
				}
			}
			else if (qName.equals(OEM1ConfigFile.TAG_INITIAL_VALUE)) {
				// The initial value counts only inside a digital-out channel.
				if  (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
					currentDOChannelProperties.setInitialValue(Integer
							.parseInt(currentTagValue.toString()));
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_CHANNEL_ID)) {
				// Overrides the preset or default channel ID, which decides the list entry
				// replaced at the channel end.
				if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE) {
					currentFlexRayProp
							.setChannelID(Integer.parseInt(currentTagValue
									.toString()));
				} else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE) {
					currentAIChannelProperties
							.setChannelID(Integer.parseInt(currentTagValue
									.toString()));
				}
				else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE) {
					currentDIChannelProperties
							.setChannelID(Integer.parseInt(currentTagValue
									.toString()));
				} else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE) {
					currentDOChannelProperties
							.setChannelID(Integer.parseInt(currentTagValue
									.toString()));
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_CONTAINER_ID)) {
				// Container IDs are decimal longs; MOST25 takes one only while its interface is
				// the open section, not after a filter start has switched the node type.
				if (currentNodeType == CurrentNodeType.FLEXRAY_CHANNEL_NODE)
					currentFlexRayProp
							.setContainerID(Long.parseLong(currentTagValue
									.toString()));
				else if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE)
					currentMOST25Prop
							.setContainerID(Long.parseLong(currentTagValue.toString()));
				else if (currentNodeType == CurrentNodeType.AI_CHANNEL_NODE)
					currentAIChannelProperties
							.setContainerID(Long.parseLong(currentTagValue
									.toString()));
				else if (currentNodeType == CurrentNodeType.DI_CHANNEL_NODE)
					currentDIChannelProperties
							.setContainerID(Long.parseLong(currentTagValue
									.toString()));
				else if (currentNodeType == CurrentNodeType.DO_CHANNEL_NODE)
					currentDOChannelProperties
							.setContainerID(Long.parseLong(currentTagValue
									.toString()));
			} else if (qName.equals(OEM1ConfigFile.TAG_SAMPLING_INTERVAL)) {
				// The sampling interval is shared by analog common and digital-in common and goes
				// to whichever is open.
				if (currentNodeType == CurrentNodeType.AI_COMMON_NODE)
					currentAICommonProperties
							.setSamplingInterval(Integer
									.parseInt(currentTagValue
											.toString()));
				else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE)
					currentDICommonProperties
							.setSamplingInterval(Integer
									.parseInt(currentTagValue
											.toString()));
			} else if (qName.equals("wakeUp")){
                // Hands the collected IDs and flag to whichever section is open. Example: active
                // false and channelIDs "0 1" inside FlexRayCommon call setWakeupConfig("0 1",
                // false) on the common object.
                if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE){
                	currentMOST25Prop.setWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE) {
					currentFlexRayCommonProp.setWakeupConfig(wakeupChannelIds, wakeupActive);
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                	currentDICommonProperties.setWakeupConfig(wakeupChannelIds, wakeupActive);
				}
            } else if (qName.equals("keepAwake")){
                // Same hand-off for keepAwake blocks, using the keepAwake scratch values.
                if (currentNodeType == CurrentNodeType.MOST25_INTERFACE_NODE){
                	currentMOST25Prop.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.FLEXRAY_COMMON_NODE) {
					currentFlexRayCommonProp.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
                } else if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
                	currentDICommonProperties.setKeepAwakeConfig(keepAwakeChannelIds, keepAwakeActive);
				}
            }
			else if (qName.equals(OEM1ConfigFile.TAG_CHANNEL_IDS)) {
				// Channel-ID text is stored raw; the block type decides which scratch string
				// receives it.
				if (currentElementType == CurrentELementType.WAKEUP_ELEMENT) {
					wakeupChannelIds = currentTagValue.toString();
				} else if (currentElementType == CurrentELementType.KEEP_AWAKE_ELEMENT) {
					keepAwakeChannelIds = currentTagValue.toString();
				}
            }
			else if (qName.equals(OEM1ConfigFile.TAG_DIRECTION)) {
				// Direction is applied to the current analog channel without a node-type check.
				currentAIChannelProperties.setDirection(currentTagValue
						.toString());
			} else if (qName.equals(OEM1ConfigFile.TAG_ANALOG_CHANNEL_START)) {
				// Replaces the pre-filled entry with the same channel ID; unmatched IDs are
				// dropped, so the file cannot add channels. Example: start 2 and four channels
				// give IDs 2 to 5, and a channel with ID 7 is discarded.
				for(int pos = 0; pos < aiConfigPropList.size(); pos++)
				{
					if(aiConfigPropList.get(pos).getChannelID() == currentAIChannelProperties.getChannelID()) {
						aiConfigPropList.set(pos, currentAIChannelProperties);
						break;
					}
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_DIGITAL_IN_CHANNEL_START)) {
				// Same replace-by-ID rule for digital-in channels.
				for(int pos = 0; pos < diConfigPropList.size(); pos++)
				{
					if(diConfigPropList.get(pos).getChannelID() == currentDIChannelProperties.getChannelID()) {
						diConfigPropList.set(pos, currentDIChannelProperties);
						break;
					}
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_DIGITAL_OUT_CHANNEL_START)) {
				// Same replace-by-ID rule for digital-out channels.
				for(int pos = 0; pos < doConfigPropList.size(); pos++)
				{
					if(doConfigPropList.get(pos).getChannelID() == currentDOChannelProperties.getChannelID()) {
						doConfigPropList.set(pos, currentDOChannelProperties);
						break;
					}
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_MODE_TYPE)) {
				if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
					// Mode text is converted with DIMode.fromXmlName, and the edge type below with
					// DIEdgeType.fromXmlValue.
					currentDICommonProperties.setMode(DIMode.fromXmlName(currentTagValue.toString()));
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_EDGE_TYPE)) {
				if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
					currentDICommonProperties.setEdgeType(DIEdgeType.fromXmlValue(currentTagValue.toString()));
				}
			} else if (qName.equals(OEM1ConfigFile.TAG_THRESHOLD)) {
				if (currentNodeType == CurrentNodeType.DI_COMMON_NODE) {
					// The threshold is a decimal int, applied only in DigitalInCommon.
					currentDICommonProperties.setThreshold((Integer.parseInt(currentTagValue.toString())));
				}
			}

			else if(qName.equals(OEM1ConfigFile.TAG_CONTROLLER_ID))
			{
				if(currentNodeType==CurrentNodeType.FLEXRAY_CONTROLLER_NODE)
				{
					// Accepted only directly under a controller block, before any controllerConfig
					// start switches the node type away.
					flexRayControllerID = Integer.parseInt(currentTagValue.toString());
				}
			}else if(qName.equals("baudRate"))
			{
				// The baud rate is parsed as a double and applied only while the node type is
				// still FLEXRAY_CONTROLLER_NODE, that is before any controllerConfig of that
				// controller has started.
				if(currentNodeType==CurrentNodeType.FLEXRAY_CONTROLLER_NODE && getFlexRayControllerSettings(flexRayControllerID)!=null)
					getFlexRayControllerSettings(flexRayControllerID).setBaudrate(Double.parseDouble(currentTagValue.toString()));
			} else if (qName.equals(OEM1ConfigFile.TAG_ANALOG_INTERFACE_START)) {
				// At the interface end the common index range comes from the starting ID and list
				// size: start 2 with 4 channels gives first 2 and last 5, and an empty list gives
				// last = first - 1. Without a parsed AnalogCommon the common object is null and
				// the NullPointerException handler logs it.
				int firstIndex = getStartingIdOfAnalogChannel();
				int lastIndex = firstIndex + aiConfigPropList.size() - 1;
				currentAICommonProperties.setFirstIndex(firstIndex);
				currentAICommonProperties.setLastIndex(lastIndex);
			}else if (qName.equals(OEM1ConfigFile.TAG_DIGITAL_IN_INTERFACE_START)) {
				// Same range rule for digital in: start 1 with 8 channels gives 1 to 8.
				int firstIndex = getStartingIdOfDIChannel();
				int lastIndex = firstIndex + diConfigPropList.size() - 1;
				currentDICommonProperties.setFirstIndex(firstIndex);
				currentDICommonProperties.setLastIndex(lastIndex);
			}
		} catch (NumberFormatException e) {
			// Logs the tag name and raw text; the element's value is skipped.
			log.log(Level.WARNING,
					"NumberFormatException: {0}={1}", new Object[] { qName,
							currentTagValue });
		} catch (NullPointerException e) {
			// Reached when a section object needed by this tag has not been created.
			log.log(Level.WARNING,
					"NullPointerException: {0}={1}", new Object[] { qName,
							currentTagValue });
		}
	}
	
	/**
	 * Export Most25 Property to XML Node
	 * @param property
	 * @param doc
	 * @return XML node for the MOST25 Property
	 */
	private Element convertPropToXmlElement(MOST25Properties property, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds MOST25Interface in a fixed child order: wakeUp blocks, keepAwake blocks,
		// controlChannelActive, recordNetworkStatus, containerID, then the nested filter. Each
		// child appears only if the schema marks its feature active for MOST25.
		String rootMOST25ElementText 			= OEM1ConfigFile.TAG_MOST25_START; 
		Element rootMOST25Element 				= doc.createElement(rootMOST25ElementText); 
			
		// One wakeUp element per stored entry; an empty list writes no wakeUp at all.
		if(writingConfigSchema.isFeatureActive("wakeUp", OEMChannelType.MOST25_CHANNEL)) {
            
            for (int i=0; i< property.getWakeUpList_2().size(); i++) {
			    Element wakeupElement 			= doc.createElement("wakeUp");
			    WakeUpEntry entry = (WakeUpEntry)property.getWakeUpList_2().get(i);
			    
			    // Inner children have their own feature switches, so a wakeUp element may be
			    // written with no children.
			    if(writingConfigSchema.isFeatureActive("wakeUpActive", OEMChannelType.MOST25_CHANNEL)) {
	    	        Element wakeupActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
	            	Text isWakeupActiveText 		= doc.createTextNode(Boolean.toString(entry.isActive()));
	            	wakeupActiveElement.appendChild(isWakeupActiveText);
	            	wakeupElement.appendChild(wakeupActiveElement);
			    }
			    if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CHANNEL_IDS, OEMChannelType.MOST25_CHANNEL)) {
			    	Element wakeupChannelIdElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
		            // The entry formats its own channel IDs through toXmlString.
		            Text channelIDText = doc.createTextNode(entry.toXmlString());
		            wakeupChannelIdElement.appendChild(channelIDText);
		            wakeupElement.appendChild(wakeupChannelIdElement);
			    }
			    rootMOST25Element.appendChild(wakeupElement);
            }
		}
		
		if(writingConfigSchema.isFeatureActive("keepAwake", OEMChannelType.MOST25_CHANNEL)) {
            
            for (int i=0; i< property.getKeepAwakeList_2().size(); i++) {
			    Element keepAwakeElement 		= doc.createElement("keepAwake");
			    KeepAwakeEntry entry = (KeepAwakeEntry)property.getKeepAwakeList_2().get(i);
			    if(writingConfigSchema.isFeatureActive("keepAwakeActive", OEMChannelType.MOST25_CHANNEL)) {
			    	Element keepAwakeActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
			    	Text isKeepAwakeActiveText 		= doc.createTextNode(Boolean.toString(entry.isActive()));
			    	keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
			    	keepAwakeElement.appendChild(keepAwakeActiveElement);
			    }
			    // Gated by the keepAwakeChannelIDs feature but written under the channelIDs tag,
			    // the name endElement reads back.
			    if(writingConfigSchema.isFeatureActive("keepAwakeChannelIDs", OEMChannelType.MOST25_CHANNEL)) {
			    	Element keepAwakeChannelIdElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
			    	Text channelIDText = doc.createTextNode(entry.toXmlString());
			    	keepAwakeChannelIdElement.appendChild(channelIDText);
			    	keepAwakeElement.appendChild(keepAwakeChannelIdElement);
			    }
	            
	            rootMOST25Element.appendChild(keepAwakeElement);
            }

		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTROL_CHANNEL_ACTIVE, OEMChannelType.MOST25_CHANNEL))
		{
			Element controlChannelActiveElement = doc.createElement(OEM1ConfigFile.TAG_CONTROL_CHANNEL_ACTIVE);
			Text controlChannelActiveText 		= doc.createTextNode(Boolean.toString(property.isControlChannelActive()));		
		
			controlChannelActiveElement.appendChild(controlChannelActiveText);
			rootMOST25Element.appendChild(controlChannelActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_NETWROK_STATUS, OEMChannelType.MOST25_CHANNEL))
		{
			Element recordNetworkStatusElement 	= doc.createElement(OEM1ConfigFile.TAG_RECORD_NETWROK_STATUS);
			Text recordNetworkStatusText = doc.createTextNode(Boolean.toString(property.isRecordNetworkStatus()));
			
			recordNetworkStatusElement.appendChild(recordNetworkStatusText);
			rootMOST25Element.appendChild(recordNetworkStatusElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.MOST25_CHANNEL))
		{
			Element conatinerIDElement 	= doc.createElement(OEM1ConfigFile.TAG_CONTAINER_ID);
			Text conatinerIDText 		= doc.createTextNode(Long.toString(property.getContainerID()));

			conatinerIDElement.appendChild(conatinerIDText);
			rootMOST25Element.appendChild(conatinerIDElement);
		}
		
		// The filter comes from this instance's filter object, not from the argument, and is
		// nested inside MOST25Interface.
		if(writingConfigSchema.isFeatureActive("MOST25FilterActive", OEMChannelType.MOST25_FILTER)) {
			Element most25FilterElement = convertPropToXmlElement(this.currentMOST25FilterProp, doc,writingConfigSchema);
			rootMOST25Element.appendChild(most25FilterElement);
		}
		
		return rootMOST25Element;
	}
	
	
	/**
	 * Export Most25 Filter Property to XML Node
	 * @param property
	 * @param doc
	 * @return XML node for the MOST25 Filter Property
	 */
	private Element convertPropToXmlElement(MOST25FilterProperties property, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds MOST25Filter; each child is written only when its feature is active for the
		// filter.
		String rootMOST25FilterElementText = OEM1ConfigFile.TAG_MOST25_FILTER_START;
		Element rootMOST25FilterElement = doc.createElement(rootMOST25FilterElementText);
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_PACKET_CHANNEL_ACTIVE, OEMChannelType.MOST25_FILTER)) {
			Element isPacketChannelActiveElement = doc.createElement(OEM1ConfigFile.TAG_PACKET_CHANNEL_ACTIVE);
			Text isPacketChannelActiveText = doc.createTextNode(Boolean.toString(property.isPacketChannelActive()));
			isPacketChannelActiveElement.appendChild(isPacketChannelActiveText);
			rootMOST25FilterElement.appendChild(isPacketChannelActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MDP_CHANNEL_ACTIVE, OEMChannelType.MOST25_FILTER)) {
			Element mdpChannelActiveElement = doc.createElement(OEM1ConfigFile.TAG_MDP_CHANNEL_ACTIVE);
			Text mdpChannelActiveText = doc.createTextNode(Boolean.toString(property.isMDPChannelActive()));
			
			mdpChannelActiveElement.appendChild(mdpChannelActiveText);
			rootMOST25FilterElement.appendChild(mdpChannelActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MDP_MSG_LENGTH, OEMChannelType.MOST25_FILTER)) {
			Element mdpMsgLengthElement = doc.createElement(OEM1ConfigFile.TAG_MDP_MSG_LENGTH);
			Text mdpMsgLengthText = doc.createTextNode(Integer.toString(property.getMDPMsgLength()));
			mdpMsgLengthElement.appendChild(mdpMsgLengthText);	
			rootMOST25FilterElement.appendChild(mdpMsgLengthElement);

		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MDP_FILTER_ACTIVE, OEMChannelType.MOST25_FILTER)) {
			Element mdpFilterActiveElement = doc.createElement(OEM1ConfigFile.TAG_MDP_FILTER_ACTIVE);
			Text mdpFilterActiveText = doc.createTextNode(Boolean.toString(property.isMDPFilterActive()));
			mdpFilterActiveElement.appendChild(mdpFilterActiveText);			
			rootMOST25FilterElement.appendChild(mdpFilterActiveElement);
		
		}
		
		// Pairs are written only when both source and target features are active, each as a source
		// element immediately followed by its target, which is the order endElement needs to
		// rebuild them.
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MDP_FILTER_SOURCE, OEMChannelType.MOST25_FILTER)
				&& writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MDP_FILTER_TARGET, OEMChannelType.MOST25_FILTER)) {
			for (int entry=0; entry < property.getMDPFilterEntries().size(); entry++) {
				Element srcEntryElement = doc.createElement(OEM1ConfigFile.TAG_MDP_FILTER_SOURCE);
				Text srcEntryText = doc.createTextNode(Integer.toString(((MOST25FilterProperties.MDPFilterPair)property.getMDPFilterEntries().get(entry)).getSourceEntry()));
				srcEntryElement.appendChild(srcEntryText);
				
				Element targetEntryElement = doc.createElement(OEM1ConfigFile.TAG_MDP_FILTER_TARGET);
				Text targetEntryText = doc.createTextNode(Integer.toString(((MOST25FilterProperties.MDPFilterPair)property.getMDPFilterEntries().get(entry)).getTargetEntry()));
				targetEntryElement.appendChild(targetEntryText);
				rootMOST25FilterElement.appendChild(srcEntryElement);
				rootMOST25FilterElement.appendChild(targetEntryElement);
			}
			
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE, OEMChannelType.MOST25_FILTER)) {
			Element mdpMsgLenLimitElement = doc.createElement(OEM1ConfigFile.TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE);
			Text mdpMsgLenLimitText = doc.createTextNode(Boolean.toString(property.isMDPMsgLengthLimitActive()));
			mdpMsgLenLimitElement.appendChild(mdpMsgLenLimitText);
			rootMOST25FilterElement.appendChild(mdpMsgLenLimitElement);
		
		}
			
		return rootMOST25FilterElement;
	}
	
	
	/**
	 * Export FlexRay Property to XML Node
	 * @param property
	 * @param doc
	 * @return XML node for the FlexRay Property
	 */
	private Element convertPropToXmlElement(FlexRayProperties property, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds one FlexRayChannel element: channelID, active, name, containerID, then the
		// recording flags, each subject to its schema feature.
		String rootFlexRayElementText 	= OEM1ConfigFile.TAG_FLEXRAY_CHANNEL_START; 
		Element rootFlexRayElement 		= doc.createElement(rootFlexRayElementText); 

		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element indexElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_ID); 
			Text indexText 			= doc.createTextNode(Integer.toString(property.getChannelID())); 

			indexElement.appendChild(indexText);
			rootFlexRayElement.appendChild(indexElement);
		}
				
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element isActiveElement = doc.createElement(OEM1ConfigFile.TAG_ACTIVE); 
			Text isActiveText 		= doc.createTextNode(Boolean.toString(property.isActive())); 

			isActiveElement.appendChild(isActiveText);
			rootFlexRayElement.appendChild(isActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_NAME, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element nameElement = doc.createElement(OEM1ConfigFile.TAG_NAME); 
			Text nameText 		= doc.createTextNode(property.getName());   
            
			nameElement.appendChild(nameText);
			rootFlexRayElement.appendChild(nameElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element conatinerIDElement 	= doc.createElement(OEM1ConfigFile.TAG_CONTAINER_ID); 
			Text conatinerIDText 		= doc.createTextNode(Long.toString(property.getContainerID())); 

			conatinerIDElement.appendChild(conatinerIDText);
			rootFlexRayElement.appendChild(conatinerIDElement);
		}
	
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_NULL_FRAMES, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element isRecordNullFramesElement 	= doc.createElement(OEM1ConfigFile.TAG_RECORD_NULL_FRAMES); 
			Text isRecordNullFramesText 		= doc.createTextNode(Boolean.toString(property.isRecordNullFrames())); 

			isRecordNullFramesElement.appendChild(isRecordNullFramesText);
			rootFlexRayElement.appendChild(isRecordNullFramesElement);
		}
		
		// The recording flags are written as sync, startup, static, dynamic, symbols, white-list
		// filtering; the reader matches by tag name, so this order does not matter for reading
		// them back.
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_SYNC_FRAMES, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element frameElement = doc.createElement(OEM1ConfigFile.TAG_RECORD_SYNC_FRAMES);
			Text text = doc.createTextNode(Boolean.toString(property.isRecordSyncFrames()));
			frameElement.appendChild(text);
			rootFlexRayElement.appendChild(frameElement);
		}
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_STARTUP_FRAMES, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element frameElement = doc.createElement(OEM1ConfigFile.TAG_RECORD_STARTUP_FRAMES);
			Text text = doc.createTextNode(Boolean.toString(property.isRecordStartupFrames()));
			frameElement.appendChild(text);
			rootFlexRayElement.appendChild(frameElement);
		}
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_STATIC_FRAMES, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element frameElement = doc.createElement(OEM1ConfigFile.TAG_RECORD_STATIC_FRAMES);
			Text text = doc.createTextNode(Boolean.toString(property.isRecordStaticFrames()));
			frameElement.appendChild(text);
			rootFlexRayElement.appendChild(frameElement);
		}
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_DYNAMIC_FRAMES, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element frameElement = doc.createElement(OEM1ConfigFile.TAG_RECORD_DYNAMIC_FRAMES);
			Text text = doc.createTextNode(Boolean.toString(property.isRecordDynamicFrames()));
			frameElement.appendChild(text);
			rootFlexRayElement.appendChild(frameElement);
		}
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_RECORD_SYMBOLS, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element frameElement = doc.createElement(OEM1ConfigFile.TAG_RECORD_SYMBOLS);
			Text text = doc.createTextNode(Boolean.toString(property.isRecordSymbols()));
			frameElement.appendChild(text);
			rootFlexRayElement.appendChild(frameElement);
		}
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_WHITE_LIST_FILTERING, OEMChannelType.FLEXRAY_CHANNEL))
		{
			Element frameElement = doc.createElement(OEM1ConfigFile.TAG_WHITE_LIST_FILTERING);
			Text text = doc.createTextNode(Boolean.toString(property.isWhiteListFiltering()));
			frameElement.appendChild(text);
			rootFlexRayElement.appendChild(frameElement);
		}
		
		return rootFlexRayElement;
	}
	
	/* Convert FlexRayControllerSettings property to XML element */
    private Element convertPropToXmlElement(FlexRayControllerSettings property, Document doc, OEM1SchemaFile writingConfigSchema)
    {
        // Builds one FlexRayController element: controllerID and baudRate when active for FlexRay
        // common, followed by this controller's channels. Controller register entries are not
        // written here.
        String rootFlexRayElementText   = OEM1ConfigFile.TAG_FLEXRAY_CONTROLLER_START;
        Element rootFlexRayElement      = doc.createElement(rootFlexRayElementText);

		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTROLLER_ID, OEMChannelType.FLEXRAY_COMMON))
		{
			Element indexElement = doc.createElement(OEM1ConfigFile.TAG_CONTROLLER_ID);
			Text indexText = doc.createTextNode(Integer.toString(property.getControllerID()));
			indexElement.appendChild(indexText);
			rootFlexRayElement.appendChild(indexElement);
		}
		
		// The baud rate uses the English-locale format when it is a DecimalFormat, so the
		// separator is '.' regardless of the default locale, no grouping is applied and up to nine
		// fraction digits appear: 10000000.0 prints as "10000000", 2.5 as "2.5".
		if(writingConfigSchema.isFeatureActive("baudRate", OEMChannelType.FLEXRAY_COMMON))
		{
			Element baudrateElement = doc.createElement("baudRate");
			Text baudrateText = null;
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
		
		// Channels are nested in the order of this controller's container.
		for(int i = 0; i < property.getFlexRayPropertiesContainer().size(); i++)
		{
			Element element = convertPropToXmlElement(property.getFlexRayPropertiesContainer().get(i), doc, writingConfigSchema);
			rootFlexRayElement.appendChild(element);
		}

		return rootFlexRayElement;
	}
		
	/**
	 * Export FlexRayCommon Property to XML Node
	 * @param property
	 * @param doc
	 * @return XML node for the FlexRayCommon Property
	 */
	private Element convertPropToXmlElement(FlexRayCommonProperties property, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds FlexRayCommon from the wakeUp and keepAwake lists; each block and each inner
		// child is gated by its own FlexRay common feature.
		String rootFlexRayElementText 			= OEM1ConfigFile.TAG_FLEXRAY_COMMON_START;
		Element rootFlexRayCommonElement 		= doc.createElement(rootFlexRayElementText);
		
		if(writingConfigSchema.isFeatureActive("wakeUp", OEMChannelType.FLEXRAY_COMMON)) {
			for (int i=0; i< property.getWakeUpList_2().size(); i++) {
			    Element wakeupElement 			= doc.createElement("wakeUp");
			    WakeUpEntry entry = (WakeUpEntry)property.getWakeUpList_2().get(i);
			    if(writingConfigSchema.isFeatureActive("wakeUpActive", OEMChannelType.FLEXRAY_COMMON)) {
		            Element wakeupActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
		            Text isWakeupActiveText 		= doc.createTextNode(Boolean.toString(entry.isActive()));
		            wakeupActiveElement.appendChild(isWakeupActiveText);
		            wakeupElement.appendChild(wakeupActiveElement);
			    }
			    if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CHANNEL_IDS, OEMChannelType.FLEXRAY_COMMON)) {
		            Element wakeupChannelIdElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
		            // Both branches write text equal to the schema's first wakeup channel list, so
		            // it replaces the entry's own IDs whenever they differ: entry "0 1" with
		            // schema "0 1 2 3" writes "0 1 2 3". Without a schema list the fallback is "0
		            // 1 2 3".
		            String channelIDs = getWakeupChannelIds(writingConfigSchema, OEMChannelType.FLEXRAY_COMMON);
		            Text channelIDText;
		            if(entry.toXmlString().equals(channelIDs))
		            	channelIDText = doc.createTextNode(entry.toXmlString());
		            else
		            	channelIDText = doc.createTextNode(channelIDs);
		            
		            wakeupChannelIdElement.appendChild(channelIDText);
		            wakeupElement.appendChild(wakeupChannelIdElement);
			    }
	            
	            rootFlexRayCommonElement.appendChild(wakeupElement);
	        }
		}
		
		if(writingConfigSchema.isFeatureActive("keepAwake", OEMChannelType.FLEXRAY_COMMON)) {
            for (int i=0; i< property.getKeepAwakeList_2().size(); i++) {
		        Element keepAwakeElement 		= doc.createElement("keepAwake");
		        KeepAwakeEntry entry = (KeepAwakeEntry)property.getKeepAwakeList_2().get(i);
		        if(writingConfigSchema.isFeatureActive("keepAwakeActive", OEMChannelType.FLEXRAY_COMMON)) {
			        Element keepAwakeActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
		        	Text isKeepAwakeActiveText 		= doc.createTextNode(Boolean.toString(entry.isActive()));
		        	keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
		        	keepAwakeElement.appendChild(keepAwakeActiveElement);
		        }
		        if(writingConfigSchema.isFeatureActive("keepAwakeChannelIDs", OEMChannelType.FLEXRAY_COMMON)) {
		        	Element keepAwakeChannelIdElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
		        	// Unlike wakeUp, keepAwake writes the entry's own IDs.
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
	 * Export Analog Common Property to XML Node
	 * @param property
	 * @param doc
	 * @return XML Node for the Analog Common Property
	 */
	private Element convertPropToXmlElement(AICommonProperties property, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Writes AnalogCommon with only the sampling interval; the index range set while parsing
		// is not written.
		String rootAIGeneralElementText 		= OEM1ConfigFile.TAG_ANALOG_COMMON_START;
		Element rootAIGeneralElement 			= doc.createElement(rootAIGeneralElementText); 
	
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_SAMPLING_INTERVAL, OEMChannelType.AI_COMMON)) { 
			Element samplingIntervalElement 	= doc.createElement(OEM1ConfigFile.TAG_SAMPLING_INTERVAL); 
			Text samplingIntervalText 			= doc.createTextNode(Integer.toString(property.getSamplingInterval()));
				
			samplingIntervalElement.appendChild(samplingIntervalText);
			rootAIGeneralElement.appendChild(samplingIntervalElement);
		}
		
		return rootAIGeneralElement;
	}
	
	/** 
	 * Export Analog Channel to XML Node
	 * @param analogChannelProp
	 * @param doc
	 * @return XML node for the Analog Channel
	 */
	
	private Element convertToXmlElement(AIChannelProperties analogChannelProp, Document doc, OEM1SchemaFile writingConfigSchema)
	{
        // Builds one AnalogChannel element: channelID, active, name, direction, containerID, each
        // gated by its analog channel feature.
        String rootAnalogChannelElementText 	= OEM1ConfigFile.TAG_ANALOG_CHANNEL_START;
        Element rootAnalogChannelElement 		= doc.createElement(rootAnalogChannelElementText);
            
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.AI_CHANNEL)){
			Element indexElement 		= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_ID); 
			Text indexText 				= doc.createTextNode(Integer.toString(analogChannelProp.getChannelID()));
            indexElement.appendChild(indexText);
            rootAnalogChannelElement.appendChild(indexElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.AI_CHANNEL)){
			Element isActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE); 
			Text isActiveText 			= doc.createTextNode(Boolean.toString(analogChannelProp.isActive()));
		    isActiveElement.appendChild(isActiveText);
		    rootAnalogChannelElement.appendChild(isActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_NAME, OEMChannelType.AI_CHANNEL)){
			Element nameElement 		= doc.createElement(OEM1ConfigFile.TAG_NAME); 
			Text nameText				= doc.createTextNode(analogChannelProp.getName());
            nameElement.appendChild(nameText);
            rootAnalogChannelElement.appendChild(nameElement);
		}

		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIRECTION, OEMChannelType.AI_CHANNEL)){
	        Element directionElement 	= doc.createElement(OEM1ConfigFile.TAG_DIRECTION); 
			// Always the literal "in", not the channel's stored direction.
			Text directionText 			= doc.createTextNode("in");
            directionElement.appendChild(directionText);
            rootAnalogChannelElement.appendChild(directionElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.AI_CHANNEL)){
            Element containerIDElement 	= doc.createElement(OEM1ConfigFile.TAG_CONTAINER_ID);
			Text containerIDText 		= doc.createTextNode(Long.toString(analogChannelProp.getContainerID()));
            containerIDElement.appendChild(containerIDText);
            rootAnalogChannelElement.appendChild(containerIDElement);
		}
		return rootAnalogChannelElement;
	}
	
	/**
	 * Export Digital Common Properties to XML Node
	 * @param property
	 * @param doc
	 * @param writingConfigSchema
	 * @return Element
	 */
	
	private Element convertPropToXmlElement(DICommonProperties property, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds DigitalInCommon: wakeUp blocks, keepAwake blocks, mode with its dependent value,
		// then threshold.
		String rootDICommonElementText 			= OEM1ConfigFile.TAG_DIGITAL_IN_COMMON_START;
		Element rootDICommonElement 			= doc.createElement(rootDICommonElementText);
		
		if(writingConfigSchema.isFeatureActive("wakeUp", OEMChannelType.DI_COMMON)) {
			// Digital-in wakeUp reads getWakeUpList and writes both active and channelIDs without
			// the per-child feature checks used in the other sections.
			ArrayList<WakeUpEntry> wakeupConfigs = property.getWakeUpList();
			Iterator<WakeUpEntry> it = wakeupConfigs.iterator();
			while (it.hasNext()) {
				WakeUpEntry dIWakeupConfig = it.next();
				
				Element wakeupRootElement = doc.createElement("wakeUp");
		        
		        Element activeElement = doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
		        activeElement.appendChild(doc.createTextNode(Boolean.toString(dIWakeupConfig.isActive())));
		        
		        Element channelIdsElement = doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
		        // As in FlexRay common, the schema's first wakeup channel list is what gets
		        // written; for digital in the fallback is "1".
		        String channelIds = getWakeupChannelIds(writingConfigSchema, OEMChannelType.DI_COMMON);
	            if(dIWakeupConfig.getChannelIDs().equals(channelIds))
	            	channelIdsElement.appendChild(doc.createTextNode(dIWakeupConfig.getChannelIDs()));
	            else
	            	channelIdsElement.appendChild(doc.createTextNode(channelIds));
	            
		        wakeupRootElement.appendChild(activeElement);
		        wakeupRootElement.appendChild(channelIdsElement);
		        
		        rootDICommonElement.appendChild(wakeupRootElement);
			}
		}
		
		if(writingConfigSchema.isFeatureActive("keepAwake", OEMChannelType.DI_COMMON)) {
			// A non-empty keepAwake list is written as stored; an empty one is replaced by the
			// schema defaults from getDigitalInDefaultKeepAwakeSettings, so the schema's entries
			// still appear.
			if (!property.getKeepAwakeList().isEmpty()) {
				for (int i=0; i< property.getKeepAwakeList().size(); i++) {
				    Element keepAwakeElement 		= doc.createElement("keepAwake");
				    KeepAwakeEntry entry = (KeepAwakeEntry)property.getKeepAwakeList().get(i);
				    if(writingConfigSchema.isFeatureActive("keepAwakeActive", OEMChannelType.DI_COMMON)) {
					    Element keepAwakeActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
				    	Text isKeepAwakeActiveText 		= doc.createTextNode(Boolean.toString(entry.isActive()));
				    	keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
			            keepAwakeElement.appendChild(keepAwakeActiveElement);
				    }
				    if(writingConfigSchema.isFeatureActive("keepAwakeChannelIDs", OEMChannelType.DI_COMMON)) {
				    	Element keepAwakeChannelIdElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
						Text channelIDText = doc.createTextNode(entry.toXmlString());
		            	keepAwakeChannelIdElement.appendChild(channelIDText);
		            	keepAwakeElement.appendChild(keepAwakeChannelIdElement);
					}
				    
				    rootDICommonElement.appendChild(keepAwakeElement);
				}
			} else {
				ArrayList<KeepAwakeEntry> defaultKeepAwake = getDigitalInDefaultKeepAwakeSettings(writingConfigSchema);
				for (int i=0; i< defaultKeepAwake.size(); i++) {
				    Element keepAwakeElement 		= doc.createElement("keepAwake");
				    KeepAwakeEntry entry = defaultKeepAwake.get(i);
				    if(writingConfigSchema.isFeatureActive("keepAwakeActive", OEMChannelType.DI_COMMON)) {
					    Element keepAwakeActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE);
				    	Text isKeepAwakeActiveText 		= doc.createTextNode(Boolean.toString(entry.isActive()));
				    	keepAwakeActiveElement.appendChild(isKeepAwakeActiveText);
			            keepAwakeElement.appendChild(keepAwakeActiveElement);
				    }
				    if(writingConfigSchema.isFeatureActive("keepAwakeChannelIDs", OEMChannelType.DI_COMMON)) {
				    	Element keepAwakeChannelIdElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_IDS);
						Text channelIDText = doc.createTextNode(entry.toXmlString());
		            	keepAwakeChannelIdElement.appendChild(channelIDText);
		            	keepAwakeElement.appendChild(keepAwakeChannelIdElement);
					}
				    
				    rootDICommonElement.appendChild(keepAwakeElement);
				}
			}
		}
		
		// The mode decides which dependent value follows: samplingInterval only for TIMING_MODE,
		// edgeType only for EDGE_DETECTION, and the other mode's value is left out. Both sit
		// inside the mode feature check.
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_MODE_TYPE, OEMChannelType.DI_COMMON)) {
			Element modeElement 		= doc.createElement(OEM1ConfigFile.TAG_MODE_TYPE);
			Text modeText 				= doc.createTextNode(property.getMode().getXmlName());

			modeElement.appendChild(modeText);
			rootDICommonElement.appendChild(modeElement);

			if (property.getMode().equals(DIMode.TIMING_MODE)
				&& writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_SAMPLING_INTERVAL, OEMChannelType.DI_COMMON)) {
				Element samplingIntervalElement 	= doc.createElement(OEM1ConfigFile.TAG_SAMPLING_INTERVAL);
				Text samplingIntervalText 			= doc.createTextNode(Integer.toString(property.getSamplingInterval()));

				samplingIntervalElement.appendChild(samplingIntervalText);
				rootDICommonElement.appendChild(samplingIntervalElement);
			}

			if (property.getMode().equals(DIMode.EDGE_DETECTION)
				&& writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_EDGE_TYPE, OEMChannelType.DI_COMMON)){
				Element edgeElement = doc.createElement(OEM1ConfigFile.TAG_EDGE_TYPE);
				Text edgeText = doc.createTextNode(property.getEdgeType().getXmlName());
				edgeElement.appendChild(edgeText);
				rootDICommonElement.appendChild(edgeElement);
			}
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_THRESHOLD, OEMChannelType.DI_COMMON)) {
			Element thresholdElement = doc.createElement(OEM1ConfigFile.TAG_THRESHOLD);
			// The threshold is written with String.valueOf.
			Text thresholdText = doc.createTextNode(String.valueOf(property.getThreshold()));
			thresholdElement.appendChild(thresholdText);
			
			rootDICommonElement.appendChild(thresholdElement);
		}
        return rootDICommonElement;
	}
	
	/**
	 * Export Digital In Channel to XML Node
	 * @param diChannelProp
	 * @param doc
	 * @return XML node for the Digital In Channel
	 */
	private Element convertToXmlElement(DIChannelProperties diChannelProp, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds one DigitalInChannel element: channelID, active, name, containerID, each gated by
		// its feature.
		String rootDigitalInChannelElementText 	= OEM1ConfigFile.TAG_DIGITAL_IN_CHANNEL_START;
		Element rootDigitalInChannelElement 	= doc.createElement(rootDigitalInChannelElementText);
            
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.DI_CHANNEL)){
			Element indexElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_ID); 
			Text indexText 			= doc.createTextNode(Integer.toString(diChannelProp.getChannelID()));
            indexElement.appendChild(indexText);
            rootDigitalInChannelElement.appendChild(indexElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.DI_CHANNEL)){
			Element isActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE); 
			Text isActiveText 			= doc.createTextNode(Boolean.toString(diChannelProp.isActive()));
		    isActiveElement.appendChild(isActiveText);
		    rootDigitalInChannelElement.appendChild(isActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_NAME, OEMChannelType.DI_CHANNEL)){
			Element nameElement 	= doc.createElement(OEM1ConfigFile.TAG_NAME); 
			Text nameText			= doc.createTextNode(diChannelProp.getName());
            nameElement.appendChild(nameText);
            rootDigitalInChannelElement.appendChild(nameElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.DI_CHANNEL)){
            Element containerIDElement 	= doc.createElement(OEM1ConfigFile.TAG_CONTAINER_ID);
			Text containerIDText 		= doc.createTextNode(Long.toString(diChannelProp.getContainerID()));
            containerIDElement.appendChild(containerIDText);
            rootDigitalInChannelElement.appendChild(containerIDElement);
		}
			
		return rootDigitalInChannelElement;
	}
	
	/**
	 * Export Digital Out Channel to XML Node
	 * @param doChannelProp
	 * @param doc
	 * @return XML node for the Digital Out Channel
	 */
	private Element convertToXmlElement(DOChannelProperties doChannelProp, Document doc, OEM1SchemaFile writingConfigSchema)
	{
		// Builds one DigitalOutChannel element: channelID, active, name, initialValue,
		// containerID, each gated by its feature.
		String rootDigitalOutChannelElementText 	= OEM1ConfigFile.TAG_DIGITAL_OUT_CHANNEL_START;
		Element rootDigitalOutChannelElement 		= doc.createElement(rootDigitalOutChannelElementText);
            
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.DO_CHANNEL)){
			Element indexElement 	= doc.createElement(OEM1ConfigFile.TAG_CHANNEL_ID); 
			Text indexText 			= doc.createTextNode(Integer.toString(doChannelProp.getChannelID()));
            indexElement.appendChild(indexText);
            rootDigitalOutChannelElement.appendChild(indexElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.DO_CHANNEL)){
			Element isActiveElement 	= doc.createElement(OEM1ConfigFile.TAG_ACTIVE); 
			Text isActiveText 			= doc.createTextNode(Boolean.toString(doChannelProp.isActive()));
		    isActiveElement.appendChild(isActiveText);
		    rootDigitalOutChannelElement.appendChild(isActiveElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_NAME, OEMChannelType.DO_CHANNEL)){
			Element nameElement 	= doc.createElement(OEM1ConfigFile.TAG_NAME); 
			Text nameText			= doc.createTextNode(doChannelProp.getName());
            nameElement.appendChild(nameText);
            rootDigitalOutChannelElement.appendChild(nameElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_INITIAL_VALUE, OEMChannelType.DO_CHANNEL)) {
			Element initialValueElement 	= doc.createElement(OEM1ConfigFile.TAG_INITIAL_VALUE);
			Text initialValueText 			= doc.createTextNode(Integer.toString(doChannelProp.getInitialValue()));
			initialValueElement.appendChild(initialValueText);
			rootDigitalOutChannelElement.appendChild(initialValueElement);
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.DO_CHANNEL)){
            Element containerIDElement 	= doc.createElement(OEM1ConfigFile.TAG_CONTAINER_ID);
			Text containerIDText 		= doc.createTextNode(Long.toString(doChannelProp.getContainerID()));
            containerIDElement.appendChild(containerIDText);
            rootDigitalOutChannelElement.appendChild(containerIDElement);
		}
			
		return rootDigitalOutChannelElement;
	}
	
	/**
	 * Prepare & add MOST25 properties to the root element
	 * @param rootElement
	 * @param doc
	 */
	private void writeMOST25Config(Element rootElement, Document doc, OEM1SchemaFile writingConfigSchema)
	{	
		// MOST25 is written without a feature check of its own; the filter is nested inside it.
		Element most25Element = convertPropToXmlElement(this.currentMOST25Prop, doc, writingConfigSchema);
		rootElement.appendChild(most25Element);
	}
	
	/**
	 * Prepare & add FlexRay properties to the root element
	 * @param rootElement
	 * @param doc
	 */
	private void writeFlexRayConfig(Element rootElement, Document doc, OEM1SchemaFile writingConfigSchema)
	{	
		// FlexRayInterface holds the common element when that feature is active and one element
		// per controller; it is appended even when empty.
		String rootFlexRayElementText 	= OEM1ConfigFile.TAG_FLEXRAY_START; 
		Element rootFlexRayElement 		= doc.createElement(rootFlexRayElementText); 
				
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_FLEXRAY_COMMON_START, OEMChannelType.FLEXRAY_COMMON))
		{
			Element rootFleRayCommonElement =  convertPropToXmlElement(this.currentFlexRayCommonProp, doc, writingConfigSchema);
			rootFlexRayElement.appendChild(rootFleRayCommonElement);

		}

        // Walks list positions 0 to the schema controller count minus 1, not controller IDs, so
        // the count must not exceed the list size; with a count of 0 no controller is written.
        for(int pos = 0; pos < getNumFlexRayControllers(); pos++) {
			FlexRayControllerSettings prop = flexRayControllerSettingsList.get(pos);
				Element propertyElement = convertPropToXmlElement(prop, doc, writingConfigSchema);
				rootFlexRayElement.appendChild(propertyElement);
        }
	
		
		rootElement.appendChild(rootFlexRayElement);
	}
	
	/**
	 * Prepare & add analog interface properties to the root element
	 * @param rootElement
	 * @param doc
	 */
	private void writeAnalogConfig(Element rootElement, Document doc, OEM1SchemaFile writingConfigSchema)
	{ 
        // AnalogInterface holds the common element, when it exists and is active, followed by one
        // element per channel.
        String rootAIElementText 	= OEM1ConfigFile.TAG_ANALOG_INTERFACE_START; 
		Element rootAIElement	 	= doc.createElement(rootAIElementText);
		
		// element=AnalogCommon
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ANALOG_COMMON_START, OEMChannelType.AI_COMMON) && currentAICommonProperties != null)
		{
			Element propertyElement = convertPropToXmlElement(this.currentAICommonProperties, doc, writingConfigSchema);
			if (propertyElement != null)
				rootAIElement.appendChild(propertyElement);
		}
	 
		// element=AnalogChannel
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ANALOG_CHANNEL_START, OEMChannelType.AI_CHANNEL))
		{
			// Iterates the schema count rather than the list size, writing the first
			// numAnalogChannelsFromSchema entries in list order.
			for(int i = 0; i < numAnalogChannelsFromSchema; i++){
				Element analogChannelElement = convertToXmlElement(this.aiConfigPropList.get(i), doc, writingConfigSchema);
				rootAIElement.appendChild(analogChannelElement);
			}
		}
		
		// The interface is appended when either feature is active, even if nothing was added to
		// it.
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ANALOG_COMMON_START, OEMChannelType.AI_COMMON)
		||  writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_ANALOG_CHANNEL_START, OEMChannelType.AI_CHANNEL))
		{
			rootElement.appendChild(rootAIElement);
		}
	}
	
	/**
	 * Prepare & add digital in interface properties to the root element
	 * @param rootElement
	 * @param doc
	 */
	private void writeDigitalInConfig(Element rootElement, Document doc, OEM1SchemaFile writingConfigSchema)
	{ 
		String rootDIElementText 	= OEM1ConfigFile.TAG_DIGITAL_IN_INTERFACE_START;
		Element rootDIElement	 	= doc.createElement(rootDIElementText);
		
		// element=DigitalInCommon
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIGITAL_IN_COMMON_START, OEMChannelType.DI_COMMON))
		{
			// The digital-in common object exists after initReading, so no null check is made
			// here, unlike the analog case.
			Element propertyElement = convertPropToXmlElement(this.currentDICommonProperties, doc, writingConfigSchema);
			rootDIElement.appendChild(propertyElement);
		}
		
		// element=DigitalInChannel
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIGITAL_IN_CHANNEL_START, OEMChannelType.DI_CHANNEL))
		{
			// Same schema-count loop as for analog channels.
			for(int i = 0; i < numDIChannelsFromSchema; i++){
				Element digitalInChannelElement = convertToXmlElement( this.diConfigPropList.get(i), doc, writingConfigSchema);
				rootDIElement.appendChild(digitalInChannelElement);
			}
		}
		
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIGITAL_IN_COMMON_START, OEMChannelType.DI_COMMON) 
		|| writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIGITAL_IN_CHANNEL_START, OEMChannelType.DI_CHANNEL))
		{
			rootElement.appendChild(rootDIElement);
		}
	}
	
	/**
	 * Prepare & add digital out interface properties to the root element
	 * @param rootElement
	 * @param doc
	 */
	private void writeDigitalOutConfig(Element rootElement, Document doc, OEM1SchemaFile writingConfigSchema)
	{ 
		String rootDOElementText 	= OEM1ConfigFile.TAG_DIGITAL_OUT_INTERFACE_START;
		Element rootDOElement	 	= doc.createElement(rootDOElementText);
		
		// element=DigitalOutChannel
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIGITAL_OUT_CHANNEL_START, OEMChannelType.DO_CHANNEL))
		{
			for(int i = 0; i < numDOChannelsFromSchema; i++){
				Element digitalOutChannelElement = convertToXmlElement( this.doConfigPropList.get(i), doc, writingConfigSchema);
				rootDOElement.appendChild(digitalOutChannelElement);
			}
		}
		
		// The digital-out interface depends only on the channel feature, as there is no
		// digital-out common element.
		if(writingConfigSchema.isFeatureActive(OEM1ConfigFile.TAG_DIGITAL_OUT_CHANNEL_START, OEMChannelType.DO_CHANNEL))
		{
			rootElement.appendChild(rootDOElement);
		}
		
	}
	
	/** 
	 * Read the schema and initialise the default properties
	 */
	public void initReading(ConfigPackage configPackage, ConfigReaderInfo readerInfo) throws IOException {
		
		// The XSD for this config type comes from the package; the stream is closed in the finally
		// block even when parsing fails.
		InputStream inStream = configPackage.getXSDFileAsStream(configType);
		
		try {
			// Stored first because later steps, the FlexRay defaults and the digital-in threshold,
			// read it.
			this.readingConfigVersion = configPackage.getConfigVersion();
			log.log(Level.INFO, "readConfigFile(), ConfigVersion:{0}, SrcPath:{1}", new Object[]{configPackage.getConfigVersion(), this.getConfigFileXMLName(configPackage) });
			
			// Parses the schema into schemaFile; every lookup below depends on it.
			schemaFile.parse(inStream, configPackage.getConfigVersion(), configPackage.getXSDName(configType), configPackage.getGlobalSchemas());
		
			// First is the total channel count (per controller times controllers), second the
			// controller count.
			TMPair<Integer, Integer> numFlexRayChannels =  getNumFlexRayChannelsFromSchema(schemaFile);
			numFlexRayChannelsFromSchema = numFlexRayChannels.getFirst();
			numFlexRayControllersFromSchema = numFlexRayChannels.getSecond();
			flexrayDefaultConfig = new FlexRayDefaultConfig();
			flexRayGeneralDefalultConfig = new FlexRayCommonDefaultConfig();
			readFlexRayCommonDefaultConfigFromSchema(flexRayGeneralDefalultConfig, schemaFile);
			readFlexRayDefaultConfigFromSchema(flexrayDefaultConfig, schemaFile);
			
			defaultAICommonConfig = new AICommonDefaultConfig();
			defaultAIChannelConfig = new AIChannelDefaultConfig();
			
			// Records whether active and name exist for analog channels.
			defaultAIChannelConfig.setActiveActive(schemaFile.isFeatureActive(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.AI_CHANNEL));
			defaultAIChannelConfig.setNameActive(schemaFile.isFeatureActive(OEM1ConfigFile.TAG_NAME, OEMChannelType.AI_CHANNEL));
			
			//get number of analog channels from the schema if the attribute exists
			numAnalogChannelsFromSchema = getNumAnalogChannelsFromSchema(schemaFile);
			// Starting analog ID, 2 when the schema has no channelID element.
			startingValueOfAnalogChannel = getStartingValueOfAnalogChannelsFromSchema(schemaFile);
			
			//reads from the schema
			readAnalogChannelDefaultConfigFromSchema(defaultAIChannelConfig, schemaFile);
			
			readAnalogCommonDefaultConfigFromSchema(defaultAICommonConfig, schemaFile);
			
			// DI and DO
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
			
			most25DefaultConfig = new MOST25DefaultConfig();
			most25FilterDefaultConfig = new MOST25FilterDefaultConfig();
			this.readMOST25DefaultConfigFromSchema(most25DefaultConfig, schemaFile);
			this.readMOST25FilterDefaultConfigFromSchema(most25FilterDefaultConfig, schemaFile);
			
			flexrayControllerDefaultConfig = new FlexRayControllerDefaultConfig();
			this.readFlexRayControllerSettingsDefaultConfigFromSchema(flexrayControllerDefaultConfig, schemaFile);
			
			//sets the properties with the values from the schema
			fillArrayListByFlexRayProperties(readingConfigVersion, numFlexRayChannelsFromSchema,flexrayDefaultConfig, flexrayControllerDefaultConfig);

			// The analog and digital-in fills append to their lists, whereas the FlexRay and
			// digital-out fills clear theirs first.
			fillArrayListByAIChannelProperties();
			fillArrayListByDIChannelProperties();
			fillArrayListByDOChannelProperties(numDOChannelsFromSchema, startingValueOfDOChannelId, defaultDOChannelConfig);

			// Creates the MOST25 objects only if none exist yet.
			createMOST25Property();
			createMOST25FilterProperty();
			// FlexRay common and digital-in common start from their defaults as well. The SAX
			// callbacks replace them when the file has those sections.
			currentFlexRayCommonProp = new FlexRayCommonProperties(flexRayGeneralDefalultConfig,readingConfigVersion);
			currentDICommonProperties = new DICommonProperties(defaultDICommonConfig);
			log.log(Level.INFO, "readConfigFile(), OK");
		} finally {
		    inStream.close();
		}
	}
	
	/**
	 * Create MOST25 Property
	 */
	private void createMOST25Property()
	{
		// Lazily created and then reused; shared by initReading and startElement.
		if(this.currentMOST25Prop == null)
			this.currentMOST25Prop = new MOST25Properties(this.most25DefaultConfig);
	}
	
	/**
	 * Create MOST25 Filter Property
	 */
	private void createMOST25FilterProperty()
	{
		if(this.currentMOST25FilterProp == null)
			this.currentMOST25FilterProp = new MOST25FilterProperties(this.most25FilterDefaultConfig);
	}
	
	
	/**
	 * function to set flexray properties in config file
	 * @param numFlexRayChannels
	 */
	private void fillArrayListByFlexRayProperties(TMVersionNumber xsdVersion, int numFlexRayChannels, FlexRayDefaultConfig defaultConfig, FlexRayControllerDefaultConfig controllerDefaultConfig) {
		// Two passes. The first creates one controller per pair of channel indexes with the
		// default baud rate; the second names each channel and attaches it. With 4 channels:
		// controllers 0 and 1, channels 0 to 3 named FlexRay1A, FlexRay1B, FlexRay2A, FlexRay2B.
		flexrayConfigPropList.clear();
		flexRayControllerSettingsList.clear();
		
		for (int i = 0; i < numFlexRayChannels; i++){
			// Integer division pairs indexes: 0 and 1 give 0, 2 and 3 give 1, 5 gives 2.
			int controllerId = (int) (i / 2);
			if(!isFlexRayControllerSettingsExist(controllerId))
			{
				FlexRayControllerDefaultConfig defaultCfg = new FlexRayControllerDefaultConfig(controllerId);
				// Each controller gets its own default object carrying the schema baud rate.
				defaultCfg.setBaudrate(controllerDefaultConfig.getBaudrate());
				flexRayControllerSettingsList.add(new FlexRayControllerSettings(controllerId , defaultCfg));
			}
		}

		for (int i = 0; i < numFlexRayChannels; i++){
			// Even indexes get suffix A, odd ones B.
			String suffixs = (i % 2) == 0 ? "A" : "B";
			String channelIndex = "1";

			int controllerID = 0;
			// Fixed mapping: indexes 0-1 to controller 0 and name index 1, 2-3 to 1 and 2, 4-5 to
			// 2 and 3, 6 and above to controller 3 and name index 4.
			if (i >= 0 && i < 2){
				channelIndex = "1";
				controllerID = 0;
			} else if (i >=2 && i < 4 ){
				channelIndex = "2";
				controllerID = 1;
			} else if (i >= 4 && i < 6){
				channelIndex = "3";
				controllerID = 2;
			} else {
				channelIndex = "4";
				controllerID = 3;
			}

			String defName = "FlexRay" + channelIndex + suffixs;
			FlexRayProperties flexrayProp = new FlexRayProperties(defaultConfig, xsdVersion);
			flexrayProp.setName(defName);
			// The channel ID equals the overall index, so IDs run 0 to n-1 across controllers.
			flexrayProp.setChannelID(i);
			FlexRayControllerSettings settings = getFlexRayControllerSettings(controllerID);
			// When no controller has that ID the channel is not stored.
			if(settings != null)
				settings.addFlexRayProperties(flexrayProp);
		}
		
	}
	
	/**
	 * Linear search by controller ID.
	 */
	private boolean isFlexRayControllerSettingsExist(int controllerId) {
		for(int i = 0; i < flexRayControllerSettingsList.size(); i++)
		{
			if(flexRayControllerSettingsList.get(i).getControllerID() == controllerId)
				return true;
		}
		return false;
	}

	/**
	 * First settings with the given controller ID, or null; endElement checks for null before
	 * using it.
	 */
	@Override
	public FlexRayControllerSettings getFlexRayControllerSettings(int controllerId)
	{
		for(FlexRayControllerSettings settings : flexRayControllerSettingsList)
		{
			if(settings.getControllerID() == controllerId)
				return settings;
		}
		return null;
	}
	
	private void fillArrayListByDIChannelProperties()
	{
		// IDs run upward from the starting ID: start 1 and 4 channels give 1 to 4.
		for(int i = 0; i  < this.numDIChannelsFromSchema; i++)
		{
			DIChannelProperties diProp = new DIChannelProperties(defaultDIChannelConfig);
			diProp.setChannelID(i + this.startingValueOfDIChannelId);
			diConfigPropList.add(diProp);
		}

	}
	
	private void fillArrayListByDOChannelProperties(int numDOChannels, int startingIdOfDOChannel, DOChannelDefaultConfig defaultConfig)
	{
		// Cleared, then filled: start 0 and 2 channels give IDs 0 and 1.
		doConfigPropList.clear();
		for(int i = 0; i  < numDOChannels; i++)
		{
			DOChannelProperties doProp = new DOChannelProperties(defaultConfig);
			doProp.setChannelID(i + startingIdOfDOChannel);
			doConfigPropList.add(doProp);
		}

	}
	
	/**
	 * @param configSchema
	 * @return number of analog channels from schema
	 */
	private int getNumAnalogChannelsFromSchema(OEM1SchemaFile configSchema)
	{
		// The count is maxOccur of the element found under the AnalogInterface name; 0 when it is
		// absent or of another type.
		int numAnalogChannels = 0;
		SchemaElementInterface elementInterface = null;
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_ANALOG_INTERFACE_START, OEMChannelType.AI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof NumAnalogChannelsElement){
			NumAnalogChannelsElement numChannelsElement =(NumAnalogChannelsElement) elementInterface;
			numAnalogChannels = numChannelsElement.getMaxOccur();
		}

		return numAnalogChannels;
	}

	private int getStartingValueOfAnalogChannelsFromSchema(OEM1SchemaFile configSchema){
		SchemaElementInterface elementInterface = null;
		// 2 unless the schema's analog channelID element gives a starting value.
		int startingIndexOfAnalogChannels = 2;
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.AI_CHANNEL);
		if (elementInterface != null && elementInterface instanceof ChannelIDElement)
			startingIndexOfAnalogChannels = ((ChannelIDElement) elementInterface).getStartingValueOfChannelId();

		return startingIndexOfAnalogChannels;
	}
	
	/**
	 * @param configSchema
	 * @return number of Digital In channels from schema
	 */
	private int getNumDIChannelsFromSchema(OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;
		int numDIChannels = 0;

		// Found under the name NumDigitalInChannel; its maxOccur is the count, 0 when absent.
		elementInterface = configSchema.getElementByName("NumDigitalInChannel", OEMChannelType.DI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof NumDigitalInChannelsElement){
			NumDigitalInChannelsElement numChannelsElement =(NumDigitalInChannelsElement) elementInterface;
			numDIChannels = numChannelsElement.getMaxOccur();
		}
		return numDIChannels;
	}
	/**
	 * @param configSchema
	 * @return number of Digital out channels from schema
	 */
	private int getNumDOChannelsFromSchema(OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;
		int numDOChannels = 0;

		// Found under NumDigitalOutChannel; 0 when absent.
		elementInterface = configSchema.getElementByName("NumDigitalOutChannel", OEMChannelType.DO_CHANNEL);
		if(elementInterface != null && elementInterface instanceof NumDigitalOutChannelsElement){
			NumDigitalOutChannelsElement numChannelsElement =(NumDigitalOutChannelsElement) elementInterface;
			numDOChannels = numChannelsElement.getMaxOccur();
		}
		return numDOChannels;
	}

	private void readAnalogChannelDefaultConfigFromSchema(AIChannelDefaultConfig aiChannelsDefaultConfig, OEM1SchemaFile configSchema)
	{
		// Each default is overwritten only when the schema element exists with the expected type;
		// otherwise the default object keeps its own value.
		SchemaElementInterface elementInterface = null;


		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_NAME, OEMChannelType.AI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof NameElement){
			aiChannelsDefaultConfig.setName(((NameElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.AI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof ActiveElement){
			aiChannelsDefaultConfig.setActive(((ActiveElement)elementInterface).getDefaultValue());
		}

		// The default channel ID is the starting analog ID.
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.AI_CHANNEL);
		if (elementInterface != null && elementInterface instanceof ChannelIDElement) {
			int startingIndexOfAnalogChannel = ((ChannelIDElement) elementInterface).getStartingValueOfChannelId();
			aiChannelsDefaultConfig.setChannelID(startingIndexOfAnalogChannel);

		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_DIRECTION, OEMChannelType.AI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof DirectionElement){
			aiChannelsDefaultConfig.setDirection(((DirectionElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.AI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof ContainerIDElement){
			aiChannelsDefaultConfig.setContainerID(((ContainerIDElement)elementInterface).getDefaultValue());
		}
		
	}

	private void readAnalogCommonDefaultConfigFromSchema (AICommonDefaultConfig aiCommonDefaultConfig, OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;

		// Range, default, active flag and unit of the sampling interval are taken together, only
		// when the element is present.
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_SAMPLING_INTERVAL, OEMChannelType.AI_COMMON);
		if(elementInterface != null && elementInterface instanceof SamplingIntervalElement){
			aiCommonDefaultConfig.setSamplingIntervalRange(((SamplingIntervalElement)elementInterface).getRange());
			aiCommonDefaultConfig.setSamplingInterval(((SamplingIntervalElement)elementInterface).getDefaultValue());
			// The active flag is checked on this instance's schema, which initReading also passes
			// as configSchema.
			aiCommonDefaultConfig.setSamplingIntervalActive(this.schemaFile.isFeatureActive(OEM1ConfigFile.TAG_SAMPLING_INTERVAL, OEMChannelType.AI_COMMON));
			aiCommonDefaultConfig.setSamplingIntervalUnit(((SamplingIntervalElement)elementInterface).getUnit());
		}
	
	}
	
	/**
	 * setter function to add AIChannelProperties to arrayList
	 */
	private void fillArrayListByAIChannelProperties()
	{
		// IDs follow the starting value: start 2 and 3 channels give 2, 3 and 4.
		for(int i = 0; i  < this.numAnalogChannelsFromSchema; i++){
			AIChannelProperties aiProp = new AIChannelProperties(defaultAIChannelConfig);
			aiProp.setChannelID(i + this.startingValueOfAnalogChannel);
			aiConfigPropList.add(aiProp);
		}
	}
	
	/**
	 * @return the current MOST25 property
	 */
	public MOST25Properties getMOST25() {
		// Null before initReading or a MOST25 start tag.
		return currentMOST25Prop;
	}

	public MOST25FilterProperties getMOST25Filter() {
		return currentMOST25FilterProp;
	}
	
	/**
	 * Return the FlexRay property with channel ID "index"
	 */
	@Override
	public FlexRayProperties getFlexRay(int index) {
		// Searches every controller for the channel ID, not a position; returns null if none holds
		// it.
		for(FlexRayControllerSettings settings : flexRayControllerSettingsList)
		{
			for(int pos = 0; pos < settings.getFlexRayPropertiesContainer().size(); pos++)
			{
				if(settings.getFlexRayPropertiesContainer().get(pos).getChannelID() == index)
					return settings.getFlexRayPropertiesContainer().get(pos);
			}
		}
		return null;
	}
	
	/**
	 * @return a list of all FlexRay channels as {@link FlexRayChannel}
	 */
	public List<FlexRayChannel> getFlexRayChannels() {
		// Collects channels by IDs 0 to count-1, so an ID held by no controller adds a null
		// element.
		List<FlexRayChannel> result = new ArrayList<FlexRayChannel>(getNumFlexRayChannels());
		for (int i = 0; i < getNumFlexRayChannels(); i++) {
			FlexRayProperties prop = getFlexRay(i);
			result.add(prop);
		}
		return result;
	}

	@Override
	public void setPackageId(int packageId) {
		// Propagates the package ID to digital-out channels, FlexRay channels by ID, and, when
		// present, MOST25 and FlexRay common. Analog and digital-in channels, their common objects
		// and the MOST25 filter are not updated here.
		super.setPackageId(packageId);
		for (DOChannelProperties prop : doConfigPropList) {
			prop.setPackageId(packageId);
		}
		
		for (int i = 0; i < getNumFlexRayChannels(); i++) {
			FlexRayProperties prop = getFlexRay(i);
			prop.setPackageId(packageId);
		}
		
		// MOST25 and FlexRay common may not exist yet, hence the null checks.
		if(this.currentMOST25Prop != null) {
			this.currentMOST25Prop.setPackageId(getPackageId());
		}
		
		if(this.currentFlexRayCommonProp != null) {
			currentFlexRayCommonProp.setPackageId(getPackageId());
		}
		
	}

	public FlexRayCommon getFlexRayCommon() {
		return currentFlexRayCommonProp;
	}

	public List<? extends DigitalOutChannel> getDigitalOutChannels() {
		// The live list, so changes made by callers reach the stored channels.
		return doConfigPropList;
	}
	
	@Override
	public AICommonProperties getAICommon() {
		return currentAICommonProperties;
	}

	public List<AIChannel> getAIChannels() {
		// A new list over the same channel objects: adding or removing does not affect the stored
		// list, changing a channel does.
		return new ArrayList<AIChannel>(aiConfigPropList);
	}

	public AIChannelProperties getAIChannel(int index) {
		// Matched by channel ID, not position, and null when absent; the digital-in and
		// digital-out lookups below work the same way.
		for(int pos = 0; pos < aiConfigPropList.size(); pos++){
			if(aiConfigPropList.get(pos).getChannelID() == index){
				return aiConfigPropList.get(pos);
			}
		}
		return null;
	}

	public DIChannelProperties getDIChannel(int index) {
		for(int pos = 0; pos < diConfigPropList.size(); pos++){
			if(diConfigPropList.get(pos).getChannelID() == index){
				return diConfigPropList.get(pos);
			}
		}
		return null;
	}

	public DOChannelProperties getDOChannel(int index) {
		for(int pos = 0; pos < doConfigPropList.size(); pos++){
			if(doConfigPropList.get(pos).getChannelID() == index){
				return doConfigPropList.get(pos);
			}
		}
		return null;
	}

	private TMPair<Integer, Integer> getNumFlexRayChannelsFromSchema(OEM1SchemaFile configSchema)
	{
		// Multiplies channels per controller by controller count: 2 and 2 give (4, 2). If either
		// element is missing its factor is 0, so the total is 0 and getNumFlexRayChannels falls
		// back to summing controllers.
		TMPair<Integer, Integer> versions = new TMPair<>(0,0);
		SchemaElementInterface elementInterface = null;
		int numFlexRayChannels = 0;
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_FLEXRAY_CHANNEL_START, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof NumChannelsElement){
			NumChannelsElement numChannelsElement =(NumChannelsElement) elementInterface;
			numFlexRayChannels = numChannelsElement.getMaxOccur();
		}
		int numFlexRayContFromSchema = 0;
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_FLEXRAY_CONTROLLER_START, OEMChannelType.FLEXRAY_COMMON);
		if(elementInterface != null && elementInterface instanceof NumFlexRayControllersElement){
			NumFlexRayControllersElement numFlexRayControllersElement =(NumFlexRayControllersElement) elementInterface;
			numFlexRayContFromSchema = numFlexRayControllersElement.getMaxOccur();
		}
		
	    int numFRChannelsFromSchema = numFlexRayChannels * numFlexRayContFromSchema;

	    versions.setFirst(numFRChannelsFromSchema);
	    versions.setSecond(numFlexRayContFromSchema);
	    return versions;
	}

	
	private void readFlexRayControllerSettingsDefaultConfigFromSchema (FlexRayControllerDefaultConfig frControllerDefaultconfig, OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;

		// Only the baud rate default is taken from the schema.
		elementInterface = configSchema.getElementByName("baudRate", OEMChannelType.FLEXRAY_COMMON);
		if(elementInterface != null && elementInterface instanceof BaudrateElement){
			frControllerDefaultconfig.setBaudrate(((BaudrateElement)elementInterface).getDefaultValue());
		}
		
	}
	
	private void readFlexRayDefaultConfigFromSchema (FlexRayDefaultConfig frDefaultConfig, OEM1SchemaFile configSchema)
	{
		// Per-channel FlexRay defaults, matched against the FlexRay schema element types; each is
		// applied only if present with that type.
		SchemaElementInterface elementInterface = null;

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_NAME, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.NameElement){
			frDefaultConfig.setName(((de.braveto.bpng.client.log.flexray.schema.NameElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.ActiveElement ){
			frDefaultConfig.setActive(((de.braveto.bpng.client.log.flexray.schema.ActiveElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.ContainerIDElement){
			frDefaultConfig.setContainerID(((de.braveto.bpng.client.log.flexray.schema.ContainerIDElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_DYNAMIC_FRAMES, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordDynamicFramesElement){
			frDefaultConfig.setRecordDynamicFrames(((RecordDynamicFramesElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_NULL_FRAMES, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordNullFramesElement){
			frDefaultConfig.setRecordNullFrames(((RecordNullFramesElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_STARTUP_FRAMES, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordStartupFramesElement){
			frDefaultConfig.setRecordStartupFrames(((RecordStartupFramesElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_STATIC_FRAMES, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordStaticFramesElement){
			frDefaultConfig.setRecordStaticFrames(((RecordStaticFramesElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_SYMBOLS, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordSymbolsElement){
			frDefaultConfig.setRecordSymbols(((RecordSymbolsElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_SYNC_FRAMES, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordSyncFramesElement){
			frDefaultConfig.setRecordSyncFrames(((RecordSyncFramesElement)elementInterface).getDefaultValue());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_WHITE_LIST_FILTERING, OEMChannelType.FLEXRAY_CHANNEL);
		if(elementInterface != null && elementInterface instanceof WhiteListFilteringElement){
			frDefaultConfig.setWhiteListFiltering(((WhiteListFilteringElement)elementInterface).getDefaultValue());
		}
	}
	
	private void readFlexRayCommonDefaultConfigFromSchema(FlexRayCommonDefaultConfig frCommonDefaultconfig, OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;
		
		// Wakeup defaults need all three schema elements with the expected types; then one entry
		// is made per channel-ID string, up to maxOccur, all sharing the default active flag.
		// Three strings with maxOccur 2 give two entries; otherwise an empty list is set.
		elementInterface = configSchema.getElementByName("wakeUp", OEMChannelType.FLEXRAY_COMMON);
		SchemaElementInterface wakeupChannelIdList = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_IDS, OEMChannelType.FLEXRAY_COMMON);
		SchemaElementInterface wakeupIsActive = configSchema.getElementByName("wakeUpActive", OEMChannelType.FLEXRAY_COMMON);
		ArrayList<WakeUpEntry> wakeupDefaultConfigs = new ArrayList<WakeUpEntry>();
		if(elementInterface != null && elementInterface instanceof WakeupElement && wakeupChannelIdList != null && wakeupChannelIdList instanceof WakeupChannelIDsElement
				&& wakeupIsActive != null && wakeupIsActive instanceof WakeupActiveElement){
			int numWakeups = ((WakeupElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((WakeupChannelIDsElement)wakeupChannelIdList).getChanndelIdsList();
			boolean active = ((WakeupActiveElement)wakeupIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numWakeups){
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
		
		// Same rule for keepAwake defaults.
		elementInterface = configSchema.getElementByName("keepAwake", OEMChannelType.FLEXRAY_COMMON);
		SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMChannelType.FLEXRAY_COMMON);
		SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMChannelType.FLEXRAY_COMMON);
		ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<KeepAwakeEntry>();
		if(elementInterface != null && elementInterface instanceof KeepAwakeElement && keepAwakeChannelIdList != null && keepAwakeChannelIdList instanceof KeepAwakeChannelIDsElement
				&& keepAwakeIsActive != null && keepAwakeIsActive instanceof KeepAwakeActiveElement){
			int numKeepAwake = ((KeepAwakeElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((KeepAwakeChannelIDsElement)keepAwakeChannelIdList).getChanndelIdsList();
			boolean active = ((KeepAwakeActiveElement)keepAwakeIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numKeepAwake){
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
	
	private void readMOST25DefaultConfigFromSchema (MOST25DefaultConfig most25DefaultConfig, OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;

		// MOST25 defaults; the containerID element is matched against the FlexRay schema
		// ContainerIDElement type.
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CONTROL_CHANNEL_ACTIVE, OEMChannelType.MOST25_CHANNEL);
		if(elementInterface != null && elementInterface instanceof ControlChannelActiveElement){
			most25DefaultConfig.setControlChannelActive(((ControlChannelActiveElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_RECORD_NETWROK_STATUS, OEMChannelType.MOST25_CHANNEL);
		if(elementInterface != null && elementInterface instanceof RecordNetworkStatusElement){
			most25DefaultConfig.setRecordNetworkStatus(((RecordNetworkStatusElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.MOST25_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.flexray.schema.ContainerIDElement){
			most25DefaultConfig.setContainerID(((de.braveto.bpng.client.log.flexray.schema.ContainerIDElement)elementInterface).getDefaultValue());
		}
		
		// Wakeup and keepAwake defaults follow the FlexRay common rule, with MOST25 schema element
		// types.
		elementInterface = configSchema.getElementByName("wakeUp", OEMChannelType.MOST25_CHANNEL);
		SchemaElementInterface wakeupChannelIdList = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_IDS, OEMChannelType.MOST25_CHANNEL);
		SchemaElementInterface wakeupIsActive = configSchema.getElementByName("wakeUpActive", OEMChannelType.MOST25_CHANNEL);
		ArrayList<WakeUpEntry> wakeupDefaultConfigs = new ArrayList<WakeUpEntry>();
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.oem1.most25.schema.WakeupElement && wakeupChannelIdList != null && wakeupChannelIdList instanceof de.braveto.bpng.client.log.oem1.most25.schema.WakeupChannelIDsElement
				&& wakeupIsActive != null && wakeupIsActive instanceof de.braveto.bpng.client.log.oem1.most25.schema.WakeupActiveElement){
			int numWakeups = ((de.braveto.bpng.client.log.oem1.most25.schema.WakeupElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((de.braveto.bpng.client.log.oem1.most25.schema.WakeupChannelIDsElement)wakeupChannelIdList).getChanndelIdsList();
			boolean active = ((de.braveto.bpng.client.log.oem1.most25.schema.WakeupActiveElement)wakeupIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numWakeups){
					WakeUpEntry wakeupDC = new WakeUpEntry();
					wakeupDC.setChannelIDs(channelIds.get(i));
					wakeupDC.setActive(active);
					wakeupDefaultConfigs.add(wakeupDC);
				}
			}
			most25DefaultConfig.setWakeupConfigs(wakeupDefaultConfigs);
		} else {
			most25DefaultConfig.setWakeupConfigs(wakeupDefaultConfigs);
		}
		
		elementInterface = configSchema.getElementByName("keepAwake", OEMChannelType.MOST25_CHANNEL);
		SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMChannelType.MOST25_CHANNEL);
		SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMChannelType.MOST25_CHANNEL);
		ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<KeepAwakeEntry>();
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeElement && keepAwakeChannelIdList != null && keepAwakeChannelIdList instanceof de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeChannelIDsElement
				&& keepAwakeIsActive != null && keepAwakeIsActive instanceof de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeActiveElement){
			int numKeepAwake = ((de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeChannelIDsElement)keepAwakeChannelIdList).getChanndelIdsList();
			boolean active = ((de.braveto.bpng.client.log.oem1.most25.schema.KeepAwakeActiveElement)keepAwakeIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numKeepAwake){
					KeepAwakeEntry keepAwakeDC = new KeepAwakeEntry();
					keepAwakeDC.setChannelIDs(channelIds.get(i));
					keepAwakeDC.setActive(active);
					keepAwakeDefaultConfigs.add(keepAwakeDC);
				}
			}
			most25DefaultConfig.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
		} else {
			most25DefaultConfig.setKeepAwakeConfigs(keepAwakeDefaultConfigs);
		}
	}

	private void readMOST25FilterDefaultConfigFromSchema (MOST25FilterDefaultConfig most25FilterDefaultCfg, OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;

		// Filter defaults; each is applied only when present with the expected type.
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_PACKET_CHANNEL_ACTIVE, OEMChannelType.MOST25_FILTER);
		if(elementInterface != null && elementInterface instanceof PacketChannelActiveElement){
			most25FilterDefaultCfg.setPacketChannelActive(((PacketChannelActiveElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_MDP_CHANNEL_ACTIVE, OEMChannelType.MOST25_FILTER);
		if(elementInterface != null && elementInterface instanceof MDPChannelActiveElement){
			most25FilterDefaultCfg.setMdpChannelActive(((MDPChannelActiveElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_MDP_MSG_LENGTH, OEMChannelType.MOST25_FILTER);
		if(elementInterface != null && elementInterface instanceof MDPMsgLengthElement){
			// The message length brings its allowed range along with its default.
			most25FilterDefaultCfg.setMdpMsgLength(((MDPMsgLengthElement)elementInterface).getDefaultValue());
			most25FilterDefaultCfg.setMdpMsgLengthRange(((MDPMsgLengthElement)elementInterface).getRange());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_MDP_FILTER_ACTIVE, OEMChannelType.MOST25_FILTER);
		if(elementInterface != null && elementInterface instanceof MDPFilterActiveElement){
			most25FilterDefaultCfg.setMdpFilterActive(((MDPFilterActiveElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_MDP_MSG_LENGTH_LIMIT_ACTIVE, OEMChannelType.MOST25_FILTER);
		if(elementInterface != null && elementInterface instanceof MDPMsgLengthLimitActiveElement){
			most25FilterDefaultCfg.setMdpMsgLengthLimitActive(((MDPMsgLengthLimitActiveElement)elementInterface).getDefaultValue());
		}
	}
	/**
	 * @param configSchema
	 * @return starting index of DI channels
	 *
	 */
	private int getStartingIndexOfDIChannelsFromSchema(OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;
		// 1 unless the digital-in channelID element gives a starting value.
		int startingIndexOfDIChannel = 1;

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.DI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement ){
			startingIndexOfDIChannel = ((de.braveto.bpng.client.log.diChannel.schema.ChannelIDElement)elementInterface).getStartingValueOfChannelId();
		}

		return startingIndexOfDIChannel;
	}
	/**
	 * @param configSchema
	 * @return starting index of DO channels
	 *
	 */
	private int getStartingIndexOfDOChannelsFromSchmea(OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;
		// 0 unless the digital-out channelID element gives a starting value.
		int startingIndexOfDOChannel = 0;

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_ID, OEMChannelType.DO_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement ){
			startingIndexOfDOChannel = ((de.braveto.bpng.client.log.doChannel.schema.ChannelIDElement)elementInterface).getStartingValueOfChannelId();
		}

		return startingIndexOfDOChannel;
	}
	
	/**
	 * @param diChannelDefaultConfig
	 * @param configSchema
	 * Read the default DI channel config from XSD schema
	 */
	private void readDigitalInDefaultConfigFromSchema(DIChannelDefaultConfig diChannelDefaultConfig, OEM1SchemaFile configSchema)
	{
		SchemaElementInterface elementInterface = null;

		// Digital-in channel defaults for active, name and containerID, each applied only when
		// present with the expected type.
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.DI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.ActiveElement){
			diChannelDefaultConfig.setActive(((de.braveto.bpng.client.log.diChannel.schema.ActiveElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_NAME, OEMChannelType.DI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.NameElement){
			diChannelDefaultConfig.setName(((de.braveto.bpng.client.log.diChannel.schema.NameElement)elementInterface).getDefaultValue());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.DI_CHANNEL);
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement){
			diChannelDefaultConfig.setContainerID(((de.braveto.bpng.client.log.diChannel.schema.ContainerIDElement)elementInterface).getDefaultValue());
		}
		
		
	}

    /**
     * @param diCommonDefaultConfig
     * @param configSchema
     * Read the default DI common config from XSD schema
     */
    private void readDigitalInCommonDefaultConfigFromSchema(DICommonDefaultConfig diCommonDefaultConfig, OEM1SchemaFile configSchema)
    {
    	// Feature flags come from this instance's schema and mark whether wakeUp, keepAwake and
    	// mode exist for digital in.
    	diCommonDefaultConfig.setWakeupActive(this.schemaFile.isFeatureActive("wakeUp", OEMChannelType.DI_COMMON));
    	diCommonDefaultConfig.setKeepAwakeActive(this.schemaFile.isFeatureActive("keepAwake", OEMChannelType.DI_COMMON));
    	diCommonDefaultConfig.setModeActive(this.schemaFile.isFeatureActive(OEM1ConfigFile.TAG_MODE_TYPE, OEMChannelType.DI_COMMON));

        SchemaElementInterface elementInterface = null;

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_SAMPLING_INTERVAL, OEMChannelType.DI_COMMON);
		// Range, default and unit of the digital-in sampling interval.
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.SamplingIntervalElement){
			diCommonDefaultConfig.setSamplingIntervalRange(((de.braveto.bpng.client.log.oem1.diCommon.schema.SamplingIntervalElement)elementInterface).getRange());
			diCommonDefaultConfig.setSamplingInterval(((de.braveto.bpng.client.log.oem1.diCommon.schema.SamplingIntervalElement)elementInterface).getDefaultVal());
			diCommonDefaultConfig.setSamplingIntervalUnit(((de.braveto.bpng.client.log.oem1.diCommon.schema.SamplingIntervalElement)elementInterface).getUnit());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_MODE_TYPE, OEMChannelType.DI_COMMON);
		// Mode list and default; the edge type below follows the same pattern.
		if(elementInterface != null && elementInterface instanceof ModeElement){
			diCommonDefaultConfig.setModeTypes(((ModeElement)elementInterface).getModeList());
			diCommonDefaultConfig.setMode(((ModeElement)elementInterface).getDefaultVal());
		}

		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_EDGE_TYPE, OEMChannelType.DI_COMMON);
		if(elementInterface != null && elementInterface instanceof EdgeTypeElement){
			diCommonDefaultConfig.setEdgeTypes(((EdgeTypeElement)elementInterface).getEdgeTypeList());
			diCommonDefaultConfig.setEdgeType(((EdgeTypeElement)elementInterface).getDefaultVal());
		}
		
		elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_THRESHOLD, OEMChannelType.DI_COMMON);
		if(elementInterface != null && elementInterface instanceof ThresholdElement){
			// The threshold counts as active only for config versions at or above
			// CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0, so readingConfigVersion must already be
			// set; its allowed range comes from the element's minimum and maximum.
			diCommonDefaultConfig.setThresholdActive(this.readingConfigVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_6_1_0));
			diCommonDefaultConfig.setThreshold(((ThresholdElement)elementInterface).getDefaultValue());
			int minValue = ((ThresholdElement) elementInterface).getMinValue();
			int maxValue = ((ThresholdElement) elementInterface).getMaxValue();
			diCommonDefaultConfig.setThresholdInterval(new TMRange(minValue, maxValue));
		}
		
		// Digital-in wakeUp and keepAwake defaults follow the FlexRay common rule with digital-in
		// schema types.
		elementInterface = configSchema.getElementByName("wakeUp", OEMChannelType.DI_COMMON);
		SchemaElementInterface wakeupChannelIdList = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_IDS, OEMChannelType.DI_COMMON);
		SchemaElementInterface wakeupIsActive = configSchema.getElementByName("wakeUpActive", OEMChannelType.DI_COMMON);
		ArrayList<WakeUpEntry> wakeupDefaultConfigs = new ArrayList<WakeUpEntry>();
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupElement && wakeupChannelIdList != null && wakeupChannelIdList instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement
				&& wakeupIsActive != null && wakeupIsActive instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement){
			int numWakeups = ((de.braveto.bpng.client.log.diCommon.schema.WakeupElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement)wakeupChannelIdList).getChanndelIdsList();
			boolean active = ((de.braveto.bpng.client.log.diCommon.schema.WakeupActiveElement)wakeupIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numWakeups){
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
		
		elementInterface = configSchema.getElementByName("keepAwake", OEMChannelType.DI_COMMON);
		SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMChannelType.DI_COMMON);
		SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMChannelType.DI_COMMON);
		ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<KeepAwakeEntry>();
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeElement && keepAwakeChannelIdList != null && keepAwakeChannelIdList instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeChannelIDsElement
				&& keepAwakeIsActive != null && keepAwakeIsActive instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeActiveElement){
			int numKeepAwake = ((de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeChannelIDsElement)keepAwakeChannelIdList).getChanndelIdsList();
			boolean active = ((de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeActiveElement)keepAwakeIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numKeepAwake){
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
     * @param configSchema
     * @return the list containing the default keep awake name of channels
     * defined in xsd
     */
    private ArrayList<KeepAwakeEntry> getDigitalInDefaultKeepAwakeSettings(OEM1SchemaFile configSchema)
    {
    	// Rebuilds the digital-in keepAwake defaults on each call with the same rule as
    	// readDigitalInCommonDefaultConfigFromSchema; the list is empty when any of the three
    	// elements is missing.
    	SchemaElementInterface elementInterface = null;
    	elementInterface = configSchema.getElementByName("keepAwake", OEMChannelType.DI_COMMON);
		SchemaElementInterface keepAwakeChannelIdList = configSchema.getElementByName("keepAwakeChannelIDs", OEMChannelType.DI_COMMON);
		SchemaElementInterface keepAwakeIsActive = configSchema.getElementByName("keepAwakeActive", OEMChannelType.DI_COMMON);
		ArrayList<KeepAwakeEntry> keepAwakeDefaultConfigs = new ArrayList<KeepAwakeEntry>();
		if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeElement && keepAwakeChannelIdList != null && keepAwakeChannelIdList instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeChannelIDsElement
				&& keepAwakeIsActive != null && keepAwakeIsActive instanceof de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeActiveElement){
			int numKeepAwake = ((de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeElement)elementInterface).getMaxOccur();
			ArrayList<String> channelIds = ((de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeChannelIDsElement)keepAwakeChannelIdList).getChanndelIdsList();
			boolean active = ((de.braveto.bpng.client.log.oem1.diCommon.schema.KeepAwakeActiveElement)keepAwakeIsActive).getDefaultValue();
			for (int i=0; i< channelIds.size(); i++) {
				if (i < numKeepAwake){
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
     * @param dOChannelDefaultConfig
     * @param configSchema
     * Read the default DO channel config from XSD schema
     */
    private void readDigitalOutDefaultConfigFromSchema(DOChannelDefaultConfig dOChannelDefaultConfig, OEM1SchemaFile configSchema)
    {
        SchemaElementInterface elementInterface = null;

        // Digital-out defaults for active, name, initial value and containerID.
        elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_ACTIVE, OEMChannelType.DO_CHANNEL);
        if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.ActiveElement){
            dOChannelDefaultConfig.setActive(((de.braveto.bpng.client.log.doChannel.schema.ActiveElement)elementInterface).getDefaultValue());
        }

        elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_NAME, OEMChannelType.DO_CHANNEL);
        if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.NameElement){
            dOChannelDefaultConfig.setName(((de.braveto.bpng.client.log.doChannel.schema.NameElement)elementInterface).getDefaultValue());
        }

		// This lookup is cast straight to InitialValueElement, so the schema must return that type
		// or null for it.
		InitialValueElement initialValueElement = (InitialValueElement) configSchema.getElementByName(OEM1ConfigFile.TAG_INITIAL_VALUE, OEMChannelType.DO_CHANNEL);
		if(initialValueElement != null){
			dOChannelDefaultConfig.setInitialValue(initialValueElement.getDefaultValue());
		}
        
        elementInterface = configSchema.getElementByName(OEM1ConfigFile.TAG_CONTAINER_ID, OEMChannelType.DO_CHANNEL);
        if(elementInterface != null && elementInterface instanceof de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement){
            dOChannelDefaultConfig.setContainerID(((de.braveto.bpng.client.log.doChannel.schema.ContainerIDElement)elementInterface).getDefaultValue());
        }


    }

    public int getStartingIdOfDIChannel() {
        return this.startingValueOfDIChannelId;
    }

    public int getStartingIdOfDOChannel() {
        return this.startingValueOfDOChannelId;
    }
    
    /**
     * Returns the first channel-ID string of the schema's wakeup list for DI_COMMON or
     * FLEXRAY_COMMON, falling back to "1" or "0 1 2 3" when the list is absent or empty. Other
     * channel types leave the list empty and get(0) throws IndexOutOfBoundsException, so only
     * those two may be passed.
     */
    private String getWakeupChannelIds(OEM1SchemaFile configSchema, OEMChannelType channelType) {
    	SchemaElementInterface wakeupChannelIdList = null;
    	ArrayList<String> channelIds = new ArrayList<String>();
    	String channelIdString = new String();
    	wakeupChannelIdList = configSchema.getElementByName(OEM1ConfigFile.TAG_CHANNEL_IDS, channelType);
    	switch (channelType) {
    		case DI_COMMON:{
    			if(wakeupChannelIdList != null && wakeupChannelIdList instanceof de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement)
    				channelIds = ((de.braveto.bpng.client.log.diCommon.schema.WakeupChannelIDsElement)wakeupChannelIdList).getChanndelIdsList();
            	if (channelIds.isEmpty())
            		channelIds.add("1");
    			break;
    		}
    		case FLEXRAY_COMMON:{
        		if(wakeupChannelIdList != null && wakeupChannelIdList instanceof de.braveto.bpng.client.log.oem1.flexrayGeneral.schema.WakeupChannelIDsElement)
            		channelIds = ((WakeupChannelIDsElement)wakeupChannelIdList).getChanndelIdsList();
            	if (channelIds.isEmpty())
            		channelIds.add("0 1 2 3");
            	break;
            }
    		default:
    			break;
    	}
    	// Only the first string is returned; further entries are ignored.
    	channelIdString = channelIds.get(0);
    	return channelIdString;
	}

	public int getStartingIdOfAnalogChannel() {
		return this.startingValueOfAnalogChannel;
	}

	public SchemaFileBase getSchemaFile() {
		return this.schemaFile;
	}

	public TMVersionNumber getXSDVersionOnConfigReading(){
		// After createOutputDocument this holds the version written, not the one read.
		return this.readingConfigVersion;
	}

	/**
	 * Records the target version, creates the document and root element, then appends the MOST25,
	 * FlexRay, analog, digital-in and digital-out sections in that order. Feature checks for every
	 * section use the schema parsed by initReading.
	 */
	protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException {
		this.readingConfigVersion = configVersion;
		Document doc =  createDocument();
		Element rootElement = createDOMTree(DEFAULT_OEM1_DOC_TAG, doc, targetPackage);
		writeMOST25Config(rootElement, doc, this.schemaFile);
		writeFlexRayConfig(rootElement, doc, this.schemaFile);
		writeAnalogConfig(rootElement, doc, this.schemaFile);
		writeDigitalInConfig(rootElement, doc, this.schemaFile);
		writeDigitalOutConfig(rootElement, doc, this.schemaFile);
		return doc;
	}

	/**
	 * The default getters return null before initReading.
	 */
	public AICommonDefaults getAICommonDefaults() {
		return defaultAICommonConfig;
	}

	public AIChannelDefaults getAIChannelDefaults() {
		return defaultAIChannelConfig;
	}

	public List<DIChannel> getDIChannels() {
		return new ArrayList<DIChannel>(this.diConfigPropList);
	}

	public DIChannelDefaults getDIChannelDefaults() {
		return this.defaultDIChannelConfig;
	}

	@Override
	public DICommonProperties getDICommon() {
		return this.currentDICommonProperties;
	}

	public DICommonDefaults getDICommonDefaults() {
		return this.defaultDICommonConfig;
	}

	/**
	 * Ignores its argument; the variant is fixed by the constructor.
	 */
	@Override
	public void setConfigVariant(ConfigVariant configVariant) {
	}

	@Override
	public ConfigVariant getConfigVariant() {
		return this.configVariant;
	}

	@Override
	public TMVersionNumber getConfigVersion() {
		// Comes from the variant, independent of readingConfigVersion.
		return this.configVariant.getConfigVersion();
	}

	@Override
	public String getSchemaLocation() {
		// Always the default location; setSchemaLocation does not change it.
		return getDefaultSchemaLocation();
	}

	@Override
	public void setSchemaLocation(String schemaLocation) {
		// nothing
	}
}
