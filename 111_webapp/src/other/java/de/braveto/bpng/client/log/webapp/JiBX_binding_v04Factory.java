/*
 * Supplies the JiBX runtime with the fixed tables for the binding named binding_v04, which ties
 * elements of one XML namespace to model classes such as WebAppConfiguration and the signal and
 * input lists. getInstance hands out one shared factory and builds it on first use through the
 * private constructor. That constructor sends all table data to BindingFactoryBase and gets the
 * class list from getClassList. Mapping names, access classes and element names sit in parallel
 * pipe-separated strings, and an entry's index links them together. The overridden methods only
 * return constants.
 */
package de.braveto.bpng.client.log.webapp;

/**
 * Extends BindingFactoryBase, which stores the tables passed to it, and implements IBindingFactory
 * so the JiBX runtime can treat this class as the factory for binding_v04.
 */
public class JiBX_binding_v04Factory extends org.jibx.runtime.impl.BindingFactoryBase implements
		org.jibx.runtime.IBindingFactory {
	/**
	 * Holds the one factory object; it is null until getInstance first runs, and this class never
	 * clears it, so all callers share the same instance.
	 */
	private static org.jibx.runtime.IBindingFactory m_inst;

	/**
	 * Private, so getInstance is the only source of instances. In the handler record string,
	 * flexRaySignal and the FlexRay list element point at binding_v04 test, unmarshal and marshal
	 * handlers. linSignal and the analog and digital inputs keep binding_v02 handlers, and the
	 * analog, digital and LIN lists keep binding_v03 ones. The included bindings binding_v04 and
	 * globalbinding_v01 match by position with the two factory class names after them, and the
	 * final two-element array has one slot for each of those names.
	 */
	private JiBX_binding_v04Factory() {
		// Sends the binding name, two zeros, the class list and 29 pipe-separated mapping names.
		// The two access-class strings and the element-name string each carry 29 slots, with only
		// the ninth filled, which matches WebAppConfiguration, the ninth mapping name. The four
		// namespace URIs sit beside four prefix entries, so the two arrays must stay equal in
		// length. Any mapping added or dropped must be changed at the same index in every parallel
		// string, or later entries would shift onto the wrong names.
		super("binding_v04", 0, 0, JiBX_binding_v04Factory.getClassList(),
				"{http://www.braveto.de/bpng}:canFilter|..de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|"
						+ "..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|de.braveto.bpng.client.log.webapp."
						+ "model.WebAppConfiguration|{http://www.braveto.de/bpng}:analogInputList|..de/bpng}:digitalInputList"
						+ "|..de/bpng}:canSignalList|..de/bpng}:linSignalList|..de/bpng}:flexRaySignalList|..de/bpng}:loggerSignal|..de/bpng}:gpsSignal|"
						+ "..de/bpng}:loggerSignalList|..de/bpng}:gpsSignalList|..de/bpng}:ethernetSignal|..de/bpng}:canPositionField|"
						+ "..de/bpng}:canFDPositionField|..de/bpng}:linPositionField|..de/bpng}:flexRayPositionField|..de/bpng}:ethernetPositionField|"
						+ "..de/bpng}:ethernetIPDUPositionField|..de/bpng}:ethernetSPDUPositionField|..de/bpng}:ethernetSOMEIPPositionField|"
						+ "..de/bpng}:ethernetSignalList|..de/bpng}:flexRayPduPositionField",
				"||||||||de.braveto.bpng.client.log.webapp.JiBX_binding_v04"
						+ "WebAppConfiguration_access||||||||||||||||||||",
				"||||||||de.braveto.bpng.client.log.webapp.JiBX_binding_v04"
						+ "WebAppConfiguration_access||||||||||||||||||||", new String[] { "",
						"http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
						"http://www.braveto.de/bpng" }, new String[] { "", "", "", "" },
				"||||||||WebAppConfiguration||||||||||||||||||||", "", null,
				"{http://www.braveto.de/bpng}:canFilter|de.braveto.bpng.client.log."
						+ "global.CanFilter|......filter.JiBX_bindingEthernetFilter_v0"
						+ "1MungeAdapter.JiBX_globalbinding_v01_newinstance_1_14||||||"
						+ "........JiBX_globalbinding_v01_test_1_15|........JiBX_global"
						+ "binding_v01_unmarshal_1_16|........JiBX_globalbinding_v01_ma"
						+ "rshal_1_17|{http://www.braveto.de/bpng}:signal-Group|de.t"
						+ "elemotive.bpng.client.dbsignal.xml.model.Signal|.......JiBX_"
						+ "binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||"
						+ "||........JiBX_binding_v01_test_1_0|........JiBX_binding_v01"
						+ "_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0|{http://www.te"
						+ "lemotive.de/bpng}:canSignal|de.braveto.bpng.client.dbsignal.xml."
						+ "model.CanSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v"
						+ "01_newinstance_1_1|||........JiBX_binding_v01_attrTest_1_1|......"
						+ "..JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_ma"
						+ "rshalAttr_1_1|........JiBX_binding_v01_test_1_1|........JiBX_bin"
						+ "ding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10|{http:/"
						+ "/www.braveto.de/bpng}:linSignal|de.braveto.bpng.client.dbsignal.x"
						+ "ml.model.LinSignal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_"
						+ "v01_newinstance_1_10|||........JiBX_binding_v01_attrTest_1_1|......"
						+ "..JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_mars"
						+ "halAttr_1_10|........JiBX_binding_v02_test_1_13|........JiBX_binding"
						+ "_v02_unmarshal_1_13|........JiBX_binding_v02_marshal_1_13|{http://www.braveto.de"
						+ "/bpng}:flexRaySignal|de.braveto.bpng.client.dbsignal.xml.model.FlexRay"
						+ "Signal|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_"
						+ "11|||........JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmars"
						+ "halAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|........JiBX_binding"
						+ "_v04_test_1_16|........JiBX_binding_v04_unmarshal_1_16|........JiBX_binding_v04_marshal_1_16|"
						+ "{http://www.braveto.de/bpng}:analogInput|de.braveto.bpng.client.dbsignal.xml.model."
						+ "AnalogInput|.......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||....."
						+ "...JiBX_binding_v01_attrTest_1_1|........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_"
						+ "binding_v01_marshalAttr_1_12|........JiBX_binding_v02_test_1_15|........JiBX_binding_v02"
						+ "_unmarshal_1_15|........JiBX_binding_v02_marshal_1_15|{http://www.braveto.de/bpng}:digit"
						+ "alInput|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|.......JiBX_binding_v01Mu"
						+ "ngeAdapter.JiBX_binding_v01_newinstance_1_13|||........JiBX_binding_v01_attrTest_1_1|......"
						+ "..JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13|........"
						+ "JiBX_binding_v02_test_1_15|........JiBX_binding_v02_unmarshal_1_16|........JiBX_binding_"
						+ "v02_marshal_1_16|{http://www.braveto.de/bpng}:valueDescriptionTable|de.braveto.bpng."
						+ "client.dbsignal.xml.model.ValueDescriptionTable|.......JiBX_binding_v01MungeAdapter.JiBX_bindin"
						+ "g_v01_newinstance_1_2||||||........JiBX_binding_v01_test_1_13|........JiBX_binding_v01_unmarsh"
						+ "al_1_6|........JiBX_binding_v01_marshal_1_9|{http://www.braveto.de/bpng}:analogInputList|de.t"
						+ "elemotive.bpng.client.log.webapp.model.AnalogInputList|......JiBX_binding_v01MungeAdapter.JiBX_"
						+ "binding_v01_newinstance_1_3|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unm"
						+ "arshalAttr_1_3|.......JiBX_binding_v01_marshalAttr_1_14|.......JiBX_binding_v01_test_1_23|...."
						+ "...JiBX_binding_v03_unmarshal_1_27|.......JiBX_binding_v03_marshal_1_35|{http://www.braveto."
						+ "de/bpng}:digitalInputList|de.braveto.bpng.client.log.webapp.model.DigitalInputList|......JiBX"
						+ "_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||.......JiBX_binding_v01_attrTest_1_23|..."
						+ "....JiBX_binding_v01_unmarshalAttr_1_1|.......JiBX_binding_v01_marshalAttr_1_13|.......JiBX_binding_"
						+ "v01_test_1_23|.......JiBX_binding_v03_unmarshal_1_25|.......JiBX_binding_v03_marshal_1_33|{http://www."
						+ "braveto.de/bpng}:canSignalList|de.braveto.bpng.client.log.webapp.model.CanSignalList|......JiBX_bin"
						+ "ding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_5|||.......JiBX_binding_v01_attrTest_1_23|.......J"
						+ "iBX_binding_v01_unmarshalAttr_1_5|.......JiBX_binding_v01_marshalAttr_1_16|.......JiBX_binding_v01_test_1"
						+ "_23|.......JiBX_binding_v01_unmarshal_1_7|.......JiBX_binding_v01_marshal_1_18|{http://www.braveto.de/"
						+ "bpng}:linSignalList|de.braveto.bpng.client.log.webapp.model.LinSignalList|......JiBX_binding_v01MungeAd"
						+ "apter.JiBX_binding_v01_newinstance_1_7|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unma"
						+ "rshalAttr_1_7|.......JiBX_binding_v01_marshalAttr_1_18|.......JiBX_binding_v01_test_1_23|.......JiBX_bindi"
						+ "ng_v03_unmarshal_1_29|.......JiBX_binding_v03_marshal_1_37|{http://www.braveto.de/bpng}:flexRaySignalList"
						+ "|de.braveto.bpng.client.log.webapp.model.FlexRaySignalList|......JiBX_binding_v01MungeAdapter.JiBX_bi"
						+ "nding_v01_newinstance_1_9|||.......JiBX_binding_v01_attrTest_1_23|.......JiBX_binding_v01_unmarshalAttr"
						+ "_1_9|.......JiBX_binding_v01_marshalAttr_1_20|.......JiBX_binding_v01_test_1_23|.......JiBX_binding_v04_u"
						+ "nmarshal_1_41|.......JiBX_binding_v04_marshal_1_43",
				"", "binding_v04|globalbinding_v01",
				"de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v04Factory|....log.global.JiBX_globalbinding_v01Factory",
				"", new String[2]);
	}

	/**
	 * Returns one constant on every call, independent of the tables built in the constructor.
	 */
	@Override
	public int getCompilerVersion() {
		return 0x30000;
	}

	/**
	 * Returns a fixed distribution label as it stands; no code in this class uses the value.
	 */
	@Override
	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}

	/**
	 * Never reads type_name and returns -1 for any argument, null included, so this factory
	 * resolves no type by name.
	 */
	@Override
	public int getTypeIndex(String type_name) {
		return -1;
	}

	/**
	 * Entry point for callers: it creates the factory on the first call, and every later call
	 * returns that stored object instead of rebuilding the tables.
	 */
	public static org.jibx.runtime.IBindingFactory getInstance() {
		// Holds only before the first instance has been stored, so the costly constructor runs
		// once when calls come from a single caller.
		if (m_inst == null) {
			m_inst = new JiBX_binding_v04Factory();
		}
		// By this point m_inst always refers to a constructed factory, so the method never returns
		// null.
		return m_inst;
	}

	/**
	 * Static because the constructor calls it within its super(...) arguments, before the object
	 * exists, where Java rules out instance methods.
	 */
	private static String getClassList() {
		// Returns 28 pipe-separated class names: the binding_v01 munge adapter, a factory and an
		// access class for each of binding_v01 to binding_v09 (18), and nine model classes from
		// AnalogInputList to WebAppConfiguration.
		return "de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory|......JiBX_binding_v0"
				+ "1MungeAdapter|......JiBX_binding_v01WebAppConfiguration_access|......JiBX_binding_v02Fa"
				+ "ctory|......JiBX_binding_v02WebAppConfiguration_access|......JiBX_binding_v03Factory|...."
				+ "..JiBX_binding_v03WebAppConfiguration_access|......JiBX_binding_v04Factory|......JiBX_bind"
				+ "ing_v04WebAppConfiguration_access|......JiBX_binding_v05Factory|......JiBX_binding_v05WebA"
				+ "ppConfiguration_access|......JiBX_binding_v06Factory|......JiBX_binding_v06WebAppConfigura"
				+ "tion_access|......JiBX_binding_v07Factory|......JiBX_binding_v07WebAppConfiguration_access|"
				+ "......JiBX_binding_v08Factory|......JiBX_binding_v08WebAppConfiguration_access|......JiBX_bi"
				+ "nding_v09Factory|......JiBX_binding_v09WebAppConfiguration_access|......model.AnalogInputLis"
				+ "t|.......CanSignalList|.......DigitalInputList|.......EthernetSignalList|.......FlexRaySign"
				+ "alList|.......GpsSignalList|.......LinSignalList|.......LoggerSignalList|.......WebAppConfig"
				+ "uration";
	}
}
