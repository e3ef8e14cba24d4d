package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

/**
 * JiBX marshalling definition class.
 */
public class JiBX_miniEthernetMiniPhyConfiguration_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller{
    /**
     * Test for presence of proper element name to start unmarshalling an object of this type.
     */
    public final boolean isPresent(final org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException{
        return ictx.isAt("http://www.braveto.de/bpng", "EthernetMiniPhyConfiguration");
    }
    
    /**
     * Unmarshal object of this type from XML using JiBX unmarshalling context.
     */
    public final Object unmarshal(Object obj, final org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException{
        de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration inst;
        if (obj == null) obj = JiBX_bindingMungeAdapter.JiBX_mini_newinstance_1_41(null, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration)obj;
        // opening element start
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng", "EthernetMiniPhyConfiguration");
        // process attributes of element
        inst = JiBX_bindingMungeAdapter.JiBX_mini_unmarshalAttr_1_41(inst, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng", "EthernetMiniPhyConfiguration");
        
        // process contained elements
        inst = JiBX_bindingMungeAdapter.JiBX_mini_unmarshal_1_44(inst, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        
        // closing element end
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "EthernetMiniPhyConfiguration");
        
        // return completed object
        return inst;
    }
    
    /**
     * Marshal object of this type to XML using JiBX marshalling context.
     */
    public final void marshal(Object obj, final org.jibx.runtime.IMarshallingContext ctx)  throws org.jibx.runtime.JiBXException{
        ctx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.JiBX_miniFactory");
        // cast Object into appropriate type to continue marshalling operations
        de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration inst = (de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration)obj;
        // start element output
        ((org.jibx.runtime.impl.MarshallingContext)ctx).startTagNamespaces(3, "EthernetMiniPhyConfiguration", new int[] {3,2}, new String[] {"",""});
        // marshal attributes
        JiBX_bindingMungeAdapter.JiBX_mini_marshalAttr_1_44(inst, (org.jibx.runtime.impl.MarshallingContext)ctx);
        // element open tag end
        ((org.jibx.runtime.impl.MarshallingContext)ctx).closeStartContent();
        
        // marshal contained elements
        JiBX_bindingMungeAdapter.JiBX_mini_marshal_1_46(inst, (org.jibx.runtime.impl.MarshallingContext)ctx);
        
        // element close tag output
        ((org.jibx.runtime.impl.MarshallingContext)ctx).endTag(3, "EthernetMiniPhyConfiguration");
        ctx.popNamespaces();
    }
    
    /**
     * Test if the named class is marshallable by this binding.
     */
    public final boolean isExtension(String uri) {
        return uri.equals(
            "de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration");
    }
    
}
