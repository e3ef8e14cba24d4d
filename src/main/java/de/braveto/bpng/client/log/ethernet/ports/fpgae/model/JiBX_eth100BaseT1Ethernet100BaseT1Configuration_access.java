package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

/**
 * JiBX marshalling definition class.
 */
public class JiBX_eth100BaseT1Ethernet100BaseT1Configuration_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller{
    /**
     * Test for presence of proper element name to start unmarshalling an object of this type.
     */
    public final boolean isPresent(final org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException{
        return ictx.isAt("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
    }
    
    /**
     * Unmarshal object of this type from XML using JiBX unmarshalling context.
     */
    public final Object unmarshal(Object obj, final org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException{
        de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration inst;
        if (obj == null) obj = JiBX_bindingMungeAdapter.JiBX_eth100BaseT1_newinstance_1_36(null, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration)obj;
        // opening element start
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
        // process attributes of element
        inst = JiBX_bindingMungeAdapter.JiBX_eth100BaseT1_unmarshalAttr_1_36(inst, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
        
        // process contained elements
        inst = JiBX_bindingMungeAdapter.JiBX_eth100BaseT1_unmarshal_1_39(inst, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        
        // closing element end
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "Ethernet100BaseT1Configuration");
        
        // return completed object
        return inst;
    }
    
    /**
     * Marshal object of this type to XML using JiBX marshalling context.
     */
    public final void marshal(Object obj, final org.jibx.runtime.IMarshallingContext ctx)  throws org.jibx.runtime.JiBXException{
        ctx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.JiBX_eth100BaseT1Factory");
        // cast Object into appropriate type to continue marshalling operations
        de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration)obj;
        // start element output
        ((org.jibx.runtime.impl.MarshallingContext)ctx).startTagNamespaces(3, "Ethernet100BaseT1Configuration", new int[] {3,2}, new String[] {"",""});
        // marshal attributes
        JiBX_bindingMungeAdapter.JiBX_eth100BaseT1_marshalAttr_1_39(inst, (org.jibx.runtime.impl.MarshallingContext)ctx);
        // element open tag end
        ((org.jibx.runtime.impl.MarshallingContext)ctx).closeStartContent();
        
        // marshal contained elements
        JiBX_bindingMungeAdapter.JiBX_eth100BaseT1_marshal_1_41(inst, (org.jibx.runtime.impl.MarshallingContext)ctx);
        
        // element close tag output
        ((org.jibx.runtime.impl.MarshallingContext)ctx).endTag(3, "Ethernet100BaseT1Configuration");
        ctx.popNamespaces();
    }
    
    /**
     * Test if the named class is marshallable by this binding.
     */
    public final boolean isExtension(String uri) {
        return uri.equals(
            "de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1.Ethernet100BaseT1Configuration");
    }
    
}
