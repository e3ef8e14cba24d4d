/*
 * Reads the General configuration XML through SAX callbacks and fills one GeneralConfig that is
 * built in the constructor. startElement records which section is open and clears the text buffer.
 * characters collects text into that buffer. endElement sends each closing tag to the handler for
 * the current section, which parses the text and calls the matching setter. The section marker and
 * the text buffer are the only state shared between callbacks, and getConfigRoot returns the same
 * object being filled, so it is complete only after parsing ends.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.baseapi.ConfigSAXHandler;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GeneralConfigParser extends ConfigSAXHandler<GeneralConfig> {

    /**
     * Receives warnings for values that fail to parse; the parse goes on and that field keeps its
     * earlier value.
     */
    private final static Logger LOG = Logger.getLogger(GeneralConfigParser.class.getName());

    // Top level tags
    public static final String TAG_GENERAL_START = "General";
    /**
     * Only these section names, plus PingToClient, change currentNodeType in startElement; every
     * other tag is matched only when it closes.
     */
    public static final String TAG_LOGGER_START = "Logger";
    public static final String TAG_TIMESPANS_START = "ProtectedTimeSpans";
    public static final String TAG_PROTECTED_STARTUP_START = "ProtectedStartupData";
    public static final String TAG_POWER_MANAGEMENT = "PowerManagement";
    public static final String TAG_NETWORK = "Network";

    //"General" tags
    public static final String TAG_NAME = "name";
    public static final String TAG_CONFIG_NAME = "configName";
    public static final String TAG_TRACE_FILE_COMPRESSION = "traceFileCompression";
    public static final String TAG_COUNTRY = "country";
    public static final String TAG_COUNTRY_CODE = "countryCode";

    //"Logger" tags
    public static final String TAG_RING_BUFFER_ACTIVE = "ringBufferActive";
    public static final String TAG_PROTECT_MARKER_FILES = "protectMarkerFiles";
    public static final String TAG_REMOVE_VIDEO_FIRST = "removeVideoFirst";
    public static final String TAG_CPU_LOAD_HYSTERESIS_HIGH = "cpuLoadHysteresisHigh";
    public static final String TAG_CPU_LOAD_HYSTERESIS_LOW = "cpuLoadHysteresisLow";

    // "ProtectedTimeSpans" tags
    public static final String TAG_LAST_STARTUP = "lastStartup";
    /**
     * lastStartup and nextShutdown are parsed as booleans, while the two marker times are parsed
     * as integers.
     */
    public static final String TAG_NEXT_SHUTDOWN = "nextShutdown";
    public static final String TAG_PRE_MARKER_TIME = "preMarkerTime";
    public static final String TAG_POST_MARKER_TIME= "postMarkerTime";

    // "ProtectedStartupData" tags
    public static final String TAG_POST_STARTUP_TIME = "postStartupTime";

    // "PowerManagement" tags
    public static final String TAG_SLEEP_MESSAGE_TIMEOUT = "sleepMessageTimeout";
    /**
     * customRestartTimeout is not a section tag, so its children active and waitingTime close
     * while currentNodeType is still POWER_MANAGEMENT_NODE and are handled there.
     */
    public static final String TAG_SLEEP_NETWORK_TIMEOUT = "sleepNetworkTimeout";
    public static final String TAG_DEACTIVATE_AUTOMATIC_SHUTDOWN = "deactivateAutomaticShutdown";
    public static final String TAG_CLAMP_15_KEEP_AWAKE = "clamp15keepAwake";
    public static final String TAG_CLAMP_15_WAKE_UP = "clamp15wakeUp";
    // "PowerManagement" sub node "CustomRestartTimeout"
    public static final String TAG_CUSTOM_RESTART_TIMEOUT = "customRestartTimeout";
    public static final String TAG_WAITING_TIME= "waitingTime";

    // "Network" tags
    public static final String TAG_NETWORK_IP = "ip";
    public static final String TAG_NETMASK = "netmask";
    public static final String TAG_DHCP = "dhcp";
    // "Network" sub node "PingToClient"
    public static final String TAG_PING_TO_CLIENT = "PingToClient";
    /**
     * "active" is shared by PingToClient and PowerManagement, and currentNodeType decides which
     * setter receives it.
     */
    public static final String TAG_ACTIVE = "active";
    public static final String TAG_CLIENT_NAME_OR_IP = "clientNameOrIP";

    public static final String TAG_TIME_ZONE = "timeZone";

    /**
     * Created once per parser and filled in place, so one parser instance belongs to one document.
     */
    private final GeneralConfig generalConfig;


    /**
     * NONE is the state before any section tag has opened; endElement then matches nothing and
     * ignores the tag.
     */
    private static enum CurrentNodeType {
        GENERAL_NODE, LOGGER_NODE, PROTECTED_TIMESPAN_NODE, PROTECTED_STARTUP_NODE,
        POWER_MANAGEMENT_NODE, NETWORK_NODE, PING_TO_CLIENT_NODE,
        NONE;
    }

    /**
     * Keeps the last section tag that was opened, because closing a section never resets it, so
     * tags after a section ends are still routed to that section's handler.
     */
    private CurrentNodeType currentNodeType;

    /**
     * Builds a fresh properties object for each part of the config, seeding some from the
     * defaults, so a tag missing from the XML leaves that object's starting value in place.
     */
    private GeneralConfig createGeneralConfig(final GeneralConfigDefaults generalDefaultConfigs,
                                              final ConfigPackage configPackage) {
        final GeneralConfig result = new GeneralConfig(generalDefaultConfigs);

        result.setCountryProperties(new CountryProperties());
        result.setDataCompressionProperties(new DataCompressionProperties(generalDefaultConfigs.getDataCompressionDefaults()));
        result.setDataStorageProperties(new DataStorageProperties(generalDefaultConfigs.getDataCompressionDefaults()));
        result.setNameProperties(new NameProperties());
        result.setNetworkProperties(new NetworkProperties(generalDefaultConfigs.getNetworkDefaults(), configPackage));
        result.setPowerManagementProperties(new PowerManagementProperties(generalDefaultConfigs.getPowerManagementDefaults()));
        result.setTimeSpansProperties(new TimeSpansProperties());
        result.setProtectedStartupData(new ProtectedStartupDataProperties());
        result.setTimeZoneProperties(new TimeZoneProperties());

        result.setConfigVariant(configPackage);

        return result;
    }

    /**
     * Holds only the text since the most recent start tag, because startElement replaces it each
     * time.
     */
    private StringBuilder currentTagValue = new StringBuilder();

    /**
     * The config exists before the first callback, so handlers can call its getters without
     * creating anything.
     */
    public GeneralConfigParser(final ConfigPackage configPackage,
                               final GeneralConfigDefaults generalDefaultConfigs) {
        super(ConfigFileType.CFT_GENERAL);

        generalConfig = createGeneralConfig(generalDefaultConfigs, configPackage);

        currentNodeType = CurrentNodeType.NONE;
    }

    /**
     * Only switches the section marker; no values are stored here, since a tag's text is complete
     * only when the tag closes.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        try {
            switch (qName) {
                case TAG_GENERAL_START:
                    currentNodeType = CurrentNodeType.GENERAL_NODE;
                    break;
                case TAG_LOGGER_START:
                    currentNodeType = CurrentNodeType.LOGGER_NODE;
                    break;
                case TAG_TIMESPANS_START:
                    currentNodeType = CurrentNodeType.PROTECTED_TIMESPAN_NODE;
                    break;
                case TAG_PROTECTED_STARTUP_START:
                    currentNodeType = CurrentNodeType.PROTECTED_STARTUP_NODE;
                    break;
                case TAG_POWER_MANAGEMENT:
                    currentNodeType = CurrentNodeType.POWER_MANAGEMENT_NODE;
                    break;
                case TAG_NETWORK:
                    currentNodeType = CurrentNodeType.NETWORK_NODE;
                    break;
                case TAG_PING_TO_CLIENT:
                    currentNodeType = CurrentNodeType.PING_TO_CLIENT_NODE;
                    break;
                // Child tags fall through here, leaving currentNodeType unchanged so their end
                // tags still reach the right section handler.
                default:
                    // unknown node - don't track it!
                    break;
            }
        } catch (NumberFormatException e) {
            // Logging happens before the buffer is cleared, so the message shows the text
            // collected before this tag.
            LOG.log(Level.WARNING, "NumberFormatException: {0}={1}", new Object[]{qName, currentTagValue});
        } catch (NullPointerException e) {
            LOG.log(Level.WARNING, "NullPointerException: {0}={1}", new Object[]{qName, currentTagValue});
        }

        // Clearing here on every start tag keeps text from an earlier sibling or parent out of the
        // next value; for example, ten then twenty in sibling tags give twenty, not tentwenty.
        currentTagValue = new StringBuilder();
    }

    /**
     * SAX may deliver one text node in several chunks, so chunks are appended rather than
     * assigned.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        currentTagValue.append(ch, start, length);
    }

    /**
     * Example: the PowerManagement start sets the section, the sleepMessageTimeout start clears
     * the buffer, the text 30 is appended, and this end tag calls the power management handler,
     * which stores the integer 30.
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            if (null != currentNodeType) {
                switch (currentNodeType) {
                    case GENERAL_NODE:
                        handleGeneralNodeEndElement(qName);
                        break;
                    case LOGGER_NODE:
                        handleLoggerNodeEndElement(qName);
                        break;
                    case PROTECTED_TIMESPAN_NODE:
                        handleProtectedTimespanNodeEndElement(qName);
                        break;
                    case PROTECTED_STARTUP_NODE:
                        handleProtectedStartupNodeEndElement(qName);
                        break;
                    case POWER_MANAGEMENT_NODE:
                        handlePowerManagementNodeEndElement(qName);
                        break;
                    case NETWORK_NODE:
                        handleNetworkNodeEndElement(qName);
                        break;
                    case PING_TO_CLIENT_NODE:
                        handlePingToClientNodeEndElement(qName);
                        break;
                    default:
                        break;
                }
            }
        } catch (NumberFormatException ex) {
            // A bad number ends only this tag; the setter is skipped and parsing continues with
            // the next element.
            LOG.log(Level.WARNING, "endElement(): {0}", ex.getMessage());
        }
    }

    /**
     * Handles tags that close after PingToClient opened; any other name does nothing.
     */
    private void handlePingToClientNodeEndElement(String qName) {
        switch (qName) {
            case TAG_ACTIVE:
                generalConfig.getNetworkProperties().getPingToClientProperties().setPingToClientActive(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_CLIENT_NAME_OR_IP:
                generalConfig.getNetworkProperties().getPingToClientProperties().setPingToClientNameOrIp(
                        currentTagValue.toString());
                break;
            default:
                // Nothing to do
                break;
        }
    }

    /**
     * Stores the IP and netmask as raw strings with no format check; only dhcp is converted,
     * through the DHCP_MODE enum.
     */
    private void handleNetworkNodeEndElement(String qName) {
        switch (qName) {
            case TAG_NETWORK_IP:
                generalConfig.getNetworkProperties().setLoggerIP(currentTagValue.toString());
                break;
            case TAG_NETMASK:
                generalConfig.getNetworkProperties().setSubnetMask(currentTagValue.toString());
                break;
            case TAG_DHCP:
                generalConfig.getNetworkProperties().setDhcp(
                        NetworkProperties.DHCP_MODE.fromXmlValue(currentTagValue.toString()));
                break;
            default:
                // Nothing to do
                break;
        }
    }


    /**
     * Integer.parseInt does not trim, so text with surrounding spaces or an empty element throws
     * NumberFormatException, which endElement catches. Boolean.parseBoolean gives true only for
     * "true" in any letter case and false for everything else, so boolean tags never throw.
     */
    private void handlePowerManagementNodeEndElement(String qName) throws NumberFormatException {
        switch (qName) {
            case TAG_SLEEP_MESSAGE_TIMEOUT:
                generalConfig.getPowerManagementProperties().setSleepMessageTimeout(
                        Integer.parseInt(currentTagValue.toString()));
                break;
            case TAG_SLEEP_NETWORK_TIMEOUT:
                generalConfig.getPowerManagementProperties().setSleepNetworkTimeout(
                        Integer.parseInt(currentTagValue.toString()));
                break;
            case TAG_DEACTIVATE_AUTOMATIC_SHUTDOWN:
                generalConfig.getPowerManagementProperties().setDeactivateAutomaticShutdown(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_CLAMP_15_KEEP_AWAKE:
                generalConfig.getPowerManagementProperties().setClamp15keepAwake(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_CLAMP_15_WAKE_UP:
                generalConfig.getPowerManagementProperties().setClamp15wakeUp(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            // Reached for the active child of customRestartTimeout, because that sub node does not
            // change the section.
            case TAG_ACTIVE:
                generalConfig.getPowerManagementProperties().setCustomRestartTimeoutActive(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            // The waiting time is stored as a plain integer, with no range check in this method.
            case TAG_WAITING_TIME:
                generalConfig.getPowerManagementProperties().setCustomRestartTimeoutWaitingTime(
                        Integer.parseInt(currentTagValue.toString()));
                break;
            default:
                // Nothing to do
                break;
        }
    }

    /**
     * Only postStartupTime is read in this section; any other tag here is ignored.
     */
    private void handleProtectedStartupNodeEndElement(String qName) throws NumberFormatException {
        switch (qName) {
            case TAG_POST_STARTUP_TIME:
                generalConfig.getProtectedStartupDataProperties().setPostStartupTime(
                        Integer.parseInt(currentTagValue.toString()));
                break;
            default:
                // Nothing to do
                break;
        }
    }

    /**
     * Handles ProtectedTimeSpans; unknown tag names are ignored rather than logged.
     */
    private void handleProtectedTimespanNodeEndElement(String qName) throws NumberFormatException {
        switch (qName) {
            case TAG_LAST_STARTUP:
                generalConfig.getTimeSpansProperties().setLastStartup(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_NEXT_SHUTDOWN:
                generalConfig.getTimeSpansProperties().setNextShutdown(Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_PRE_MARKER_TIME:
                generalConfig.getTimeSpansProperties().setPreMarkerTime(Integer.parseInt(currentTagValue.toString()));
                break;
            case TAG_POST_MARKER_TIME:
                generalConfig.getTimeSpansProperties().setPostMarkerTime(Integer.parseInt(currentTagValue.toString()));
                break;
            default:
                // Nothing to do
                break;
        }
    }

    /**
     * The Logger section writes to the data storage properties, not to a separate logger object.
     */
    private void handleLoggerNodeEndElement(String qName) throws NumberFormatException {
        switch (qName) {
            // One ringBufferActive value sets both the internal and external ring buffer flags to
            // the same boolean.
            case TAG_RING_BUFFER_ACTIVE:
                generalConfig.getDataStorageProperties().setRingBufferInternalActive(
                        Boolean.parseBoolean(currentTagValue.toString()));
                generalConfig.getDataStorageProperties().setRingBufferExternalActive(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_PROTECT_MARKER_FILES:
                generalConfig.getDataStorageProperties().setProtectMarkerFiles(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_REMOVE_VIDEO_FIRST:
                generalConfig.getDataStorageProperties().setRemoveVideoFirst(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            case TAG_CPU_LOAD_HYSTERESIS_HIGH:
                generalConfig.getDataStorageProperties().setCPULoadHysteresisHigh(
                        Integer.parseInt(currentTagValue.toString()));
                break;
            case TAG_CPU_LOAD_HYSTERESIS_LOW:
                generalConfig.getDataStorageProperties().setCPULoadHysteresisLow(
                        Integer.parseInt(currentTagValue.toString()));
                break;
            default:
                // Nothing to do
                break;
        }
    }

    /**
     * Copies text values as they are, apart from the compression flag and the time zone entry,
     * which also produces a derived value.
     */
    private void handleGeneralNodeEndElement(String qName) {
        switch (qName) {
            case TAG_NAME:
                generalConfig.getNameProperties().setName(currentTagValue.toString());
                break;
            case TAG_CONFIG_NAME:
                generalConfig.getNameProperties().setConfigName(currentTagValue.toString());
                break;
            case TAG_TRACE_FILE_COMPRESSION:
                generalConfig.getDataCompressionProperties().setTraceFileCompression(
                        Boolean.parseBoolean(currentTagValue.toString()));
                break;
            // The POSIX time zone string is stored unchanged, and the daylight saving flag is
            // computed from that same string, so both fields always come from one tag.
            case TAG_TIME_ZONE:
                generalConfig.getTimeZoneProperties().setPosixTimeZone(currentTagValue.toString());
                generalConfig.getTimeZoneProperties().setDaylightSavingTime(
                        TimeZoneUtilities.isDaylightSavingTime(currentTagValue.toString()));
                break;
            case TAG_COUNTRY:
                generalConfig.getCountryProperties().setCountry(currentTagValue.toString());
                break;
            case TAG_COUNTRY_CODE:
                generalConfig.getCountryProperties().setCountryCode(currentTagValue.toString());
                break;
            default:
                // Nothing to do
                break;
        }
    }


    /**
     * Returns the live instance that the callbacks fill, not a copy.
     */
    @Override
    public GeneralConfig getConfigRoot() {
        return generalConfig;
    }
}
