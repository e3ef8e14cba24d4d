/*
 * Describes the EthernetCommon child of the EthernetConfiguration root element as a complex
 * element. It extends AbstractElement without a type argument. It supplies the name, the XPaths
 * and COMPLEX_ELEMENT, and inherits the rest.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class EthernetCommonElement extends AbstractElement{

    //REQUIRED VARIABLES
    private final String name = "EthernetCommon";
    private final String xPathToCheckElement = "//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetCommon']";
    private final String xPathToReadDefaultValue = "//xs:element[@name='EthernetConfiguration']/xs:complexType/xs:sequence/xs:element[@name='EthernetCommon']";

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
        return SchemaElementInterface.ElementType.COMPLEX_ELEMENT;
    }
}
