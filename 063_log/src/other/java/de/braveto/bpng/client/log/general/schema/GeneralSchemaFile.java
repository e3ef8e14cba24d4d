/*
 * Reads a firmware schema and records which of a fixed set of general configuration settings it
 * declares, along with each one's default and, for some, a unit and range. parse first sets every
 * element's version and loads the schema through the base class. It then takes each element in
 * turn: it tests the element's XPath for existence, reads its typed default, and adds it to
 * elementContainer. compare, isFeatureActive and getElementByName work only on that list, so they
 * see nothing before parse has run, after reset, or after a failed parse. The element objects are
 * created once and reused by every parse.
 */
package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.log.zone.TimeZoneElement;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

//------------------------------------------------------------------------------------------
/**
 * Class that test if every element can be found in the schema
 */
public class GeneralSchemaFile extends SchemaFileBase {

    private static final Logger LOG = Logger.getLogger(GeneralSchemaFile.class.getName());
    /**
     * Elements found by the last parse, in the fixed order of the checks in parse. It is empty
     * before the first parse, after reset, and after parse fails with an IOException. compare and
     * the two lookups read nothing but this list.
     */
    private final ArrayList<SchemaElementInterface> elementContainer = new ArrayList<>();

    /**
     * One instance per setting, made once with the file object and reused by every parse, which
     * overwrites its version, its default and, for some, its unit and range. An element the new
     * schema lacks keeps values from an earlier parse but is not put in elementContainer. Some are
     * made here and the rest in the constructor; either way each exists before parse can run.
     */
    private final DHCPModeElement dhcpModeElement = new DHCPModeElement();
    private final DataCompressionActiveElement dataCompressionActiveElement = new DataCompressionActiveElement();
    private final DeactivateAutomaticShutdownElement deactivateAutomaticShutdownElement = new DeactivateAutomaticShutdownElement();
    private final IpElement ipElement = new IpElement();
    private final LastStartupElement lastStartupElement = new LastStartupElement();
    private final NameElement nameElement = new NameElement();
    private final TimeZoneElement timeZoneElement;
    private final CountryElement countryElement;
    private final CountryCodeElement countryCodeElement;
    private final NetmaskElement netmaskElement;
    private final NextShutdownElement nextShutdownElement;
    private final PostMarkerTimeElement postMarkerTimeElement;
    private final PreMarkerTimeElement preMarkerTimeElement;
    private final ProtectMarkerFilesActiveElement protectMarkerFilesActiveElement;
    private final RemoveVideoFirstActiveElement removeVideoFirstActiveElement;
    private final RingBufferActiveElement ringBufferActiveElement;
    private final CpuLoadHysteresisHighElement cpuLoadHysteresisHighElement;
    private final CpuLoadHysteresisLowElement cpuLoadHysteresisLowElement;
    private final SleepMessageTimeoutElement sleepMessageTimeoutElement;
    private final SleepNetworkTimeoutElement sleepNetworkTimeoutElement;
    private final ConfigNameElement configNameElement = new ConfigNameElement();

    //------------------------------------------------------------------------------------------
    public GeneralSchemaFile() {
        timeZoneElement = new TimeZoneElement();
        countryElement = new CountryElement();
        countryCodeElement = new CountryCodeElement();
        netmaskElement = new NetmaskElement();
        nextShutdownElement = new NextShutdownElement();
        postMarkerTimeElement = new PostMarkerTimeElement();
        preMarkerTimeElement = new PreMarkerTimeElement();
        protectMarkerFilesActiveElement = new ProtectMarkerFilesActiveElement();
        removeVideoFirstActiveElement = new RemoveVideoFirstActiveElement();
        ringBufferActiveElement = new RingBufferActiveElement();
        cpuLoadHysteresisHighElement = new CpuLoadHysteresisHighElement();
        cpuLoadHysteresisLowElement = new CpuLoadHysteresisLowElement();
        sleepMessageTimeoutElement = new SleepMessageTimeoutElement();
        sleepNetworkTimeoutElement = new SleepNetworkTimeoutElement();
    }
    //------------------------------------------------------------------------------------------

    /**
     * set configuration version for all element which are declared on the top of this class.
     * @param configVersion current config version
     */
    private void setElementsConfigVersion(String configVersion) {
        // An unsupported version is replaced by CommonFunctions.CURRENT_CONFIG_VERSION before it
        // reaches any element, and the same confVersion then goes to all twenty-one elements
        // below.
        String confVersion = CommonFunctions.isConfigVersionSupported(configVersion) ? configVersion : CommonFunctions.CURRENT_CONFIG_VERSION;
        // set xsd configuration version to all elements inside the GeneralSchema
        dhcpModeElement.setXSDVersion(confVersion);
        dataCompressionActiveElement.setXSDVersion(confVersion);
        deactivateAutomaticShutdownElement.setXSDVersion(confVersion);
        ipElement.setXSDVersion(confVersion);
        lastStartupElement.setXSDVersion(confVersion);
        nameElement.setXSDVersion(confVersion);
        configNameElement.setXSDVersion(confVersion);
        timeZoneElement.setXSDVersion(confVersion);
        countryElement.setXSDVersion(confVersion);
        countryCodeElement.setXSDVersion(confVersion);
        netmaskElement.setXSDVersion(confVersion);
        nextShutdownElement.setXSDVersion(confVersion);
        postMarkerTimeElement.setXSDVersion(confVersion);
        preMarkerTimeElement.setXSDVersion(confVersion);
        protectMarkerFilesActiveElement.setXSDVersion(confVersion);
        removeVideoFirstActiveElement.setXSDVersion(confVersion);
        ringBufferActiveElement.setXSDVersion(confVersion);
        cpuLoadHysteresisHighElement.setXSDVersion(confVersion);
        cpuLoadHysteresisLowElement.setXSDVersion(confVersion);
        sleepMessageTimeoutElement.setXSDVersion(confVersion);
        sleepNetworkTimeoutElement.setXSDVersion(confVersion);
    }

    /**
     * parses the Schema file and collects the elements found in it with their default values
     * @param schemaFile     the schema file form the FW
     * @param configVersion  configurationVersion
     * @param schemaName     Schema name
     * @param globalSchemas  other schema document with common elements
     * @throws IOException  in case of an file read error
     */
    public void parse(InputStream schemaFile, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {

        try {
            // Cleared first so a repeated parse starts from an empty list. This way it never holds
            // an element twice or keeps one that the new schema lacks.
            elementContainer.clear();
            setElementsConfigVersion(configVersion);
            // Unlike the elements, which get the possibly replaced confVersion, the inherited
            // xsdConfigVersion keeps the caller's value exactly as given.
            xsdConfigVersion = configVersion;
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            // Called before any of the XPath helpers below. An IOException from it goes straight
            // to the catch block, which leaves the list empty.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            String xPathToCheckElementInSchema;
            String xPathToReadDefaultValue;
            String xPathToReadUnit;
            String defVal;
            boolean defValB;
            String tempUnit;
            int defIntValue;
            LOG.log(Level.FINE, "Schema path: {0}", schemaName);

            // Every block follows the same pattern: an element is added only if its check XPath
            // matches, and only after its default, read with the getter for its type, has been
            // stored on it. A schema lacking the element just leaves it out of the list, with no
            // error.
            xPathToCheckElementInSchema = dhcpModeElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = dhcpModeElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                dhcpModeElement.setDefaultValue(defVal);
                elementContainer.add(dhcpModeElement);
            }
            // Boolean settings read their default with getBooleanValue, and string settings use
            // getStringValue.
            xPathToCheckElementInSchema = dataCompressionActiveElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = dataCompressionActiveElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                dataCompressionActiveElement.setDefaultValue(defValB);
                elementContainer.add(dataCompressionActiveElement);
            }
            xPathToCheckElementInSchema = deactivateAutomaticShutdownElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = deactivateAutomaticShutdownElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                deactivateAutomaticShutdownElement.setDefaultValue(defValB);
                elementContainer.add(deactivateAutomaticShutdownElement);
            }
            xPathToCheckElementInSchema = ipElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = ipElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                ipElement.setDefaultValue(defVal);
                elementContainer.add(ipElement);
            }
            xPathToCheckElementInSchema = lastStartupElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = lastStartupElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                lastStartupElement.setDefaultValue(defValB);
                elementContainer.add(lastStartupElement);
            }
            xPathToCheckElementInSchema = nameElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = nameElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                nameElement.setDefaultValue(defVal);
                elementContainer.add(nameElement);
            }
            xPathToCheckElementInSchema = configNameElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = configNameElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                configNameElement.setDefaultValue(defVal);
                elementContainer.add(configNameElement);
            }

            // timeZoneElement comes from another package but is handled exactly like the string
            // elements here.
            xPathToCheckElementInSchema = timeZoneElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = timeZoneElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                timeZoneElement.setDefaultValue(defVal);
                elementContainer.add(timeZoneElement);
            }
            xPathToCheckElementInSchema = countryElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = countryElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                countryElement.setDefaultValue(defVal);
                elementContainer.add(countryElement);
            }
            xPathToCheckElementInSchema = countryCodeElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = countryCodeElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                countryCodeElement.setDefaultValue(defVal);
                elementContainer.add(countryCodeElement);
            }
            xPathToCheckElementInSchema = netmaskElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = netmaskElement.getXPathToReadDefaultValue();
                defVal = getStringValue(xPathToReadDefaultValue);
                netmaskElement.setDefaultValue(defVal);
                elementContainer.add(netmaskElement);
            }
            xPathToCheckElementInSchema = nextShutdownElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = nextShutdownElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                nextShutdownElement.setDefaultValue(defValB);
                elementContainer.add(nextShutdownElement);
            }
            xPathToCheckElementInSchema = postMarkerTimeElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = postMarkerTimeElement.getXPathToReadDefaultValue();
                // The integer default and the unit string are both read before either is stored,
                // and the unit is stored first.
                defIntValue = getIntegerValue(xPathToReadDefaultValue);
                xPathToReadUnit = postMarkerTimeElement.getXPathToReadUnit();
                tempUnit = getStringValue(xPathToReadUnit);
                postMarkerTimeElement.setUnit(tempUnit);
                postMarkerTimeElement.setDefaultValue(defIntValue);
                elementContainer.add(postMarkerTimeElement);
            }
            xPathToCheckElementInSchema = preMarkerTimeElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = preMarkerTimeElement.getXPathToReadDefaultValue();
                defIntValue = getIntegerValue(xPathToReadDefaultValue);
                xPathToReadUnit = preMarkerTimeElement.getXPathToReadUnit();
                tempUnit = getStringValue(xPathToReadUnit);
                preMarkerTimeElement.setUnit(tempUnit);
                preMarkerTimeElement.setDefaultValue(defIntValue);
                elementContainer.add(preMarkerTimeElement);
            }
            xPathToCheckElementInSchema = protectMarkerFilesActiveElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = protectMarkerFilesActiveElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                protectMarkerFilesActiveElement.setDefaultValue(defValB);
                elementContainer.add(protectMarkerFilesActiveElement);
            }
            xPathToCheckElementInSchema = removeVideoFirstActiveElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = removeVideoFirstActiveElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                removeVideoFirstActiveElement.setDefaultValue(defValB);
                elementContainer.add(removeVideoFirstActiveElement);
            }
            xPathToCheckElementInSchema = ringBufferActiveElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = ringBufferActiveElement.getXPathToReadDefaultValue();
                defValB = getBooleanValue(xPathToReadDefaultValue);
                ringBufferActiveElement.setDefaultValue(defValB);
                elementContainer.add(ringBufferActiveElement);
            }
            // The two CPU load thresholds carry only an integer default, with no unit or range.
            xPathToCheckElementInSchema = cpuLoadHysteresisHighElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = cpuLoadHysteresisHighElement.getXPathToReadDefaultValue();
                defIntValue = getIntegerValue(xPathToReadDefaultValue);
                cpuLoadHysteresisHighElement.setDefaultValue(defIntValue);
                elementContainer.add(cpuLoadHysteresisHighElement);
            }
            xPathToCheckElementInSchema = cpuLoadHysteresisLowElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = cpuLoadHysteresisLowElement.getXPathToReadDefaultValue();
                defIntValue = getIntegerValue(xPathToReadDefaultValue);
                cpuLoadHysteresisLowElement.setDefaultValue(defIntValue);
                elementContainer.add(cpuLoadHysteresisLowElement);
            }
            xPathToCheckElementInSchema = sleepMessageTimeoutElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = sleepMessageTimeoutElement.getXPathToReadDefaultValue();
                defIntValue = getIntegerValue(xPathToReadDefaultValue);
                xPathToReadUnit = sleepMessageTimeoutElement.getXPathToReadUnit();
                tempUnit = getStringValue(xPathToReadUnit);
                sleepMessageTimeoutElement.setUnit(tempUnit);
                sleepMessageTimeoutElement.setDefaultValue(defIntValue);
                // Only the two sleep timeouts also read a range, as an integer pair taken from the
                // element's range XPath.
                TMPair<Integer, Integer> timeoutRange = getRangeValue(sleepMessageTimeoutElement.getXPathToGetRange());
                sleepMessageTimeoutElement.setRange(timeoutRange);
                elementContainer.add(sleepMessageTimeoutElement);
            }
            xPathToCheckElementInSchema = sleepNetworkTimeoutElement.getXPathToCheckElement();
            if (isElementExistInSchema(xPathToCheckElementInSchema)) {
                xPathToReadDefaultValue = sleepNetworkTimeoutElement.getXPathToReadDefaultValue();
                defIntValue = getIntegerValue(xPathToReadDefaultValue);
                xPathToReadUnit = sleepNetworkTimeoutElement.getXPathToReadUnit();
                tempUnit = getStringValue(xPathToReadUnit);
                // Same reads as the message timeout, but all three values are read before any is
                // stored. So an IOException from any of the reads leaves this element's fields
                // unchanged, whereas the message timeout may already hold its new unit and
                // default.
                TMPair<Integer, Integer> timeoutRange = getRangeValue(sleepNetworkTimeoutElement.getXPathToGetRange());
                sleepNetworkTimeoutElement.setDefaultValue(defIntValue);
                sleepNetworkTimeoutElement.setUnit(tempUnit);
                sleepNetworkTimeoutElement.setRange(timeoutRange);
                elementContainer.add(sleepNetworkTimeoutElement);
            }
            LOG.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            // An IOException, whether from loading or from a value read partway through, empties
            // the list so no partial set remains. It is then rethrown unchanged to the caller.
            elementContainer.clear();
            LOG.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }
    //------------------------------------------------------------------------------------------

    /**
     * compares generalSchema file from client with logger 
     * @param schemaFile  related generalSchemaFile
     * @return true if elements are the same, false otherwise
     */
    public boolean compare(GeneralSchemaFile schemaFile) {
        // First pass: every element of the other file must also be in this one. contains relies on
        // each element's equals, which for the element classes shown compares only class, maxOccur
        // and name, so differing defaults, units or versions are not reported. The log text labels
        // the argument's side Logger and this side Client.
        for (int i = 0; i < schemaFile.elementContainer.size(); i++) {
            if (!elementContainer.contains(schemaFile.elementContainer.get(i))) {
                LOG.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName() + " file, Client: false   Logger: true", schemaFile.elementContainer.get(i).getName());
                return false;
            }
        }
        // Second pass checks the reverse direction, so true means both lists hold the same
        // elements; order is not checked. Two empty lists compare true. Each pass returns at the
        // first missing entry.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (!schemaFile.elementContainer.contains(elementContainer.get(i))) {
                LOG.log(Level.SEVERE, "compare(): Entry <{0}> not found in " + this.getClass().getName() + " file, Client: true   Logger: false", elementContainer.get(i).getName());
                return false;
            }
        }
        return true;
    }
    //------------------------------------------------------------------------------------------

    /**
     * the method checks if the Feature is active
     * @param elementNameInSchema  feature name which shows active status
     * @return true, if the feature element was found in the schema; false otherwise
     */
    public boolean isFeatureActive(String elementNameInSchema) {
        boolean retVal = false;

        // Matches names ignoring case, so asking for IP finds the element named ip. Only elements
        // found by the last parse are searched.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return true;
            }
        }
        // Reached only when nothing matched, since a match returns inside the loop. retVal is
        // still false here, so the miss is logged and false is returned.
        if (!retVal) {
            LOG.log(Level.INFO, "isFeatureActive(): {0} not found", new Object[]{elementNameInSchema});
        }
        return retVal;
    }
    //------------------------------------------------------------------------------------------

    public SchemaElementInterface getElementByName(String elementNameInSchema) {
        // Returns the first name match ignoring case, the same rule isFeatureActive uses, or null
        // when nothing matches, including before parse or after reset. Callers must check for
        // null. The object returned is the shared element instance, so a later parse changes the
        // values it holds.
        for (int i = 0; i < elementContainer.size(); i++) {
            if (elementContainer.get(i).getName().compareToIgnoreCase(elementNameInSchema) == 0) {
                return elementContainer.get(i);
            }
        }
        return null;
    }
    //------------------------------------------------------------------------------------------

    public void reset() {
        // Empties the found list only. The element objects keep their last defaults and versions
        // until the next parse overwrites them.
        elementContainer.clear();
    }

    //------------------------------------------------------------------------------------------
}
//------------------------------------------------------------------------------------------
