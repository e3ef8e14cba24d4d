/*
 * Describes the device element of the cameraChannelConfig schema type as a string element whose
 * default is the XML name of the ETH1 Ethernet interface; the value is handed to the inherited
 * AbstractElement, and this class supplies the name, the XPath expressions and the type.
 */
package de.braveto.bpng.client.log.camera.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.configmanager.api.model.EthernetInterface;

/**
 * This class represents the device element of a camera 
 */
public class DeviceElement extends AbstractElement<String> {
    /**
     * Attribute defaultValue
     */
    private final String defaultValue = EthernetInterface.ETH1.getXmlName();

    /**
     * Attribute name
     */
    private final String name = "device";

    /**
     * Attribute xPathToCheckElement
     */
    private final String xPathToCheckElement
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='device']";

    /**
     * Attribute xPathToReadDefaultValue
     */
    private final String xPathToReadDefaultValue
            = "//xs:complexType[@name='cameraChannelConfig']/xs:sequence/xs:element[@name='device']/@default";
    
    
    /**
     * Field initializers run before the constructor body, so defaultValue is already assigned when
     * it is passed to the inherited setter.
     */
    public DeviceElement() {
        setDefaultValue(defaultValue);
    }
    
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
