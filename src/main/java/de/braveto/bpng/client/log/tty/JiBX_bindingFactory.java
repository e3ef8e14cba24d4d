package de.braveto.bpng.client.log.tty;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements
		IBindingFactory {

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
		if (m_inst == null) {
			m_inst = new JiBX_bindingFactory();
		}
		return m_inst;
	}

	private JiBX_bindingFactory() {
		super("binding", 0, 0, getClassList(), getBindingList(),
				getAccessList(), getAdapterList(), getNamespaceList(),
				getPrefixList(), "TTYConfiguration|", "\u0005\u0001", null,
				"{http://www.braveto.de/bpng}:ttyChannelConfig|de.braveto.bpng.client.log.tty.model.TtyChannelConfig|......JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_1||||||.......JiBX_binding_test_1_3|.......JiBX_binding_unmarshal_1_1|.......JiBX_binding_marshal_1_2",
				"\u0003\u0004\u0003", "", "", "", new String[0]);
	}

	private static IBindingFactory m_inst;

	private static String getClassList() {
		return "de.braveto.bpng.client.log.tty.JiBX_bindingFactory|......JiBX_bindingMungeAdapter|......JiBX_bindingTTYConfiguration_access|......JiBX_binding_02TTYConfiguration_access|......JiBX_binding_03TTYConfiguration_access|......model.JiBX_binding_02Factory|.......JiBX_binding_03Factory|.......TTYConfiguration|.......TtyChannelConfig|.......TtyProtocol";
	}

	private static String getBindingList() {
		return "de.braveto.bpng.client.log.tty.model.TTYConfiguration|{http://www.braveto.de/bpng}:ttyChannelConfig";
	}

	private static String getAccessList() {
		return "de.braveto.bpng.client.log.tty.JiBX_bindingTTYConfiguration_access|";
	}

	private static String getAdapterList() {
		return "de.braveto.bpng.client.log.tty.JiBX_bindingTTYConfiguration_access|";
	}

	private static String[] getNamespaceList() {
		return new String[] { "", "http://www.w3.org/XML/1998/namespace",
				"http://www.w3.org/2001/XMLSchema-instance",
				"http://www.braveto.de/bpng" };
	}

	private static String[] getPrefixList() {
		return new String[] { "", "xml", "xsi", "tmng" };
	}
}
