package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Reads and writes the WebAppConfiguration root element in the bpng namespace for the v04 binding;
 * both directions keep attributes before child content.
 */
public class JiBX_binding_v04WebAppConfiguration_access implements IUnmarshaller, IMarshaller {

	/**
	 * Test if an element is a known extension of the mapping type.
	 *
	 * @param cname - name of element subclass being checked
	 * @return <code>true</code> if class found, <code>false</code> if not
	 */
	public final boolean isExtension(final String cname) {
		if (cname.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration")) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Test if an object is of the mapped type (called from known mapping object).
	 *
	 * @param ictx - unmarshalling context
	 * @return <code>true</code> if mapped type, <code>false</code> if not
	 * @throws JiBXException
	 */
	public final boolean isPresent(final IUnmarshallingContext ictx) throws JiBXException {
		return ictx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
	}

	/**
	 * Fills the supplied object when one is given, otherwise creates a new instance before
	 * parsing.
	 */
	public final Object unmarshal(final Object obj, final IUnmarshallingContext ictx) throws JiBXException {
		Object nobj = obj;
		// create a new instance if none was supplied
		if (nobj == null) {
			nobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext)ictx);
		}
		WebAppConfiguration inst0 = (WebAppConfiguration)nobj;
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;

		// mapping for object element: WebAppConfiguration (http://www.braveto.de/bpng:WebAppConfiguration)
		ctx.parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
		// Attributes must be read while the parser still sits on the start tag; advancing past it
		// first would lose them.
		inst0 = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(inst0, ctx);
		ctx.parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
		// The helper may return a different instance, so the result is reassigned rather than
		// assumed to be the same object.
		inst0 = JiBX_binding_v01MungeAdapter.JiBX_binding_v04_unmarshal_1_42(inst0, ctx);
		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
		return inst0;
	}

	public final void marshal(final Object obj, final IMarshallingContext mctx) throws JiBXException {
		// Namespace declarations are pushed before the root tag and popped after the end tag so
		// nested output sees the same prefixes.
		mctx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory");
		WebAppConfiguration inst0 = (WebAppConfiguration)obj;
		// bind object to document root element
		MarshallingContext ctx = (MarshallingContext)mctx;
		// Declares the "tmng" and "xsi" prefixes on the root element; the root itself is written
		// in namespace index 3.
		ctx.startTagNamespaces(3, "WebAppConfiguration",
			new int[] { 3, 2 },
			new String[] { "tmng", "xsi" });
		JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(inst0, ctx);
		// Attributes can only be added before the start tag is closed here.
		ctx.closeStartContent();
		JiBX_binding_v01MungeAdapter.JiBX_binding_v04_marshal_1_44(inst0, ctx);
		ctx.endTag(3, "WebAppConfiguration");
		mctx.popNamespaces();
	}
}
