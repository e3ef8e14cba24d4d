package de.braveto.bpng.client.log.complexfilter.model;

public class JiBX_binding_v01Factory extends org.jibx.runtime.impl.BindingFactoryBase implements org.jibx.runtime.IBindingFactory {
	private static org.jibx.runtime.IBindingFactory m_inst;

	public int getCompilerVersion() {
		return 196608;
	}

	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}

	public int getTypeIndex(java.lang.String name) {
		return -1;
	}

	private static String getClassList() {
		return "de.braveto.bpng.client.log.complexfilter.model.AnalogInputList|.......CanSignalList|.......ComplexFilter|.......DigitalInputList|.......EthernetSignalList|.......Filter|.......FlexRaySignalList|.......JiBX_binding_v01ComplexFilter_access|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02ComplexFilter_access|.......JiBX_binding_v02Factory|.......JiBX_binding_v03ComplexFilter_access|.......JiBX_binding_v03Factory|.......JiBX_binding_v04ComplexFilter_access|.......JiBX_binding_v04Factory|.......JiBX_binding_v05ComplexFilter_access|.......JiBX_binding_v05Factory|.......JiBX_binding_v06ComplexFilter_access|.......JiBX_binding_v06Factory|.......JiBX_binding_v07ComplexFilter_access|.......JiBX_binding_v07Factory|.......LinSignalList|.......SignalItem";
	}

	public static org.jibx.runtime.IBindingFactory getInstance() {
		if (m_inst == null) m_inst = new JiBX_binding_v01Factory();
		return m_inst;
	}

	private JiBX_binding_v01Factory() {
		super("binding_v01", 0, 0, getClassList(),
			"{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|de.braveto.bpng.client.log.complexfilter.model.ComplexFilter|{http://www.braveto.de/bpng}:canSignalList|..de/bpng}:signalItem|..de/bpng}:filter|..de/bpng}:linSignalList|..de/bpng}:flexRaySignalList|..de/bpng}:digitalInputList|..de/bpng}:analogInputList|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:ethernetSignalList|..de/bpng}:flexRayPduPositionField",
			"||||||||de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v01ComplexFilter_access||||||||||||||||||||",
			"||||||||de.braveto.bpng.client.log.complexfilter.model.JiBX_binding_v01ComplexFilter_access||||||||||||||||||||",
			new String[] {
				"",
				"http://www.w3.org/XML/1998/namespace",
				"http://www.w3.org/2001/XMLSchema-instance",
				"http://www.braveto.de/bpng"
			},
			new String[] {
				"",
				"",
				"",
				""
			},
			"||||||||ComplexFilterConfiguration||||||||||||||||||||",
			"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
			null,
			"{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v01_test_1_10|........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v01_test_1_11|........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log.complexfilter.model.CanSignalList|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1||||||........JiBX_binding_v01_test_1_12|........JiBX_binding_v01_unmarshal_1_3|........JiBX_binding_v01_marshal_1_8|{http://www.braveto.de/bpng}:signalItem|de.braveto.bpng.client.log.complexfilter.model.SignalItem|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_4|||........JiBX_binding_v01_attrTest_1_12|........JiBX_binding_v01_unmarshalAttr_1_4|........JiBX_binding_v01_marshalAttr_1_8||||{http://www.braveto.de/bpng}:filter|de.braveto.bpng.client.log.complexfilter.model.Filter|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_3||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_5|........JiBX_binding_v01_marshal_1_10",
			"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
			"binding_v01|globalbinding_v01",
			"de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory|....log.global.JiBX_globalbinding_v01Factory",
			"\u8224\ufb6d\u1842\u8e12",
			new String[2]
		);
	}
}
