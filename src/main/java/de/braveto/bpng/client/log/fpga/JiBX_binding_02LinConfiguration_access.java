/*
 * Maps a LinConfiguration object to and from a LinConfiguration XML element. unmarshal and marshal
 * mirror each other: start tag, attributes, nested content, end tag. The reading and writing of
 * single fields is done by static helpers on JiBX_binding_01MungeAdapter. No fields are kept, so
 * calls do not affect each other.
 */
package de.braveto.bpng.client.log.fpga;

public
class JiBX_binding_02LinConfiguration_access
    implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    
    public JiBX_binding_02LinConfiguration_access() {
    }
    
    public final boolean isExtension(String mapped) {
        return ((de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration.class.getName()).equals(mapped));
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        
        // Only inspects the current parser position and consumes nothing, so it can test for an
        // optional element before unmarshal is called.
        return ctx.isAt("http://www.braveto.de/bpng", "LinConfiguration");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
        de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration target = null;
        
        // An object supplied by the caller is reused and filled; only a null obj leads to a new
        // instance from the adapter.
        if (obj == null) {
            target = (de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_185(target, ctx);
        }
        else target = (de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration)obj;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "LinConfiguration");
        target = (de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_185(target, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "LinConfiguration");
        target = (de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_192(target, ctx);
        // Consumes the end tag, leaving the parser just after this element and ready for any
        // sibling content that follows.
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "LinConfiguration");
        
        return target;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        // The namespace set pushed here stays in effect for this element and its content and is
        // removed by popNamespaces at the end, so the two calls must stay paired.
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.lin.JiBX_binding_02Factory");
        
        de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration target = (de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration)obj;
        ctx.startTagNamespaces(3, "LinConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_188(target, ctx);
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_194(target, ctx);
        ctx.endTag(3, "LinConfiguration");
        mctx.popNamespaces();
    }
}
