package de.braveto.bpng.client.log.ethernet.ports.fpgae.model;

/**
 * JiBX marshalling definition class.
 */
public class JiBX_binding_v7EthernetSocketConfiguration_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller{
    /**
     * Test for presence of proper element name to start unmarshalling an object of this type.
     */
    public final boolean isPresent(final org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException{
        return ictx.isAt("http://www.braveto.de/bpng", "EthernetSocketConfiguration");
    }
    
    /**
     * Unmarshal object of this type from XML using JiBX unmarshalling context.
     */
    public final Object unmarshal(Object obj, final org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException{
        de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration inst;
        if (obj == null) obj = JiBX_bindingMungeAdapter.JiBX_binding_v6_newinstance_1_24(null, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        inst = (de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration)obj;
        // opening element start
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng", "EthernetSocketConfiguration");
        // process attributes of element
        inst = JiBX_bindingMungeAdapter.JiBX_binding_v6_unmarshalAttr_1_24(inst, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng", "EthernetSocketConfiguration");
        
        // process contained elements
        inst = JiBX_bindingMungeAdapter.JiBX_binding_v7_unmarshal_1_29(inst, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        
        // closing element end
        ((org.jibx.runtime.impl.UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "EthernetSocketConfiguration");
        
        // return completed object
        return inst;
    }
    
    /**
     * Marshal object of this type to XML using JiBX marshalling context.
     */
    public final void marshal(Object obj, final org.jibx.runtime.IMarshallingContext ctx)  throws org.jibx.runtime.JiBXException{
        ctx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.fpgae.model.JiBX_binding_v7Factory");
        // cast Object into appropriate type to continue marshalling operations
        de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration inst = (de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration)obj;
        // start element output
        ((org.jibx.runtime.impl.MarshallingContext)ctx).startTagNamespaces(3, "EthernetSocketConfiguration", new int[] {3,2}, new String[] {"",""});
        // marshal attributes
        JiBX_bindingMungeAdapter.JiBX_binding_v6_marshalAttr_1_26(inst, (org.jibx.runtime.impl.MarshallingContext)ctx);
        // element open tag end
        ((org.jibx.runtime.impl.MarshallingContext)ctx).closeStartContent();
        
        // marshal contained elements
        JiBX_bindingMungeAdapter.JiBX_binding_v7_marshal_1_31(inst, (org.jibx.runtime.impl.MarshallingContext)ctx);
        
        // element close tag output
        ((org.jibx.runtime.impl.MarshallingContext)ctx).endTag(3, "EthernetSocketConfiguration");
        ctx.popNamespaces();
    }
    
    /**
     * Test if the named class is marshallable by this binding.
     */
    public final boolean isExtension(String uri) {
        return uri.equals(
            "de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthernetSocketConfiguration");
    }
    
}
