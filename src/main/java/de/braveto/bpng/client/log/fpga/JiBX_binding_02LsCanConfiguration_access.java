/*
 * Converts between an LsCanConfiguration object and an LsCanConfiguration XML element for the JiBX
 * runtime. Reading finds the start tag, takes its attributes, then reads the child content and
 * consumes the end tag. Writing opens the tag, adds the attributes, closes the start tag and
 * writes the content. The per-field steps are done by static helpers on
 * JiBX_binding_01MungeAdapter, and the class holds no state.
 */
package de.braveto.bpng.client.log.fpga;

public
class JiBX_binding_02LsCanConfiguration_access
    implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    
    public JiBX_binding_02LsCanConfiguration_access() {
    }
    
    public final boolean isExtension(String mapped) {
        // Compares against the exact class name of LsCanConfiguration only; any other mapped name,
        // including a subclass, returns false.
        return ((de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration.class.getName()).equals(mapped));
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        
        return ctx.isAt("http://www.braveto.de/bpng", "LsCanConfiguration");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
        de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration target = null;
        
        // A null obj makes the adapter create the instance; a non-null obj must already be an
        // LsCanConfiguration and is filled in place.
        if (obj == null) {
            target = (de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_226(target, ctx);
        }
        else target = (de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration)obj;
        // Attribute reading depends on the parser resting on this start tag, so this positioning
        // step must come before the attribute helper.
        ctx.parseToStartTag("http://www.braveto.de/bpng", "LsCanConfiguration");
        target = (de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_226(target, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "LsCanConfiguration");
        target = (de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_233(target, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "LsCanConfiguration");
        
        return target;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_02Factory");
        
        de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration target = (de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration)obj;
        // Opens the start tag with the prefixes tmng and xsi declared, but leaves it open so the
        // attribute helper can still add attributes before closeStartContent.
        ctx.startTagNamespaces(3, "LsCanConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_229(target, ctx);
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_235(target, ctx);
        ctx.endTag(3, "LsCanConfiguration");
        // Restores the namespace set that was in effect before the push at the top of this method.
        mctx.popNamespaces();
    }
}
