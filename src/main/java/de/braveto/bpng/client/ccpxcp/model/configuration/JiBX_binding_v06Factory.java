package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * jibx binding factory class.
 */
public class JiBX_binding_v06Factory
        extends BindingFactoryBase implements IBindingFactory {

	/**
	 * Construct factory instance. Called from static getInstance() method.
	 */
	private JiBX_binding_v06Factory() {
		super("binding_v06", 0, 0, getClassList(),
		      "de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration|"
		                      + "{http://www.braveto.de/bpng}:signal-Group|"
		                      + "..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|"
		                      + "..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:ccpConfig|"
		                      + "..de/bpng}:ccpDeviceConfig|..de/bpng}:ccpTransport|..de/bpng}:a2lInfoType|"
		                      + "..de/bpng}:xcpConfig|..de/bpng}:xcpDeviceConfig|..de/bpng}:canTransport|"
		                      + "..de/bpng}:ethernetTransport|..de/bpng}:blockSupportType",
		      "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06CCPXCPConfiguration_access||||||||||||||||",
		      "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06CCPXCPConfiguration_access||||||||||||||||",
		      new String[] {
		                      "", "http://www.w3.org/XML/1998/namespace",
		                      "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" },
		      new String[] { "", "", "", "" },
		      "CCPXCPConfiguration||||||||||||||||",
		      "\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
		      null,
		      "{http://www.braveto.de/bpng}:signal-Group"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.Signal|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0||||||........JiBX_binding_v01_test_1_0|"
		                      + "........JiBX_binding_v01_unmarshal_1_0|........JiBX_binding_v01_marshal_1_0"
		                      + "|{http://www.braveto.de/bpng}:canSignal"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.CanSignal|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_1|||"
		                      + "........JiBX_binding_v01_attrTest_1_1|"
		                      + "........JiBX_binding_v01_unmarshalAttr_1_1|........JiBX_binding_v01_marshalAttr_1_1|"
		                      + "........JiBX_binding_v01_test_1_1|"
		                      + "........JiBX_binding_v01_unmarshal_1_7|........JiBX_binding_v01_marshal_1_10"
		                      + "|{http://www.braveto.de/bpng}:linSignal"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.LinSignal|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_10|||"
		                      + "........JiBX_binding_v01_attrTest_1_1|"
		                      + "........JiBX_binding_v01_unmarshalAttr_1_10|........JiBX_binding_v01_marshalAttr_1_10|"
		                      + "........JiBX_binding_v01_test_1_10|"
		                      + "........JiBX_binding_v01_unmarshal_1_10|........JiBX_binding_v01_marshal_1_11"
		                      + "|{http://www.braveto.de/bpng}:flexRaySignal"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_11|||"
		                      + "........JiBX_binding_v01_attrTest_1_1|"
		                      + "........JiBX_binding_v01_unmarshalAttr_1_11|........JiBX_binding_v01_marshalAttr_1_11|"
		                      + "........JiBX_binding_v01_test_1_11|"
		                      + "........JiBX_binding_v01_unmarshal_1_11|........JiBX_binding_v01_marshal_1_12"
		                      + "|{http://www.braveto.de/bpng}:analogInput"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.AnalogInput|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_12|||"
		                      + "........JiBX_binding_v01_attrTest_1_1|"
		                      + "........JiBX_binding_v01_unmarshalAttr_1_12|........JiBX_binding_v01_marshalAttr_1_12||||"
		                      + "{http://www.braveto.de/bpng}:digitalInput"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.DigitalInput|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_13|||"
		                      + "........JiBX_binding_v01_attrTest_1_1|"
		                      + "........JiBX_binding_v01_unmarshalAttr_1_13|........JiBX_binding_v01_marshalAttr_1_13||||"
		                      + "{http://www.braveto.de/bpng}:valueDescriptionTable"
		                      + "|de.braveto.bpng.client.dbsignal.xml.model.ValueDescriptionTable|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_2||||||"
		                      + "........JiBX_binding_v01_test_1_13|"
		                      + "........JiBX_binding_v01_unmarshal_1_6|........JiBX_binding_v01_marshal_1_9"
		                      + "|{http://www.braveto.de/bpng}:ccpConfig"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.CcpConfig|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_14|||"
		                      + "........JiBX_binding_v02_attrTest_1_14|"
		                      + "........JiBX_binding_v02_unmarshalAttr_1_14|........JiBX_binding_v02_marshalAttr_1_14|"
		                      + "........JiBX_binding_v02_test_1_14|"
		                      + "........JiBX_binding_v06_unmarshal_1_57|........JiBX_binding_v06_marshal_1_64"
		                      + "|{http://www.braveto.de/bpng}:ccpDeviceConfig"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.CCPDeviceConfig|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_1||||||"
		                      + "........JiBX_binding_v06_test_1_68|"
		                      + "........JiBX_binding_v06_unmarshal_1_55|........JiBX_binding_v06_marshal_1_62"
		                      + "|{http://www.braveto.de/bpng}:ccpTransport"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.CCPTransport|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_17||||||"
		                      + "........JiBX_binding_v02_test_1_16|"
		                      + "........JiBX_binding_v02_unmarshal_1_6|........JiBX_binding_v02_marshal_1_12"
		                      + "|{http://www.braveto.de/bpng}:a2lInfoType"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v02_newinstance_1_2||||||"
		                      + "........JiBX_binding_v06_test_1_69|"
		                      + "........JiBX_binding_v06_unmarshal_1_54|........JiBX_binding_v06_marshal_1_61"
		                      + "|{http://www.braveto.de/bpng}:xcpConfig"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.XcpConfig|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_18|||"
		                      + "........JiBX_binding_v02_attrTest_1_14|"
		                      + "........JiBX_binding_v03_unmarshalAttr_1_18|........JiBX_binding_v03_marshalAttr_1_28|"
		                      + "........JiBX_binding_v03_test_1_36|"
		                      + "........JiBX_binding_v06_unmarshal_1_60|........JiBX_binding_v06_marshal_1_67"
		                      + "|{http://www.braveto.de/bpng}:xcpDeviceConfig"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.XCPDeviceConfig|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_19||||||"
		                      + "........JiBX_binding_v06_test_1_70|"
		                      + "........JiBX_binding_v06_unmarshal_1_58|........JiBX_binding_v06_marshal_1_65"
		                      + "|{http://www.braveto.de/bpng}:canTransport"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.CANTransport|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_22||||||"
		                      + "........JiBX_binding_v03_test_1_38|"
		                      + "........JiBX_binding_v03_unmarshal_1_23|........JiBX_binding_v03_marshal_1_31"
		                      + "|{http://www.braveto.de/bpng}:ethernetTransport"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.EthernetTransport|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_24||||||"
		                      + "........JiBX_binding_v03_test_1_39|"
		                      + "........JiBX_binding_v03_unmarshal_1_25|........JiBX_binding_v03_marshal_1_33"
		                      + "|{http://www.braveto.de/bpng}:blockSupportType"
		                      + "|de.braveto.bpng.client.ccpxcp.model.configuration.BlockSupportType|"
		                      + ".......JiBX_binding_v01MungeAdapter.JiBX_binding_v03_newinstance_1_20||||||"
		                      + "........JiBX_binding_v03_test_1_40|"
		                      + "........JiBX_binding_v03_unmarshal_1_20|........JiBX_binding_v03_marshal_1_28",
		      "\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001",
		      "binding_v01",
		      "de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01Factory",
		      "\u8224\ufb6d",
		      new String[1]);
	}

	/**
	 * Get JiBX compiler version (indicates specific JiBX version usage).
	 *
	 * @return packed version (maj.min.int encoded as unsigned byte values
	 *         in the format 0x00MMmmii)
	 */
	public int getCompilerVersion() {
		return 0x00030000;
	}

	/**
	 * Get JiBX compiler distribution information (ID and version string).
	 *
	 * @return distribution info (full name and version)
	 */
	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}

	/**
	 * Get index into class list for type. No lookup is done.
	 *
	 * @param base type name to be looked up
	 * @return always -1
	 */
	public int getTypeIndex(String base) {
		return -1;
	}

	/** Cached instance of binding factory class. */
	private static IBindingFactory instance;

	/**
	 * Get instance of binding factory class.
	 *
	 * @return instance of class.
	 */
	public static IBindingFactory getInstance() {
		if (instance == null) {
			instance = new JiBX_binding_v06Factory();
		}
		return instance;
	}

	/**
	 * Get list of classes supported during access operations.
	 *
	 * @return packed classes string (class names separated by vertical bars)
	 */
	private static String getClassList() {
		return "de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType|"
		       + ".......BlockSupportType|.......CANTransport|.......CCPDeviceConfig|"
		       + ".......CCPTransport|.......CCPXCPConfiguration|.......CcpConfig|"
		       + ".......EcuByteOrderType|.......EthernetTransport|"
		       + ".......JiBX_binding_v01CCPXCPConfiguration_access|.......JiBX_binding_v01Factory|"
		       + ".......JiBX_binding_v01MungeAdapter|"
		       + ".......JiBX_binding_v02CCPXCPConfiguration_access|.......JiBX_binding_v02Factory|"
		       + ".......JiBX_binding_v03CCPXCPConfiguration_access|.......JiBX_binding_v03Factory|"
		       + ".......JiBX_binding_v04CCPXCPConfiguration_access|.......JiBX_binding_v04Factory|"
		       + ".......JiBX_binding_v05CCPXCPConfiguration_access|.......JiBX_binding_v05Factory|"
		       + ".......JiBX_binding_v06CCPXCPConfiguration_access|.......JiBX_binding_v06Factory|"
		       + ".......JiBX_binding_v07CCPXCPConfiguration_access|.......JiBX_binding_v07Factory|"
		       + ".......ProtocolVersionType|.......TransportVersionType|"
		       + ".......XCPDeviceConfig|.......XcpConfig";
	}
}
