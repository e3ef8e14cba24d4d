package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshaller and unmarshaller for the TSLConfiguration element. The
 * actual work is delegated to the static methods of
 * {@link JiBX_bindingMungeAdapter}.
 */
public class JiBX_bindingTSLConfiguration_access implements IUnmarshaller,
		IMarshaller {

	/**
	 * Check whether the current element is the TSLConfiguration element.
	 * 
	 * @param ictx
	 * @return true if current, false otherwise
	 * @throws JiBXException
	 */
	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {

		// class is a direct mapping to element
		return ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration");
	}

	/**
	 * Unmarshal an object from XML. This method will simply delegate to the
	 * static unmarshalling methods of each bound class to parse out the XML
	 * data and return a reconstituted object equivalent to the original.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
			throws JiBXException {

		// create instance of object if not constructed before call
		if (obj == null) {
			// Only reached when the caller passes no target; otherwise the given instance is
			// filled.
			obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null,
					(UnmarshallingContext) ctx);
		}
		// unmarshal attributes and content
		TSLConfiguration inst = (TSLConfiguration) obj;
		((UnmarshallingContext) ctx).parseToStartTag(
				"http://www.braveto.de/bpng", "TSLConfiguration");
		// Attributes must be read while still positioned on the start tag, before moving past it.
		inst = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(inst,
				(UnmarshallingContext) ctx);
		((UnmarshallingContext) ctx).parsePastStartTag(
				"http://www.braveto.de/bpng", "TSLConfiguration");
		// Child elements are read after the start tag is consumed and before the matching end tag
		// is required.
		inst = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_0(inst,
				(UnmarshallingContext) ctx);
		((UnmarshallingContext) ctx).parsePastCurrentEndTag(
				"http://www.braveto.de/bpng", "TSLConfiguration");
		return inst;
	}

	/**
	 * Marshal an object to XML. This method will simply delegate to the static
	 * marshalling methods of each bound class to decompose and return the XML
	 * data from the supplied object.
	 * 
	 * @param obj
	 * @param ctx
	 * @throws JiBXException
	 */
	public final void marshal(Object obj, IMarshallingContext ctx)
			throws JiBXException {

		// establish marshalling context
		((MarshallingContext) ctx).pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_bindingFactory");
		((MarshallingContext) ctx).startTagNamespaces(3, "TSLConfiguration", new int[] {
			3
		}, new String[] {
			"tmng"
		});
	
		// marshal attributes, elements, and content
		TSLConfiguration inst = (TSLConfiguration) obj;
		// Attributes must be written before closeStartContent, which ends the start tag.
		JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_0(inst,
				(MarshallingContext) ctx);
		// complete element start tag
		((MarshallingContext) ctx).closeStartContent();
		// marshal element content
		JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_0(inst,
				(MarshallingContext) ctx);
		// finish element content & tag
		((MarshallingContext) ctx).endTag(3, "TSLConfiguration");
		((MarshallingContext) ctx).popNamespaces();
	}

	/**
	 * Check for extension class.
	 * 
	 * @param uri
	 *            class name to check
	 * @return true only for the TSLConfiguration class name
	 */
	public final boolean isExtension(String uri) {

		// Equivalent to an equals check; a null uri throws NullPointerException.
		return !uri.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration") ? false
				: true;
	}

}
