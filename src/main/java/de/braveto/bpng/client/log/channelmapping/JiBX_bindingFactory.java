package de.braveto.bpng.client.log.channelmapping;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory
{
    private static IBindingFactory m_inst;

    private JiBX_bindingFactory() {
            super("binding", 0, 0, getClassList(), "{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|de.braveto.bpng.client.log.channelmapping.model.ChannelMapping|{http://www.braveto.de/bpng}:mapping", "||||||||de.braveto.bpng.client.log.channelmapping.JiBX_bindingChannelMapping_access|", "||||||||de.braveto.bpng.client.log.channelmapping.JiBX_bindingChannelMapping_access|", new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" },       new String[] { "", "", "", "" }, "||||||||ChannelMapping|", "\u0001".repeat(8) + "\u0005\u0001", null, 
            "{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v01_test_1_10|........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v01_test_1_11|........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:mapping|de.braveto.bpng.client.log.channelmapping.model.Mapping|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_2||||||.......JiBX_binding_test_1_6|.......JiBX_binding_unmarshal_1_2|.......JiBX_binding_marshal_1_4", 
             "\u0001".repeat(9),  "binding_v01|globalbinding_v01", "de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|....log.global.JiBX_globalbinding_v01Factory", "\u8224\ufb6d\u1842\u8e12", new String[2]);
    }
    @Override
    public int getCompilerVersion() {
        return 196608;
    }

    @Override
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    @Override
    public int getTypeIndex(String mapping) {
        return -1;
    }

    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_bindingFactory();
        }
        return m_inst;
    }

    private static String getClassList() {
        return "de.braveto.bpng.client.log.channelmapping.JiBX_bindingChannelMapping_access|......JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......model.ChannelMapping|.......Mapping";

    }

}
