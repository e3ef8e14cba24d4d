package de.braveto.bpng.client.log.cascade.schema;

import de.braveto.bpng.client.app.common.SchemaFileBase;
import de.braveto.bpng.client.app.util.ConfigVariantProvider;
import de.braveto.bpng.client.app.util.TMPair;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;

/**
 * Extracts the cascading settings of the <code>CascadeConfiguration</code>
 * element from the schema xsd.
 */
public class CascadeSchemaFile extends SchemaFileBase {

    /**
     * The logger name says "loggeneral" and not "logcascade", so logging configuration for this
     * class must target that name.
     */
    private static final Logger log = Logger.getLogger("config.loggeneral.CascadeSchemaFile");

    public CascadeSchemaFile(ConfigVariantProvider variant) {
        super(variant);
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isCANChannelStartActive() {
        // The schema element names are case-sensitive and not uniform: CAN, FlexRay, LIN and MOST
        // start uppercase, while camera, ethernet and serial start lowercase. Each path must match
        // the xsd exactly.
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='CANChannelStart']");

    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getCANChannelStartDefaultValue() {
        // The path ends in the @default attribute of the element, so the value comes from the xsd
        // default and not from any configuration instance.
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='CANChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getCANChannelStartRange() {
        // The path ends at the xs:restriction node; the pair is built from that node, with the
        // minimum as key and the maximum as value.
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='CANChannelStart']/xs:simpleType/xs:restriction");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isCameraChannelStartActive() {
        // The path uses the lowercase "cameraChannelStart", which differs from the Java property
        // name CameraChannelStart.
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='cameraChannelStart']");

    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getCameraChannelStartDefaultValue() {
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='cameraChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getCameraChannelStartRange() {
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='cameraChannelStart']/xs:simpleType/xs:restriction");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isCascadingModeActive() {
        // The mode is looked up as the element "cascading", and for it only presence and a default
        // are read.
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='cascading']");

    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public String getCascadingModeDefaultValue() {
        // Unlike the channel starts, the mode default is read as a string, and there is no range
        // getter for it.
        return getStringValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='cascading']/@default");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isEthernetChannelStartActive() {
        // The path uses the lowercase "ethernetChannelStart".
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='ethernetChannelStart']");

    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getEthernetChannelStartDefaultValue() {
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='ethernetChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getEthernetChannelStartRange() {
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='ethernetChannelStart']/xs:simpleType/xs:restriction");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isFlexRayChannelStartActive() {
        // The path uses the uppercase "FlexRayChannelStart".
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='FlexRayChannelStart']");
    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getFlexRayChannelStartDefaultValue() {
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='FlexRayChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getFlexRayChannelStartRange() {
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='FlexRayChannelStart']/xs:simpleType/xs:restriction");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isLINChannelStartActive() {
        // The path uses the uppercase "LINChannelStart".
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='LINChannelStart']");
    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getLINChannelStartDefaultValue() {
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='LINChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getLINChannelStartRange() {
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='LINChannelStart']/xs:simpleType/xs:restriction");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isMOSTChannelStartActive() {
        // The path uses the uppercase "MOSTChannelStart".
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='MOSTChannelStart']");
    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getMOSTChannelStartDefaultValue() {
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='MOSTChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getMOSTChannelStartRange() {
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='MOSTChannelStart']/xs:simpleType/xs:restriction");
    }

    // ------------------------------------------------------------------------
    /**
     * Check if the specified cascading parameter is present in the xsd.
     *
     * @return true if the parameter is present in the current configuration
     * schema.
     */
    public boolean isSerialChannelStartActive() {
        // The path uses the lowercase "serialChannelStart".
        return isElementExistInSchema("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='serialChannelStart']");
    }

    /**
     * @return the default value if the parameter is found in the xsd file.
     */
    public int getSerialChannelStartDefaultValue() {
        return getIntegerValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='serialChannelStart']/@default");
    }

    /**
     * @return Min/Max values specified in the xsd of the current version if
     * found, as key/value of the pair.
     */
    public TMPair<Integer, Integer> getSerialChannelStartRange() {
        return getRangeValue("//xs:element[@name='CascadeConfiguration']/xs:complexType"
                + "/xs:all/xs:element[@name='serialChannelStart']/xs:simpleType/xs:restriction");
    }

    /**
     * Parse the specified version of the xsd
     *
     * @param schemaFile the input stream containing the schema file.
     * @param configVersion the version
     * @param schemaName the name.
     * @param globalSchemas the list of already parsed (included) global schemas.
     * @throws IOException if any error accessing the file.
     */
    public void parse(final InputStream schemaFile, String configVersion, String schemaName,
            final List<Document> globalSchemas) throws IOException {
        try {
            // The version is recorded before loading, so it is set even when loading throws.
            xsdConfigVersion = configVersion;
            log.log(Level.INFO, "parse(), ConfigVersion: {0}", configVersion);

            // The already parsed global schemas are passed through, so elements included from them
            // can be resolved in this schema.
            loadSchemaFile(schemaFile, schemaName, globalSchemas);
            log.log(Level.FINE, "Schema path: {0}", schemaName);
            log.log(Level.INFO, "parse(), OK");
        } catch (final IOException exception) {
            // The failure is only logged and then rethrown unchanged; any other exception type
            // passes through without this log line.
            log.log(Level.INFO, "parse(), NOK");
            throw exception;
        }
    }

}
