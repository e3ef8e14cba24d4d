package de.braveto.bpng.client.log.ethernet.ports.model;

/**
 * Marshaller and unmarshaller for the FPGAEConfig element of binding version 5.
 */
public class JiBX_binding_v5FPGAEConfig_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    /**
     * Return check for element presence.
     *
     * @param ictx unmarshalling context
     * @return <code>true</code> for element present at current context, <code>false</code> otherwise
     */
    @Override
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException
    {
        return ictx.isAt("http://www.braveto.de/bpng", "");
    }

    /**
     * Unmarshal the element into the given object. If no object is given, a new one is created.
     *
     * @param obj object to be filled (must be of correct type), or <code>null</code>
     * @param ictx unmarshalling context
     * @return unmarshalled object
     */
    @Override
    public final Object unmarshal(Object obj, org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException
    {

        FPGAEConfig old = (FPGAEConfig)obj;
        if (old == null) {
            old = (FPGAEConfig)de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        }
        // parse element start, then attributes
        org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
        ctx.parseToStartTag("http://www.braveto.de/bpng", "");
        old = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(old, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "");

        // parse content for element
        old = de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_v5_unmarshal_1_46(old, (org.jibx.runtime.impl.UnmarshallingContext)ictx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "");

        // return constructed object
        return old;
    }

    /**
     * Output this object as an element with its attributes and content.
     *
     * @param obj object to be marshalled
     * @param ictx marshalling context
     */
    @Override
    public final void marshal(Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException
    {
        ictx.pushNamespaces("de.braveto.bpng.client.log.ethernet.ports.model.JiBX_binding_v5Factory");
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        FPGAEConfig value = (FPGAEConfig)obj;

        ctx.startTagNamespaces(3, "", new int[] { 3 }, new String[] { "" });
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_4(value, (org.jibx.runtime.impl.MarshallingContext)ictx);
        ctx.closeStartContent();
        de.braveto.bpng.client.log.ethernet.ports.model.JiBX_bindingMungeAdapter.JiBX_binding_v5_marshal_1_51(value, (org.jibx.runtime.impl.MarshallingContext)ictx);
        ctx.endTag(3, "");

        ictx.popNamespaces();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshaller#isExtension(java.lang.String)
     */
    @Override
    public final boolean isExtension(final String type)
    {
        if (!type.equals("de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig")) {
            return false;
        }
        return true;
    }
}
