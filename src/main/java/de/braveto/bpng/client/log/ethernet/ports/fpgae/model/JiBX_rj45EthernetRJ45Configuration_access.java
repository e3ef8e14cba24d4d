package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX marshaller and unmarshaller for the EthernetRJ45Configuration element.
 */

public class JiBX_rj45EthernetRJ45Configuration_access implements IUnmarshaller, IMarshaller
{
	
	public JiBX_rj45EthernetRJ45Configuration_access() {}
	
	// implementation of IUnmarshaller interface methods
	
	/**
	 * Test for presence of current element.
	 * @param ictx unmarshalling context
	 * @return present
	 * @exception JiBXException on error
	 */ 
	@Override
	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
		return ictx.isAt("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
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
		de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration inst =
				(de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration)obj;
		// A null obj means no existing instance was supplied, so a new one is created; otherwise
		// the caller's instance is filled in place.
		if (inst == null) {
			inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration)
					JiBX_bindingMungeAdapter.JiBX_rj45_newinstance_1_46(inst, ctx);
		}
		
		// start - class de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration
		
		ctx.parseToStartTag("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
		// Attributes can only be read while the parser sits on the start tag, so this must run
		// before parsePastStartTag.
		inst = JiBX_bindingMungeAdapter.JiBX_rj45_unmarshalAttr_1_46(inst, ctx);
		ctx.parsePastStartTag("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
		
		// Child content is read between the start and end tags; the returned instance replaces
		// inst in case the adapter substitutes a different object.
		inst = JiBX_bindingMungeAdapter.JiBX_rj45_unmarshal_1_49(inst, ctx);
		// Fails with a JiBXException if anything other than the matching end tag follows, so the
		// content step must consume every child.
		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "EthernetRJ45Configuration");
		
		// finish - class de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration
		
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
		// Every push must be matched by the popNamespaces at the end; an exception in between
		// leaves the pushed namespaces on the context.
		octx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.JiBX_rj45Factory");
		
		// start - class de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration
		
		de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration inst =
				(de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration)obj;
		MarshallingContext ctx = (MarshallingContext)octx;
		// The namespace index passed here must equal the one given to endTag below, or the closing
		// tag will not match the opening one.
		ctx.startTagNamespaces(3, "EthernetRJ45Configuration", new int[] {
			3, 2
		}, new String[] {
			"tmng", "xsi"
		});
		// Attributes must be written before closeStartContent, since the start tag cannot take
		// attributes once it is closed.
		JiBX_bindingMungeAdapter.JiBX_rj45_marshalAttr_1_49(inst, ctx);
		ctx.closeStartContent();
		
		JiBX_bindingMungeAdapter.JiBX_rj45_marshal_1_51(inst, ctx);
		ctx.endTag(3, "EthernetRJ45Configuration");
		
		// finish - class de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration
		
		octx.popNamespaces();
	}
	
	/**
	 * Check if specified class is directly handled by this mapping.
	 * @param pClass class name to be checked
	 * @return extension mapping used
	 */
	@Override
	public final boolean isExtension(String pClass) {
		// Exact, case-sensitive match on the fully qualified name; a null pClass throws
		// NullPointerException.
		if (!pClass.equals("de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration")) {
			return false;
		} else {
			return true;
		}
	}
}
