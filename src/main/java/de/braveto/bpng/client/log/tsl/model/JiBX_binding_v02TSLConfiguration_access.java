package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_v02TSLConfiguration_access implements IUnmarshaller, IMarshaller {

    @Override
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        return (ictx.isAt("http://www.braveto.de/bpng", "TSLConfiguration"));
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        // When the caller supplies no object, the v01 factory helper creates one, so the v01 and
        // v02 bindings start from the same kind of instance.
        if (obj == null) {
            obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, (UnmarshallingContext) ictx);
        }
        de.braveto.bpng.client.log.tsl.model.TSLConfiguration tslConfiguration = (de.braveto.bpng.client.log.tsl.model.TSLConfiguration) obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        tslConfiguration = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(tslConfiguration, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "TSLConfiguration");
        // Element content is read with the v02 helper; the attribute step just before it still
        // uses v01.
        tslConfiguration = JiBX_binding_v01MungeAdapter.JiBX_binding_v02_unmarshal_1_0(tslConfiguration, (UnmarshallingContext) ictx);
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "TSLConfiguration");
        return tslConfiguration;
    }

    @Override
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
        // Namespace declarations come from the v02 factory, not the v01 one.
        ictx.pushNamespaces("de.braveto.bpng.client.log.tsl.model.JiBX_binding_v02Factory");
        MarshallingContext mctx = (MarshallingContext) ictx;
        de.braveto.bpng.client.log.tsl.model.TSLConfiguration tslConfiguration = (de.braveto.bpng.client.log.tsl.model.TSLConfiguration) obj;
        // The element uses index 3; "tmng" and "xsi" are bound to indexes 3 and 2 on this start
        // tag.
        mctx.startTagNamespaces(3, "TSLConfiguration", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(tslConfiguration, (MarshallingContext) ictx);
        ((MarshallingContext) ictx).closeStartContent();
        // Content is written only after closeStartContent has ended the start tag, because
        // attributes cannot follow it.
        JiBX_binding_v01MungeAdapter.JiBX_binding_v02_marshal_1_0(tslConfiguration, (MarshallingContext) ictx);
        ((MarshallingContext) ictx).endTag(3, "TSLConfiguration");
        ictx.popNamespaces();
    }

    @Override
    public final boolean isExtension(String uri) {
        // Any other URI, including a different class name, yields false.
        if (!uri.equals("de.braveto.bpng.client.log.tsl.model.TSLConfiguration")) {
            return false;
        }
        return true;
    }

}
