package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * For element-level handling, the signal mappings take their test, unmarshal and marshal methods
 * from different named sets: binding_v03 for CanSignal, binding_v04 for FlexRaySignal, binding_v02
 * for LinSignal, AnalogInput and DigitalInput, and unversioned names for LoggerSignal and
 * GpsSignal. All of these except LoggerSignal and GpsSignal keep their binding_v01 attribute
 * methods.
 */
public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory {
	
	/**
	 * Stays null until the first getInstance call, then holds the one factory that every later
	 * call returns.
	 */
	private static IBindingFactory m_inst = null;
	
	/**
	 * Private so that getInstance is the only way to get an instance. The mapping string below
	 * holds ten entries, and each one gives an element name, the bound class and the static
	 * methods that create, test, unmarshal and marshal it. The canFilter entry binds
	 * de.braveto.bpng.client.log.global.CanFilter through globalbinding_v01 methods, which matches
	 * the globalbinding_v01 name and factory class passed as later arguments.
	 */
	private JiBX_bindingFactory() {
		super(
			"binding", 0, 0, getClassList(),
			"{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:flexRayPduPositionField",
			"|||||||||||||||||||",
			"|||||||||||||||||||",
			new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance"},
			new String[] {"", "xml", "xsi"},
			"|||||||||||||||||||",
			"\01\01\01\01\01\01\01\01\01\01"+
			"\01\01\01\01\01\01\01\01\01\01",
			null,
			"{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v03_test_1_17|........JiBX_binding_v03_unmarshal_1_18|........JiBX_binding_v03_marshal_1_18|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v04_test_1_16|........JiBX_binding_v04_unmarshal_1_16|........JiBX_binding_v04_marshal_1_16|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_v02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:loggerSignal|de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_19|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_19|........JiBX_binding_marshalAttr_1_19|........JiBX_binding_test_1_19|........JiBX_binding_unmarshal_1_19|........JiBX_binding_marshal_1_19|{http://www.braveto.de/bpng}:gpsSignal|de.braveto.bpng.client.dbsignal.xml.model.GpsSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_newinstance_1_20|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_unmarshalAttr_1_20|........JiBX_binding_marshalAttr_1_20|........JiBX_binding_test_1_19|........JiBX_binding_unmarshal_1_20|........JiBX_binding_marshal_1_20",
			"\01\01\01\01\01\01\01\01\01\01",
			"globalbinding_v01", "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory", "\u1842\u8E12", new String[1]
		);
	}
	
	/**
	 * Returns a fixed number to the runtime; the other two factories shown return the same value.
	 */
	public int getCompilerVersion() {
		return 196608;
	}
	
	/**
	 * Returns the distribution label as a constant string, the same as the other factories shown.
	 */
	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}
	
	/**
	 * Ignores its argument and returns -1 for every name, including null, so no type can be looked
	 * up by name through this factory.
	 */
	public int getTypeIndex(String name) {
		return -1;
	}
	
	/**
	 * Builds the factory on the first call and returns the cached one afterwards, so all table
	 * setup happens once, inside the constructor.
	 */
	public static IBindingFactory getInstance() {
		if (m_inst == null) {
			m_inst = new JiBX_bindingFactory();
		}
		return m_inst;
	}
	
	/**
	 * Static because the constructor calls it inside its super(...) arguments, where Java allows
	 * no instance calls. It uses the same dot shorthand as the constructor strings. For example,
	 * ".....ethernet.EthernetIPDUPositionField" after "......CanPositionField" keeps five parts,
	 * de.braveto.bpng.client.dbsignal, and so reads as
	 * de.braveto.bpng.client.dbsignal.ethernet.EthernetIPDUPositionField.
	 */
	private static String getClassList() {
		return "de.braveto.bpng.client.dbsignal.can.CanFDPositionField|......CanPositionField|.....ethernet.EthernetIPDUPositionField|......EthernetPositionField|......EthernetSOMEIPPositionField|......EthernetSPDUPositionField|.....flexray.FlexRayPduPositionField|......FlexRayPositionField|......RepetitionType|.....lin.LinPositionField|.....xml.model.AnalogInput|.......CanSignal|.......DigitalInput|.......EthernetSignal|.......FlexRaySignal|.......FlexRayType|.......GpsSignal|.......GpsSignalNames|.......JiBX_bindingFactory|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|.......JiBX_binding_v04Factory|.......JiBX_binding_v06Factory|.......JiBX_binding_v07Factory|.......LinSignal|.......LoggerSignal|.......LoggerSignalNames|.......Position|.......Signal|.......SignalByteOrder|.......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
	}
}
