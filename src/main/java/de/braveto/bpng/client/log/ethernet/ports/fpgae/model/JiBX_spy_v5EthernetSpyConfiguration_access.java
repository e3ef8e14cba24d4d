package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshaller and unmarshaller for the EthernetSpyConfiguration element (binding spy_v5).
 */

public class JiBX_spy_v5EthernetSpyConfiguration_access implements IUnmarshaller, IMarshaller
{
	
	public JiBX_spy_v5EthernetSpyConfiguration_access() {}
	
	// implementation of IUnmarshaller interface methods
	
	/**
	 * Test for presence of current element.
	 * @param ictx unmarshalling context
	 * @return present
	 * @exception JiBXException on error
	 */ 
	@Override
	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
		return ictx.isAt("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
	}
	
	/**
	 * Unmarshal the mapped element.
	 * @param obj object instance to be filled (<code>null</code> for new instance)
	 * @param ictx unmarshalling context
	 * @return unmarshalled object
	 * @exception JiBXException on error
	 */
	@Override
	public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
		throws JiBXException {
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration inst =
				(de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration)obj;
		if (inst == null) {
			// Shares instance creation with spy_v1; a non-null obj is filled in place.
			inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration)
					JiBX_bindingMungeAdapter.JiBX_spy_v1_newinstance_1_51(inst, ctx);
		}
		
		// start - class de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration
		
		ctx.parseToStartTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		// Shared spy_v1 attribute reader; it must run before parsePastStartTag.
		inst = JiBX_bindingMungeAdapter.JiBX_spy_v1_unmarshalAttr_1_51(inst, ctx);
		ctx.parsePastStartTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		
		// Only the spy_v5 content reader differs; it must consume all children so the end-tag
		// check passes.
		inst = JiBX_bindingMungeAdapter.JiBX_spy_v5_unmarshal_1_88(inst, ctx);
		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		
		// finish - class de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration
		
		return inst;
	}
	
	// implementation of IMarshaller interface methods
	
	/**
	 * Marshal the mapped element.
	 * @param obj object instance
	 * @param octx marshalling context
	 * @exception JiBXException on error
	 */
	@Override
	public final void marshal(Object obj, IMarshallingContext octx)
		throws JiBXException {
		// Pushes the spy_v5 namespace set; the popNamespaces at the end must balance it.
		octx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v5Factory");
		
		// start - class de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration
		
		de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration inst =
				(de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration)obj;
		MarshallingContext ctx = (MarshallingContext)octx;
		// The namespace index must match the one passed to endTag below.
		ctx.startTagNamespaces(3, "EthernetSpyConfiguration", new int[] {
			3, 2
		}, new String[] {
			"tmng", "xsi"
		});
		// Shared spy_v1 attribute writer; it must come before closeStartContent.
		JiBX_bindingMungeAdapter.JiBX_spy_v1_marshalAttr_1_57(inst, ctx);
		ctx.closeStartContent();
		
		JiBX_bindingMungeAdapter.JiBX_spy_v5_marshal_1_92(inst, ctx);
		ctx.endTag(3, "EthernetSpyConfiguration");
		
		// finish - class de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration
		
		octx.popNamespaces();
	}
	
	/**
	 * Check if specified class is directly handled by this mapping.
	 * @param pClass class name to be checked
	 * @return extension mapping used
	 */
	@Override
	public final boolean isExtension(String pClass) {
		// Exact match on the fully qualified name; a null argument throws NullPointerException.
		if (!pClass.equals("de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration")) {
			return false;
		} else {
			return true;
		}
	}
}
