/*
 * Answers, from the Ethernet FPGA XSD document and the config version, whether the schema defines
 * MAC, VLAN and IP filters and a maximum packet length element. All three filter questions go
 * through one helper that joins a version check with XPath lookups.
 */
package de.braveto.bpng.client.log.ethernet.ports.io;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.SchemaFile;

import org.w3c.dom.Document;

/**
 * Reads the schema of the Ethernet FPGA config.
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
        // Only looks for filterMaxLength in the ethernetSocketConfig sequence, with no version
        // condition.
        return schemaFile.isElementExisting("//xs:complexType[@name='ethernetSocketConfig']/xs:sequence/xs:element[@name='filterMaxLength']");
    }

    private boolean supportsFilter(final String filterName) {
        // The checks short-circuit, so below 8.0.0 the schema is never queried. Otherwise, for
        // "ipFilter", the complexType ipFilter must exist and its active element's fixed attribute
        // must read true.
        return this.configVersion.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_0_0) &&
               this.schemaFile.isElementExisting(String.format("//xs:complexType[@name='%s']", filterName)) &&
               this.schemaFile.getBooleanValue(String.format("//xs:complexType[@name='%s']/xs:sequence/xs:element[@name='active']/@fixed", filterName), true);
    }
}
