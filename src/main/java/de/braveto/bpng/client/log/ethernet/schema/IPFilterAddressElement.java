/*
 * Supplies the AbstractElement base with the IPADDRESS string child of the ipFilter schema type:
 * its element name, an XPath that locates it, a second XPath aimed at its minOccurs attribute, and
 * a STRING_ELEMENT tag.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class IPFilterAddressElement extends AbstractElement<String> {

    /**
     * The same literal appears as the name filter in both XPaths, so a rename has to change all
     * three strings together.
     */
    private static final String NAME = "IPADDRESS";
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='IPADDRESS']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='IPADDRESS']/@minOccurs";

    public String getName() {
        return IPFilterAddressElement.NAME;
    }

    public String getXPathToCheckElement() {
        return IPFilterAddressElement.X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return IPFilterAddressElement.X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.STRING_ELEMENT;
    }


}
