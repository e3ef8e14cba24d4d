/*
 * Supplies the AbstractElement base with the boolean active child of the macFilter schema type:
 * its element name, XPaths for the element and for its default attribute, and a BOOL_ELEMENT tag.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class MACFilterActiveElement extends AbstractElement<Boolean> {

    /**
     * The IP filter and keep-awake flags use the same name, so code must tell them apart by the
     * macFilter parent in the XPaths.
     */
    private static final String NAME = "active";
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='active']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='macFilter']/xs:sequence/xs:element[@name='active']/@default";

    public String getName() {
        return MACFilterActiveElement.NAME;
    }

    public String getXPathToCheckElement() {
        return MACFilterActiveElement.X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return MACFilterActiveElement.X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }

}
