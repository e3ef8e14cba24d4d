/*
 * Supplies the AbstractElement base with the MACADDRESS string child of the macFilter schema type:
 * its element name, an XPath locating it, a second XPath aimed at its minOccurs attribute, and a
 * STRING_ELEMENT tag.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MACFilterAddressElement extends AbstractElement<String> {

    /**
     * The same literal appears as the name filter in both XPaths, so renaming means changing all
     * three strings together.
     */
    private static final String NAME = "MACADDRESS";
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='MACADDRESS']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='MACADDRESS']/@minOccurs";

    public String getName() {
        return MACFilterAddressElement.NAME;
    }

    public String getXPathToCheckElement() {
        return MACFilterAddressElement.X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return MACFilterAddressElement.X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.STRING_ELEMENT;
    }

}
