/*
 * Describes the timeout child of the ethernetChannelConfig schema type as an integer element. It
 * holds built-in fallbacks (default 30, unit s, and the pair 0 and 3600) together with the XPath
 * expressions a schema reader uses to find the element, its default attribute, its tmng:unit
 * attribute and the ethernetTimeout restriction. Setters let that reader replace the fallbacks
 * with values taken from the schema, and toXMLString renders the current default. Equality and
 * hashing look only at maxOccur and name.
 */
package de.braveto.bpng.client.log.ethernet.schema;

import de.braveto.bpng.client.app.common.SchemaElementInterface;
import de.braveto.bpng.client.app.util.TMPair;

public class TimeoutElement implements SchemaElementInterface {
    private int maxOccur;
    private final String name;
    private int defaultVal;

    private final String xPathToCheckElement;// check if timeout node exists
    private final String xPathToReadDefaultValue;

    private String unit;
    private final String xPathToReadUnit;

    /**
     * Selects the restriction node of the ethernetTimeout simple type as a whole rather than a
     * single attribute value.
     */
    private final String xPathToGetTimeoutRange;
    /**
     * The fallback pair 0 and 3600 stays in effect until setTimeoutRange replaces it; the setter
     * stores the given pair object as is, null included.
     */
    private TMPair<Integer, Integer> timeoutRange = new TMPair<>(0, 3600);

    //Default XSDVersion.
    private String XSDVersion = "1.0.0";

    public TimeoutElement (){
        maxOccur = 1;
        name = "timeout";
        unit = "s";
        defaultVal = 30;
        xPathToCheckElement="//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']";
        xPathToReadDefaultValue="//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']/@default";
        // The tmng prefix, like xs, has to be bound in the XPath evaluator's namespace context, or
        // this expression matches nothing.
        xPathToReadUnit="//xs:complexType[@name='ethernetChannelConfig']/xs:sequence/xs:element[@name='timeout']/@tmng:unit";
        xPathToGetTimeoutRange="//xs:simpleType[@name='ethernetTimeout']/xs:restriction";
    }

    public int getMaxOccur() {
        return maxOccur;
    }

    public void setMaxOccur(int maxOccur) {
        this.maxOccur = maxOccur;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getDefaultValue() {
        return defaultVal;
    }

    public void setDefaultValue(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getXPathToCheckElement() {
        return xPathToCheckElement;
    }

    public String getXPathToReadDefaultValue() {
        return xPathToReadDefaultValue;
    }

    public String getXPathToReadUnit() {
        return xPathToReadUnit;
    }

    public String getXPathToGetTimeoutRange() {
        return xPathToGetTimeoutRange;
    }

    public void setTimeoutRange(TMPair<Integer, Integer> range) {
        timeoutRange = range;
    }

    public TMPair<Integer, Integer> getTimeoutRange() {
        return timeoutRange;
    }

    public ElementType getType() {
        return ElementType.INTEGER_ELEMENT;
    }

    /**
     * With the defaults this yields <timeout>30</timeout>; the unit is not written and the value
     * is not escaped.
     */
    public String toXMLString() {
        return "<"+name+">"+defaultVal+"</"+name+">";
    }

    /**
     * Two elements are equal when maxOccur and name match, so instances with different defaults,
     * units, ranges or schema versions still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        final TimeoutElement other = (TimeoutElement) obj;
        if (this.maxOccur != other.maxOccur)
        {
            return false;
        }

        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name))
        {
            return false;
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, so equal objects hash alike. With maxOccur 1 the result
     * is 29 * (29 * 3 + 1) + name.hashCode(), which is 2552 plus the name's hash.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 29 * hash + this.maxOccur;
        hash = 29 * hash + (this.name != null ? this.name.hashCode() : 0);
        return hash;
    }

    public void setXSDVersion(String xsdVersion) {
        XSDVersion = xsdVersion;
    }

    public String getXSDVersion() {
        return XSDVersion;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
