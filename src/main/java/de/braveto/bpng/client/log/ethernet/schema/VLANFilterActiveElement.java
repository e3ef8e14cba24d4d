/*
 * Supplies the name, the XPath expressions and the boolean type for the active child of the
 * vlanFilter schema type; any further behaviour is inherited from AbstractElement, parameterised
 * here with Boolean.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class VLANFilterActiveElement extends AbstractElement<Boolean>{
    /**
     * These constants are static, so every instance reports the same schema locations.
     */
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='vlanFilter']/xs:sequence/xs:element[@name='active']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='vlanFilter']/xs:sequence/xs:element[@name='active']/@default";
    private static final String NAME = "active";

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
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }
}
