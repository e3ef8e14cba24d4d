/*
 * Maps an EthernetSpyConfiguration to and from one XML element through static helpers of
 * JiBX_bindingMungeAdapter. On reading, a missing instance is created first, then the start tag,
 * its attributes, the child content and the end tag are consumed in sequence. Writing mirrors that
 * sequence inside a push and pop of a namespace set.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_spy_v8EthernetSpyConfiguration_access implements IUnmarshaller, IMarshaller
{
	public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
		// The runtime uses this check to see whether the current parser position matches this
		// element before unmarshalling.
		return ctx.isAt("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
	}
	public final boolean isExtension(String mapping) {
		// Matches only the exact EthernetSpyConfiguration class name; any other string returns
		// false.
		return !mapping.equals("de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration") ? false : true;
	}
	public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
		if (obj==null)
		    obj = JiBX_bindingMungeAdapter.JiBX_spy_v1_newinstance_1_51(null,(UnmarshallingContext)ctx);
		EthernetSpyConfiguration inst = (EthernetSpyConfiguration)obj;
		((UnmarshallingContext)ctx).parseToStartTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		inst = JiBX_bindingMungeAdapter.JiBX_spy_v1_unmarshalAttr_1_51(inst,(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastStartTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		inst = JiBX_bindingMungeAdapter.JiBX_spy_v8_unmarshal_1_110(inst,(UnmarshallingContext)ctx);
		((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		return inst;
	}
	public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
		ctx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v8Factory");
		EthernetSpyConfiguration inst = (EthernetSpyConfiguration)obj;
		((MarshallingContext)ctx).startTagNamespaces(3, "EthernetSpyConfiguration", new int[] {3, 2}, new String[] {"tmng", "xsi"});
		JiBX_bindingMungeAdapter.JiBX_spy_v1_marshalAttr_1_57(inst,(MarshallingContext)ctx);
		((MarshallingContext)ctx).closeStartContent();
		JiBX_bindingMungeAdapter.JiBX_spy_v8_marshal_1_112(inst,(MarshallingContext)ctx);
		((MarshallingContext)ctx).endTag(3, "EthernetSpyConfiguration");
		ctx.popNamespaces();
	}
}
