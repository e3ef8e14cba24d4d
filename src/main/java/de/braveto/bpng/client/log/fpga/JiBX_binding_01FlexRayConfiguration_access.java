/*
 * Reads and writes a FlexRayConfiguration element in the project namespace for the JiBX runtime.
 * Every step of the per-field work is delegated to static methods of JiBX_binding_01MungeAdapter.
 * The access class only fixes the order: locate and enter the element, handle attributes, then
 * content, then the end tag.
 */
package de.braveto.bpng.client.log.fpga;

public class JiBX_binding_01FlexRayConfiguration_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
	public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext __ictx) throws org.jibx.runtime.JiBXException {
		return __ictx.isAt("http://www.braveto.de/bpng", "FlexRayConfiguration");
	}

	/**
	 * Fills a caller-supplied object when one is given. Otherwise it creates a new one through
	 * MungeAdapter. A non-null object of another type fails with ClassCastException.
	 */
	public final Object unmarshal(Object __obj, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		org.jibx.runtime.impl.UnmarshallingContext __ictx = (org.jibx.runtime.impl.UnmarshallingContext)ctx;
		de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration __value;
		
		if (__obj == null) {
			__obj = de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_194(null, __ictx);
		}
		__value = (de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration)__obj;
		__ictx.parseToStartTag("http://www.braveto.de/bpng", "FlexRayConfiguration");
		// Attributes must be read while the parser still sits on the start tag, so this call has
		// to come before parsePastStartTag.
		__value = de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_194(__value, __ictx);
		__ictx.parsePastStartTag("http://www.braveto.de/bpng", "FlexRayConfiguration");
		__value = de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_200(__value, __ictx);
		// close object for element
		__ictx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "FlexRayConfiguration");
		return __value;
	}
	
	public final void marshal(Object obj_, org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		org.jibx.runtime.impl.MarshallingContext __ctx = (org.jibx.runtime.impl.MarshallingContext)ctx;
		de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration obj = (de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration)obj_;
		
		// Uses the namespace table of the flexray model factory for this element. The matching
		// popNamespaces at the end must always follow.
		ctx.pushNamespaces("de.braveto.bpng.client.log.fpga.flexray.model.JiBX_binding_01Factory");
		__ctx.startTagNamespaces(3, "FlexRayConfiguration", new int[] {3, 2}, new String[] {"", ""});
		de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_200(obj, __ctx);
		// Attributes must all be written before the start tag is closed. After this call only
		// child content can follow.
		__ctx.closeStartContent();
		// concrete mapping handled by class de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter
		de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_204(obj, __ctx);
		__ctx.endTag(3, "FlexRayConfiguration");
		
		ctx.popNamespaces();
	}

	public final boolean isExtension(String type) {
		// Only the exact class name matches, so a subclass name returns false. A null type throws
		// NullPointerException from equals.
		if (!type.equals("de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration")) return false;
		return true;
	}
}
