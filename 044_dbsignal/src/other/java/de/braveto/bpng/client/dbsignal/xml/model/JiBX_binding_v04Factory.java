package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_v04Factory extends BindingFactoryBase implements IBindingFactory {
	// static tracking instance of this class
	private static IBindingFactory m_inst;

	// bundle information for this JiBX binding set
	private static final String m_bindingName = "binding_v04";
	private static final String m_compilerDistribution = "jibx_1_2_5-SNAPSHOT";
	private static final String m_uriBase =
		"{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField";
	private static final String m_defnameBase =
		"|||||||||||||||||";
	private static final String m_uriBnames =
		"|||||||||||||||||";
	private static final String[] m_nsUris = new String[] {
		"", "http://www.w3.org/XML/1998/namespace",
			"http://www.w3.org/2001/XMLSchema-instance"
	};
	private static final String[] m_nsPrefixes = new String[] {
		"", "xml", "xsi"
	};
	private static final String m_utilities = "|||||||||||||||||";
	private static final String m_mappings =
		"\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001";
	private static final String m_objectClasses = null;
	private static final String m_factories =
		"{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v04_test_1_16|........JiBX_binding_v04_unmarshal_1_16|........JiBX_binding_v04_marshal_1_16|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_v02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9";

	/**
	 * Constructor. This just calls the base constructor with all the prepared
	 * information. It is private because the only instance is created lazily
	 * by {@link #getInstance()}.
	 */
	private JiBX_binding_v04Factory() {
		super(m_bindingName, 0, 0, getClassList(), m_uriBase, m_defnameBase,
			m_uriBnames, m_nsUris, m_nsPrefixes, m_utilities, m_mappings,
			m_objectClasses, m_factories, "\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
			"", "", "", new String[0]);
	}

	/* (non-Javadoc)
	 * @see org.jibx.runtime.IBindingFactory#getCompilerVersion()
	 */
	public int getCompilerVersion() {
		return 196608;
	}

	/* (non-Javadoc)
	 * @see org.jibx.runtime.IBindingFactory#getCompilerDistribution()
	 */
	public String getCompilerDistribution() {
		return m_compilerDistribution;
	}

	/* (non-Javadoc)
	 * @see org.jibx.runtime.IBindingFactory#getTypeIndex(java.lang.String)
	 */
	public int getTypeIndex(String name) {
		return -1;
	}

	/**
	 * Get singleton instance. This method returns the singleton instance of the
	 * factory, creating it if necessary.
	 * 
	 * @return factory instance
	 */
	public static IBindingFactory getInstance() {
		if (m_inst == null) {
			m_inst = new JiBX_binding_v04Factory();
		}
		return m_inst;
	}

	/**
	 * Get class list. This returns a string with a compressed list of the class
	 * names supported within this binding.
	 * 
	 * @return class list string
	 */
	private static String getClassList() {
		return "de.braveto.bpng.client.dbsignal.can.CanFDPositionField|......CanPositionField|......CanType|.....ethernet.EthernetIPDUPositionField|......EthernetPositionField|......EthernetSOMEIPPositionField|......EthernetSPDUPositionField|.....flexray.FlexRayPositionField|......RepetitionType|.....lin.LinPositionField|.....xml.model.AnalogChannelDirection|.......AnalogInput|.......BusID|.......CanSignal|.......DhcpType|.......DigitalInEdgeType|.......DigitalInMode|.......DigitalInput|.......EthernetDevice|.......EthernetSignal|.......FlexRaySignal|.......FlexRayType|.......GpsSignal|.......GpsSignalNames|.......JiBX_bindingFactory|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|.......JiBX_binding_v04Factory|.......JiBX_binding_v06Factory|.......License|.......LinSignal|.......LoggerSignal|.......LoggerSignalNames|.......Position|.......Signal|.......SignalByteOrder|.......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
	}
}
