/*
 * Builds a GeneralConfig from a SAX parse of the general configuration XML. The constructor
 * creates the config once, seeds its property groups from the supplied defaults and takes its
 * licenses from the config package. startElement records which section element was last opened and
 * clears the text buffer. characters accumulates element text, and endElement passes that text to
 * a setter chosen by the current section and the closing tag name. The section flag and the text
 * buffer are shared state between the three handlers, so an item is applied only when it closes
 * while a recognized section is current. getConfigRoot hands back the same populated object.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;
import de.braveto.tmlib.java.TimeZoneUtilities;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser for the General.xml config file.<br>
 * The {@link GeneralConfig generalConfig} object will be populated after the
 * XML file has been parsed.
 */
public class GeneralConfigParser extends ConfigSAXHandler<GeneralConfig> {

    /**
     * Shared by all instances; endElement uses it to report numeric item values that fail to
     * parse.
     */
    private static final Logger log = Logger.getLogger(GeneralConfigParser.class.getName());
    private static final String DEFAULT_GENERAL_DOCUMENT_TAG = "tmng:GeneralConfiguration";

    // TagNames
    // Sections
    public static final String TAG_GENERAL_START = "General";
    /**
     * Section tags are compared against the qualified name in startElement. Each one switches
     * currentNodeType, which stays set until another section tag opens, because no end tag resets
     * it.
     */
    public static final String TAG_LOGGER_START = "Logger";
    public static final String TAG_TIMESPANS_START = "ProtectedTimeSpans";
    public static final String TAG_POWER_MANAGEMENT = "PowerManagement";
    public static final String TAG_NETWORK = "Network";

    // Items
    public static final String TAG_NAME = "name";
    /**
     * Item tags are compared in endElement, and each is honored only under its own section. For
     * example, ip takes effect only while currentNodeType is NETWORK_NODE; the same tag inside
     * General is ignored.
     */
    public static final String TAG_CONFIG_NAME = "configName";
    public static final String TAG_TRACE_FILE_COMPRESSION = "traceFileCompression";
    public static final String TAG_COUNTRY = "country";
    public static final String TAG_COUNTRY_CODE = "countryCode";
    public static final String TAG_RING_BUFFER_ACTIVE = "ringBufferActive";
    public static final String TAG_PROTECT_MARKER_FILES = "protectMarkerFiles";
    public static final String TAG_REMOVE_VIDEO_FIRST = "removeVideoFirst";
    public static final String TAG_CPU_LOAD_HYSTERESIS_HIGH = "cpuLoadHysteresisHigh";
    public static final String TAG_CPU_LOAD_HYSTERESIS_LOW = "cpuLoadHysteresisLow";
    public static final String TAG_LAST_STARTUP = "lastStartup";
    public static final String TAG_NEXT_SHUTDOWN = "nextShutdown";
    public static final String TAG_PRE_MARKER_TIME = "preMarkerTime";
    public static final String TAG_POST_MARKER_TIME = "postMarkerTime";
    public static final String TAG_SLEEP_MESSAGE_TIMEOUT = "sleepMessageTimeout";
    public static final String TAG_SLEEP_NETWORK_TIMEOUT = "sleepNetworkTimeout";
    public static final String TAG_DEACTIVATE_AUTOMATIC_SHUTDOWN = "deactivateAutomaticShutdown";
    public static final String TAG_NETWORK_IP = "ip";
    public static final String TAG_NETMASK = "netmask";
    public static final String TAG_DHCP = "dhcp";
    public static final String TAG_TIME_ZONE = "timeZone";

    // initialize general config
    private final GeneralConfig generalConfig;

    /**
     * Tracks the section the parser is in. While it is NONE, before any section tag has opened,
     * every item tag is ignored.
     */
    private enum CurrentNodeType {

        GENERAL_NODE, LOGGER_NODE, PROTECTED_TIMESPAN_NODE, POWER_MANAGEMENT_NODE, NETWORK_NODE, NONE;
    }
    /**
     * Holds the text of the element being read. startElement replaces it, and endElement reads it
     * without trimming, so surrounding whitespace reaches the setters unchanged.
     */
    private StringBuilder currentTagValue = new StringBuilder();

    // Setup flags for determining the current node in the XML tree.
    private CurrentNodeType currentNodeType = CurrentNodeType.NONE;

    /**
     * Every property group is created here, before parsing, so the getters used in endElement
     * return objects ready to be filled. Groups built with a defaults argument start from those
     * defaults; the others start from their no-argument constructors.
     */
    private GeneralConfig createGeneralConfig(GeneralConfigDefaults generalDefaultConfigs, ConfigPackage configPackage) {
        GeneralConfig result = new GeneralConfig(generalDefaultConfigs);
        result.setCountryProperties(new CountryProperties());
        result.setDataCompressionProperties(new DataCompressionProperties(generalDefaultConfigs.getDataCompressionDefaults()));
        result.setDataStorageProperties(new DataStorageProperties(generalDefaultConfigs.getDataCompressionDefaults()));
        result.setNameProperties(new NameProperties());
        result.setNetworkProperties(new NetworkProperties(generalDefaultConfigs.getNetworkDefaults()));
        result.setPowerManagementProperties(new PowerManagementProperties(generalDefaultConfigs.getPowerManagementDefaults()));
        result.setTimeSpansProperties(new TimeSpansProperties());
        result.setTimeZoneProperties(new TimeZoneProperties());
        // Licenses come from the config package rather than from the XML, so they are in place
        // before any parsing happens.
        result.setLicenses(configPackage);
        return result;
    }

    /**
     * Creates a new GeneralConfigParser.
     * 
     * @param configPackage
     *            package whose licenses are set on the populated config.
     * @param generalDefaultConfigs
     *            default values the populated config is initialized with.
     */
    public GeneralConfigParser(ConfigPackage configPackage, GeneralConfigDefaults generalDefaultConfigs) {
        // Tells the base handler which config file type this parser handles.
        super(ConfigFileType.CFT_GENERAL);
        // The config is built once per parser instance and kept in a final field, so all parse
        // events of this instance write into this one object.
        this.generalConfig = createGeneralConfig(generalDefaultConfigs, configPackage);
    }

    /*
     * These are the Event Handlers for the SAX Parser
     */
    /**
     * Event Handler for the SAX Parser
     * 
     * @param uri
     * @param localName
     * @param qName
     * @param attributes
     * @throws org.xml.sax.SAXException
     */
    @Override
    public void startElement(String uri, String localName,
            String qName, Attributes attributes)
            throws SAXException {

        // Only the five section tags change state here. Item tags fall through and leave the
        // current section in place, so their values can be routed when they close.
        try {
            if (qName.equals(TAG_GENERAL_START)) {
                currentNodeType = CurrentNodeType.GENERAL_NODE;
            } else if (qName.equals(TAG_LOGGER_START)) {
                currentNodeType = CurrentNodeType.LOGGER_NODE;
            } else if (qName.equals(TAG_TIMESPANS_START)) {
                currentNodeType = CurrentNodeType.PROTECTED_TIMESPAN_NODE;
            } else if (qName.equals(TAG_POWER_MANAGEMENT)) {
                currentNodeType = CurrentNodeType.POWER_MANAGEMENT_NODE;
            } else if (qName.equals(TAG_NETWORK)) {
                currentNodeType = CurrentNodeType.NETWORK_NODE;
            }
        } catch (NumberFormatException e) {
            log.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[] {
                qName, currentTagValue});
        } catch (NullPointerException e) {
            log.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[] {
                qName, currentTagValue});
        }

        // reset current value for the next tag
        currentTagValue = new StringBuilder();
    }

    /*
     * These are the Event Handlers for the SAX Parser
     */
    /**
     * Event Handler for the SAX Parser
     * 
     * @param ch
     * @param start
     * @param length
     * @throws org.xml.sax.SAXException
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

        // SAX may deliver one element's text in several chunks, so the chunks are appended rather
        // than assigned.
        currentTagValue.append(ch, start, length);

    }

    /*
     * These are the Event Handlers for the SAX Parser
     */
    /**
     * Event Handler for the SAX Parser
     * 
     * @param uri
     * @param localName
     * @param qName
     * @throws org.xml.sax.SAXException
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        // The current section is checked first and the tag name second. An item closing outside
        // its section, or an unknown tag, changes nothing and keeps the defaults.
        try {
            if (currentNodeType == CurrentNodeType.GENERAL_NODE) {

                if (qName.equals(TAG_NAME)) {
                    generalConfig.getNameProperties().setName(currentTagValue.toString());
                } else if (qName.equals(TAG_CONFIG_NAME)) {
                    generalConfig.getNameProperties().setConfigName(currentTagValue.toString());
                } else if (qName.equals(TAG_TRACE_FILE_COMPRESSION)) {
                    // Boolean.parseBoolean yields true only for "true" in any letter case. Any
                    // other text, including an empty element, yields false rather than keeping the
                    // default.
                    generalConfig.getDataCompressionProperties().setTraceFileCompression(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (qName.equals(TAG_TIME_ZONE)) {
                    generalConfig.getTimeZoneProperties().setPosixTimeZone(currentTagValue.toString());
                    // The daylight saving flag is derived from the same time zone string, so the
                    // two fields stay consistent whenever the zone is read.
                    generalConfig.getTimeZoneProperties().setDaylightSavingTime(TimeZoneUtilities.isDaylightSavingTime(currentTagValue.toString()));
                } else if (qName.equals(TAG_COUNTRY)) {
                    generalConfig.getCountryProperties().setCountry(currentTagValue.toString());
                } else if (qName.equals(TAG_COUNTRY_CODE)) {
                    generalConfig.getCountryProperties().setCountryCode(currentTagValue.toString());
                }
            } else if (currentNodeType == CurrentNodeType.LOGGER_NODE) {

                if (qName.equals(TAG_RING_BUFFER_ACTIVE)) {
                    // The three boolean data storage items follow the same rule: "TRUE" gives
                    // true, while "yes" or "1" give false.
                    generalConfig.getDataStorageProperties().setRingBufferActive(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (qName.equals(TAG_PROTECT_MARKER_FILES)) {
                    generalConfig.getDataStorageProperties().setProtectMarkerFiles(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (qName.equals(TAG_REMOVE_VIDEO_FIRST)) {
                    generalConfig.getDataStorageProperties().setRemoveVideoFirst(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (qName.equals(TAG_CPU_LOAD_HYSTERESIS_HIGH)) {
                    // Integer.parseInt throws NumberFormatException on empty, non-numeric or
                    // padded text, for example " 80". That exception is caught at the end of this
                    // method, so the field keeps its default and parsing continues.
                    generalConfig.getDataStorageProperties().setCPULoadHysteresisHigh(Integer.parseInt(currentTagValue.toString()));
                } else if (qName.equals(TAG_CPU_LOAD_HYSTERESIS_LOW)) {
                    generalConfig.getDataStorageProperties().setCPULoadHysteresisLow(Integer.parseInt(currentTagValue.toString()));
                }

            } else if (currentNodeType == CurrentNodeType.PROTECTED_TIMESPAN_NODE) {
                // The startup and shutdown items are boolean and the marker times are integer. A
                // bad marker time is logged and skipped in the same way as the CPU load values.
                if (qName.equals(TAG_LAST_STARTUP)) {
                    generalConfig.getTimeSpansProperties().setLastStartup(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (qName.equals(TAG_NEXT_SHUTDOWN)) {
                    generalConfig.getTimeSpansProperties().setNextShutdown(Boolean.parseBoolean(currentTagValue.toString()));
                } else if (qName.equals(TAG_PRE_MARKER_TIME)) {
                    generalConfig.getTimeSpansProperties().setPreMarkerTime(Integer.parseInt(currentTagValue.toString()));
                } else if (qName.equals(TAG_POST_MARKER_TIME)) {
                    generalConfig.getTimeSpansProperties().setPostMarkerTime(Integer.parseInt(currentTagValue.toString()));
                }
            } else if (currentNodeType == CurrentNodeType.POWER_MANAGEMENT_NODE) {
                // Both timeouts go through Integer.parseInt. A non-numeric value leaves the
                // default from PowerManagementDefaults in place.
                if (qName.equals(TAG_SLEEP_MESSAGE_TIMEOUT)) {
                    generalConfig.getPowerManagementProperties().setSleepMessageTimeout(Integer.parseInt(currentTagValue.toString()));
                } else if (qName.equals(TAG_SLEEP_NETWORK_TIMEOUT)) {
                    generalConfig.getPowerManagementProperties().setSleepNetworkTimeout(Integer.parseInt(currentTagValue.toString()));
                } else if (qName.equals(TAG_DEACTIVATE_AUTOMATIC_SHUTDOWN)) {
                    generalConfig.getPowerManagementProperties().setDeactivateAutomaticShutdown(Boolean.parseBoolean(currentTagValue.toString()));
                }
            } else if (currentNodeType == CurrentNodeType.NETWORK_NODE) {
                // The ip and netmask text is stored unchecked, as written in the file.
                if (qName.equals(TAG_NETWORK_IP)) {
                    // IP address of the TM Blue PiraT Neon

                    generalConfig.getNetworkProperties().setLoggerIP(currentTagValue.toString());
                } else if (qName.equals(TAG_NETMASK)) {
                    // netmask of the TM Blue PiraT Neon

                    generalConfig.getNetworkProperties().setSubnetmask(currentTagValue.toString());
                } else if (qName.equals(TAG_DHCP)) {
                    // dhcp mode of the TM Blue PiraT Neon: server, client or off
                    String currentTag = currentTagValue.toString();

                    // The match ignores letter case, so "Client" maps to DHCP_CLIENT. Any
                    // unrecognized or empty value falls back to DHCP_SERVER.
                    if (currentTag.equalsIgnoreCase("server")) {
                        generalConfig.getNetworkProperties().setDhcp(NetworkProperties.DHCP_MODE.DHCP_SERVER);
                    } else if (currentTag.equalsIgnoreCase("client")) {
                        generalConfig.getNetworkProperties().setDhcp(NetworkProperties.DHCP_MODE.DHCP_CLIENT);
                    } else if (currentTag.equalsIgnoreCase("off")) {
                        generalConfig.getNetworkProperties().setDhcp(NetworkProperties.DHCP_MODE.DHCP_OFF);
                    } else { // default to DHCP_SERVER
                        generalConfig.getNetworkProperties().setDhcp(NetworkProperties.DHCP_MODE.DHCP_SERVER);
                    }
                }
            }
        } catch (NumberFormatException ex) {
            // Error, while parsing the number
            // Log the error and skip this node
            log.log(Level.WARNING, "endElement(): {0}", ex.getMessage());
        }
    }

    /**
     * Returns the object built in the constructor. Its fields reflect the XML only after the SAX
     * parse has run through this handler.
     */
    @Override
    public GeneralConfig getConfigRoot() {
        return generalConfig;

    }
}
