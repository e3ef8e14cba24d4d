package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshaller and unmarshaller for the EthernetSpyConfiguration element (binding spy_v1).
 */

public class JiBX_spy_v1EthernetSpyConfiguration_access implements IUnmarshaller, IMarshaller
{
	
	public JiBX_spy_v1EthernetSpyConfiguration_access() {}
	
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
		// Same sequence as the other bindings: attributes at the start tag, then content, then the
		// end tag.
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;
		de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration inst =
				(de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration)obj;
		// A null obj makes a new instance; otherwise the supplied instance is filled in place.
		if (inst == null) {
			inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration)
					JiBX_bindingMungeAdapter.JiBX_spy_v1_newinstance_1_51(inst, ctx);
		}
		
		// start - class de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration
		
		ctx.parseToStartTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		// Must run before parsePastStartTag, because attributes are only readable while positioned
		// on the start tag.
		inst = JiBX_bindingMungeAdapter.JiBX_spy_v1_unmarshalAttr_1_51(inst, ctx);
		ctx.parsePastStartTag("http://www.braveto.de/bpng", "EthernetSpyConfiguration");
		
		// The content reader is the part specific to spy_v1; it must consume all children so the
		// end-tag check below succeeds.
		inst = JiBX_bindingMungeAdapter.JiBX_spy_v1_unmarshal_1_57(inst, ctx);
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
		// Paired with popNamespaces at the end; an exception between them leaves the namespaces
		// pushed.
		octx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v1Factory");
		
		// start - class de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration
		
		de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration inst =
				(de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration)obj;
		MarshallingContext ctx = (MarshallingContext)octx;
		// The namespace index here and in endTag must stay the same so the element closes under
		// the prefix it opened with.
		ctx.startTagNamespaces(3, "EthernetSpyConfiguration", new int[] {
			3, 2
		}, new String[] {
			"tmng", "xsi"
		});
		// Attributes go out before closeStartContent; after that the start tag is closed.
		JiBX_bindingMungeAdapter.JiBX_spy_v1_marshalAttr_1_57(inst, ctx);
		ctx.closeStartContent();
		
		JiBX_bindingMungeAdapter.JiBX_spy_v1_marshal_1_61(inst, ctx);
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
		// Exact match on the fully qualified name only; a null argument throws
		// NullPointerException.
		if (!pClass.equals("de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyConfiguration")) {
			return false;
		} else {
			return true;
		}
	}
}
