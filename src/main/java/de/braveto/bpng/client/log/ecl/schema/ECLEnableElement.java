/*
 * Describes the boolean enableECL element of the client configuration schema for the generic
 * schema reading in AbstractElement. The XPath for finding the element and the XPath for its
 * default value both depend on the schema version from getXSDVersionNumber. Below version 5.0.0
 * the element sits in the most150Interface complex type; from 5.0.0 on it sits in eclInterface.
 */
package de.braveto.bpng.client.log.ecl.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.CommonFunctions;

public class ECLEnableElement extends AbstractElement<Boolean> {
    private final String name;
    private final String xPathToCheckElementV4;
    private final String xPathToReadDefaultValueV4;
    private final String xPathToCheckElementV5;
    private final String xPathToReadDefaultValueV5;

    public ECLEnableElement() {
        this.name = "enableECL";

        // Each pair of paths differs only in the owning complex type. A default-value path is the
        // check path with "/@default" added, so it selects the schema's default attribute.
        this.xPathToCheckElementV4 = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='enableECL']";
        this.xPathToCheckElementV5 = "//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='enableECL']";
        this.xPathToReadDefaultValueV4 = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='enableECL']/@default";
        this.xPathToReadDefaultValueV5 = "//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='enableECL']/@default";
    }

    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        // The version is read on every call, so the same instance gives different paths if its
        // schema version changes between calls.
        if (this.getXSDVersionNumber().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return this.xPathToCheckElementV4;
        }

        return this.xPathToCheckElementV5;
    }

    public String getXPathToReadDefaultValue() {
        if (this.getXSDVersionNumber().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return this.xPathToReadDefaultValueV4;
        }

        return this.xPathToReadDefaultValueV5;
    }

    /**
     * Tells the schema reader to read the default value as a boolean.
     */
    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

}
