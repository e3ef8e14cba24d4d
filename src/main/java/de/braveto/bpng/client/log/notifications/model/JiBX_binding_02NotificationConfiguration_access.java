/*
 * Reads and writes the NotificationConfiguration element for JiBX. isPresent tests whether the
 * parser is on that element, unmarshal fills an object from it, marshal writes an object back out,
 * and isExtension limits the mapping to one name. In both directions the attributes and the child
 * content go to methods on JiBX_binding_01MungeAdapter, so the element's start and end tags are
 * handled here and the fields there.
 */
package de.braveto.bpng.client.log.notifications.model;

public class JiBX_binding_02NotificationConfiguration_access
    implements org.jibx.runtime.IUnmarshaller,
        org.jibx.runtime.IMarshaller
{

    /** {@inheritDoc} */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx)
        throws org.jibx.runtime.JiBXException {
        // Both the namespace and the local name must match, so an element of the same name in
        // another namespace is not treated as present.
        return (ctx.isAt("http://www.braveto.de/bpng", "NotificationConfiguration"));
    }
    
    /** {@inheritDoc} */
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        NotificationConfiguration inst;
        NotificationConfiguration tmp;
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        // A null target makes a new instance; NotificationConfiguration.unmarshal passes itself,
        // so its own fields are filled instead.
        if (obj == null) {
            inst = (NotificationConfiguration)JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, ctx);
        } else inst = (NotificationConfiguration)obj;

        // trying to unmarshal NotificationConfiguration as NotificationConfiguration
        ctx.parseToStartTag("http://www.braveto.de/bpng", "NotificationConfiguration");

        // unmarshalling attribute structure
        tmp = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(inst, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "NotificationConfiguration");

        // unmarshalling structure text content
        tmp = JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_7(tmp, ctx);

        // close info embedded in outer object
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "NotificationConfiguration");
        
        return tmp;
    }
    
    /** {@inheritDoc} */
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx)
        throws org.jibx.runtime.JiBXException {
        // Pushes the namespace table of JiBX_binding_02Factory; the popNamespaces call at the end
        // must stay paired with it.
        ictx.pushNamespaces("de.braveto.bpng.client.log.notifications.model.JiBX_binding_02Factory");
        NotificationConfiguration look;
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;

        look = (NotificationConfiguration)obj;
        // In that table, index 3 is the element's own namespace and index 2 the schema-instance
        // namespace, declared here with the prefixes tmng and xsi.
        ctx.startTagNamespaces(3, "NotificationConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });

        // marshalling attribute structure
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_3(look, ctx);
        // Ends the start tag, so it must come after every attribute write and before any content.
        ctx.closeStartContent();

        // marshalling structure text content
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_8(look, ctx);
        ctx.endTag(3, "NotificationConfiguration");
        ictx.popNamespaces();
    }
    
    /** {@inheritDoc} */
    public final boolean isExtension(String mapname) {
        boolean extend = true;
        // Only an exact, case-sensitive match against the single mapping name counts as an
        // extension.
        if (!mapname.equals("de.braveto.bpng.client.log.notifications.model.NotificationConfiguration")) {
            extend = false;
        }
        return extend;
    }
}
