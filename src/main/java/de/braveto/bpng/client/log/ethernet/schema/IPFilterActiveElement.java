/*
 * Supplies the AbstractElement base with the boolean active child of the ipFilter schema type: its
 * element name, an XPath that locates it, one that selects its default attribute, and a
 * BOOL_ELEMENT tag.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class IPFilterActiveElement extends AbstractElement<Boolean> {

    /**
     * MACFilterActiveElement and KeepAwakeActiveElement use the same name, so only the ipFilter
     * parent in the XPaths tells this one apart.
     */
    private static final String NAME = "active";
    private static final String X_PATH_ELEMENT = "//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='active']";
    private static final String X_PATH_DEFAULT_VALUE = "//xs:complexType[@name='ipFilter']/xs:sequence/xs:element[@name='active']/@default";

    public String getName() {
        return IPFilterActiveElement.NAME;
    }

    public String getXPathToCheckElement() {
        return IPFilterActiveElement.X_PATH_ELEMENT;
    }

    public String getXPathToReadDefaultValue() {
        return IPFilterActiveElement.X_PATH_DEFAULT_VALUE;
    }

    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.BOOL_ELEMENT;
    }


}
