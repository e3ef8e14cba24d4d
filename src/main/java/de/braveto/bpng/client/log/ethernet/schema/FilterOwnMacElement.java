/*
 * Describes the boolean schema element filterOwnMAC by its name and two XPath expressions into an
 * XSD. One expression locates the element inside the ethernetChannelConfig complex type, and the
 * other reads that element's default attribute.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class FilterOwnMacElement  extends AbstractElement<Boolean> 
{
    private static final String NAME = "filterOwnMAC";
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='filterOwnMAC']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='filterOwnMAC']/@default";

    @Override
    public String getName() {
        return NAME;
    }
    @Override
    public String getXPathToCheckElement() {
        return X_PATH_ELEMENT;
    }

    @Override
    public String getXPathToReadDefaultValue() {
        return X_PATH_DEFAULT_VALUE;
    }

    @Override
    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }
}
