/*
 * Turns a GeneralConfig into an XML DOM document for the general configuration file.
 * createOutputDocument creates the document and its root, then calls one overload of
 * convertPropToXmlElement per property group and appends each returned section to the root in a
 * fixed order. Most sections ask the schema file from the config's general defaults which child
 * tags are active, so a section can come out with no children at all. Two blocks are chosen by the
 * target config version instead of the schema. Every value inside the sections is read from the
 * GeneralConfig held in a field.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.log.general.schema.GeneralSchemaFile;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * The base class declares createOutputDocument and supplies the createDocument and createDOMTree
 * helpers used here; this class only decides which elements and texts go into the tree.
 */
class GeneralConfigFile extends ConfigFileDOM<GeneralConfig> {

    /**
     * Qualified root tag handed to createDOMTree together with the target package; the prefix is
     * part of the tag string itself.
     */
    private static final String DEFAULT_GENERAL_DOCUMENT_TAG = "tmng:GeneralConfiguration";

    private ConfigPackage licenses;
    /**
     * Final and set once in the constructor; each section writer reads its values through this
     * reference, so the output reflects the config's state at the moment createOutputDocument
     * runs.
     */
    private final GeneralConfig generalConfig;

    public GeneralConfigFile(GeneralConfig generalConfig) {
        super(generalConfig);
        // The same instance is given to super and kept here, so base class and writers work on one
        // object.
        this.generalConfig = generalConfig;
    }

    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException, DOMException {
        // All elements below are created from this one document, because DOM nodes can only be
        // appended inside the document that created them; mixing documents would throw a
        // DOMException.
        Document doc = createDocument();

        // Root
        Element rootElement = createDOMTree(DEFAULT_GENERAL_DOCUMENT_TAG, doc, targetPackage);

        // General
        Element generalPropElement = convertPropToXmlElement(generalConfig.getNameProperties(), generalConfig.getDataCompressionProperties(), generalConfig.getTimeZoneProperties(), generalConfig.getCountryProperties(), doc, generalConfig.getGeneralDefaults().getSchemaFile());
        // Append order fixes the child order in the output: General, Logger, ProtectedTimeSpans,
        // then ProtectedStartupData if the version allows it, PowerManagement and Network. Each
        // section is appended even when the schema leaves it without children.
        rootElement.appendChild(generalPropElement);

        // Logger
        Element loggerPropElement = convertPropToXmlElement(generalConfig.getDataStorageProperties(), doc, generalConfig.getGeneralDefaults().getSchemaFile());
        rootElement.appendChild(loggerPropElement);

        // Timespans
        Element timespanPropElement = convertPropToXmlElement(generalConfig.getTimeSpansProperties(), doc, generalConfig.getGeneralDefaults().getSchemaFile());
        rootElement.appendChild(timespanPropElement);
        
        //Protected Startup Data
        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_7_0)) {
            // Written only when isEqualOrHigher accepts CLIENT_CONFIG_VERSION_8_7_0 for the target
            // version; this writer takes no schema file, so once the version passes, the section
            // is written with its one child.
            Element startupProtectPropElement = convertPropToXmlElement(generalConfig.getProtectedStartupDataProperties(), doc);
            rootElement.appendChild(startupProtectPropElement);        	
        }
        
        // Power Management
        Element powerMngPropElement = convertPropToXmlElement(generalConfig.getPowerManagementProperties(), doc, generalConfig.getGeneralDefaults().getSchemaFile());
        rootElement.appendChild(powerMngPropElement);

        //Network
        Element networkPropElement = convertPropToXmlElement(generalConfig.getNetworkProperties(), doc, generalConfig.getGeneralDefaults().getSchemaFile(), configVersion);
        // The network writer also gets configVersion, because it gates its ping block on
        // CLIENT_CONFIG_VERSION_8_9_0, a separate check from the one above.
        rootElement.appendChild(networkPropElement);

        // The filled document goes back to the caller; nothing in this method writes it out or
        // validates it.
        return doc;
    }

    /**
     * Builds the General section from four property groups, each of its six children behind its
     * own schema flag; with every flag off it returns an empty General element. Children follow
     * the order of the checks: name, configName, traceFileCompression, timeZone, country,
     * countryCode.
     */
    private Element convertPropToXmlElement(NameProperties nameProperty, DataCompressionProperties compressionProp, TimeZoneProperties tzProp, CountryProperties cProp, Document doc, GeneralSchemaFile writingConfigSchema) {

        // general element
        String rootGeneralElementText = "General";
        Element rootGeneralElement = doc.createElement(rootGeneralElementText);

        // name 
        if (writingConfigSchema.isNameActive()) {
            Element nameElement = doc.createElement("name");
            Text nameText = doc.createTextNode(nameProperty.getName());
            nameElement.appendChild(nameText);
            rootGeneralElement.appendChild(nameElement);
        }

        // config name 
        if (writingConfigSchema.isConfigNameActive()) {
            Element configNameElement = doc.createElement("configName");
            // The name and the config name come from the same NameProperties but have separate
            // flags, so either can be written without the other.
            Text configNameText = doc.createTextNode(nameProperty.getConfigName());
            configNameElement.appendChild(configNameText);
            rootGeneralElement.appendChild(configNameElement);
        }

        //Trace File compression 
        if (writingConfigSchema.isDataCompressionActiveActive()) {
            Element traceCompressionElement = doc.createElement("traceFileCompression");
            // Boolean.toString writes the literal text true or false, not 1 or 0, which is the
            // form used for every boolean in this file.
            Text traceCompressionText = doc.createTextNode(Boolean.toString(compressionProp.isTraceFileCompression()));
            traceCompressionElement.appendChild(traceCompressionText);
            rootGeneralElement.appendChild(traceCompressionElement);
        }

        //time zone name
        if (writingConfigSchema.isTimeZoneActive()) {
            Element timeZoneElement = doc.createElement("timeZone");
            // The text is exactly what getPosixTimeZone returns; no conversion or check happens
            // here.
            Text timeZoneText = doc.createTextNode(tzProp.getPosixTimeZone());
            timeZoneElement.appendChild(timeZoneText);
            rootGeneralElement.appendChild(timeZoneElement);
        }

        //country
        if (writingConfigSchema.isCountryActive()) {
            Element countryElement = doc.createElement("country");
            Text countryText = doc.createTextNode(cProp.getCountry());
            countryElement.appendChild(countryText);
            rootGeneralElement.appendChild(countryElement);
        }

        //country code
        if (writingConfigSchema.isCountryCodeActive()) {
            Element countryCodeElement = doc.createElement("countryCode");
            // Country and country code have separate flags, so a file may carry one without the
            // other.
            Text countryCodeText = doc.createTextNode(cProp.getCountryCode());
            countryCodeElement.appendChild(countryCodeText);
            rootGeneralElement.appendChild(countryCodeElement);
        }


        return rootGeneralElement;
    }

    /**
     * Builds the Logger section with up to five children, each behind its own schema flag; three
     * are booleans written as true or false and the two CPU load hysteresis values are integers.
     */
    private Element convertPropToXmlElement(DataStorageProperties property, Document doc, GeneralSchemaFile writingConfigSchema) {

        // logger element
        String rootLoggerElementText = "Logger";
        Element rootLoggerElement = doc.createElement(rootLoggerElementText);

        //ring buffer 
        if (writingConfigSchema.isRingBufferActiveActive()) {

            Element ringBufferElement = doc.createElement("ringBufferActive");
            Text ringBufferText = doc.createTextNode(Boolean.toString(property.isRingBufferActive()));
            ringBufferElement.appendChild(ringBufferText);
            rootLoggerElement.appendChild(ringBufferElement);
        }

        // protect marker files
        if (writingConfigSchema.isProtectMarkerFilesActiveActive()) {
            Element nameElement = doc.createElement("protectMarkerFiles");
            Text nameText = doc.createTextNode(Boolean.toString(property.isProtectMarkerFiles()));
            nameElement.appendChild(nameText);
            rootLoggerElement.appendChild(nameElement);
        }

        //remove video first
        if (writingConfigSchema.isRemoveVideoFirstActiveActive()) {
            Element isActiveElement = doc.createElement("removeVideoFirst");
            Text isActiveText = doc.createTextNode(Boolean.toString(property.isRemoveVideoFirst()));
            isActiveElement.appendChild(isActiveText);
            rootLoggerElement.appendChild(isActiveElement);
        }

        //hysteresies CPU high
        if (writingConfigSchema.isCpuLoadHysteresisHighActive()) {
            Element cpuHystHighElement = doc.createElement("cpuLoadHysteresisHigh");
            // Integer.toString gives plain decimal text, e.g. a value of 80 becomes 80 and a
            // negative value keeps its minus sign; the high and low values are written as given,
            // with no comparison between them.
            Text cpuHysHighText = doc.createTextNode(Integer.toString(property.getCPULoadHysteresisHigh()));
            cpuHystHighElement.appendChild(cpuHysHighText);
            rootLoggerElement.appendChild(cpuHystHighElement);
        }
        // hysteresies CPU low
        if (writingConfigSchema.isCpuLoadHysteresisLowActive()) {
            Element cpuHystLowElement = doc.createElement("cpuLoadHysteresisLow");
            Text cpuHysLowText = doc.createTextNode(Integer.toString(property.getCPULoadHysteresisLow()));
            cpuHystLowElement.appendChild(cpuHysLowText);
            rootLoggerElement.appendChild(cpuHystLowElement);
        }

        return rootLoggerElement;
    }

    /**
     * Builds the ProtectedTimeSpans section, whose four children are written all together or not
     * at all.
     */
    private Element convertPropToXmlElement(TimeSpansProperties property, Document doc, GeneralSchemaFile writingConfigSchema) {

        // protected timespans element
        String rootTimespanElementText = "ProtectedTimeSpans";
        Element rootTimespanElement = doc.createElement(rootTimespanElementText);

        // general min schema tags
        if (writingConfigSchema.isLastStartupActive() && writingConfigSchema.isPreMarkerTimeActive() && writingConfigSchema.isNextShutdownActive() && writingConfigSchema.isPostMarkerTimeActive()) {

            // lastStartup 
            Element lastStartupElement = doc.createElement("lastStartup");
            // Reached only when all four schema flags are true; if any one is false, none of the
            // four children is written and the element stays empty. Children are written as
            // lastStartup, nextShutdown, preMarkerTime, postMarkerTime, which differs from the
            // order of the flag checks.
            Text lasStartupElementText = doc.createTextNode(Boolean.toString(property.isLastStartup()));
            lastStartupElement.appendChild(lasStartupElementText);
            rootTimespanElement.appendChild(lastStartupElement);

            // nextshutdown
            Element nextshutdownElement = doc.createElement("nextShutdown");
            Text nextshutdownText = doc.createTextNode(Boolean.toString(property.isNextShutdown()));
            nextshutdownElement.appendChild(nextshutdownText);
            rootTimespanElement.appendChild(nextshutdownElement);

            //pre marker time
            Element preMarkerElement = doc.createElement("preMarkerTime");
            // Both marker times are integers turned into decimal text, e.g. 30 becomes 30.
            Text preMarkerText = doc.createTextNode(Integer.toString(property.getPreMarkerTime()));
            preMarkerElement.appendChild(preMarkerText);
            rootTimespanElement.appendChild(preMarkerElement);

            //post marker time
            Element postMarkerElement = doc.createElement("postMarkerTime");
            Text postMarkerText = doc.createTextNode(Integer.toString(property.getPostMarkerTime()));
            postMarkerElement.appendChild(postMarkerText);
            rootTimespanElement.appendChild(postMarkerElement);
        }

        return rootTimespanElement;
    }

    /**
     * Has no schema parameter: the only gate is the version check in createOutputDocument, so the
     * element holds exactly one postStartupTime child whenever it is written.
     */
    private Element convertPropToXmlElement(ProtectedStartupDataProperties properties, Document doc) {
        Element result = doc.createElement("ProtectedStartupData");

        // post startup time
        Element postStartupElement = doc.createElement("postStartupTime");
        Text postStartupText = doc.createTextNode(Integer.toString(properties.getPostStartupTime()));
        postStartupElement.appendChild(postStartupText);
        result.appendChild(postStartupElement);

        return result;
    }

    /**
     * Builds the PowerManagement section with up to six children, each behind its own schema flag;
     * the last one nests two values under a single flag.
     */
    private Element convertPropToXmlElement(PowerManagementProperties property, Document doc, GeneralSchemaFile writingConfigSchema) {

        // power management element
        String rootPowerMngElementText = "PowerManagement";
        Element rootPowerManagementElement = doc.createElement(rootPowerMngElementText);

        //sleepMessageTimeout
        if (writingConfigSchema.isSleepMessageTimeoutActive()) {
            Element sleepTimeoutElement = doc.createElement("sleepMessageTimeout");
            // Both sleep timeouts are written as decimal integers with no range check in this
            // method.
            Text sleepTimeoutText = doc.createTextNode(Integer.toString(property.getSleepMessageTimeout()));
            sleepTimeoutElement.appendChild(sleepTimeoutText);
            rootPowerManagementElement.appendChild(sleepTimeoutElement);
        }

        //sleepNetworkTimeout
        if (writingConfigSchema.isSleepNetworkTimeoutActive()) {
            Element networkTimeoutElement = doc.createElement("sleepNetworkTimeout");
            Text networkTimeoutText = doc.createTextNode(Integer.toString(property.getSleepNetworkTimeout()));
            networkTimeoutElement.appendChild(networkTimeoutText);
            rootPowerManagementElement.appendChild(networkTimeoutElement);
        }

        //deactivateAutomaticShutdown
        if (writingConfigSchema.isDeactivateAutomaticShutdownActive()) {
            Element deactiveShutdownElement = doc.createElement("deactivateAutomaticShutdown");
            Text deactiveShutdownText = doc.createTextNode(Boolean.toString(property.isDeactivateAutomaticShutdown()));
            deactiveShutdownElement.appendChild(deactiveShutdownText);
            rootPowerManagementElement.appendChild(deactiveShutdownElement);
        }

        //clamp15KeepAwake
        if (writingConfigSchema.isClamp15KeepAwakeActive()) {
            // XML tag names are case sensitive, so the spelling here, clamp15keepAwake with a
            // lowercase k, is what appears in the file whatever the flag and getter are called.
            Element clamp15KeepAwakeElement = doc.createElement("clamp15keepAwake");
            Text clamp15KeepAwakeText = doc.createTextNode(Boolean.toString(property.isClamp15keepAwake()));
            clamp15KeepAwakeElement.appendChild(clamp15KeepAwakeText);
            rootPowerManagementElement.appendChild(clamp15KeepAwakeElement);
        }

        //clamp15WakeUp
        if (writingConfigSchema.isClamp15WakeUpActive()) {
            Element clamp15WakeUpElement = doc.createElement("clamp15wakeUp");
            // Same lowercase spelling rule as above: the tag is clamp15wakeUp.
            clamp15WakeUpElement.appendChild(doc.createTextNode(Boolean.toString(property.isClamp15wakeUp())));
            rootPowerManagementElement.appendChild(clamp15WakeUpElement);
        }

        //customRestartTimeout
        if (writingConfigSchema.isCustomRestartTimeoutActive()) {
            // One flag covers a nested pair: when active, customRestartTimeout holds both an
            // active boolean and a waitingTime integer, e.g. active false with waitingTime 60
            // still writes both children, so the waiting time is kept while the feature is off.
            Element customRestartTimeoutElement = doc.createElement("customRestartTimeout");

            Element customRestartTimeoutActiveElement = doc.createElement("active");
            customRestartTimeoutActiveElement.appendChild(doc.createTextNode(Boolean.toString(property.isCustomRestartTimeoutActive())));
            customRestartTimeoutElement.appendChild(customRestartTimeoutActiveElement);

            Element customRestartTimeoutWaitingTimeElement = doc.createElement("waitingTime");
            customRestartTimeoutWaitingTimeElement.appendChild(doc.createTextNode(Integer.toString(property.getCustomRestartTimeoutWaitingTime())));
            customRestartTimeoutElement.appendChild(customRestartTimeoutWaitingTimeElement);

            rootPowerManagementElement.appendChild(customRestartTimeoutElement);
        }

        return rootPowerManagementElement;
    }

    /**
     * Builds the Network section: up to three schema-gated children, then a PingToClient block
     * chosen by the target version.
     */
    private Element convertPropToXmlElement(NetworkProperties property, Document doc, GeneralSchemaFile writingConfigSchema, TMVersionNumber configVersion) {

        // network element
        String rootNetworkElementText = "Network";
        Element rootNetworkElement = doc.createElement(rootNetworkElementText);

        //network ip
        if (writingConfigSchema.isIpActive()) {
            Element netwrokIPElement = doc.createElement("ip");
            // The IP and netmask texts are the getter strings unchanged; no address format is
            // checked here.
            Text netwrokIPElementText = doc.createTextNode(property.getLoggerIP());
            netwrokIPElement.appendChild(netwrokIPElementText);
            rootNetworkElement.appendChild(netwrokIPElement);
        }

        //network netmask
        if (writingConfigSchema.isNetmaskActive()) {
            Element netmaskElement = doc.createElement("netmask");
            Text netmaskText = doc.createTextNode(property.getSubnetMask());
            netmaskElement.appendChild(netmaskText);
            rootNetworkElement.appendChild(netmaskElement);
        }

        //network ip mode
        if (writingConfigSchema.isDHCPModeActive()) {
            Element dhcpModeElement = doc.createElement("dhcp");
            // The dhcp text is the toString of whatever getDhcp returns, so the written value
            // depends on that type; a null from getDhcp would make this call throw a
            // NullPointerException.
            Text DHCPModeText = doc.createTextNode(property.getDhcp().toString());
            dhcpModeElement.appendChild(DHCPModeText);
            rootNetworkElement.appendChild(dhcpModeElement);
        }

        if (configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            // Gated only by configVersion against CLIENT_CONFIG_VERSION_8_9_0, not by a schema
            // flag; when written it holds two children, active and clientNameOrIP, in that order.
            Element pingToClientElement = doc.createElement("PingToClient");
            // String.valueOf on the boolean gives true or false, matching the other sections; the
            // returned elements are ignored because the helper has already appended them.
            createTextNode(doc, "active", String.valueOf(property.getPingToClientProperties().isPingToClientActive()), pingToClientElement);
            createTextNode(doc, "clientNameOrIP", property.getPingToClientProperties().getPingToClientNameOrIp(), pingToClientElement);

            rootNetworkElement.appendChild(pingToClientElement);
        }

        return rootNetworkElement;
    }

    /**
     * Creates an element named elementName rather than a bare text node, puts the text inside it
     * as its single child, appends it to parentElement and returns it, so callers must not append
     * it a second time.
     */
    private Element createTextNode(Document doc, String elementName, String text, Element parentElement) throws DOMException {
        Element element = doc.createElement(elementName);
        Text content = doc.createTextNode(text);
        element.appendChild(content);
        parentElement.appendChild(element);
        return element;
    }

    /**
     * Returns the licenses field under the ConfigVariant type; this compiles only because
     * ConfigPackage is assignable to ConfigVariant.
     */
    public ConfigVariant getLicenses() {
        return licenses;
    }

}
