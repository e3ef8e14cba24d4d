package de.braveto.bpng.client.log.nas;

/**
 * Factory class for binding_01 binding.
 */
public class JiBX_binding_01Factory extends org.jibx.runtime.impl.BindingFactoryBase implements org.jibx.runtime.IBindingFactory
{

    private static org.jibx.runtime.IBindingFactory m_inst;

    /**
     * Constructor. <p/>
     * Use {@link #getInstance()} to get instance.
     */
    private JiBX_binding_01Factory() {
	super("binding_01", 0, 0, getClassList(),
	      "de.braveto.bpng.client.log.nas.model.NasConfiguration",
	      "de.braveto.bpng.client.log.nas.JiBX_binding_01NasConfiguration_access",
	      "de.braveto.bpng.client.log.nas.JiBX_binding_01NasConfiguration_access",
	      new String[] {
		      "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
		      "http://www.braveto.de/bpng"
	      }, new String[] { "", "xml", "xsi", "tmng" },
	      "NasConfiguration", "\u0005", null,
	      "", "", "", "", "", new String[]{});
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
	return "jibx_1_2_5-SNAPSHOT";
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IBindingFactory#getTypeIndex(java.lang.String)
     */
    public int getTypeIndex(String name) {
	return -1;
    }

    /**
     * Standard instance lookup method. This is used by the JiBX binding management code in cases where a bound object
     * defined within the binding needs to be located based on the packages it represents.
     *
     * @return factory instance
     */
    public static org.jibx.runtime.IBindingFactory getInstance() {
	if (m_inst == null) {
	    m_inst = new JiBX_binding_01Factory();
	}
	return m_inst;
    }

    /**
     * Get concatenated list of classes defined for all marshaller/unmarshaller factories within this binding. This
     * information is used to make sure the correct static binding information factories are being used for runtime
     * processing.
     *
     * @return concatenated class names
     */
    private static String getClassList() {
	return "de.braveto.bpng.client.log.nas.JiBX_binding_01Factory|......JiBX_binding_01MungeAdapter|......JiBX_binding_01NasConfiguration_access|......model.NasConfiguration|.......NasMode";
    }

}
