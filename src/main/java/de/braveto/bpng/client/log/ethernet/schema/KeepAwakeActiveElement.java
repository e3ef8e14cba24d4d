/*
 * Supplies the AbstractElement base with the boolean active child of the ethernetKeepAwakeGroup
 * schema type: its element name, XPaths for the element and for its default attribute, and a
 * BOOL_ELEMENT tag.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * Package-private, so only classes in this package can refer to it.
 */
class KeepAwakeActiveElement extends AbstractElement<Boolean> {

    /**
     * The IP and MAC filter flags share this name; the ethernetKeepAwakeGroup parent in the XPaths
     * sets this one apart.
     */
    final private String name = "active";
    final private String xPathToCheckElement = "//xs:complexType[@name='ethernetKeepAwakeGroup']/xs:sequence/xs:element[@name='active']";
    final private String xPathToReadDefaultValue = "//xs:complexType[@name='ethernetKeepAwakeGroup']/xs:sequence/xs:element[@name='active']/@default";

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
        return de.braveto.bpng.client.app.common.SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }
}
