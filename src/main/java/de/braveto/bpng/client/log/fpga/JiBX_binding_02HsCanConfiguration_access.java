/*
 * Reads and writes a HsCanConfiguration object as a HsCanConfiguration XML element through the
 * JiBX marshaller and unmarshaller interfaces. Both directions handle the start tag and its
 * attributes first, then the nested content, then the end tag. The per-field work is passed to
 * static helpers on JiBX_binding_01MungeAdapter, and the class itself keeps no state.
 */
package de.braveto.bpng.client.log.fpga;

public
class JiBX_binding_02HsCanConfiguration_access
    implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    
    public JiBX_binding_02HsCanConfiguration_access() {
    }
    
    /**
     * True only for the exact fully qualified name of HsCanConfiguration, so the name of a
     * subclass gives false.
     */
    public final boolean isExtension(String mapped) {
        return ((de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration.class.getName()).equals(mapped));
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        
        return ctx.isAt("http://www.braveto.de/bpng", "HsCanConfiguration");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
        de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration target = null;
        
        // With a null obj the adapter builds a new instance; otherwise the given object is filled
        // in place, and an object of another type fails the cast.
        if (obj == null) {
            target = (de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_213(target, ctx);
        }
        else target = (de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration)obj;
        // Attributes can only be read while the parser sits on the start tag, so they are read
        // after locating it and before stepping past it into the child content.
        ctx.parseToStartTag("http://www.braveto.de/bpng", "HsCanConfiguration");
        target = (de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_213(target, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "HsCanConfiguration");
        target = (de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_220(target, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "HsCanConfiguration");
        
        return target;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.hscan.JiBX_binding_02Factory");
        
        de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration target = (de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration)obj;
        ctx.startTagNamespaces(3, "HsCanConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_216(target, ctx);
        // Closes the start tag, so the attribute helper must run before this call and the content
        // helper after it.
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_222(target, ctx);
        ctx.endTag(3, "HsCanConfiguration");
        mctx.popNamespaces();
    }
}
