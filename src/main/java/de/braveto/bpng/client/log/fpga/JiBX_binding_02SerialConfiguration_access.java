/*
 * Marshals and unmarshals a SerialConfiguration object as a SerialConfiguration XML element.
 * Reading positions on the start tag, reads the attributes, moves into and reads the child
 * content, then consumes the end tag. Writing follows the same order in reverse: open the tag,
 * attributes, close the start tag, content, end tag. The field-level work is delegated to static
 * helpers on JiBX_binding_01MungeAdapter, and the class has no fields.
 */
package de.braveto.bpng.client.log.fpga;

public
class JiBX_binding_02SerialConfiguration_access
    implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    
    public JiBX_binding_02SerialConfiguration_access() {
    }
    
    public final boolean isExtension(String mapped) {
        // Matches the exact fully qualified name of SerialConfiguration only; a subclass name
        // yields false.
        return ((de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration.class.getName()).equals(mapped));
    }
    
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        
        return ctx.isAt("http://www.braveto.de/bpng", "SerialConfiguration");
    }
    
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext uctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)uctx;
        de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration target = null;
        
        // A null obj gets a new instance from the adapter, while an existing SerialConfiguration
        // is filled in place.
        if (obj == null) {
            target = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_176(target, ctx);
        }
        else target = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)obj;
        // The attributes are read next while the parser is still on this start tag, so this step
        // has to come first.
        ctx.parseToStartTag("http://www.braveto.de/bpng", "SerialConfiguration");
        target = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_176(target, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "SerialConfiguration");
        target = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_183(target, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "SerialConfiguration");
        
        return target;
    }
    
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext mctx)
        throws org.jibx.runtime.JiBXException {
        
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)mctx;
        // Pushes a namespace set for this element's output; the matching popNamespaces at the end
        // removes it, so the two must stay paired.
        mctx.pushNamespaces("de.braveto.bpng.client.log.fpga.serial.JiBX_binding_02Factory");
        
        de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration target = (de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration)obj;
        ctx.startTagNamespaces(3, "SerialConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_179(target, ctx);
        // After the start tag is closed, the attributes can no longer be added, so only the
        // content helper follows.
        ctx.closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_185(target, ctx);
        ctx.endTag(3, "SerialConfiguration");
        mctx.popNamespaces();
    }
}
