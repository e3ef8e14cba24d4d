/*
 * Supplies the JiBX runtime with one factory for the binding named "binding_v02". It shares its
 * element names, namespaces, class list and eight-entry mapping layout with the binding_v01
 * factory. Unlike that one, the LinSignal, FlexRaySignal, AnalogInput and DigitalInput mappings
 * take their element-level test, unmarshal and marshal methods from the binding_v02 set, so all
 * four have complete entries. CanSignal, signal-Group and valueDescriptionTable keep their
 * binding_v01 methods, and canFilter uses globalbinding_v01 methods. getInstance builds the
 * factory once and caches it.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * In every signal mapping the attribute-level test, unmarshal and marshal methods remain
 * binding_v01 ones; only the element-level methods come from binding_v02, for the four classes
 * named above.
 */
public class JiBX_binding_v02Factory extends BindingFactoryBase implements IBindingFactory {
	
	/**
	 * Null until getInstance first runs, then the single factory returned to every caller.
	 */
	private static IBindingFactory m_inst = null;
	
	/**
	 * Private so that getInstance is the only place an instance is made.
	 */
	private JiBX_binding_v02Factory() {
		// Entries after the first use leading dots for the leading dot-separated parts they share
		// with the previous entry. For example,
		// "......filter.JiBX_bindingEthernetFilter_v01MungeAdapter" after
		// "de.braveto.bpng.client.log.global.CanFilter" begins with
		// de.braveto.bpng.client.log.global. The twenty element names line up with twenty empty
		// entries in each all-pipe string. The eight mappings line up with the eight-character
		// string that follows them.
		super(
			"binding_v02", 0, 0, getClassList(),
			"{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|..de/bpng}:flexRayPduPositionField",
			"|||||||||||||||||||",
			"|||||||||||||||||||",
			new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance"},
			new String[] {"", "xml", "xsi"},
			"|||||||||||||||||||",
			"\01\01\01\01\01\01\01\01\01\01"+
			"\01\01\01\01\01\01\01\01\01\01",
			null,
			"{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log.global.CanFilter|......filter.JiBX_bindingEthernetFilter_v01MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_marshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.braveto.bpng.client.dbsignal.xml.model.Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.braveto.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http://www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http://www.braveto.de/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding_v02_test_1_14|........JiBX_binding_v02_unmarshal_1_14|........JiBX_binding_v02_marshal_1_14|{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:digitalInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_v02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9",
			"\01\01\01\01\01\01\01\01",
			"globalbinding_v01", "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory", "\u1842\u8E12", new String[1]
		);
	}
	
	/**
	 * Returns the same fixed number as the other factories.
	 */
	public int getCompilerVersion() {
		return 196608;
	}
	
	/**
	 * Returns a constant distribution label.
	 */
	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}
	
	/**
	 * Returns -1 for any name, null included, so no type is resolved by name.
	 */
	public int getTypeIndex(String name) {
		return -1;
	}
	
	/**
	 * Builds the factory on first use and hands back the cached instance on every later call.
	 */
	public static IBindingFactory getInstance() {
		if (m_inst == null) {
			m_inst = new JiBX_binding_v02Factory();
		}
		return m_inst;
	}
	
	/**
	 * Static so that it can run inside the constructor's super(...) arguments. Its class list
	 * matches the other two factories and uses the same dot shorthand.
	 */
	private static String getClassList() {
		return "de.braveto.bpng.client.dbsignal.can.CanFDPositionField|......CanPositionField|.....ethernet.EthernetIPDUPositionField|......EthernetPositionField|......EthernetSOMEIPPositionField|......EthernetSPDUPositionField|.....flexray.FlexRayPduPositionField|......FlexRayPositionField|......RepetitionType|.....lin.LinPositionField|.....xml.model.AnalogInput|.......CanSignal|.......DigitalInput|.......EthernetSignal|.......FlexRaySignal|.......FlexRayType|.......GpsSignal|.......GpsSignalNames|.......JiBX_bindingFactory|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02Factory|.......JiBX_binding_v03Factory|.......JiBX_binding_v04Factory|.......JiBX_binding_v06Factory|.......JiBX_binding_v07Factory|.......LinSignal|.......LoggerSignal|.......LoggerSignalNames|.......Position|.......Signal|.......SignalByteOrder|.......SignalValueType|.......ValueDescriptionTable|.......ValueDescriptionTableEntry";
	}
}
