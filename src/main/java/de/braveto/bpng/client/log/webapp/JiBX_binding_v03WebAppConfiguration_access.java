package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v03WebAppConfiguration_access implements IUnmarshaller, IMarshaller
{
    
    // convenience methods
    public final boolean isPresent(IUnmarshallingContext ictx)
        throws JiBXException {
        return ictx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
    }
    
    // unmarshal implementation
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
        throws JiBXException {
        // create a new instance when none is supplied
        if (obj == null) {
            // With no target supplied, the adapter creates the instance; a caller-supplied object
            // is filled in place instead.
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext)ictx);
        }
        WebAppConfiguration optr = (WebAppConfiguration)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        // Attributes belong to the start tag, so they are read before parsing past it; child
        // content follows, and the end tag is consumed last.
        optr = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(optr, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        optr = JiBX_binding_v01MungeAdapter.JiBX_binding_v03_unmarshal_1_32(optr, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        return optr;
    }
    
    // marshal implementation
    public final void marshal(Object obj, IMarshallingContext ictx)
        throws JiBXException {
        // These namespaces are popped at the end of the method, which keeps the declaration scope
        // balanced around this element.
        ictx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory");
        WebAppConfiguration optr = (WebAppConfiguration)obj;
        MarshallingContext ctx = (MarshallingContext)ictx;
        // The element is written under namespace index 3, and its start tag declares indexes 3 and
        // 2 with the prefixes tmng and xsi.
        ctx.startTagNamespaces(3, "WebAppConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(optr, ctx);
        ctx.closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v03_marshal_1_40(optr, ctx);
        ctx.endTag(3, "WebAppConfiguration");
        ictx.popNamespaces();
    }
    
    // instance checking method
    public final boolean isExtension(String uri) {
        // Only the exact class-name string matches; any other name gives false.
        return uri.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration") ? true : false;
    }
}
