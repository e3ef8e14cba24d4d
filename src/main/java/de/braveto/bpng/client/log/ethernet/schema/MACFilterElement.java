/*
 * Supplies the AbstractElement base with the macFilter complex type as a NODE_ELEMENT. It is the
 * parent of the elements that MACFilterActiveElement and MACFilterAddressElement describe.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MACFilterElement extends AbstractElement<Object> {

    private static final String NAME = "MACFilter";
    /**
     * The two XPaths are identical and both select the complex type node, not an attribute.
     */
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='macFilter']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='macFilter']";

    public String getName() {
        return MACFilterElement.NAME;
    }

    public String getXPathToCheckElement() {
        return MACFilterElement.X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return MACFilterElement.X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.NODE_ELEMENT;
    }
}
