/*
 * Reads and writes the NotificationConfiguration root element for the JiBX runtime by driving the
 * binding_01 helpers in JiBX_binding_01MungeAdapter. Reading positions on the root start tag,
 * takes its attributes, steps inside for the two child blocks and consumes the end tag. Writing
 * opens the root tag, adds the attributes before closing it, then writes the children.
 */
package de.braveto.bpng.client.log.notifications.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01NotificationConfiguration_access implements IUnmarshaller, IMarshaller {

	/**
	 * Only peeks at the parser, reporting whether the next element is the namespace-qualified
	 * NotificationConfiguration root.
	 */
	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException
	{
		return ictx.isAt("http://www.braveto.de/bpng", "NotificationConfiguration");
	}

	/**
	 * The order of steps matters here: attributes can be read only while the parser sits on the
	 * start tag, so they come before parsePastStartTag.
	 */
	public final Object unmarshal(Object a1, IUnmarshallingContext ictx) throws JiBXException
	{
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		NotificationConfiguration inst = (NotificationConfiguration)a1;
		
		if (inst == null) {
			inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, ctx);
		}

		ctx.parseToStartTag("http://www.braveto.de/bpng", "NotificationConfiguration");

		inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(inst, ctx);

		ctx.parsePastStartTag("http://www.braveto.de/bpng", "NotificationConfiguration");

		inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_3(inst, ctx);

		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "NotificationConfiguration");

		return inst;
	}

	/**
	 * pushNamespaces switches to the namespace set registered under the factory name, and
	 * popNamespaces restores the caller's set. Attributes must be added before closeStartContent,
	 * because after that only content can follow.
	 */
	public final void marshal(Object a1, IMarshallingContext ictx) throws JiBXException
	{
		MarshallingContext ctx = (MarshallingContext)ictx;
		NotificationConfiguration inst = (NotificationConfiguration)a1;

		ctx.pushNamespaces("de.braveto.bpng.client.log.notifications.model.JiBX_binding_01Factory");

		MarshallingContext ictx2 = ctx.startTagNamespaces(3, "NotificationConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });

		JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_3(inst, ctx);

		ictx2.closeStartContent();
		JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_5(inst, ctx);

		ictx2.endTag(3, "NotificationConfiguration");
		ctx.popNamespaces();
	}

	/**
	 * Returns true only for the exact fully qualified NotificationConfiguration class name. Any
	 * other string, including a subclass name, gives false.
	 */
	public final boolean isExtension(String a1) { if (!a1.equals("de.braveto.bpng.client.log.notifications.model.NotificationConfiguration")) return false; else return true; }

}
