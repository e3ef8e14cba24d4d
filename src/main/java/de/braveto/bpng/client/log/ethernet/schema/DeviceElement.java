/*
 * Gives the device child of ethernetChannelConfig to the shared AbstractElement base,
 * parameterised with String. It supplies the element name, the two XPath expressions and the
 * STRING_ELEMENT type. Everything else is inherited.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class DeviceElement extends AbstractElement<String>{

    //REQUIRED VARIABLES
    private final String name = "device";
    private final String xPathToCheckElement = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='device']";
    private final String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='device']/@default";

    @Override
    public String getName() {
        return name;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.STRING_ELEMENT;
    }

}
