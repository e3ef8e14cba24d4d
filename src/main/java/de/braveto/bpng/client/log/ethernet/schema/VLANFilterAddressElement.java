/*
 * Supplies the name, the XPath expressions and the integer type for the VLANNETWORK child of the
 * ipFilter schema type, built on AbstractElement parameterised with Integer.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class VLANFilterAddressElement extends AbstractElement<Integer> {
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='VLANNETWORK']";
    /**
     * Reads the element's minOccurs attribute, not a default attribute, so the value obtained is
     * the minimum occurrence count, for example 0 when the element is optional.
     */
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='VLANNETWORK']/@minOccurs";
    private static final String NAME = "VLANNETWORK";

    public String getName() {
        return NAME;
    }

    public String getXPathToCheckElement() {
        return X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType(){
        return SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

}
