package de.braveto.bpng.client.ccpxcp.model.measurement;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v01Factory extends BindingFactoryBase implements
        IBindingFactory {

    private static IBindingFactory instance;

    private JiBX_binding_v01Factory() {
        super("binding_v01", 0, 0, JiBX_binding_v01Factory.getClassList(),
                "de.braveto.bpng.client.ccpxcp.model.measurement.CCPXCPMeasurement" +
                        "|{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal" +
                        "|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:ccpDevice_t" +
                        "|..de/bpng}:measurement_t|..de/bpng}:signal_t|..de/bpng}:address_t|..de/bpng}:daq_t|..de/bpng}:canDaqTransport_t" +
                        "|..de/bpng}:eventChannel_t|..de/bpng}:condition_t|..de/bpng}:execution_t|..de/bpng}:bitMask_t|..de/bpng}:conversion_t" +
                        "|..de/bpng}:compuMethod_t|..de/bpng}:compuMethodIdentical_t|..de/bpng}:compuMethodLinear_t|..de/bpng}:compuMethodRatFunc_t" +
                        "|..de/bpng}:compuMethodForm_t|..de/bpng}:compuMethodTab_t|..de/bpng}:compuTab_t|..de/bpng}:compuTabVerbal_t" +
                        "|..de/bpng}:compuTabNum_t|..de/bpng}:compuTabVerbalRange_t|..de/bpng}:xcpDevice_t|..de/bpng}:ccpDaq_t" +
                        "|..de/bpng}:xcpDaq_t|..de/bpng}:ccpDaqTransport_t|..de/bpng}:ccpEventChannel_t|..de/bpng}:xcpEventChannel_t",
                ("de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v01CCPXCPMeasurement_access" +
                        "||||||||||||||||||||||||||||||||||"),
                ("de.braveto.bpng.client.ccpxcp.model.measurement.JiBX_binding_v01CCPXCPMeasurement_access" +
                        "||||||||||||||||||||||||||||||||||"),
                new String[]{"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
                        "http://www.braveto.de/bpng"},
                new String[]{"", "", "", ""},
                ("CCPXCPMeasurement" +
                        "||||||||||||||||||||||||||||||||||"), "\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", null, "", "", "",
                "", "", new String[]{}
        );
    }

    public int getCompilerVersion() {
        return 196608;
    }

    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    public int getTypeIndex(String name) {
        return -1;
    }

    public static IBindingFactory getInstance() {
        if (instance == null) {
            instance = new JiBX_binding_v01Factory();
        }
        return instance;
    }

    private static String getClassList() {
        return ("de.braveto.bpng.client.ccpxcp.model.measurement.AddressT|.......BitMaskT|.......BitMaskT$Shift" +
                "|.......CCPDaq|.......CCPDaqTransportT|.......CCPDeviceT|.......CCPXCPMeasurement|.......CanDaqTransportT" +
                "|.......CompuMethodFormT|.......CompuMethodIdenticalT|.......CompuMethodLinearT|.......CompuMethodRatFuncT" +
                "|.......CompuMethodT|.......CompuMethodTabT|.......CompuTabNumT|.......CompuTabNumT$CompuTabRow|.......CompuTabT" +
                "|.......CompuTabVerbalRangeT|.......CompuTabVerbalRangeT$CompuTabRow|.......CompuTabVerbalT" +
                "|.......CompuTabVerbalT$CompuTabRow|.......ConditionT|.......ConversionT|.......ConversionT$CompuMethods" +
                "|.......$CompuTabs|.......DataTypeT|.......EventChannelCCP|.......EventT|.......ExecutionT" +
                "|.......JiBX_binding_v00CCPXCPMeasurement_access|.......JiBX_binding_v00Factory|.......JiBX_binding_v00MungeAdapter" +
                "|.......JiBX_binding_v01CCPXCPMeasurement_access|.......JiBX_binding_v01Factory|.......JiBX_binding_v02CCPXCPMeasurement_access" +
                "|.......JiBX_binding_v02Factory|.......JiBX_binding_v03CCPXCPMeasurement_access|.......JiBX_binding_v03Factory" +
                "|.......MeasurementT|.......ModeT|.......ShiftDirectionType|.......SignalT|.......TimeUnitT" +
                "|.......XCPDeviceT|.......XcpDaqT|.......XcpEventChannelT");
    }
}
