/*
 * Names the vlanFilter complex type as a node element, a container rather than a value, built on
 * AbstractElement parameterised with Object.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class VLANFilterElement extends AbstractElement<Object> {
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='vlanFilter']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='vlanFilter']";
    private static final String NAME = "VLANFilter";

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
        return SchemaElementInterface.ElementType.NODE_ELEMENT;
    }

}
