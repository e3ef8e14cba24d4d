/*
 * Supplies the AbstractElement base with the ipFilter complex type as a NODE_ELEMENT. It is the
 * parent type whose children IPFilterActiveElement and IPFilterAddressElement describe.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class IPFilterElement extends AbstractElement<Object> {

    private static final String NAME = "IPFilter";
    /**
     * The two XPaths are identical and both select the complex type node itself, not an attribute.
     */
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='ipFilter']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='ipFilter']";
    
    public String getName() {
        return IPFilterElement.NAME;
    }

    public String getXPathToCheckElement() {
        return IPFilterElement.X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return IPFilterElement.X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.NODE_ELEMENT;
    }

    


}
