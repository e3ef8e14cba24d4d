package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v01TSLConfiguration_access implements IUnmarshaller, IMarshaller {

    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return (ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration"));
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        // A null argument asks for a fresh instance; otherwise the caller's object is the one that
        // gets filled.
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext) ictx);
        }
        de.braveto.bpng.client.log.tsl.model.TSLConfiguration tslConfiguration = (de.braveto.bpng.client.log.tsl.model.TSLConfiguration) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        // Attributes can only be read while the parser sits on the start tag, so this must come
        // before parsePastStartTag; the helper returns the object to use, hence the reassignment.
        tslConfiguration = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(tslConfiguration, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        tslConfiguration = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshal_1_0(tslConfiguration, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");
        return tslConfiguration;
    }

    @Override
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        ictx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01Factory");
        MarshallingContext mctx = (MarshallingContext) ictx;
        de.braveto.bpng.client.log.tsl.model.TSLConfiguration tslConfiguration = (de.braveto.bpng.client.log.tsl.model.TSLConfiguration) obj;
        // Opens the element in namespace index 3 and declares prefixes "tmng" and "xsi" for
        // indexes 3 and 2, paired by array position.
        mctx.startTagNamespaces(3, "TSLConfiguration", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(tslConfiguration, (MarshallingContext) ictx);
        ((MarshallingContext) ictx).closeStartContent();
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshal_1_0(tslConfiguration, (MarshallingContext) ictx);
        ((MarshallingContext) ictx).endTag(3, "TSLConfiguration");
        // Closes the scope pushed at the start; an exception thrown in between leaves it unpopped.
        ictx.popNamespaces();
    }

    @Override
    public final boolean isExtension(String uri) {
        // True only for the exact class name of TSLConfiguration.
        if (!uri.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            return false;
        }
        return true;
    }

}
