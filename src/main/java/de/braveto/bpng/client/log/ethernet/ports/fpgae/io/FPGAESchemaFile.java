/*
 * Answers which Ethernet filter features an FPGAE XSD schema declares, by running XPath queries
 * against it through a SchemaFile wrapper. The MAC, VLAN and IP checks share one rule that also
 * requires config version 8.0.0 or newer. The max packet length check only looks for the
 * filterMaxLength element in the socket configuration type.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.io;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.SchemaFile;

import org.w3c.dom.Document;

/**
 * Use this schema file parser class to read information from an fpgae xsd file.
 *
 *
 */
public class FPGAESchemaFile {

    private final SchemaFile schemaFile;
    private final TMVersionNumber configVersion;

    public FPGAESchemaFile(Document schemaDoc, TMVersionNumber configVersion) {
        this.schemaFile = new SchemaFile(schemaDoc);
        this.configVersion = configVersion;
    }

    public boolean supportsMacFilter() {
        return supportsFilter("macFilter");
    }

    public boolean supportsVlanFilter() {
        return supportsFilter("vlanFilter");
    }

    public boolean supportsIpFilter() {
        return supportsFilter("ipFilter");
    }

    public boolean supportsMaxPacketLength() {
        // Unlike the filter checks, this one does not depend on the config version.
        return schemaFile.isElementExisting("//xs:complexType[@name='ethernetSocketConfig']/xs:sequence/xs:element[@name='filterMaxLength']");
    }

    private boolean supportsFilter(String filterName) {
        // A filter counts as supported only when the version is at least 8.0.0, the schema defines
        // a complex type with the filter's name, and the fixed attribute of that type's active
        // element reads true. The conditions short-circuit, so for a version below 8.0.0 no query
        // runs and every filter reports unsupported, whatever the schema says.
        return configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0)
                && schemaFile.isElementExisting(String.format("//xs:complexType[@name='%s']", filterName))
                && schemaFile.getBooleanValue(String.format("//xs:complexType[@name='%s']/xs:sequence/xs:element[@name='active']/@fixed", filterName), true);
    }
}
