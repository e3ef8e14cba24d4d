/*
 * Reads and writes a TSLConfiguration as one XML element through the JiBX runtime, passing
 * attributes and child content to JiBX_binding_v01MungeAdapter helpers. Both directions keep the
 * same order: the start tag and its attributes first, then the content, then the end tag.
 */
package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v07TSLConfiguration_access implements IUnmarshaller, IMarshaller {
	/**
	 * Checks whether the parser is positioned at a TSLConfiguration element.
	 */
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.braveto.de/bpng", "TSLConfiguration");
	}

	/**
	 * Reads a TSLConfiguration element into the given instance, creating one if needed.
	 */
	public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {

 		UnmarshallingContext ictx = (UnmarshallingContext)ctx;
 		TSLConfiguration inst;

 		// With no target object, the adapter supplies a new instance. Otherwise the caller's
 		// object is filled in place, and an object that is not a TSLConfiguration fails the cast.
 		if (obj == null) {
			inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ictx);
 		} else {
 			inst = (TSLConfiguration)obj;
 		}
		ictx.parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
		// Attributes must be read while the parser still sits on the start tag, before
		// parsePastStartTag moves on to the child content.
		inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(inst, ictx);
 		ictx.parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
		inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_0(inst, ictx);
 		ictx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");
 		return inst;
	}

	/**
	 * Writes the given TSLConfiguration as an element with its namespace declarations.
	 */
	public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {

		// The namespace push must pair with popNamespaces at the end. Attributes must be written
		// before closeStartContent closes the start tag, and endTag reuses the start tag's
		// namespace index so both tags match.
		ctx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v07Factory");
 		MarshallingContext mctx = (MarshallingContext)ctx;
 		TSLConfiguration inst = (TSLConfiguration)obj;

 		mctx.startTagNamespaces(3, "TSLConfiguration", new int[]{3, 2}, new String[]{"tmng", "xsi"});
		JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(inst, mctx);
		mctx.closeStartContent();
		JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_0(inst, mctx);
		mctx.endTag(3, "TSLConfiguration");
 		ctx.popNamespaces();
	}

	/**
	 * Test for marshaller/unmarshaller name match.
	 */
	public final boolean isExtension(String mname) {
		// Returns true only for the exact fully qualified TSLConfiguration class name.
		return !mname.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration") ? false : true;
	}
}
