/*
 * Maps a ComplexFilter to and from a ComplexFilterConfiguration element in the v02 layout.
 * Instance creation and attribute handling reuse the v01 helpers on JiBX_binding_v01MungeAdapter,
 * while the child content goes through the v02 read and write helpers. Each direction walks the
 * element in a fixed order: start tag, attributes, content, end tag. Marshalling runs inside a
 * namespace set pushed from the v02 factory.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** JiBX <code>IUnmarshaller</code>/<code>IMarshaller</code> implementation class. */
public class JiBX_binding_v02ComplexFilter_access implements IUnmarshaller,IMarshaller
{
    
    /** Deserialization of value type instance. */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        // Without a supplied target, a new ComplexFilter comes from the shared instance factory,
        // so both layouts fill objects built the same way.
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        // Any non-ComplexFilter object passed in throws ClassCastException at this cast.
        de.braveto.bpng.client.log.complexfilter.model.ComplexFilter obj$ = (de.braveto.bpng.client.log.complexfilter.model.ComplexFilter)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // Positions the parser on the element's start tag, where the attribute step below must
        // read before the tag is passed.
        ctx.parseToStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        obj$ = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(obj$, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        // The element's content is parsed by the v02 helper, while its attributes were read by the
        // same step as in v01.
        obj$ = JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_18(obj$, ctx);
        // Consumes the end tag so that the caller resumes right after this element.
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
        return obj$;
    }
    
    /** Look-ahead type presence test. */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Only peeks at the current position and consumes nothing, so calling it does not change
        // what unmarshal later reads.
        return ictx.isAt("http://www.braveto.de/bpng", "ComplexFilterConfiguration");
    }
    
    /** Serialization of value type instance. */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // Uses the v02 factory's namespace set for everything written up to the matching
        // popNamespaces.
        ictx.pushNamespaces("de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v02Factory");
        de.braveto.bpng.client.log.complexfilter.model.ComplexFilter obj$ = (de.braveto.bpng.client.log.complexfilter.model.ComplexFilter)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // Opens the element with the tmng and xsi prefixes declared and leaves the start tag open
        // for attributes.
        ctx.startTagNamespaces(3, "ComplexFilterConfiguration", new int[] { 3,2 }, new String[] { "tmng","xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_7(obj$, ctx);
        // Attributes must already be written at this point, because closing the start tag ends the
        // attribute list.
        ctx.closeStartContent();
        // Child content is written in the v02 layout before the element is closed.
        JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_22(obj$, ctx);
        ctx.endTag(3, "ComplexFilterConfiguration");
        ictx.popNamespaces();
    }
    
    /** Non-abstract type substitution lookup. */
    public final boolean isExtension(String cname) {
        // Only the exact ComplexFilter class name matches, so subclasses are not accepted.
        return cname.equals("de.braveto.bpng.client.log.complexfilter.model.ComplexFilter");
    }
}
