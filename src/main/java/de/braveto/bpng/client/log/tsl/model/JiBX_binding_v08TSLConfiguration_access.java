/*
 * Reads and writes a TSLConfiguration as a TSLConfiguration element in the braveto bpng namespace,
 * serving as both the JiBX unmarshaller and the JiBX marshaller for that class. Both directions
 * handle only the element framing here and pass attributes and child content to static methods of
 * JiBX_binding_v01MungeAdapter. The start tag, attributes, content and end tag must be processed
 * in the order written.
 */
package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v08TSLConfiguration_access implements IUnmarshaller, IMarshaller
{

    //  Object unmarshalling method.

    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Only checks whether the parser is positioned at this namespace and local name; nothing
        // is consumed.
        String uri = "http://www.braveto.de/bpng";
        String name = "TSLConfiguration";
        return ctx.isAt(uri, name);
    }
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        TSLConfiguration newobj;
        // With no target object, a new one comes from the adapter's factory method; a passed
        // object is filled in place and returned.
        if (obj == null) {
            newobj = (TSLConfiguration)JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ctx);
        } else {
            newobj = (TSLConfiguration)obj;
        }
        String uri;
        ctx.parseToStartTag(uri = "http://www.braveto.de/bpng", "TSLConfiguration");
        // Attributes can only be read while the parser still sits on the start tag, so this must
        // come before parsePastStartTag. After that, only child content remains before the
        // matching end tag.
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(newobj, ctx);
        ctx.parsePastStartTag(uri, "TSLConfiguration");
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v08_unmarshal_1_6(newobj, ctx);
        ctx.parsePastCurrentEndTag(uri, "TSLConfiguration");
        return newobj;
    }

    //  Object marshalling method.

    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // Makes the v08 factory's namespace table the active one for the indexes used below;
        // popNamespaces at the end restores the outer set.
        ictx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v08Factory");

        //  set up local variables and do precursor stages
        MarshallingContext ctx = (MarshallingContext)ictx;
        TSLConfiguration obj2 = (TSLConfiguration)obj;

        //  initialize namespace set if active
        int[] map2 = new int[2];
        // These are indexes into the factory's namespace list: 3 is the bpng URI and 2 the XML
        // Schema instance URI, declared here with the matching prefixes tmng and xsi.
        map2[0] = 3;
        map2[1] = 2;

        //  start of output and attributes
        String[] attrs2 = new String[]
            {
                "tmng", "xsi",
            };
        // Index 3 places the element in the bpng namespace. The start tag stays open so the
        // adapter can still add attributes before closeStartContent ends it.
        ctx.startTagNamespaces(3, "TSLConfiguration", map2, attrs2);
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(obj2, ctx);
        ctx.closeStartContent();

        //  content marshalling
        JiBX_binding_v01MungeAdapter.JiBX_binding_v08_marshal_1_10(obj2, ctx);

        //  end of element
        ctx.endTag(3, "TSLConfiguration");

        //  end of mapping usage if active
        ctx.popNamespaces();
    }

    //  Test for available extension mapping.

    public final boolean isExtension(String mapname) {
        // Only the exact TSLConfiguration class name matches; a null mapname would throw here.
        if (mapname.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            return true;
        } else {
            return false;
        }
    }
}
