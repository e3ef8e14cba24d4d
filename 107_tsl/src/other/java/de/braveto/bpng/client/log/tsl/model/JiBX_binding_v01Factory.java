package de.braveto.bpng.client.log.tsl.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * JiBX default factory implementation.
 */
@SuppressWarnings("all")
public class JiBX_binding_v01Factory extends BindingFactoryBase implements IBindingFactory {
    // cached instance for this factory
    private static IBindingFactory instance;

    /**
     * Constructor for factory.
     */
    private JiBX_binding_v01Factory() {
        super("binding_v01", 0, 0, getClassList(), "de.braveto.bpng.client.log.tsl.model.TSLConfiguration",
            "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01TSLConfiguration_access",
            "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01TSLConfiguration_access", new String[] { "",
            "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
            "http://www.braveto.de/bpng" }, new String[] { "", "xml", "xsi", "tmng" }, "TSLConfiguration", "\u0005",
            null, "", "", "", "", "", new String[] {});
    }

    /**
     * Get compiler version used to produce this factory.
     * @return version
     */
    @Override
    public int getCompilerVersion() {
        return 196608;
    }

    /**
     * Get compiler distribution used to produce this factory.
     * @return distribution
     */
    @Override
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    /**
     * Get mapped type name.
     * @param clas
     * @return type name
     */
    @Override
    public int getTypeIndex(final String clas) {
        return -1;
    }

    /**
     * Get singleton instance of this factory.
     * @return factory
     */
    public static IBindingFactory getInstance() {
        if (instance == null) {
            instance = new JiBX_binding_v01Factory();
        }
        return instance;
    }

    /**
     * Fetch list of mapped structure classes.
     * @return mapped classes
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.tsl.model.JiBX_binding_v01Factory|" + ".......JiBX_binding_v01MungeAdapter|"
                + ".......JiBX_binding_v01TSLConfiguration_access|" + ".......JiBX_binding_v02Factory|"
                + ".......JiBX_binding_v02TSLConfiguration_access|" + ".......JiBX_binding_v03Factory|"
                + ".......JiBX_binding_v03TSLConfiguration_access|" + ".......TSLConfiguration";
    }
}
