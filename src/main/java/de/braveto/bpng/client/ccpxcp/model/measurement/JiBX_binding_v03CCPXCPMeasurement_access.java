/*
 * Reads and writes a CCPXCPMeasurement root element in the bpng namespace through JiBX, handing
 * attribute and content work to static helpers on JiBX_binding_v00MungeAdapter. unmarshal moves
 * the parser to the start tag, reads its attributes, steps past the tag, reads child content, then
 * consumes the end tag. marshal follows the same order: open the tag with namespace declarations,
 * write attributes, close the start tag, write content, end the element. The namespaces pushed at
 * the start of marshal are popped at its end, so those two calls must stay paired.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v03CCPXCPMeasurement_access implements IUnmarshaller, IMarshaller
{

    /**
     * Extension mapping.
     * @param mapname
     */
    public final boolean isExtension(String mapname) {
        // Only the exact CCPXCPMeasurement mapping name counts as an extension, and any other
        // string yields false; a null mapname throws NullPointerException.
        return mapname.equals("de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement") ? true
            : false;
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "CCPXCPMeasurement");
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object, org.jibx.runtime.IUnmarshallingContext)
     */
    public final Object unmarshal(Object old, IUnmarshallingContext ictx) throws JiBXException {
        // make sure we have an object of the exact class we want
        if (old == null) {
            // A null target is replaced by a new instance from the adapter, so callers may pass
            // null to get a fresh object.
            old = JiBX_binding_v00MungeAdapter.JiBX_binding_v00_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        
        CCPXCPMeasurement obj = (CCPXCPMeasurement)old;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");
        // Attributes are read while the parser still sits on the start tag, so this call must stay
        // between parseToStartTag and parsePastStartTag.
        obj = JiBX_binding_v00MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(obj, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");
        obj = JiBX_binding_v00MungeAdapter.JiBX_binding_v03_unmarshal_1_117(obj, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPMeasurement");
        return obj;
    }

    /**
     * @param obj
     * @param ictx
     */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        
        // first push all namespaces onto marshalling stack
        ictx.pushNamespaces("de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v03Factory");
        
        CCPXCPMeasurement obj0 = (CCPXCPMeasurement)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Declares prefix tmng for namespace index 3 and xsi for index 2 on the root element,
        // index by index in the two arrays.
        ctx.startTagNamespaces(3, "CCPXCPMeasurement", new int[] { 3, 2 }, new String[] { "tmng",
            "xsi"});
        JiBX_binding_v00MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(obj0, ctx);
        // Ends the start tag once all attributes are written, so that child content can follow.
        ctx.closeStartContent();
        JiBX_binding_v00MungeAdapter.JiBX_binding_v03_marshal_1_134(obj0, ctx);
        ctx.endTag(3, "CCPXCPMeasurement");
        
        // the pushNamespaces ensures that the stack will be cleaned out by this call
        ictx.popNamespaces();
    }
}
