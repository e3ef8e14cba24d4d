/*
 * Reads and writes the FPGA root element in the bpng namespace, handing its attributes and content
 * to static methods of JiBX_binding_01MungeAdapter. unmarshal walks the element in a fixed order:
 * to the start tag, attributes, past the start tag, body, past the end tag. marshal mirrors it,
 * writing the start tag with "tmng" and "xsi" declarations, attributes, the closed start content,
 * the body and the end tag, all between a push and a pop of JiBX_binding_06Factory namespaces.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.model.FPGA;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

// Object access class for de.braveto.bpng.client.log.fpga.model.FPGA

public class JiBX_binding_06FPGA_access implements IUnmarshaller, IMarshaller
{
    public JiBX_binding_06FPGA_access() {
    }
    
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "FPGA");
    }
    
    /**
     * A null target makes the adapter create a fresh FPGA; otherwise the passed object is filled
     * in place and returned.
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx) throws JiBXException {
        de.braveto.bpng.client.log.fpga.model.FPGA obj0 = null;
        if (obj == null) {
            obj0 = (FPGA)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, (UnmarshallingContext)ctx);
        } else {
            obj0 = (FPGA)obj;
        }
        ((UnmarshallingContext)ctx).parseToStartTag("http://www.braveto.de/bpng", "FPGA");
        {
            // Attributes are read while the parser still sits on the start tag, before
            // parsePastStartTag moves into the content.
            obj0 = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(obj0, (UnmarshallingContext)ctx);
        }
        ((UnmarshallingContext)ctx).parsePastStartTag("http://www.braveto.de/bpng", "FPGA");
        // unmarshal virtual method body
        obj0 = JiBX_binding_01MungeAdapter.JiBX_binding_06_unmarshal_1_122((FPGA) obj0, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "FPGA");
        return obj0;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory");
        FPGA mobj = (FPGA)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        ((MarshallingContext)ctx).startTagNamespaces(3, "FPGA", new int[] {3, 2}, new String[] { "tmng", "xsi" });
        {
            JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_29((FPGA)obj, (MarshallingContext)ctx);
        }
        ((MarshallingContext)ctx).closeStartContent();
        {
            // marshal virtual method body
            JiBX_binding_01MungeAdapter.JiBX_binding_06_marshal_1_125(mobj, (MarshallingContext)ctx);
        }
        ((MarshallingContext)ctx).endTag(3, "FPGA");
        // Undoes the push at the start, so the caller's namespace table is back in place.
        ictx.popNamespaces();
    }
    
    public final boolean isExtension(String uri) {
        return uri.equals("de.braveto.bpng.client.log.fpga.model.FPGA");
    }
}
