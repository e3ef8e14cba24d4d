/*
 * Answers questions about what an FPGA logger configuration schema allows by running fixed XPath
 * queries against an XSD document loaded through the base class. parse must run first: it records
 * the config version and loads the schema together with the global schema documents, and the read
 * methods afterwards query that loaded content. Most methods return one lookup as it is: an
 * enumeration list, an attribute string, an integer, a min/max range or a presence flag. A few add
 * logic on top: merging and numerically sorting CAN baud rates, choosing an XPath by config
 * version, and turning the first digital-in channel ID into an int.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.model.DIEdgeType;
import de.braveto.bpng.client.configmanager.api.model.DIMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Schema Operations for FPGA
 */
public class FPGASchemaFile extends SchemaFileBase {

    private static final Logger LOG = Logger.getLogger(FPGASchemaFile.class.getName());
    /**
     * Set by the constructor; it selects the XPath for the ECL node class range by config version,
     * and getLicense returns it.
     */
    private ConfigVariantProvider variant;

    @Override
    public List<String> readCANHSBaudrateList() {
        // Lists the enumeration values allowed by the hsCANBaudRate simple type; the other ...List
        // readers below follow the same pattern, each with its own simple type name.
        return this.getArrayList("//xs:simpleType[@name='hsCANBaudRate']/xs:restriction/xs:enumeration");
    }

    @Override
    public String readCANHSBaudrateUnit() {
        // Reads the tmng:unit attribute declared on the baudRate element of hsCANChannelConfig, so
        // the unit comes from the schema rather than from code.
        return this.getStringValue("//xs:complexType[@name='hsCANChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    @Override
    public List<String> readCANLSBaudrateList() {
        return this.getArrayList("//xs:simpleType[@name='lsCANBaudRate']/xs:restriction/xs:enumeration");
    }

    @Override
    public String readCANLSBaudrateUnit() {
        return this.getStringValue("//xs:complexType[@name='lsCANChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    /**
     * Merges the hsCAN and lsCAN baud rate lists into one list, sorted by numeric value and
     * without duplicates. For example, hs ["500", "1000"] and ls ["125", "500"] give ["125",
     * "500", "1000"], whereas a string sort would have put "1000" first.
     */
    List<String> readCANMultiBaudrateList() {
        Set<Integer> baudrates = new TreeSet<Integer>(); // make sure the baudrates are unique, sorted and only numbers
        addBaudrates(baudrates, this.readCANHSBaudrateList());
        addBaudrates(baudrates, this.readCANLSBaudrateList());
        List<String> result = new ArrayList<String>(baudrates.size());
        for(Integer baudrate: baudrates) {
            result.add(baudrate.toString());
        }

        return result;
    }

    /**
     * Parses each raw entry as an int and adds it to the set. An entry that is not a decimal
     * integer, such as "125k", or one beyond int range throws NumberFormatException; it is logged
     * as SEVERE and skipped, so one bad value does not drop the rest.
     */
    private void addBaudrates(Set<Integer> baudrateCollection, List<String> baudratesRawList) {
        for (String baudrate : baudratesRawList) {
            try {
                baudrateCollection.add(Integer.parseInt(baudrate));
            } catch (NumberFormatException ex) {
                LOG.log(Level.SEVERE, "Illegal baudrate", ex);
            }
        }
    }


    @Override
    public String readCANMultiBaudrateUnit() {
        return this.getStringValue("//xs:complexType[@name='mtCANChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    @Override
    public boolean isCANSelectorAvailable() {
        // True when the schema declares a CANSelectorConfig simple type; readCANSelectorConfig
        // reads that type's enumeration.
        return isElementExistInSchema("//xs:simpleType[@name='CANSelectorConfig']");
    }

    @Override
    public Set<String> readCANSelectorConfig() {
        // Copying into a TreeSet drops repeated entries and orders them alphabetically as strings.
        return new TreeSet<String>(this.getArrayList("//xs:simpleType[@name='CANSelectorConfig']/xs:restriction/xs:enumeration"));
    }

    @Override
    public TMRange<Integer> readMost150ECLNodeClassRange() {
        // For a config version below CLIENT_CONFIG_VERSION_5_0_0, the range is read from
        // eclNodeClass inside most150Interface, otherwise from eclNodeClass inside eclInterface.
        // The version comes from the variant, not from the configVersion passed to parse.
        if(variant.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return this.getRange("//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction");
        } else {
            return this.getRange("//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction");
        }
    }

    @Override
    public TMRange<Integer> readMost150MDPMsgLengthRange() {
        // Reads the restriction of the anonymous simple type on the MDPMsgLength element as an
        // integer range; the MEP and most25 readers below differ only in type and element names.
        return this.getRange("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction");
    }

    @Override
    public TMRange<Integer> readMost150MEPMsgLengthRange() {
        return this.getRange("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/xs:simpleType/xs:restriction");
    }

    @Override
    public TMRange<Integer> readMost25MDPMsgLengthRange() {
        return this.getRange("//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction");
    }

    @Override
    public List<String> readFlexRayBaudrateList() {
        return this.getArrayList("//xs:simpleType[@name='flexRayBaudRate']/xs:restriction/xs:enumeration");
    }

    @Override
    public String readFlexRayBaudrateUnit() {
        return this.getStringValue("//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    @Override
    public String readSerialBaudrateUnit() {
        return this.getStringValue("//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    @Override
    public List<String> readSerialBaudrateList() {
        return this.getArrayList("//xs:simpleType[@name='serialBaudRate']/xs:restriction/xs:enumeration");
    }

    @Override
    public List<String> readSerialDatabitList() {
        return this.getArrayList("//xs:simpleType[@name='serialDataBits']/xs:restriction/xs:enumeration");
    }

    @Override
    public List<String> readSerialStopbitsList() {
        return this.getArrayList("//xs:simpleType[@name='serialStopBits']/xs:restriction/xs:enumeration");
    }

    @Override
    public List<String> readSerialParityList() {
        return this.getArrayList("//xs:simpleType[@name='serialParity']/xs:restriction/xs:enumeration");
    }

    @Override
    public List<String> readSerialProtocolList() {
        return this.getArrayList("//xs:simpleType[@name='serialProtocol']/xs:restriction/xs:enumeration");
    }

    @Override
    public boolean readDigitalInThresholdFixed() {
        // True only when the threshold element in digitalInCommonConfig carries a fixed attribute,
        // which in XSD pins the element to one value.
        return isElementExistInSchema("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']/@fixed");
    }

    @Override
    public boolean readDigitalOutInitialValueActive() {
        // Only a presence check: the result says whether digitalOutChannelConfig declares
        // initialValue, not what its value is.
        return isElementExistInSchema("//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence/xs:element[@name='initialValue']");
    }

    @Override
    public void reset() {
    }

    List<String> readLINBaudrateList() {
        return this.getArrayList("//xs:simpleType[@name='linBaudRate']/xs:restriction/xs:enumeration");
    }

    int readMost150MaxMDPFilter() {
        // Reads maxOccurs of the tmng:MDPFilterEntry group reference as an integer, the XSD bound
        // on how often that group may repeat in most150FilterConfig; the most25 and MEP readers
        // below do the same for their own entries.
        return this.getIntegerValue("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs");
    }

    int readMost25MaxMDPFilter() {
        return this.getIntegerValue("//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs");
    }

    int readMost150MaxMEPFilter() {
        return this.getIntegerValue("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterTargetEntry']/@maxOccurs");
    }

    String readLINBaudrateUnit() {
        return this.getStringValue("//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    List<String> readLINVersionList() {
        return this.getArrayList("//xs:simpleType[@name='linVersion']/xs:restriction/xs:enumeration");
    }

    List<String> readLINSamplePositionList() {
        return this.getArrayList("//xs:simpleType[@name='linSamplePosition']/xs:restriction/xs:enumeration");
    }

    TMRange<Integer> readAnalogSamplingIntervalRange() {
        return this.getRange("//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction");
    }

    String readAnalogSamplingIntervalUnit() {
        return this.getStringValue("//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/@tmng:unit");
    }

    /**
     * Checks whether analogCommonConfig declares samplingInterval at all, independent of its range
     * or unit.
     */
    boolean readAnalogSamplingIntervalActive() {
        return isElementExistInSchema("//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']");
    }

    int readAnalogFirstChannelID() {
        // Takes the minInclusive bound of analogChannelID as the first analog channel number,
        // whereas digital-in IDs come from an enumeration.
        return this.getIntegerValue("//xs:simpleType[@name='analogChannelID']/xs:restriction/xs:minInclusive/@value");
    }

    /**
     * Returns the first entry of the digitalInChannelID enumeration as an int. An empty
     * enumeration and an unparseable entry both yield 0, so a result of 0 cannot tell those cases
     * apart from a schema whose first ID really is 0.
     */
    int readDigitalInFirstChannelID() {
        ArrayList<String> diChannelIDs = this.getArrayList("//xs:simpleType[@name='digitalInChannelID']/xs:restriction/xs:enumeration");
        if (diChannelIDs.isEmpty()) {
            return 0;
        }
        String result = diChannelIDs.get(0);
        try {
            return Integer.parseInt(result);
        } catch(NumberFormatException e) {
            LOG.log(Level.WARNING, "Could not parse first DigitalIn channel ID: " + result, e);
            return 0;
        }
    }

    TMRange<Integer> readDigitalInSamplingIntervalRange() {
        // samplingInterval sits inside an xs:choice in digitalInCommonConfig, so this path differs
        // from the analog one by the extra choice step.
        return this.getRange("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction");
    }

    String readDigitalInSamplingIntervalUnit() {
        return this.getStringValue("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@tmng:unit");
    }

    List<DIMode> readDIModeList() {
        // Reads the digitalInMode enumeration through getListFromGlobals rather than getArrayList
        // and converts the strings with DIMode.toModeList.
        return DIMode.toModeList(getListFromGlobals("//xs:simpleType[@name='digitalInMode']/xs:restriction/xs:enumeration"));
    }

    boolean readDIModeActive() {
        return isElementExistInSchema("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='mode']");
    }

    List<DIEdgeType> readDIEdgeTypeList() {
        return DIEdgeType.toEdgeTypeList(getListFromGlobals("//xs:simpleType[@name='digitalInEdgeType']/xs:restriction/xs:enumeration"));
    }

    TMRange<Integer> readDigitalInThresholdRange() {
        // Uses getRangeFromGlobals for the digitalThreshold simple type, while the threshold
        // presence checks query digitalInCommonConfig.
        return this.getRangeFromGlobals("//xs:simpleType[@name='digitalThreshold']/xs:restriction");
    }

    boolean readDigitalInThresholdActive() {
        return isElementExistInSchema("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']");
    }
    /**
     * Constructor
     */
    public FPGASchemaFile(ConfigVariantProvider variant, String docRootTag) {
        // Only the variant is kept; nothing is loaded here, so parse must be called before any
        // read method.
        this.variant = variant;
    }

    /**
     * Parse the Schema file
     *
     * @param inStream the schema content
     * @param configVersion the config version of the schema
     * @param schemaName the schema path
     * @param globalSchemas the global schema documents
     * @throws IOException
     */
    @Override
    public void parse(InputStream inStream, String configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // The version is stored before loading, so it stays set even when loadSchemaFile
            // throws.
            xsdConfigVersion = configVersion;
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(inStream, schemaName, globalSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", schemaName);
            LOG.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            // The failure is logged and then rethrown unchanged, so callers still see the
            // IOException.
            LOG.log(Level.INFO, "parse(), NOK", exception);
            throw exception;
        }
    }

    /**
     * Get the configuration variant provider
     *
     */
    @Override
    public ConfigVariantProvider getLicense() {
        return this.variant;
    }
}
