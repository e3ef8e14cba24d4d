/*
 * Reads and writes the WebAppConfiguration element of the bpng namespace; the factory lists this
 * class as both marshaller and unmarshaller for it. Both directions follow the same order: start
 * tag, attributes, child content, end tag. Each part is delegated to static methods of
 * JiBX_bindingMungeAdapter.
 */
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
 *
 * JiBX_bindingWebAppConfiguration_access marshaller and unmarshaller for the WebAppConfiguration element
 *
 */
public class JiBX_bindingWebAppConfiguration_access implements IUnmarshaller, IMarshaller
{

    /**
     * Checks whether the unmarshalling context is at a WebAppConfiguration element.
     * 
     * @param ctx unmarshalling context
     * @return true if at the element
     * @exception JiBXException on error during unmarshalling process
     */
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
    }
    
    /**
     * Fills obj when the caller supplies one and otherwise starts from newinstance_1_0. The result
     * is whatever the adapter methods hand back, since inst is reassigned at each step.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
    	WebAppConfiguration inst;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if (obj == null) {
            inst = (WebAppConfiguration)JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, ctx);
        } else {
            inst = (WebAppConfiguration)obj;
        }
        // Attributes are read while the parser sits on the start tag, and children only after it
        // has moved past, so these calls cannot be reordered.
        ctx.parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        inst = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(inst, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        inst = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_12(inst, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        return inst;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
		 // Pushes the namespace context of this package's factory; it is popped after the end tag
		 // to restore the caller's context.
		 ictx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_bindingFactory");
		MarshallingContext ctx = (MarshallingContext)ictx;
		WebAppConfiguration inst = (WebAppConfiguration)obj;
		
		// Index 3 is the bpng URI in the factory's table. The array {3, 2} declares it and the XML
		// Schema instance namespace, each with an empty prefix.
		ctx.startTagNamespaces(3, "WebAppConfiguration", new int[] {3, 2}, new String[] {"", ""});
		JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_12(inst, ctx);
		ctx.closeStartContent();
		
		JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_23(inst, ctx);
		
		ctx.endTag(3, "WebAppConfiguration");
        ictx.popNamespaces();
        
		
    }
    
    /**
     * Matches only the exact WebAppConfiguration class name.
     */
    public final boolean isExtension(String uri) {
        return uri.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration");
    }
    	
}
