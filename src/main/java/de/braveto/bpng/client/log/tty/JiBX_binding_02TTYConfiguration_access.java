/*
 * Reads and writes the TTYConfiguration root element in the bpng namespace, combining the
 * attribute helpers with the list-based _02 helpers of JiBX_bindingMungeAdapter. Unmarshalling
 * reads attributes while at the start tag, then the TTYInterface list, then passes the end tag;
 * marshalling follows the same order.
 */
package de.braveto.bpng.client.log.tty;

import de.braveto.bpng.client.log.tty.model.TTYConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_02TTYConfiguration_access implements IUnmarshaller,
		IMarshaller {
	public final boolean isPresent(IUnmarshallingContext ictx)
			throws JiBXException {
		return ictx.isAt("http://www.braveto.de/bpng", "TTYConfiguration");
	}

	public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
			throws JiBXException {
		// A null target gets a new TTYConfiguration; a non-null one is filled in place.
		if (obj == null) {
			obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null,
					(UnmarshallingContext) ictx);
		}
		TTYConfiguration inst = (TTYConfiguration) obj;
		UnmarshallingContext ctx = (UnmarshallingContext) ictx;
		ctx.parseToStartTag("http://www.braveto.de/bpng", "TTYConfiguration");
		// Attributes can only be read here, before parsePastStartTag moves beyond the start tag.
		inst = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(inst,
				(UnmarshallingContext) ictx);
		((UnmarshallingContext) ictx).parsePastStartTag(
				"http://www.braveto.de/bpng", "TTYConfiguration");
		inst = JiBX_bindingMungeAdapter.JiBX_binding_02_unmarshal_1_6(inst,
				(UnmarshallingContext) ictx);
		((UnmarshallingContext) ictx).parsePastCurrentEndTag(
				"http://www.braveto.de/bpng", "TTYConfiguration");
		return inst;
	}

	public final void marshal(Object obj, IMarshallingContext ictx)
			throws JiBXException {
		// Namespace state pushed here is popped at the end of marshal, so the two calls must stay
		// paired.
		ictx.pushNamespaces("de.braveto.bpng.client.log.tty.model.JiBX_binding_02Factory");
		TTYConfiguration inst = (TTYConfiguration) obj;
		MarshallingContext ctx = (MarshallingContext) ictx;
		ctx.startTagNamespaces(3, "TTYConfiguration", new int[] { 3, 2 },
				new String[] { "tmng", "xsi" });
		// Attributes have to be added before closeStartContent ends the start tag.
		JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_2(inst, ctx);
		ctx.closeStartContent();
		JiBX_bindingMungeAdapter.JiBX_binding_02_marshal_1_8(inst, ctx);
		ctx.endTag(3, "TTYConfiguration");
		ictx.popNamespaces();
	}

	/**
	 * True only for the exact TTYConfiguration class name.
	 */
	public final boolean isExtension(String mapping) {
		if (!mapping.equals("de.braveto.bpng.client.log.tty.model.TTYConfiguration")) {
			return false;
		}
		return true;
	}
}
