/*
 * Answers which FPGA settings a loaded XSD schema offers: CAN, MOST, FlexRay, LIN, analog, digital
 * and serial options, with their allowed values, ranges and units. parse must run first, because
 * it records the configuration version and loads the schema and the global schema documents
 * through the base class. The readers then evaluate XPath expressions against that loaded state.
 * Typed enumeration readers convert each raw string and abort on the first unknown one. Presence
 * checks report whether an element or attribute is declared, and unit readers pass their text
 * through getUnit to normalise its spelling.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialStopBits;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Class to read the configuration parameter from the fpga schemas.
 */
public class FPGASchemaFile extends SchemaFileBase {

    private final static Logger LOG = Logger.getLogger(FPGASchemaFile.class.getName());

    /**
     * Each value of the hsCANBaudRate enumeration is converted in schema order. An unrecognised
     * string makes requireNonNull throw a NullPointerException naming it, so callers get either
     * the complete list or an exception, never a partial list.
     */
    public List<CanBaudRate> readCANHSBaudrateList() {
        List<CanBaudRate> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='hsCANBaudRate']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(CanBaudRate.convert(rawValue), "Unknown hs can baudrate: " + rawValue));
        }
        return retVal;
    }

    /**
     * The unit is the tmng:unit attribute of the baudRate element, passed through getUnit, so a
     * schema value of bits/s is returned as bit/s.
     */
    public String readCANHSBaudrateUnit() {
        return getUnit("//xs:complexType[@name='hsCANChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    /**
     * Same contract as readCANHSBaudrateList but for the lsCANBaudRate type; here the
     * NullPointerException for an unknown value is thrown explicitly rather than by
     * requireNonNull.
     */
    public List<CanBaudRate> readCANLSBaudrateList() {
        List<CanBaudRate> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='lsCANBaudRate']/xs:restriction/xs:enumeration")) {
            CanBaudRate canBaudRate = CanBaudRate.convert(rawValue);
            // Any known rate listed by the low-speed type is accepted here, including rates also
            // valid for high speed; only an unknown string fails.
            if (canBaudRate != null) {
                retVal.add(canBaudRate);
            } else {
                throw new NullPointerException("Unknown ls can baudrate: " + rawValue);
            }
        }
        return retVal;
    }

    public String readCANLSBaudrateUnit() {
        return getUnit("//xs:complexType[@name='lsCANChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    /**
     * Reads the hsCANFDDataBaudRate enumeration; any unknown value aborts the read with a
     * NullPointerException.
     */
    public List<HsCanFdDataBaudRate> readCANFDDataBaudrateList() {
        List<HsCanFdDataBaudRate> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='hsCANFDDataBaudRate']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(HsCanFdDataBaudRate.convert(rawValue), "Unknown hs can baudrate: " + rawValue));
        }
        return retVal;
    }

    /**
     * Package-private. CAN FD counts as supported when the canfdActive element exists in the
     * high-speed channel type and getBooleanValue reads its fixed attribute as true. The &&
     * short-circuits, so the attribute is not read at all when the element is missing.
     */
    boolean supportsCanfd() {
        return isElementExistInSchema("//xs:complexType[@name='hsCANChannelConfig']/xs:sequence/xs:element[@name='canfdActive']") &&
                getBooleanValue("//xs:complexType[@name='hsCANChannelConfig']/xs:sequence/xs:element[@name='canfdActive']/@fixed", true);
    }

    /**
     * True when either the low-speed or the multi CAN channel type declares an rcInterface
     * element.
     */
    public boolean hasConfigurableCANRCInterface() {
        return isElementExistInSchema("//xs:complexType[@name='lsCANChannelConfig']/xs:sequence/xs:element[@name='rcInterface']")
                || isElementExistInSchema("//xs:complexType[@name='mtCANChannelConfig']/xs:sequence/xs:element[@name='rcInterface']");
    }

    /**
     * Merges the high- and low-speed lists in a TreeSet, which drops rates present in both and
     * orders them by CanBaudRate's natural ordering; for example HS rates A, B and LS rates B, C
     * give three entries. An unknown value in either source list propagates its
     * NullPointerException.
     */
    public List<CanBaudRate> readCANMultiBaudrateList() {
        Set<CanBaudRate> baudrates = new TreeSet<>();
        baudrates.addAll(readCANHSBaudrateList());
        baudrates.addAll(readCANLSBaudrateList());
        return new ArrayList<>(baudrates);
    }

    public String readCANMultiBaudrateUnit() {
        return getUnit("//xs:complexType[@name='mtCANChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    public boolean isCANSelectorAvailable() {
        return isElementExistInSchema("//xs:simpleType[@name='CANSelectorConfig']");
    }

    /**
     * The selector values come back de-duplicated and in lexicographic string order;
     * isCANSelectorAvailable tells whether the type is declared at all.
     */
    public Set<String> readCANSelectorConfig() {
        return new TreeSet<>(getList("//xs:simpleType[@name='CANSelectorConfig']/xs:restriction/xs:enumeration"));
    }


    // ------------------- MOST ---------------------

    public TMRange<Integer> readMost150ECLNodeClassRange() {
        // For configuration versions below 5.0.0 eclNodeClass is read under most150Interface, and
        // from 5.0.0 on under eclInterface. The version comes from the inherited variant field.
        if (variant.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)){
            return getIntegerRange("//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction");
        }else{
            return getIntegerRange("//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction");
        }
    }

    public TMRange<Integer> readMost150MDPMsgLengthRange() {
        return getIntegerRange("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction");
    }

    public TMRange<Integer> readMost150MEPMsgLengthRange() {
        return getIntegerRange("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPMsgLength']/xs:simpleType/xs:restriction");
    }

    public TMRange<Integer> readMost25MDPMsgLengthRange() {
        return getIntegerRange("//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction");
    }

    /**
     * The limit is the maxOccurs attribute on the MDPFilterEntry group reference, read as an
     * integer.
     */
    public int readMost150MaxMDPFilter() {
        return getIntegerValue("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs");
    }

    public int readMost25MaxMDPFilter() {
        return getIntegerValue("//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs");
    }

    /**
     * Unlike the MDP limits, the MEP limit sits on the MEPFilterTargetEntry element, not on a
     * group reference.
     */
    public int readMost150MaxMEPFilter() {
        return getIntegerValue("//xs:complexType[@name='most150FilterConfig']/xs:sequence/xs:element[@name='MEPFilterTargetEntry']/@maxOccurs");
    }


    // ------------------- FLEXRAY ---------------------

    public List<String> readFlexRayBaudrateList() {
        // Returns the raw enumeration strings with no conversion or check, unlike the CAN and LIN
        // readers.
        return getList("//xs:simpleType[@name='flexRayBaudRate']/xs:restriction/xs:enumeration");
    }

    public String readFlexRayBaudrateUnit() {
        return getUnit("//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }


    // ------------------- LIN ---------------------

    public List<LinBaudRate> readLINBaudrateList() {
        List<LinBaudRate> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='linBaudRate']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(LinBaudRate.convert(rawValue), "Unknown baudrate: " + rawValue));
        }
        return retVal;
    }

    public String readLINBaudrateUnit() {
        return getUnit("//xs:complexType[@name='linChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }

    /**
     * As with the baud rates, an unknown version string aborts the read with a
     * NullPointerException.
     */
    public List<LinVersion> readLINVersionList() {
        List<LinVersion> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='linVersion']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(LinVersion.convert(rawValue), "Unknown lin version: " + rawValue));
        }
        return retVal;
    }

    public List<LinSamplePosition> readLINSamplePositionList() {
        List<LinSamplePosition> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='linSamplePosition']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(LinSamplePosition.convert(rawValue), "Unknown lin sample position: " + rawValue));
        }
        return retVal;
    }


    // ----------------- ANALOG ------------------

    public TMRange<Integer> readAnalogSamplingIntervalRange() {
        return getIntegerRange("//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction");
    }

    public String readAnalogSamplingIntervalUnit() {
        return getUnit("//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']/@tmng:unit");
    }

    /**
     * Active only means that samplingInterval is declared in analogCommonConfig; no value is
     * inspected.
     */
    public boolean readAnalogSamplingIntervalActive() {
        return isElementExistInSchema("//xs:complexType[@name='analogCommonConfig']/xs:sequence/xs:element[@name='samplingInterval']");
    }

    /**
     * The first analog ID is the minInclusive bound of analogChannelID, whereas digital inputs
     * take theirs from the first enumeration entry.
     */
    public int readAnalogFirstChannelID() {
        return getIntegerValue("//xs:simpleType[@name='analogChannelID']/xs:restriction/xs:minInclusive/@value");
    }

    public int readDigitalInFirstChannelID() {
        // Uses the first entry in schema order, so entries 4 and 5 give 4. An empty list, or a
        // non-numeric first entry, falls back to 0; the non-numeric case logs a warning first, and
        // later entries are not tried.
        List<String> diChannelIDs = getList("//xs:simpleType[@name='digitalInChannelID']/xs:restriction/xs:enumeration");
        if (!diChannelIDs.isEmpty()){
            String result = diChannelIDs.get(0);
            try {
                return Integer.parseInt(result);
            } catch (NumberFormatException e) {
                LOG.log(Level.WARNING, "Could not parse first DigitalIn channel ID: " + result, e);
            }
        }
        return 0;
    }

    /**
     * The digital input sampling interval is declared inside an xs:choice and is read as a Long
     * range, unlike the Integer range used for analog.
     */
    public TMRange<Long> readDigitalInSamplingIntervalRange() {
        return getLongRange("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction");
    }

    public String readDigitalInSamplingIntervalUnit() {
        return getUnit("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@tmng:unit");
    }

    public List<DigitalInMode> readDIModeList() {
        // Unlike most readers here, the values come through getListFromGlobals, and
        // DigitalInMode.toModeList converts them.
        return DigitalInMode.toModeList(getListFromGlobals("//xs:simpleType[@name='digitalInMode']/xs:restriction/xs:enumeration"));
    }

    public boolean readDIModeActive() {
        return isElementExistInSchema("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='mode']");
    }

    public List<DigitalInEdgeType> readDIEdgeTypeList() {
        return DigitalInEdgeType.toEdgeTypeList(getListFromGlobals("//xs:simpleType[@name='digitalInEdgeType']/xs:restriction/xs:enumeration"));
    }

    public TMRange<Long> readDigitalInThresholdRange() {
        // The threshold range is likewise read through the Globals variant of the range lookup.
        return getLongRangeFromGlobals("//xs:simpleType[@name='digitalThreshold']/xs:restriction");
    }

    public boolean readDigitalInThresholdActive() {
        return isElementExistInSchema("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']");
    }

    /**
     * True as soon as threshold carries a fixed attribute, whatever its value, unlike
     * supportsCanfd, which also reads the value.
     */
    public boolean readDigitalInThresholdFixed() {
        return isElementExistInSchema("//xs:complexType[@name='digitalInCommonConfig']/xs:sequence/xs:element[@name='threshold']/@fixed");
    }

    public boolean readDigitalOutInitialValueActive() {
        return isElementExistInSchema("//xs:complexType[@name='digitalOutChannelConfig']/xs:sequence/xs:element[@name='initialValue']");
    }

    // ----------------- SERIAL ------------------

    public List<SerialBaudRate> readSerialBaudrateList() {
        List<SerialBaudRate> retVal = new ArrayList<>();
        // An unknown rate string aborts the read with a NullPointerException naming the value.
        for (String rawValue : getList("//xs:simpleType[@name='serialBaudRate']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(SerialBaudRate.convert(rawValue), "Unknown baudrate: " + rawValue));
        }
        return retVal;
    }

    public List<SerialDataBits> readSerialDatabitList() {
        List<SerialDataBits> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='serialDataBits']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(SerialDataBits.convert(rawValue), "Unknown data bits: " + rawValue));
        }
        return retVal;
    }

    public List<SerialStopBits> readSerialStopbitsList() {
        List<SerialStopBits> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='serialStopBits']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(SerialStopBits.convert(rawValue), "Unknown stop bits: " + rawValue));
        }
        return retVal;
    }

    public List<SerialParity> readSerialParityList() {
        List<SerialParity> retVal = new ArrayList<>();
        for (String rawValue : getList("//xs:simpleType[@name='serialParity']/xs:restriction/xs:enumeration")) {
            retVal.add(Objects.requireNonNull(SerialParity.convert(rawValue), "Unknown parity: " + rawValue));
        }
        return retVal;
    }

    public List<String> readSerialProtocolList() {
        // Protocol names stay raw strings.
        return getList("//xs:simpleType[@name='serialProtocol']/xs:restriction/xs:enumeration");
    }

    public String readSerialBaudrateUnit() {
        return getUnit("//xs:complexType[@name='serialChannelConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit");
    }


    /**
     * Normalizes the unit spelling found in the schema.
     */
    private String getUnit(String xPathExpression) {
        // Only the exact spellings bits/s and MBits/s are rewritten, to bit/s and Mbit/s. Any
        // other text, including a null result, is returned unchanged, because equals is called on
        // the constant.
        String result = getStringValue(xPathExpression);
        if ("bits/s".equals(result)) {
            return "bit/s";
        } else if ("MBits/s".equals(result)) {
            return "Mbit/s";
        }
        return result;
    }

    /**
     * Only the variant is passed to the base class; no schema is loaded until parse is called.
     */
    public FPGASchemaFile(ConfigVariant variant, String docRootTag) {
        super(variant);
    }

    /**
     * Reads the FPGA schema information
     *
     * @param inStream      Input stream with the schema data
     * @param configVersion configuration version
     * @param schemaName    name of the schema
     * @param globalSchemas list of global schema files
     * @throws IOException Exception during parsing
     */
    public void parse(InputStream inStream, TMVersionNumber configVersion, String schemaName, List<Document> globalSchemas) throws IOException {
        try {
            // The version is recorded before loading starts, so it stays set even when
            // loadSchemaFile fails.
            setConfigVersion(configVersion);
            LOG.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);
            loadSchemaFile(inStream, schemaName, globalSchemas);
            LOG.log(Level.FINE, "Schema path: {0}", schemaName);
            LOG.log(Level.INFO, "parse(), OK");
        } catch (IOException exception) {
            LOG.log(Level.INFO, "parse(), NOK", exception);
            throw exception;
        }
    }

    /**
     * Returns the inherited variant field.
     */
    public ConfigVariant getLicense() {
        return variant;
    }
}
