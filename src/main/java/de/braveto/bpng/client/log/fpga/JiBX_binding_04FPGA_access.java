package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.model.FPGA;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_04FPGA_access implements IUnmarshaller, IMarshaller
{

    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        
        // True only when the parser sits at an FPGA start tag in this namespace, so callers can
        // test before calling unmarshal.
        return ictx.isAt("http://www.braveto.de/bpng", "FPGA"); // element name
    }
    
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException
    {
        FPGA a0;
        
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        a0 = (FPGA)obj;
        // A null argument gets a fresh instance from the adapter; a non-null one is filled in
        // place and returned.
        if(a0==null) {
            a0 = (FPGA)de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(a0, ctx);
        }
        
        // begin element
        ctx.parseToStartTag("http://www.braveto.de/bpng", "FPGA");
        // Attributes are read after parseToStartTag and before parsePastStartTag, while the start
        // tag is still current.
        a0 = (FPGA)de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(a0, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "FPGA");
        
        // Child content is read through the 04 helper, which returns the object to carry forward.
        a0 = (FPGA)de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_04_unmarshal_1_92(a0, ctx);
        
        // end element
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "FPGA");
        
        return a0;
        
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException {
        
        // This push is paired with popNamespaces at the end of marshal.
        ictx.pushNamespaces("de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory");
        
        FPGA a0;
        
        MarshallingContext ctx = (MarshallingContext)ictx;
        a0 = (FPGA)obj;
        ctx.startTagNamespaces(3,"FPGA",new int[]{3,2},new String[]{"tmng","xsi"});
        // Attributes must be written before closeStartContent, which ends the start tag.
        de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_29(a0, ctx);
        
        ctx.closeStartContent();
        de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter.JiBX_binding_04_marshal_1_96(a0, ctx);
        
        ctx.endTag(3,"FPGA");
        ictx.popNamespaces();
        
    }
    
    public final boolean isExtension(String mapped) {
        
        // Only the exact FPGA model class name yields true; any other string yields false.
        if(!mapped.equals("de.braveto.bpng.client.log.fpga.model.FPGA")) {
            return false;
        }
        return true;
    }
}
