package de.braveto.bpng.client.log.general.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

/**
 * <p>The <code>ConfigNameElement</code>class is xml schema representative to
 * define the "configName" element in the general configuration part
 * </p>
 */
class ConfigNameElement extends AbstractElement<String> {

    /**
     * Xpath to check the element in a xsd file.
     */
    private static final String XPATH_ELEMENT = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='configName']";
    /**
     * Xpath to read the default value in a xsd file.
     */
    private static final String XPATH_DEFAULT_VAL = "//xs:complexType[@name='generalConfig']/xs:all/xs:element[@name='configName']/@default";
    /** Name. */
    private static final String ELEMENT_NAME = "configName";

    /**
     * {@inheritDoc}
     */
    public String getName() {
        // Must match the @name in both XPath constants, which repeat "configName" literally
        // instead of building on this constant.
        return ELEMENT_NAME;
    }

    /**
     * {@inheritDoc}
     */
    public String getXPathToCheckElement() {
        return XPATH_ELEMENT;
    }

    /**
     * {@inheritDoc}
     */
    public String getXPathToReadDefaultValue() {
        return XPATH_DEFAULT_VAL;
    }

    /**
     *{@inheritDoc}
     */
    public SchemaElementInterface.ElementType getType() {
        // This class declares no default value field of its own; its value type comes from
        // AbstractElement<String>.
        return SchemaElementInterface.ElementType.STRING_ELEMENT;
    }
}
