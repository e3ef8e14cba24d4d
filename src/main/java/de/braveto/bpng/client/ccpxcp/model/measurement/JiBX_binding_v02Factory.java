package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v02Factory extends BindingFactoryBase implements IBindingFactory
{
    /**
     * Constructor method.
     */
    private JiBX_binding_v02Factory() {
        super("binding_v02", 0, 0, getClassList(),
            "de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement|{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:ccpDevice_t|..de/bpng}:measurement_t|..de/bpng}:signal_t|..de/bpng}:address_t|..de/bpng}:daq_t|..de/bpng}:canDaqTransport_t|..de/bpng}:eventChannel_t|..de/bpng}:condition_t|..de/bpng}:execution_t|..de/bpng}:bitMask_t|..de/bpng}:conversion_t|..de/bpng}:compuMethod_t|..de/bpng}:compuMethodIdentical_t|..de/bpng}:compuMethodLinear_t|..de/bpng}:compuMethodRatFunc_t|..de/bpng}:compuMethodForm_t|..de/bpng}:compuMethodTab_t|..de/bpng}:compuTab_t|..de/bpng}:compuTabVerbal_t|..de/bpng}:compuTabNum_t|..de/bpng}:compuTabVerbalRange_t|..de/bpng}:xcpDevice_t|..de/bpng}:ccpDaq_t|..de/bpng}:xcpDaq_t|..de/bpng}:ccpDaqTransport_t|..de/bpng}:ccpEventChannel_t|..de/bpng}:xcpEventChannel_t",
            "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02CCPXCPMeasurement_access||||||||||||||||||||||||||||||||||",
            "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v02CCPXCPMeasurement_access||||||||||||||||||||||||||||||||||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng"},
            new String[] { "", "", "", "" },
            "CCPXCPMeasurement||||||||||||||||||||||||||||||||||", "\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", null,
            "{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v01_test_1_10|........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v01_test_1_11|........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:ccpDevice_t|de.braveto.bpng.client.ccpxcp.model.measurement.CCPDeviceT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_1||||||........JiBX_binding_v02_test_1_79|........JiBX_binding_v02_unmarshal_1_40|........JiBX_binding_v02_marshal_1_77|{http://www.braveto.de/bpng}:measurement_t|de.braveto.bpng.client.ccpxcp.model.measurement.MeasurementT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_8||||||........JiBX_binding_v02_test_1_80|........JiBX_binding_v02_unmarshal_1_17|........JiBX_binding_v02_marshal_1_55|{http://www.braveto.de/bpng}:signal_t|de.braveto.bpng.client.ccpxcp.model.measurement.SignalT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_9||||||........JiBX_binding_v02_test_1_81|........JiBX_binding_v02_unmarshal_1_15|........JiBX_binding_v02_marshal_1_53|{http://www.braveto.de/bpng}:address_t|de.braveto.bpng.client.ccpxcp.model.measurement.AddressT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_11||||||........JiBX_binding_v02_test_1_82|........JiBX_binding_v02_unmarshal_1_11|........JiBX_binding_v02_marshal_1_50|{http://www.braveto.de/bpng}:daq_t|de.braveto.bpng.client.ccpxcp.model.measurement.CCPDaq|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_2||||||........JiBX_binding_v02_test_1_83|........JiBX_binding_v02_unmarshal_1_2|........JiBX_binding_v02_marshal_1_42|{http://www.braveto.de/bpng}:canDaqTransport_t|de.braveto.bpng.client.ccpxcp.model.measurement.CCPDaqTransportT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_3||||||........JiBX_binding_v02_test_1_84|........JiBX_binding_v02_unmarshal_1_4|........JiBX_binding_v02_marshal_1_44|{http://www.braveto.de/bpng}:eventChannel_t|de.braveto.bpng.client.ccpxcp.model.measurement.EventChannelCCP|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_5||||||........JiBX_binding_v02_test_1_85|........JiBX_binding_v02_unmarshal_1_6|........JiBX_binding_v02_marshal_1_46|{http://www.braveto.de/bpng}:condition_t|de.braveto.bpng.client.ccpxcp.model.measurement.ConditionT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_7||||||........JiBX_binding_v02_test_1_86|........JiBX_binding_v02_unmarshal_1_8|........JiBX_binding_v02_marshal_1_48|{http://www.braveto.de/bpng}:execution_t|de.braveto.bpng.client.ccpxcp.model.measurement.ExecutionT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_10||||||........JiBX_binding_v02_test_1_87|........JiBX_binding_v02_unmarshal_1_10|........JiBX_binding_v02_marshal_1_49|{http://www.braveto.de/bpng}:bitMask_t|de.braveto.bpng.client.ccpxcp.model.measurement.BitMaskT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_12||||||........JiBX_binding_v02_test_1_88|........JiBX_binding_v02_unmarshal_1_14|........JiBX_binding_v02_marshal_1_52|{http://www.braveto.de/bpng}:conversion_t|de.braveto.bpng.client.ccpxcp.model.measurement.ConversionT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_17||||||........JiBX_binding_v02_test_1_89|........JiBX_binding_v02_unmarshal_1_39|........JiBX_binding_v02_marshal_1_76|{http://www.braveto.de/bpng}:compuMethod_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_89||||||........JiBX_binding_v02_test_1_90|........JiBX_binding_v02_unmarshal_1_19|........JiBX_binding_v02_marshal_1_56|{http://www.braveto.de/bpng}:compuMethodIdentical_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodIdenticalT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_19||||||........JiBX_binding_v02_test_1_91|........JiBX_binding_v02_unmarshal_1_20|........JiBX_binding_v02_marshal_1_57|{http://www.braveto.de/bpng}:compuMethodLinear_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodLinearT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_20||||||........JiBX_binding_v02_test_1_92|........JiBX_binding_v02_unmarshal_1_21|........JiBX_binding_v02_marshal_1_58|{http://www.braveto.de/bpng}:compuMethodRatFunc_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodRatFuncT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_21||||||........JiBX_binding_v02_test_1_93|........JiBX_binding_v02_unmarshal_1_22|........JiBX_binding_v02_marshal_1_59|{http://www.braveto.de/bpng}:compuMethodForm_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodFormT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_22||||||........JiBX_binding_v02_test_1_94|........JiBX_binding_v02_unmarshal_1_23|........JiBX_binding_v02_marshal_1_60|{http://www.braveto.de/bpng}:compuMethodTab_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodTabT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_23||||||........JiBX_binding_v02_test_1_95|........JiBX_binding_v02_unmarshal_1_24|........JiBX_binding_v02_marshal_1_61|{http://www.braveto.de/bpng}:compuTab_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_95||||||........JiBX_binding_v02_test_1_96|........JiBX_binding_v02_unmarshal_1_27|........JiBX_binding_v02_marshal_1_64|{http://www.braveto.de/bpng}:compuTabVerbal_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabVerbalT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_30||||||........JiBX_binding_v02_test_1_97|........JiBX_binding_v02_unmarshal_1_33|........JiBX_binding_v02_marshal_1_70|{http://www.braveto.de/bpng}:compuTabNum_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabNumT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_27||||||........JiBX_binding_v02_test_1_98|........JiBX_binding_v02_unmarshal_1_30|........JiBX_binding_v02_marshal_1_67|{http://www.braveto.de/bpng}:compuTabVerbalRange_t|de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabVerbalRangeT|.......JiBX_binding_v00MungeAdapter.JiBX_binding_v02_newinstance_1_33||||||........JiBX_binding_v02_test_1_97|........JiBX_binding_v02_unmarshal_1_36|........JiBX_binding_v02_marshal_1_73", "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
            "binding_v01", "de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory", "\u8224\ufb6d", new String[1]);
    }

    /**
     * Get compiler version used for binding. This is the version of the JiBX compiler
     * used to generate the binding code, encoded to an integer value.
     *
     * @return encoded version value
     */
    public int getCompilerVersion() {
        return 196608;

    }

    /**
     * Get compiler/version details. This is the full version string generated for the
     * compiler used to create the binding code.
     *
     * @return compiler/version
     */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";

    }

    /**
     * Get index of pre-set object type name. No class is pre-set for indexed access in
     * this binding, so this always returns -1.
     *
     * @param name
     * @return type index
     */
    public int getTypeIndex(String name) {
        return -1;

    }

    /**
     * Get instance. This returns a cached common instance of the factory class.
     *
     * @return instance
     */
    public static IBindingFactory getInstance() {
        if (instance == null) {
            instance = new JiBX_binding_v02Factory();
        }
        return instance;
    }

    private static IBindingFactory instance;

    /**
     * Get list of classes used by this binding. This returns the full names of the
     * classes, separated by vertical bars ('|').
     *
     * @return bar separated names
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.ccpxcp.model.measurement.AddressT|.......BitMaskT|.......BitMaskT$Shift|.......CCPDaq|.......CCPDaqTransportT|.......CCPDeviceT|.......CCPXCPMeasurement|.......CanDaqTransportT|.......CompuMethodFormT|.......CompuMethodIdenticalT|.......CompuMethodLinearT|.......CompuMethodRatFuncT|.......CompuMethodT|.......CompuMethodTabT|.......CompuTabNumT|.......CompuTabNumT$CompuTabRow|.......CompuTabT|.......CompuTabVerbalRangeT|.......CompuTabVerbalRangeT$CompuTabRow|.......CompuTabVerbalT|.......CompuTabVerbalT$CompuTabRow|.......ConditionT|.......ConversionT|.......ConversionT$CompuMethods|.......$CompuTabs|.......DataTypeT|.......EventChannelCCP|.......EventT|.......ExecutionT|.......JiBX_binding_v00CCPXCPMeasurement_access|.......JiBX_binding_v00Factory|.......JiBX_binding_v00MungeAdapter|.......JiBX_binding_v01CCPXCPMeasurement_access|.......JiBX_binding_v01Factory|.......JiBX_binding_v02CCPXCPMeasurement_access|.......JiBX_binding_v02Factory|.......JiBX_binding_v03CCPXCPMeasurement_access|.......JiBX_binding_v03Factory|.......MeasurementT|.......ModeT|.......ShiftDirectionType|.......SignalT|.......TimeUnitT|.......XCPDeviceT|.......XcpDaqT|.......XcpEventChannelT";

    }

}
