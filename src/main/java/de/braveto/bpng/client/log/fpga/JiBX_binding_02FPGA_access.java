package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.model.FPGA;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_02FPGA_access implements IUnmarshaller, IMarshaller {

    public JiBX_binding_02FPGA_access() {
    }

    @Override
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt("http://www.braveto.de/bpng", "FPGA");
    }

    @Override
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, ((UnmarshallingContext) ictx));
        }
        Object obj1 = obj;
        ((UnmarshallingContext) ictx).parseToStartTag("http://www.braveto.de/bpng", "FPGA");
        obj1 = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0((((FPGA) (obj1))), ((UnmarshallingContext) ictx));
        ((UnmarshallingContext) ictx).parsePastStartTag("http://www.braveto.de/bpng", "FPGA");
        obj1 = JiBX_binding_01MungeAdapter.JiBX_binding_02_unmarshal_1_73((((FPGA) (obj1))), ((UnmarshallingContext) ictx));
        ((UnmarshallingContext) ictx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "FPGA");
        return obj1;
    }

    @Override
    public final void marshal(Object _obj, IMarshallingContext _ictx) throws JiBXException {
        _ictx.pushNamespaces("de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory");
        FPGA obj = ((FPGA) (_obj));
        ((MarshallingContext) _ictx).startTagNamespaces(3, "FPGA", new int[]{ 3, 2 }, new String[]{"tmng", "xsi"});
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_29((((FPGA) (obj))), ((MarshallingContext) _ictx));
        ((MarshallingContext) _ictx).closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_02_marshal_1_78(obj, ((MarshallingContext) _ictx));
        ((MarshallingContext) _ictx).endTag(3, "FPGA");
        _ictx.popNamespaces();
    }

    @Override
    public final boolean isExtension(String urn) {
        if(!urn.equals("de.braveto.bpng.client.log.fpga.model.FPGA"))
            return false;
        return true;
    }

}
