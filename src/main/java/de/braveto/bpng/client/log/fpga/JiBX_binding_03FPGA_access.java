/*
 * Converts an FPGA object to and from an FPGA XML element for the JiBX runtime. Both directions
 * keep the order start tag, attributes, nested content, end tag. The fields are read and written
 * by static helpers on JiBX_binding_01MungeAdapter. The class keeps no state.
 */
package de.braveto.bpng.client.log.fpga;

public
class JiBX_binding_03FPGA_access
    implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    
    public JiBX_binding_03FPGA_access() {
    }
    
    public final boolean isExtension(String mapped) {
        return ((de.braveto.bpng.client.log.fpga.model.FPGA.class.getName()).equals(mapped));
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        
        // Tests the current parser position for the FPGA element without consuming anything.
        return ctx.isAt("http://www.braveto.de/bpng", "FPGA");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
        de.braveto.bpng.client.log.fpga.model.FPGA target = null;
        
        // Only a null obj leads to a new FPGA from the adapter; otherwise the given object is
        // reused and filled.
        if (obj == null) {
            target = (de.braveto.bpng.client.log.fpga.model.FPGA)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(target, ctx);
        }
        else target = (de.braveto.bpng.client.log.fpga.model.FPGA)obj;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "FPGA");
        target = (de.braveto.bpng.client.log.fpga.model.FPGA)JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(target, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "FPGA");
        // Reads the child content between the start and end tags; it must run after
        // parsePastStartTag and before the end tag is consumed.
        target = (de.braveto.bpng.client.log.fpga.model.FPGA)JiBX_binding_01MungeAdapter.JiBX_binding_03_unmarshal_1_83(target, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "FPGA");
        
        return target;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory");
        
        de.braveto.bpng.client.log.fpga.model.FPGA target = (de.braveto.bpng.client.log.fpga.model.FPGA)obj;
        // Opens the FPGA start tag with the prefixes tmng and xsi declared and leaves it open for
        // the attribute helper that follows.
        ctx.startTagNamespaces(3, "FPGA", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_29(target, ctx);
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_03_marshal_1_86(target, ctx);
        ctx.endTag(3, "FPGA");
        mctx.popNamespaces();
    }
}
