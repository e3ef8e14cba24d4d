/*
 * Names the synchronousChannelActive element of the most150Interface complex type, gives XPath
 * expressions for the element and its @default attribute, and reports a boolean element type.
 * Anything else it offers is inherited from AbstractElement with Boolean as the type argument.
 */
package de.braveto.bpng.client.log.most150.schema;

import de.braveto.bpng.client.app.common.AbstractElement;
import de.braveto.bpng.client.app.common.SchemaElementInterface;

public class SynchronousChannelActiveElement extends AbstractElement<Boolean> {

	public String getName() {
		return "synchronousChannelActive";
	}

	public String getXPathToCheckElement() {
		return "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='synchronousChannelActive']";
	}

	public String getXPathToReadDefaultValue() {
		return "//xs:complexType[@name='most150Interface']/xs:sequence/xs:element[@name='synchronousChannelActive']/@default";
	}

	public SchemaElementInterface.ElementType getType() {
		return SchemaElementInterface.ElementType.BOOL_ELEMENT;
	}
}
