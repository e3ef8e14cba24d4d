package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory
	extends BindingFactoryBase
	implements IBindingFactory
{
	/* Factory singleton instance. */
	private static IBindingFactory m_inst;
	
	/**
	 * Constructor for factory. This is private because a single global instance is always used.
	 */
	private JiBX_bindingFactory() {
		super("binding", 0, 0, getClassList(), "de.braveto.bpng.client.log.tsl.model.TSLConfiguration",
			"de.braveto.bpng.client.log.tsl.model.JiBX_bindingTSLConfiguration_access",
			"de.braveto.bpng.client.log.tsl.model.JiBX_bindingTSLConfiguration_access",
			new String[] {"", "http://www.w3.org/XML/1998/namespace", 
				"http://www.w3.org/2001/XMLSchema-instance", 
				"http://www.braveto.de/bpng"}, new String[] {"", "xml", "xsi", "tmng"}, 
			"TSLConfiguration", "\u0005", null, "", "", "", "", "", new String[0]
		);
	}
	
	/**
	 * Get JiBX compiler version.
	 * @return JiBX version
	 */
	public int getCompilerVersion() {
		return 0x30000;
	}
	
	/**
	 * Get JiBX compiler distribution.
	 * @return JiBX distribution
	 */
	public String getCompilerDistribution() {
		return "jibx_1_2_5-SNAPSHOT";
	}
	
	/**
	 * Get binding index for classname. This always returns -1 because there are no type mappings in this 
	 * binding.  Call getInstance() on the binding class directly instead.
	 * @param cname fully-qualified Java classname (ignored)
	 * @return mapping index
	 */
	public int getTypeIndex(String cname) {
		return -1;
	}
	
	/**
	 * Get factory instance.
	 * @return factory
	 */
	public static IBindingFactory getInstance() {
		if (m_inst == null) {
			m_inst = new JiBX_bindingFactory();
		}
		return m_inst;
	}
	
	/**
	 * Get list of classes bound by this binding.
	 * @return list separated by vertical bar characters
	 */
	private static String getClassList() {
		return "de.braveto.bpng.client.log.tsl.model.JiBX_bindingFactory|" + 
			".......JiBX_bindingMungeAdapter|" + 
			".......JiBX_bindingTSLConfiguration_access|" + 
			".......TSLConfiguration|" + 
			".......TslCascadeType|" + 
			".......TslDeviceType";
	}
}
