/*
 * Reads and writes an FPGAEConfig as one element in the bpng namespace, and hands its attributes
 * and child content to JiBX_bindingMungeAdapter helpers. Writing first pushes the namespaces
 * registered for JiBX_binding_v5Factory and pops them at the end, so the numeric namespace indexes
 * below resolve against that factory's table.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v5FPGAEConfig_access implements IUnmarshaller,
		IMarshaller {

	public JiBX_binding_v5FPGAEConfig_access() {
	}

	@Override
	public final boolean isExtension(String mapping) {
		// Only the exact fully qualified FPGAEConfig name counts as an extension, because the test
		// is a plain string equality; any other name returns false.
		if (mapping.equals("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://www.braveto.de/bpng", ""); // $NON-NLS-1$
	}

	@Override
	public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
			throws JiBXException {
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		// An object the caller passes in is filled in place; a new instance is created only when
		// none is given.
		if (obj == null) {
			obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, ctx);
		}

		FPGAEConfig newobj = (FPGAEConfig)obj;
		// Attributes must be read while the parser still sits on the start tag, before it moves
		// past the tag to the child content.
		ctx.parseToStartTag("http://www.braveto.de/bpng", ""); //$NON-NLS-1$ //$NON-NLS-2$
		newobj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(newobj, ctx);

		ctx.parsePastStartTag("http://www.braveto.de/bpng", ""); //$NON-NLS-1$ //$NON-NLS-2$
		newobj = JiBX_bindingMungeAdapter.JiBX_binding_v5_unmarshal_1_22(newobj, ctx);
		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", ""); //$NON-NLS-1$ //$NON-NLS-2$
		return newobj;
	}

	@Override
	public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
		MarshallingContext ctx = (MarshallingContext)ictx;
		ictx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v5Factory"); //$NON-NLS-1$

		FPGAEConfig newobj = (FPGAEConfig)obj;
		// Namespace index 3 is the bpng URI in JiBX_binding_v5Factory's namespace list, and the
		// same index must close the element in endTag.
		ctx.startTagNamespaces(3, "", new int[]{3, 2}, new String[]{"", ""});
		JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(newobj, ctx);
		// This ends the start tag once the attributes are written, so child content can follow.
		ctx.closeStartContent();
		JiBX_bindingMungeAdapter.JiBX_binding_v5_marshal_1_24(newobj, ctx);
		ctx.endTag(3, "");
		// This pop matches the earlier push; without it, later marshalling would resolve indexes
		// against this binding's table.
		ictx.popNamespaces();
	}
}
