package de.braveto.bpng.client.log.webapp;

import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v05WebAppConfiguration_access extends java.lang.Object
 implements IUnmarshaller, IMarshaller
{
    
    //  Default constructor
    public JiBX_binding_v05WebAppConfiguration_access() {
    }
    
    //  Test for presence of element
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        
        //  check for correct element name
        return ictx.isAt("http://www.braveto.de/bpng", "WebAppConfiguration");
    }
    
    //  Unmarshal element data
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // check for instance creation
        WebAppConfiguration valu;
        if (obj == null) {
            valu = (WebAppConfiguration)
             JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ctx);
        } else valu = (WebAppConfiguration)obj;
        
        //  process element start tag
        ctx.parseToStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        valu = (WebAppConfiguration)
         JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(valu, ctx);
        
        //  process content and ending tag of element
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        valu = (WebAppConfiguration)
         JiBX_binding_v01MungeAdapter.JiBX_binding_v05_unmarshal_1_46(valu, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WebAppConfiguration");
        
        return valu;
    }
    
    //  Marshal element data
    public final void marshal(Object obj, IMarshallingContext octx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)octx;
        ctx.pushNamespaces("de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory");
        WebAppConfiguration valu = (WebAppConfiguration)obj;
        
        //  start tag for element
        ctx.startTagNamespaces(3, "WebAppConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_12(valu, ctx);
        ctx.closeStartContent();
        
        //  field content for element
        JiBX_binding_v01MungeAdapter.JiBX_binding_v05_marshal_1_48(valu, ctx);
        
        //  closing tag for element
        ctx.endTag(3, "WebAppConfiguration");
        ctx.popNamespaces();
        
    }
    
    //  Test if an instance is of the correct type to be marshalled by this class
    public final boolean isExtension(String type) {
        if (!type.equals("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration")) return false;
        return true;
    }
}
