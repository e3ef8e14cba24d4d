/*
 * Turns a GeneralConfig into an XML DOM document with a root element and five section elements:
 * General, Logger, ProtectedTimeSpans, PowerManagement and Network, appended in that fixed order.
 * createOutputDocument reads each group of properties from the stored configuration and hands it,
 * with the document and the GeneralConfigDefaults, to one of five overloads of
 * convertPropToXmlElement, chosen by the static parameter types. Each overload builds one section
 * element and asks the defaults, which ask the schema file, whether each feature tag is active.
 * Only active features get a child element, with the value written as a text node. A section with
 * no active features is still appended as an empty element.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Creates the DOM-Tree from {@link GeneralConfig}.
 * 
 */
class GeneralConfigFile extends ConfigFileDOM<GeneralConfig>
{
    /** DOM-Root-Tag content. **/
    private static final String DEFAULT_GENERAL_DOCUMENT_TAG = "tmng:GeneralConfiguration";
    /** Licenses provider. **/
    private ConfigPackage licenses;
    /** General configuration. **/
    private final GeneralConfig generalConfig;

    /**
     * Constructor of the class GeneralConfigFile.
     * 
     * @param generalConfig the general configuration
     */

    public GeneralConfigFile(final GeneralConfig generalConfig)
    {
        // The base class receives the same configuration; the typed field set next is what
        // createOutputDocument reads every section's properties from.
        super(generalConfig);
        this.generalConfig = generalConfig;
    }


    @Override
    protected Document createOutputDocument(final TMVersionNumber configVersion, final ConfigPackage targetPackage)
            throws ParserConfigurationException, DOMException
    {
        // Every createElement and createTextNode below must use this same document, because DOM
        // refuses to append nodes created by a different document.
        final Document doc = createDocument();

        // All five section elements are hung under this root element; targetPackage is used only
        // in this call.
        final Element rootElement = createDOMTree(DEFAULT_GENERAL_DOCUMENT_TAG, doc, targetPackage);

        // This overload merges name, compression, time zone and country values into a single
        // General element. Every overload gets the same GeneralConfigDefaults, so one schema
        // decides what is visible across all sections.
        Element generalPropElement = convertPropToXmlElement(generalConfig.getNameProperties(),
                generalConfig.getDataCompressionProperties(), generalConfig.getTimeZoneProperties(),
                generalConfig.getCountryProperties(), doc, generalConfig.getGeneralDefaults());
        rootElement.appendChild(generalPropElement);

        // The Logger section is built from the data storage properties alone.
        Element LoggerPropElement = convertPropToXmlElement(generalConfig.getDataStorageProperties(), doc,
                generalConfig.getGeneralDefaults());
        rootElement.appendChild(LoggerPropElement);

        // Unlike the other sections, this one is all-or-nothing; see the time spans overload.
        Element TimespanPropElement = convertPropToXmlElement(generalConfig.getTimeSpansProperties(), doc,
                generalConfig.getGeneralDefaults());
        rootElement.appendChild(TimespanPropElement);

        Element powerMngPropElement = convertPropToXmlElement(generalConfig.getPowerManagementProperties(), doc,
                generalConfig.getGeneralDefaults());
        rootElement.appendChild(powerMngPropElement);

        // Appended last, so Network is always the final child of the root element.
        Element networkPropElement = convertPropToXmlElement(generalConfig.getNetworkProperties(), doc,
                generalConfig.getGeneralDefaults());
        rootElement.appendChild(networkPropElement);

        return doc;
    }

    /**
     * Helper methode to convert the general properties to the XML output.
     * 
     * @param nameProperty the property
     * @param compressionProp the property
     * @param tzProp the property
     * @param cProp the property
     * @param doc the xml document.
     * @param defaults the defaults deciding which features are written
     * @return the general xml element
     */
    private Element convertPropToXmlElement(final NameProperties nameProperty,
            final DataCompressionProperties compressionProp, final TimeZoneProperties tzProp,
            final CountryProperties cProp, final Document doc, final GeneralConfigDefaults defaults)
    {
        final String rootGeneralElementText = "General";
        final Element rootGeneralElement = doc.createElement(rootGeneralElementText);
        // Each feature key is both the schema lookup and the element name, so renaming one without
        // the other silently drops the element from the output. General children appear in this
        // order when active: name, configName, traceFileCompression, timeZone, country,
        // countryCode.
        if (defaults.isFeatureActive("name"))
        {
            final Element nameElement = doc.createElement("name");
            final Text nameText = doc.createTextNode(nameProperty.getName());
            nameElement.appendChild(nameText);
            rootGeneralElement.appendChild(nameElement);
        }

        if (defaults.isFeatureActive("configName"))
        {
            final Element configNameElement = doc.createElement("configName");
            // configName comes from the same NameProperties object as name, and each is gated by
            // its own key.
            final Text configNameText = doc.createTextNode(nameProperty.getConfigName());
            configNameElement.appendChild(configNameText);
            rootGeneralElement.appendChild(configNameElement);
        }

        if (defaults.isFeatureActive("traceFileCompression"))
        {
            final Element traceCompressionElement = doc
                    .createElement("traceFileCompression");
            // Booleans become the literal text "true" or "false" through String.valueOf.
            final Text traceCompressionText = doc.createTextNode(String.valueOf(compressionProp
                    .isTraceFileCompression()));
            traceCompressionElement.appendChild(traceCompressionText);
            rootGeneralElement.appendChild(traceCompressionElement);
        }

        if (defaults.isFeatureActive("timeZone"))
        {
            final Element timeZoneElement = doc.createElement("timeZone");
            // The POSIX form of the time zone is the one written to the file.
            final Text timeZoneText = doc.createTextNode(tzProp.getPosixTimeZone());
            timeZoneElement.appendChild(timeZoneText);
            rootGeneralElement.appendChild(timeZoneElement);
        }

        if (defaults.isFeatureActive("country"))
        {
            final Element countryElement = doc.createElement("country");
            final Text countryText = doc.createTextNode(cProp.getCountry());
            countryElement.appendChild(countryText);
            rootGeneralElement.appendChild(countryElement);
        }

        // country and countryCode are gated separately, so the output can hold one without the
        // other.
        if (defaults.isFeatureActive("countryCode"))
        {
            final Element countryCodeElement = doc.createElement("countryCode");
            final Text countryCodeText = doc.createTextNode(cProp.getCountryCode());
            countryCodeElement.appendChild(countryCodeText);
            rootGeneralElement.appendChild(countryCodeElement);
        }

        // If no feature was active, the General element is returned empty, and the caller still
        // appends it.
        return rootGeneralElement;
    }

    /**
     * Helper methode to convert the data storage property to the XML output.
     * 
     * @param property the property
     * @param doc the xml document.
     * @param defaults the defaults deciding which features are written
     * @return the logger xml element
     */
    private Element convertPropToXmlElement(final DataStorageProperties property, final Document doc,
            final GeneralConfigDefaults defaults)
    {
        final String rootLoggerElementText = "Logger";
        final Element rootLoggerElement = doc.createElement(rootLoggerElementText);

        // Logger children follow this fixed order when present: ringBufferActive,
        // protectMarkerFiles, removeVideoFirst, cpuLoadHysteresisHigh, cpuLoadHysteresisLow.
        if (defaults.isFeatureActive("ringBufferActive"))
        {
            final Element ringBufferElement = doc.createElement("ringBufferActive");
            final Text ringBufferText = doc.createTextNode(String.valueOf(property.isRingBufferActive()));
            ringBufferElement.appendChild(ringBufferText);
            rootLoggerElement.appendChild(ringBufferElement);
        }

        if (defaults.isFeatureActive("protectMarkerFiles"))
        {
            final Element protectMarkerFilesElement = doc
                    .createElement("protectMarkerFiles");
            final Text protectMarkerFilesText = doc.createTextNode(String.valueOf(property.isProtectMarkerFiles()));
            protectMarkerFilesElement.appendChild(protectMarkerFilesText);
            rootLoggerElement.appendChild(protectMarkerFilesElement);
        }

        if (defaults.isFeatureActive("removeVideoFirst"))
        {
            final Element removeVideoFirstElement = doc.createElement("removeVideoFirst");
            final Text removeVideoFirstText = doc.createTextNode(String.valueOf(property.isRemoveVideoFirst()));
            removeVideoFirstElement.appendChild(removeVideoFirstText);
            rootLoggerElement.appendChild(removeVideoFirstElement);
        }

        // The high and low hysteresis bounds are gated separately, so one can appear without the
        // other. No relation between the two values is checked here; each is written through
        // String.valueOf.
        if (defaults.isFeatureActive("cpuLoadHysteresisHigh"))
        {
            final Element cpuHystHighElement = doc.createElement("cpuLoadHysteresisHigh");
            final Text cpuHysHighText = doc.createTextNode(String.valueOf(property.getCPULoadHysteresisHigh()));
            cpuHystHighElement.appendChild(cpuHysHighText);
            rootLoggerElement.appendChild(cpuHystHighElement);
        }

        if (defaults.isFeatureActive("cpuLoadHysteresisLow"))
        {
            final Element cpuHystLowElement = doc.createElement("cpuLoadHysteresisLow");
            final Text cpuHysLowText = doc.createTextNode(String.valueOf(property.getCPULoadHysteresisLow()));
            cpuHystLowElement.appendChild(cpuHysLowText);
            rootLoggerElement.appendChild(cpuHystLowElement);
        }

        return rootLoggerElement;
    }

    /**
     * Helper methode to convert the time spans property to the XML output.
     * 
     * @param property the property
     * @param doc the xml document.
     * @param defaults the defaults deciding which features are written
     * @return the timespan xml element
     */
    private Element convertPropToXmlElement(final TimeSpansProperties property, final Document doc,
            final GeneralConfigDefaults defaults)
    {
        final String rootTimespanElementText = "ProtectedTimeSpans";
        final Element rootTimespanElement = doc.createElement(rootTimespanElementText);

        // All four keys must be active or none of the four elements is written. For example, with
        // lastStartup, preMarkerTime and nextShutdown active but postMarkerTime inactive,
        // ProtectedTimeSpans stays empty.
        if (defaults.isFeatureActive("lastStartup")
                && defaults.isFeatureActive("preMarkerTime")
                && defaults.isFeatureActive("nextShutdown")
                && defaults.isFeatureActive("postMarkerTime"))
        {
            // Elements are written in the order lastStartup, nextShutdown, preMarkerTime,
            // postMarkerTime, which differs from the order in which the keys are checked.
            final Element lastStartupElement = doc.createElement("lastStartup");
            final Text lastStartupText = doc.createTextNode(String.valueOf(property.isLastStartup()));
            lastStartupElement.appendChild(lastStartupText);
            rootTimespanElement.appendChild(lastStartupElement);

            final Element nextshutdownElement = doc.createElement("nextShutdown");
            final Text nextshutdownText = doc.createTextNode(String.valueOf(property.isNextShutdown()));
            nextshutdownElement.appendChild(nextshutdownText);
            rootTimespanElement.appendChild(nextshutdownElement);

            final Element preMarkerElement = doc.createElement("preMarkerTime");
            // The marker times are written as bare numbers; the unit strings held in
            // GeneralConfigDefaults are not added to the output here.
            final Text preMarkerText = doc.createTextNode(String.valueOf(property.getPreMarkerTime()));
            preMarkerElement.appendChild(preMarkerText);
            rootTimespanElement.appendChild(preMarkerElement);

            final Element postMarkerElement = doc.createElement("postMarkerTime");
            final Text postMarkerText = doc.createTextNode(String.valueOf(property.getPostMarkerTime()));
            postMarkerElement.appendChild(postMarkerText);
            rootTimespanElement.appendChild(postMarkerElement);
        }

        // Returned even when empty, so the caller always appends a ProtectedTimeSpans element.
        return rootTimespanElement;
    }

    /**
     * Helper methode to convert the power management property to the XML output.
     * 
     * @param property the property
     * @param doc the xml document.
     * @param defaults the defaults deciding which features are written
     * @return the powerManagement xml element
     */
    private Element convertPropToXmlElement(PowerManagementProperties property, Document doc,
            final GeneralConfigDefaults defaults)
    {
        String rootPowerMngElementText = "PowerManagement";
        Element rootPowerMngElement = doc.createElement(rootPowerMngElementText);

        // Each power management value is gated by its own key, unlike the time spans section, so
        // any subset of the three can appear.
        if (defaults.isFeatureActive("sleepMessageTimeout"))
        {
            Element sleepTimeoutElement = doc.createElement("sleepMessageTimeout");
            Text sleepTimeoutText = doc.createTextNode(String.valueOf(property.getSleepMessageTimeout()));
            sleepTimeoutElement.appendChild(sleepTimeoutText);
            rootPowerMngElement.appendChild(sleepTimeoutElement);
        }

        if (defaults.isFeatureActive("sleepNetworkTimeout"))
        {
            Element networkTimeoutElement = doc.createElement("sleepNetworkTimeout");
            Text networkTimeoutText = doc.createTextNode(String.valueOf(property.getSleepNetworkTimeout()));
            networkTimeoutElement.appendChild(networkTimeoutText);
            rootPowerMngElement.appendChild(networkTimeoutElement);
        }

        if (defaults.isFeatureActive("deactivateAutomaticShutdown"))
        {
            Element deactiveShutdownElement = doc.createElement("deactivateAutomaticShutdown");
            // The flag is written as "true" or "false", as with the other booleans.
            Text deactiveShutdownText = doc.createTextNode(String.valueOf(property.isDeactivateAutomaticShutdown()));
            deactiveShutdownElement.appendChild(deactiveShutdownText);
            rootPowerMngElement.appendChild(deactiveShutdownElement);
        }

        return rootPowerMngElement;
    }

    /**
     * Helper methode to convert the network property to the XML output.
     * 
     * @param property the property
     * @param doc the xml document.
     * @param defaults the defaults deciding which features are written
     * @return the network xml element
     */
    private Element convertPropToXmlElement(NetworkProperties property, Document doc,
            final GeneralConfigDefaults defaults)
    {
        String rootNetworkElementText = "Network";
        Element rootNetworkElement = doc.createElement(rootNetworkElementText);

        // The IP and netmask strings are copied into text nodes unchanged, with no format check
        // done here.
        if (defaults.isFeatureActive("ip"))
        {
            Element ipElement = doc.createElement("ip");
            Text ipElementText = doc.createTextNode(property.getLoggerIP());
            ipElement.appendChild(ipElementText);
            rootNetworkElement.appendChild(ipElement);
        }

        if (defaults.isFeatureActive("netmask"))
        {
            Element netmaskElement = doc.createElement("netmask");
            Text netmaskText = doc.createTextNode(property.getSubnetMask());
            netmaskElement.appendChild(netmaskText);
            rootNetworkElement.appendChild(netmaskElement);
        }

        if (defaults.isFeatureActive("dhcp"))
        {
            Element dhcpModeElement = doc.createElement("dhcp");
            // toString is called directly on the DHCP value, so getDhcp must not return null while
            // the dhcp feature is active, or a NullPointerException ends document creation.
            Text dhcpModeText = doc.createTextNode(property.getDhcp().toString());
            dhcpModeElement.appendChild(dhcpModeText);
            rootNetworkElement.appendChild(dhcpModeElement);
        }

        // Network children appear in the order ip, netmask, dhcp, each only when its key is
        // active.
        return rootNetworkElement;
    }

    public ConfigVariantProvider getLicenses()
    {
        return licenses;
    }

}
