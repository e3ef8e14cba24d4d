/*
 * Registers the binding_01 mappings with the JiBX runtime, which uses them to marshal and
 * unmarshal the FPGA model and its bus configurations, including LsCanConfiguration and its
 * lsCanChannel entries. getInstance creates the factory on its first call. The private constructor
 * passes BindingFactoryBase a set of '|'-separated tables that name mapped classes, XML elements,
 * namespaces, helper methods and the linked globalbinding_v01 factory. Entries starting with dots
 * reuse the leading segments of the entry before them, and the slots of parallel tables line up
 * one to one.
 */
package de.braveto.bpng.client.log.fpga.lscan.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * JiBX-generated factory class.
 */

public class JiBX_binding_01Factory
    extends BindingFactoryBase
    implements IBindingFactory {
    /**
     * Constructor.  Register factory with framework.
     */
    private JiBX_binding_01Factory() {
        super( "binding_01", 0, 0, getClassList(),
            "de.braveto.bpng.client.log.fpga.model.FPGA|" +
                "{http://www.braveto.de/bpng}:hsCanConfig|..de/bpng}:lsCanConfig|..de/bpng}:mtCanConfig|" +
                "..de/bpng}:most25Config|..de/bpng}:most150Config|..de/bpng}:eclConfig|..de/bpng}:flexRayConfig|" +
                "..de/bpng}:serialConfig|..de/bpng}:linConfig|..de/bpng}:analogConfig|..de/bpng}:digitalInConfig|" +
                "..de/bpng}:analogReferencePair|..de/bpng}:digitalInThresholdRange|..de/bpng}:digitalOutConfig|" +
                "..de/bpng}:wakeUpLineConfig|..de/bpng}:ethernetSpyConfig|..de/bpng}:digitalInSamplingIntervalRange|" +
                "..de/bpng}:analogInSamplingIntervalChannelIdList|..de/bpng}:analogInSamplingIntervalRange|" +
                "..de/bpng}:socketTypeRange|..de/bpng}:canFilter|..de/bpng}:ethernetSocketConfig|" +
                "de.braveto.bpng.client.log.fpga.analog.model.AnalogConfiguration|{http://www.braveto.de/bpng}" +
                ":analogChannel|" +
                "de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration|" +
                "{http://www.braveto.de/bpng}:digitalInChannel|" +
                "de.braveto.bpng.client.log.fpga.digitalout.model.DigitalOutConfiguration|" +
                "{http://www.braveto.de/bpng}:digitalOutChannel|" +
                "de.braveto.bpng.client.log.fpga.most25.model.MOST25Configuration|" +
                "{http://www.braveto.de/bpng}:most25Channel|..de/bpng}:most25FilterConfig|" +
                "..de/bpng}:MDPFilterEntry-Group|" +
                "de.braveto.bpng.client.log.fpga.most150.model.MOST150Configuration|" +
                "{http://www.braveto.de/bpng}:most150Channel|..de/bpng}:most150FilterConfig|" +
                "de.braveto.bpng.client.log.fpga.ecl.model.EclConfiguration|" +
                "{http://www.braveto.de/bpng}:eclChannel|" +
                "de.braveto.bpng.client.log.fpga.serial.model.SerialConfiguration|" +
                "{http://www.braveto.de/bpng}:serialChannel|" +
                "de.braveto.bpng.client.log.fpga.lin.model.LinConfiguration|" +
                "{http://www.braveto.de/bpng}:linChannel|" +
                "de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfiguration|" +
                "{http://www.braveto.de/bpng}:flexRayCtrlConfig|..de/bpng}:flexRayChannelConfig|" +
                "de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfiguration|" +
                "{http://www.braveto.de/bpng}:hsCanChannel|" +
                "de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfiguration|" +
                "{http://www.braveto.de/bpng}:lsCanChannel|" +
                "de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfiguration|" +
                "{http://www.braveto.de/bpng}:mtCanChannel",
            "|||||||||||||||||||||||||||||||||||||||||||||||" +
                "de.braveto.bpng.client.log.fpga.JiBX_binding_01LsCanConfiguration_access|||",
            "|||||||||||||||||||||||||||||||||||||||||||||||" +
                "de.braveto.bpng.client.log.fpga.JiBX_binding_01LsCanConfiguration_access|||",
            new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng" }, new String[] { "", "", "", "" },
            "|||||||||||||||||||||||||||||||||||||||||||||||LsCanConfiguration|||",
        "", null,
            "{http://www.braveto.de/bpng}" +
                ":canFilter|de.braveto.bpng.client.log.global.CanFilter|" +
                "......filter.JiBX_bindingEthernetFilter_v01MungeAdapter" +
                ".JiBX_globalbinding_v01_newinstance_1_14||||" +
                "||........JiBX_globalbinding_v01_test_1_15|........JiBX_globalbinding_v01_unmarshal_1_16|" +
                "........JiBX_globalbinding_v01_marshal_1_17|" +
                "{http://www.braveto.de/bpng}:lsCanChannel|de.braveto.bpng.client.log.fpga.lscan.model.LsCanChannel|" +
                "......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_227||||||" +
                ".......JiBX_binding_01_test_1_231|.......JiBX_binding_01_unmarshal_1_227|" +
                ".......JiBX_binding_01_marshal_1_229",
            "", "globalbinding_v01",
            "de.braveto.bpng.client.log.global.JiBX_globalbinding_v01Factory",
            "", new String[1]);
    }

    //
    // Standard implementations
    //

    /**
     * Get compiler version information.
     *
     * @return compiler version
     */
    public int getCompilerVersion() { return 196608; }

    /**
     * Get compiler distribution information.
     *
     * @return compiler distribution
     */
    public String getCompilerDistribution() { return "jibx_1_2_5-SNAPSHOT"; }

    /**
     * Get index of direct mapping within mappings.  This returns the index of the mapping with the same class name
     * and binding direction as the specified class, allowing identification of the mapping used to process any
     * "subclass" element.
     *
     * @param name the class name to look up
     * @return index, or <code>-1</code> if no direct mapping found for name
     */
    public int getTypeIndex(java.lang.String name) { return -1; }

    /**
     * Singleton instance.
     */
    private static IBindingFactory m_inst;

    /**
     * Get instance, creating it on first use.
     *
     * @return singleton instance
     */
    public static IBindingFactory getInstance() {
        // The instance is built only when m_inst is still null; a call that finds it set returns
        // the stored factory without rebuilding the tables.
        if (m_inst == null) {
            // Because the constructor is private, this is the only place an instance is created,
            // and it is where all mapping tables reach BindingFactoryBase.
            m_inst = new JiBX_binding_01Factory();
        }
        // m_inst is static, so every caller in the same class loader receives the same
        // IBindingFactory once it has been set.
        return m_inst;
    }

    /**
     * Get list of bound classes in this factory.
     *
     * @return bound classes
     */
    private static String getClassList() {
        // The list spans access classes and factories of bindings 01 through 06 across the fpga
        // packages, plus their model classes, not just the LS-CAN ones. As an example of the dot
        // shorthand, '......lscan.model.JiBX_binding_01Factory' reuses the six segments
        // de.braveto.bpng.client.log.fpga of the preceding entry and stands for
        // de.braveto.bpng.client.log.fpga.lscan.model.JiBX_binding_01Factory, this class. The
        // following '........JiBX_binding_02Factory' reuses eight segments and so resolves into
        // the same lscan.model package.
        return
            "de.braveto.bpng.client.log.fpga.JiBX_binding_01AnalogConfiguration_access|" +
                "......JiBX_binding_01DigitalInConfiguration_access|......JiBX_binding_01DigitalOutConfiguration_access|" +
                "......JiBX_binding_01EclConfiguration_access|......JiBX_binding_01FPGA_access|" +
                "......JiBX_binding_01Factory|......JiBX_binding_01FlexRayConfiguration_access|" +
                "......JiBX_binding_01HsCanConfiguration_access|......JiBX_binding_01LinConfiguration_access|" +
                "......JiBX_binding_01LsCanConfiguration_access|......JiBX_binding_01MOST150Configuration_access|" +
                "......JiBX_binding_01MOST25Configuration_access|......JiBX_binding_01MtCanConfiguration_access|" +
                "......JiBX_binding_01MungeAdapter|......JiBX_binding_01SerialConfiguration_access|" +
                "......JiBX_binding_02DigitalInConfiguration_access|......JiBX_binding_02FPGA_access|" +
                "......JiBX_binding_02Factory|......JiBX_binding_02FlexRayConfiguration_access|" +
                "......JiBX_binding_02HsCanConfiguration_access|......JiBX_binding_02LinConfiguration_access|" +
                "......JiBX_binding_02LsCanConfiguration_access|......JiBX_binding_02MtCanConfiguration_access|" +
                "......JiBX_binding_02SerialConfiguration_access|......JiBX_binding_03FPGA_access|" +
                "......JiBX_binding_03Factory|......JiBX_binding_03HsCanConfiguration_access|" +
                "......JiBX_binding_03LsCanConfiguration_access|......JiBX_binding_04FPGA_access|" +
                "......JiBX_binding_04Factory|......JiBX_binding_05FPGA_access|" +
                "......JiBX_binding_05Factory|......JiBX_binding_06FPGA_access|" +
                "......JiBX_binding_06Factory|" +
                "......analog.JiBX_binding_01Factory|.......model.AnalogChannel|........AnalogConfiguration|" +
                "......digitalin.model.DigitalInChannel|........DigitalInConfiguration|" +
                "........JiBX_binding_01Factory|........JiBX_binding_02Factory|" +
                "......digitalout.JiBX_binding_01Factory|.......model.DigitalOutChannel|" +
                "........DigitalOutConfiguration|" +
                "......ecl.model.EclChannel|........EclConfiguration|" +
                "........JiBX_binding_01Factory|" +
                "......flexray.model.FlexRayChannelConfig|........FlexRayConfiguration|" +
                "........FlexRayCtrlConfig|........JiBX_binding_01Factory|" +
                "........JiBX_binding_02Factory|" +
                "......hscan.JiBX_binding_01Factory|.......JiBX_binding_02Factory|" +
                ".......JiBX_binding_03Factory|.......model.HsCanChannel|" +
                "........HsCanConfiguration|" +
                "......lin.JiBX_binding_01Factory|.......JiBX_binding_02Factory|" +
                ".......model.LinChannel|" +
                "........LinConfiguration|" +
                "......lscan.model.JiBX_binding_01Factory|" +
                "........JiBX_binding_02Factory|" +
                "........JiBX_binding_03Factory|" +
                "........LsCanChannel|" +
                "........LsCanConfiguration|" +
                "......model.AnalogConfig|" +
                ".......AnalogInSamplingIntervalChannelIdList|.......AnalogInSamplingIntervalRange|" +
                ".......AnalogReferencePair|.......DigitalInConfig|" +
                ".......DigitalInSamplingIntervalRange|.......DigitalInThresholdRange|" +
                ".......DigitalOutConfig|.......EclConfig|" +
                ".......EthernetSocketConfig|.......EthernetSpyConfig|" +
                ".......FPGA|.......FlexRayConfig|" +
                ".......HsCanConfig|.......LinConfig|" +
                ".......LsCanConfig|.......MDPFilterEntry|" +
                ".......Most150Config|.......Most25Config|" +
                ".......MtCanConfig|.......SerialConfig|" +
                ".......SocketType|.......SocketTypeRange|" +
                ".......WakeUpLineConfig|" +
                "......most150.model.JiBX_binding_01Factory|" +
                "........MOST150Configuration|" +
                "........Most150Channel|" +
                "........Most150FilterConfig|" +
                "......most25.JiBX_binding_01Factory|.......model.MOST25Configuration|" +
                "........Most25Channel|" +
                "........Most25FilterConfig|" +
                "......mtcan.JiBX_binding_01Factory|" +
                ".......JiBX_binding_02Factory|" +
                ".......model.MtCanChannel|" +
                "........MtCanConfiguration|" +
                "......serial.JiBX_binding_01Factory|" +
                ".......JiBX_binding_02Factory|" +
                ".......model.SerialChannel|" +
                "........SerialConfiguration";
    }
}
