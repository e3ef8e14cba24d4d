/*
 * Describes the videoChannel element of the cameraChannelConfig schema type as a string element,
 * supplying its name, XPath expressions and type while keeping its own default value field.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * This class represents the video channel element of a camera
 */
public class VideoChannelElement extends AbstractElement {

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='videoChannel']";
    
    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='videoChannel']/@default";

    /**
     * Attribute defaultValue
     */
    private String defaultValue;

    /**
     * The name is a literal returned directly rather than a field, unlike the sibling element
     * classes.
     */
    public String getName() {
        return "videoChannel";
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
    
    /**
     * Package-private, so only classes in this package can set the default; until then
     * getDefaultValue returns null.
     */
    void setDefaultValue(String defVal) {
        this.defaultValue = defVal;
    }
    
    @Override
    public String getDefaultValue() {
        return this.defaultValue;
    }
}
