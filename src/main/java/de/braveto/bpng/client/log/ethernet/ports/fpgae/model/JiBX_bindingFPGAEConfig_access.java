package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX <CODE>binding</CODE> schema context and namespace-specific
 * access field and method definitions.
 */
public class JiBX_bindingFPGAEConfig_access implements IUnmarshaller, IMarshaller
{
    /**
     * Accessor for object presence.
     * @param ctx unmarshalling context
     * @return <code>true</code> if present, <code>false</code> if not
     * @exception JiBXException on error
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "MainboardFPGAEConfiguration");
    }
    
    /**
     * Unmarshalling method.
     * @param obj existing instance to unmarshal into (or <code>null</code>)
     * @param ctx unmarshalling context
     * @return object unmarshalled
     * @exception JiBXException on error
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        // create a new instance if none was supplied
        if (obj == null) {
            obj = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, (UnmarshallingContext)ctx);
        }
        
        // parse first element tag and attributes before body
        FPGAEConfig newobj = (FPGAEConfig)obj;
        ((UnmarshallingContext)ctx).parseToStartTag("http://www.braveto.de/bpng",
            "MainboardFPGAEConfiguration");
        newobj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(newobj, (UnmarshallingContext)ctx);
        
        // unmarshal the body content if present
        ((UnmarshallingContext)ctx).parsePastStartTag("http://www.braveto.de/bpng",
            "MainboardFPGAEConfiguration");
        newobj = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_4(newobj, (UnmarshallingContext)ctx);
        
        // parse close tag preparatory to leaving method
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
            "MainboardFPGAEConfiguration");
        return newobj;
    }
    
    /**
     * Marshalling method.
     * @param obj instance to marshal from
     * @param ctx marshalling context
     * @exception JiBXException on error
     */
    public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
        ctx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_bindingFactory");
        FPGAEConfig value = (FPGAEConfig)obj;
        ((MarshallingContext)ctx).startTagNamespaces(3, "MainboardFPGAEConfiguration", 
            new int[] {3, 2}, new String[] {
            "", ""});
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(value, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_6(value, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(3, "MainboardFPGAEConfiguration");
        ctx.popNamespaces();
    }

    /**
     * Check extension class.
     * @param cname class to check
     * @return <code>true</code> if the class is <code>FPGAEConfig</code>, <code>false</code> if not
     */
    public final boolean isExtension(String cname) {
        if (!cname.equals("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig")) {
            return false;
        } else {
            return true;
        }
    }
}
