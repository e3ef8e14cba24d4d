/*
 * Turns an MtCanConfiguration object into an MtCanConfiguration XML element and back, using the
 * JiBX marshaller and unmarshaller interfaces. In both directions the start tag and attributes are
 * handled before the nested content and the end tag. Static helpers on JiBX_binding_01MungeAdapter
 * read and write the fields. No state is kept between calls.
 */
package de.braveto.bpng.client.log.fpga;

public
class JiBX_binding_02MtCanConfiguration_access
    implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    
    public JiBX_binding_02MtCanConfiguration_access() {
    }
    
    public final boolean isExtension(String mapped) {
        return ((de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration.class.getName()).equals(mapped));
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        
        // Checks the current parser position without consuming input, so a caller can look for
        // this element before deciding to unmarshal it.
        return ctx.isAt("http://www.braveto.de/bpng", "MtCanConfiguration");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
        de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration target = null;
        
        // Without an object to fill, the adapter supplies a new MtCanConfiguration; a passed
        // object is updated in place instead.
        if (obj == null) {
            target = (de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_239(target, ctx);
        }
        else target = (de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration)obj;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "MtCanConfiguration");
        target = (de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_239(target, ctx);
        // Stepping past the start tag must follow the attribute read, because the attributes are
        // no longer available once the parser moves into the child content.
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "MtCanConfiguration");
        target = (de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_246(target, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "MtCanConfiguration");
        
        return target;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.mtcan.JiBX_binding_02Factory");
        
        // Any object that is not an MtCanConfiguration fails this cast before any output is
        // written for the element.
        de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration target = (de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration)obj;
        ctx.startTagNamespaces(3, "MtCanConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_242(target, ctx);
        // Ends the start tag; the attributes must already be written at this point and the element
        // content comes next.
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_248(target, ctx);
        ctx.endTag(3, "MtCanConfiguration");
        mctx.popNamespaces();
    }
}
