package de.braveto.bpng.client.log.tty.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_03Factory extends BindingFactoryBase implements IBindingFactory {

	private static IBindingFactory m_inst;

	private JiBX_binding_03Factory() {
		super("binding_03",
		      0, 0,
		      getClassList(),
		      "de.braveto.bpng.client.log.tty.model.TTYConfiguration|{http://www.braveto.de/bpng}:ttyChannelConfig",
		      "de.braveto.bpng.client.log.tty.JiBX_binding_03TTYConfiguration_access|",
		      "de.braveto.bpng.client.log.tty.JiBX_binding_03TTYConfiguration_access|",
		      new String[]{"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
		      "http://www.braveto.de/bpng",},
		      new String[]{"", "xml", "xsi",
		      "tmng",},
		      "TTYConfiguration|",
		      "\u0005\u0001",
		      null,
		      "{http://www.braveto.de/bpng}:ttyChannelConfig|de.braveto.bpng.client.log.tty.model.TtyChannelConfig|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1||||||.......JiBX_binding_03_test_1_12|.......JiBX_binding_03_unmarshal_1_8|.......JiBX_binding_03_marshal_1_10",
		      "\u0003\u0004\u0003",
		      "",
		      "",
                "",
                new String[0]);
	}

	public int getCompilerVersion() {
		return 196608;
	}

	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}

	public int getTypeIndex(String typeName) {
		return -1;
	}
	
	/**
	 * Get instance.
	 */
	public static IBindingFactory getInstance() {
		if (m_inst == null) {
			m_inst = new JiBX_binding_03Factory();
		}
		return m_inst;
	}
	
	private static String getClassList() {
		return "de.braveto.bpng.client.log.tty.JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......JiBX_bindingTTYConfiguration_access|......JiBX_binding_02TTYConfiguration_access|......JiBX_binding_03TTYConfiguration_access|......model.JiBX_binding_02Factory|.......JiBX_binding_03Factory|.......TTYConfiguration|.......TtyChannelConfig|.......TtyProtocol";
	}
}
