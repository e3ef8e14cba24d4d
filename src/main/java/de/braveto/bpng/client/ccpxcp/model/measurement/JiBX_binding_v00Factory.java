package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v00Factory extends BindingFactoryBase implements IBindingFactory {

    // Binding instance for this factory.
    private static IBindingFactory m_inst;

    // Private constructor.
    private JiBX_binding_v00Factory() {
        // Create superclass link with mapping data.
        super("binding_v00",
                0,
                0,
                getClassList(),
                "de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement|{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:ccpDevice_t|..de/bpng}:measurement_t|..de/bpng}:signal_t|..de/bpng}:address_t|..de/bpng}:daq_t|..de/bpng}:canDaqTransport_t|..de/bpng}:eventChannel_t|..de/bpng}:condition_t|..de/bpng}:execution_t|..de/bpng}:bitMask_t|..de/bpng}:conversion_t|..de/bpng}:compuMethod_t|..de/bpng}:compuMethodIdentical_t|..de/bpng}:compuMethodLinear_t|..de/bpng}:compuMethodRatFunc_t|..de/bpng}:compuMethodForm_t|..de/bpng}:compuMethodTab_t|..de/bpng}:compuTab_t|..de/bpng}:compuTabVerbal_t|..de/bpng}:compuTabNum_t|..de/bpng}:compuTabVerbalRange_t|..de/bpng}:xcpDevice_t|..de/bpng}:ccpDaq_t|..de/bpng}:xcpDaq_t|..de/bpng}:ccpDaqTransport_t|..de/bpng}:ccpEventChannel_t|..de/bpng}:xcpEventChannel_t",
                "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v00CCPXCPMeasurement_access||||||||||||||||||||||||||||||||||",
                "de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v00CCPXCPMeasurement_access||||||||||||||||||||||||||||||||||",
                new String[]{
                    "", "http://www.w3.org/XML/1998/namespace",
                    "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng",
                },new String[]{
                    "", "", "", "",
                },
                "CCPXCPMeasurement||||||||||||||||||||||||||||||||||",
                "\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
                null,
                "",
                "",
                "",
                "",
                "",
                new String[]{
                });
    }

    // Get binding compiler version.
    public int getCompilerVersion() {
        return 196608;
    }

    // Get distribution type code.
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    public int getTypeIndex(String type) {
        return -1;
    }

    // Static method to get factory instance.
    public static IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_v00Factory();
        }
        return m_inst;
    }

    // Method to get mapped classes list.
    private static String getClassList() {
        return "de.braveto.bpng.client.ccpxcp.model.measurement.AddressT|.......BitMaskT|.......BitMaskT$Shift|.......CCPDaq|.......CCPDaqTransportT|.......CCPDeviceT|.......CCPXCPMeasurement|.......CanDaqTransportT|.......CompuMethodFormT|.......CompuMethodIdenticalT|.......CompuMethodLinearT|.......CompuMethodRatFuncT|.......CompuMethodT|.......CompuMethodTabT|.......CompuTabNumT|.......CompuTabNumT$CompuTabRow|.......CompuTabT|.......CompuTabVerbalRangeT|.......CompuTabVerbalRangeT$CompuTabRow|.......CompuTabVerbalT|.......CompuTabVerbalT$CompuTabRow|.......ConditionT|.......ConversionT|.......ConversionT$CompuMethods|.......$CompuTabs|.......DataTypeT|.......EventChannelCCP|.......EventT|.......ExecutionT|.......JiBX_binding_v00CCPXCPMeasurement_access|.......JiBX_binding_v00Factory|.......JiBX_binding_v00MungeAdapter|.......JiBX_binding_v01CCPXCPMeasurement_access|.......JiBX_binding_v01Factory|.......JiBX_binding_v02CCPXCPMeasurement_access|.......JiBX_binding_v02Factory|.......JiBX_binding_v03CCPXCPMeasurement_access|.......JiBX_binding_v03Factory|.......MeasurementT|.......ModeT|.......ShiftDirectionType|.......SignalT|.......TimeUnitT|.......XCPDeviceT|.......XcpDaqT|.......XcpEventChannelT";
    }
}
