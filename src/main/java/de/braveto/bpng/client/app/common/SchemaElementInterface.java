package de.braveto.bpng.client.app.common;

/**
 * One element of a configuration XSD: where to find it and its default value in the schema,
 * how often it may occur and which kind of value it holds.
 */
public interface SchemaElementInterface {

    enum ElementType {
        BOOL_ELEMENT,
        INTEGER_ELEMENT,
        LONG_ELEMENT,
        STRING_ELEMENT,
        NODE_ELEMENT,
        COMPLEX_ELEMENT
    }

    String getName();

    /**
     * There are two separate paths: one tests that the element exists, the other locates its
     * default value, which may sit at a different node.
     */
    String getXPathToCheckElement();

    String getXPathToReadDefaultValue();

    int getMaxOccur();

    void setMaxOccur(int maxOccur);

    ElementType getType();

    String toXMLString();

    String getXSDVersion();

    void setXSDVersion(String xsdVersion);
}
