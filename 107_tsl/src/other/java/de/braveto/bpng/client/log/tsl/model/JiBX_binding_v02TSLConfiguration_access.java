package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX access class.
 */
@SuppressWarnings("all")
public class JiBX_binding_v02TSLConfiguration_access implements IUnmarshaller, IMarshaller {
    /**
     * Constructor.
     */
    public JiBX_binding_v02TSLConfiguration_access() {
    }

    /**
     * Test for mapped name.
     * @param ictx unmarshalling context
     * @return <code>true</code> if the name matches, <code>false</code> if not
     * @throws JiBXException
     */
    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // Matches only a TSLConfiguration element in the bpng namespace.
        return ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration");
    }

    /**
     * Unmarshal mapped object.
     * @param obj existing instance (<code>null</code> if none)
     * @param ictx unmarshalling context
     * @return unmarshalled instance
     * @throws JiBXException
     */
    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        // get previous object if reuse on and we have one
        TSLConfiguration newobj;
        // A new instance is made only when no object is passed in. Creation uses the v01 adapter,
        // shared by all bindings.
        if (obj == null) {
            newobj = (TSLConfiguration)JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(obj,
                (UnmarshallingContext)ictx);
        } else {
            newobj = (TSLConfiguration)obj;
        }

        // unmarshal attributes and content if any
        ((UnmarshallingContext)ictx).parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        // Attributes are read with the v01 attribute routine, so the attribute layout is the same
        // in v01 and v02.
        newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(newobj, (UnmarshallingContext)ictx);
        ((UnmarshallingContext)ictx).parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");

        {
            // The child content uses the v02 routine, which is the only step in reading that
            // differs from binding_v01.
            newobj = JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_0(newobj, (UnmarshallingContext)ictx);

            // end tag and post-unmarshal processing
            ((UnmarshallingContext)ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");

            // return unmarshalled object
            return newobj;
        }
    }

    /**
     * Marshal object to output.
     * @param obj instance to be marshalled
     * @param octx marshalling context
     * @throws JiBXException
     */
    @Override
    public final void marshal(Object obj, IMarshallingContext octx) throws JiBXException {
        // set up namespaces and marshal element content
        octx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v02Factory");

        // handle start tag with attributes and namespaces
        TSLConfiguration mapped = (TSLConfiguration)obj;
        ((MarshallingContext)octx).startTagNamespaces(3, "TSLConfiguration", new int[] { 3 }, new String[] { "tmng" });
        // Attributes are written before the start tag is closed, using the same v01 routine as
        // reading.
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(mapped, (MarshallingContext)octx);
        ((MarshallingContext)octx).closeStartContent();

        // marshal element content
        {
            // Writes the child content in the v02 layout, matching the v02 unmarshal step.
            JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_0(mapped, (MarshallingContext)octx);

            // end element and remove namespaces
            ((MarshallingContext)octx).endTag(3, "TSLConfiguration");
            // Pops the namespaces pushed for this binding at the start of marshal.
            octx.popNamespaces();
        }
    }

    /**
     * Test for mapped class.
     * @param clas
     * @return <code>true</code> if the class matches, <code>false</code> if not
     */
    @Override
    public final boolean isExtension(final String clas) {
        // Only the exact TSLConfiguration class name gives true.
        boolean extension = false;

        // check for specific or base mapped class
        if (clas.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            extension = true;
        } else {
            extension = false;
        }
        return extension;
    }
}
