package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * jibx access helper class.
 */
public class JiBX_binding_v08CCPXCPConfiguration_access
        implements IUnmarshaller, IMarshaller {

	/**
	 * Test for presence of element.
	 *
	 * @param ictx unmarshalling context
	 * @return true if position matches element, false if not
	 */
	public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
		// Matches both the bpng namespace URI and the local name, so a CCPXCPConfiguration element
		// in another namespace is not recognized.
		return ictx.isAt("http://www.braveto.de/bpng", "CCPXCPConfiguration");
	}

	/**
	 * Unmarshal the configuration element.
	 *
	 * @param obj object to be filled, or null to create a new one
	 * @param ictx unmarshalling context
	 * @return unmarshalled configuration
	 * @throws JiBXException on unmarshalling error
	 */
	public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {

		// initialize pointers to required objects
		CCPXCPConfiguration targ;
		// Requires the runtime's UnmarshallingContext implementation; any other
		// IUnmarshallingContext fails here with ClassCastException.
		UnmarshallingContext ctx = (UnmarshallingContext)ictx;

		// set target object, creating a new one if needed
		targ = obj == null ? JiBX_binding_v01MungeAdapter
		                        .JiBX_binding_v01_newinstance_1_0(null, ctx) :
		       (CCPXCPConfiguration)obj;

		// unmarshal attribute data
		ctx.parseToStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
		// Attributes can only be read while positioned on the start tag, so this must stay between
		// parseToStartTag and parsePastStartTag. The returned object replaces targ.
		targ = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(targ, ctx);
		ctx.parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");

		// unmarshal element data
		targ = JiBX_binding_v01MungeAdapter.JiBX_binding_v08_unmarshal_1_103(targ, ctx);

		// unmarshal body end
		ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
		return targ;
	}

	/**
	 * Marshal the configuration element.
	 *
	 * @param obj object to be marshalled
	 * @param ictx marshalling context
	 * @throws JiBXException on marshalling error
	 */
	public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {

		// set up working data
		MarshallingContext ctx = (MarshallingContext)ictx;
		// The indices used below come from this factory's namespace list: 3 is the bpng URI
		// (prefix tmng) and 2 is XMLSchema-instance (prefix xsi).
		ctx.pushNamespaces("de.braveto.bpng.client.ccpxcp.model.configuration."
		                           + "JiBX_binding_v08Factory");
		CCPXCPConfiguration targ = (CCPXCPConfiguration)obj;

		// write element start and namespace declarations
		ctx.startTagNamespaces(3, "CCPXCPConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });

		// marshal attribute data
		JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(targ, ctx);

		// complete start tag for element
		ctx.closeStartContent();

		// marshal element data
		JiBX_binding_v01MungeAdapter.JiBX_binding_v08_marshal_1_106(targ, ctx);

		// marshal element end
		ctx.endTag(3, "CCPXCPConfiguration");
		// Pairs with pushNamespaces above, so later output goes back to the outer namespace table.
		ctx.popNamespaces();
	}

	/**
	 * Test for used extension.
	 *
	 * @param name class name for extension test
	 * @return true if passed type is handled for extension, false if not
	 */
	public final boolean isExtension(String name) {

		// only the configuration class itself is handled
		return name.equals
                ("de.braveto.bpng.client.ccpxcp.model.configuration"
                        + ".CCPXCPConfiguration");
	}
}
