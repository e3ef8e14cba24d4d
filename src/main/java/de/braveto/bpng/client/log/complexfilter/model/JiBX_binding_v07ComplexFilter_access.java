package de.braveto.bpng.client.log.complexfilter.model;

public class JiBX_binding_v07ComplexFilter_access implements org.jibx.runtime.IUnmarshaller,
    org.jibx.runtime.IMarshaller
{
    /**
     * Test whether this unmarshaller is present at current parsing location.
     * 
     * @param ictx unmarshalling context
     * @return true if at start tag for this object, false if not
     * @throws org.jibx.runtime.JiBXException 
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
    }
    
    /**
     * Unmarshal object from XML.
     * 
     * @param obj the object used from unmarshalling (<code>null</code> means
     *   method instantiates a new object)
     * @param ictx unmarshalling context
     * @return unmarshalled object
     * @throws org.jibx.runtime.JiBXException
     */
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        if (obj == null) obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ctx);
        
        // unmarshal attributes
        ctx.parseToStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0((ComplexFilter)obj, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v07_unmarshal_1_64((ComplexFilter)obj, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return obj;
    }
    
    /**
     * Marshal object to XML.
     * 
     * @param obj object to be marshalled
     * @param ictx marshalling context
     * @throws org.jibx.runtime.JiBXException
     */
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v07Factory");
        ComplexFilter filter = (ComplexFilter)obj;
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        
        // marshal attributes and element content; numbers are namespace indexes of the binding factory
        ctx.startTagNamespaces(3,
            "ComplexFilterConfiguration", new int[] {
            3,
            2
        }, new String[] {
            "tmng",
            "xsi"
        });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_7(filter, ctx);
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v07_marshal_1_66(filter, ctx);
        ctx.endTag(3,
            "ComplexFilterConfiguration");
        ictx.popNamespaces();
    }
    
    /**
     * Check if named class is handled as an extension by this unmarshaller.
     * 
     * @param extns class name
     * @return <code>true</code> if supported, <code>false</code> if not
     */
    public final boolean isExtension(String extns) {
        return !extns.equals("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter") ? false : true;
    }
}
