/*
 * Describes the integer eclNodeClass element of the client configuration schema. It gives the
 * XPaths that find the element, read its default value and read its allowed range, and each path
 * depends on the schema version. Below 5.0.0 the paths point into the most150Interface complex
 * type, and from 5.0.0 on into eclInterface. The range the XPath reads is not kept here: it is
 * stored only when setRange is called, and getRange returns null until then.
 */
package de.braveto.bpng.client.log.ecl.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMPair;

public class ECLNodeClassElement extends AbstractElement<Integer> {
    /**
     * Stays 0 until setMaxOccur is called; this class only stores and returns it.
     */
    private int maxOccur;
    private final String name;
    private final String xPathToCheckElement;
    private final String xPathToCheckElementV5;
    private final String xPathToReadDefaultValue;
    private final String xPathToReadDefaultValueV5;
    private final String xPathToReadRange;
    private final String xPathToReadRangeV5;
    private TMPair<Integer, Integer> range;

    public ECLNodeClassElement() {
        this.name = "eclNodeClass";

        // Uses 0 as the default value until a value from the schema, read through the
        // default-value XPath, is available.
        this.setDefaultValue(0);

        this.xPathToCheckElement = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='eclNodeClass']";
        this.xPathToCheckElementV5 = "//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='eclNodeClass']";
        this.xPathToReadDefaultValue = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='eclNodeClass']/@default";
        this.xPathToReadDefaultValueV5 = "//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='eclNodeClass']/@default";
        // Points at the xs:restriction of the element's simple type, where the schema keeps the
        // allowed value range.
        this.xPathToReadRange = "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction";
        this.xPathToReadRangeV5 = "//xs:complexType[@name='eclInterface']/xs:sequence/xs:element[@name='eclNodeClass']/xs:simpleType/xs:restriction";

    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    public String getName() {
        return name;
    }

    public void setRange(TMPair<Integer, Integer> range) {
        this.range = range;
    }

    public TMPair<Integer, Integer> getRange() {
        return range;
    }

    /**
     * Every version-dependent getter uses the same test, so all three paths switch together to
     * eclInterface at version 5.0.0.
     */
    public String getXPathToCheckElement() {
        if (this.getXSDVersionNumber().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return this.xPathToCheckElement;
        }

        return this.xPathToCheckElementV5;
    }

    public String getXPathToReadDefaultValue() {
        if (this.getXSDVersionNumber().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return this.xPathToReadDefaultValue;
        }

        return this.xPathToReadDefaultValueV5;
    }

    /**
     * Tells the schema reader to parse the default value as an integer.
     */
    public SchemaElementInterface.ElementType getType() {
        return SchemaElementInterface.ElementType.INTEGER_ELEMENT;
    }

    /**
     * Like the other getters, it looks the version up on each call rather than caching the chosen
     * path.
     */
    public String getXPathToGetRange() {
        if (this.getXSDVersionNumber().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0)) {
            return xPathToReadRange;
        }

        return this.xPathToReadRangeV5;
    }

}
