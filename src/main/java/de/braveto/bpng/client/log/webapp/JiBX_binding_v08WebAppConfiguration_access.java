/*
 * Reads and writes the WebAppConfiguration element in the bpng namespace. unmarshal fills an
 * instance from the element's attributes and then from its child content, and marshal writes
 * attributes and then content in the same order. The field work in both directions is delegated to
 * static helpers on JiBX_binding_v01MungeAdapter.
 */
package de.braveto.bpng.client.log.webapp;

public class JiBX_binding_v08WebAppConfiguration_access implements org.jibx.runtime.IUnmarshaller,
	org.jibx.runtime.IMarshaller
{
	public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx)
		throws org.jibx.runtime.JiBXException {
		
		return ictx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
	}
	
	public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
		throws org.jibx.runtime.JiBXException {
	
		org.jibx.runtime.impl.UnmarshallingContext ctx =
			(org.jibx.runtime.impl.UnmarshallingContext)ictx;
		de.braveto.bpng.client.log.webapp.model.WebAppConfiguration inst;
		
		// A null obj gets a fresh instance; otherwise the caller's object is filled in place.
		if (obj == null) {
			inst = (de.braveto.bpng.client.log.webapp.model.WebAppConfiguration)JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ctx);
		} else {
			inst = (de.braveto.bpng.client.log.webapp.model.WebAppConfiguration)obj;
		}
		// Attributes are read while the reader is still at the start tag. The content helper then
		// reads up to the matching end tag, which is consumed so the caller resumes after it.
		ctx.parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
		inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshalAttr_1_57(inst, ctx);
		ctx.parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
		inst = JiBX_binding_v01MungeAdapter.JiBX_binding_v08_unmarshal_1_83(inst, ctx);
		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
		return inst;
	}
	
	public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
		throws org.jibx.runtime.JiBXException {
	
		ictx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory");
		de.braveto.bpng.client.log.webapp.model.WebAppConfiguration inst = (de.braveto.bpng.client.log.webapp.model.WebAppConfiguration)obj;
		org.jibx.runtime.impl.MarshallingContext ctx =
			(org.jibx.runtime.impl.MarshallingContext)ictx;
		
		// Namespace index 3 is the bpng URI in the factory's table. The tag declares the prefix
		// tmng for it and xsi for index 2.
		ctx.startTagNamespaces(3, "WebAppConfiguration", new int[] {3, 2}, new String[] { "tmng", "xsi" });
		JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshalAttr_1_66(inst, ctx);
		ctx.closeStartContent();
		JiBX_binding_v01MungeAdapter.JiBX_binding_v08_marshal_1_95(inst, ctx);
		
		ctx.endTag(3, "WebAppConfiguration");
		ictx.popNamespaces();
	}
	
	public final boolean isExtension(String mapping)
	{
			if (!mapping.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration")) return false;

		return true;
	}
}
