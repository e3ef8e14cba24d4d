package de.braveto.bpng.client.log.notifications.model;

/**
 * The <code>getInstance</code> method of this class should be called (by the
 * JiBX framework) to access the singleton instance of the binding
 * factory.
 */
public class JiBX_binding_02Factory
    extends org.jibx.runtime.impl.BindingFactoryBase
    implements org.jibx.runtime.IBindingFactory
{

    /** {@inheritDoc} */
    public int getCompilerVersion() {
        return 196608;
    }

    /** {@inheritDoc} */
    public String getCompilerDistribution() {
        return "jibx_1_2_5-SNAPSHOT";
    }

    /** {@inheritDoc} */
    public int getTypeIndex(String targetClass) {
        return -1;
    }

    /** Binding factory holder. */
    private static org.jibx.runtime.IBindingFactory m_inst;
    
    /**
     * Access method for binding factory. Creates the singleton instance on
     * first access.
     *
     * @return singleton instance of binding factory
     */
    public static org.jibx.runtime.IBindingFactory getInstance() {
        if (m_inst == null) {
            m_inst = new JiBX_binding_02Factory();
        }
        return m_inst;
    }
    
    /**
     * Classes used by the bindings, separated by '|' characters.
     * 
     * @return binding class list string
     */
    private static String getClassList() {
        return "de.braveto.bpng.client.log.notifications.model.DiskUsageNotificationConfig|.......JiBX_binding_01Factory|" +
            ".......JiBX_binding_01MungeAdapter|.......JiBX_binding_01NotificationConfiguration_access|" +
            ".......JiBX_binding_02Factory|.......JiBX_binding_02NotificationConfiguration_access|" +
            ".......NotificationConfiguration|.......NotificationLevel|.......NotificationLevelConfig|" +
            ".......PowerManagementNotificationConfig";
    }
    
    /**
     * Constructor.  This is private, access should be through the
     * <code>getInstance</code> method.
     */
    private JiBX_binding_02Factory() {
        super(
            "binding_02", 0, 0,
            getClassList(),
            "de.braveto.bpng.client.log.notifications.model.NotificationConfiguration|" +
                "{http://www.braveto.de/bpng}:notificationLevelConfig|..de/bpng}:diskUsageNotificationConfig|" +
                "..de/bpng}:powerManagementNotificationConfig",
            "de.braveto.bpng.client.log.notifications.model.JiBX_binding_02NotificationConfiguration_access|||",
            "de.braveto.bpng.client.log.notifications.model.JiBX_binding_02NotificationConfiguration_access|||",
            new String[] {
                "",
                "http://www.w3.org/XML/1998/namespace",
                "http://www.w3.org/2001/XMLSchema-instance",
                "http://www.braveto.de/bpng" },
            new String[] { "", "", "", "" },
            "NotificationConfiguration|||", "\u0005\u0001\u0001\u0001", null, "{http://www.braveto.de/bpng}:notificationLevelConfig|" +
                "de.braveto.bpng.client.log.notifications.model.NotificationLevelConfig|.......JiBX_binding_01MungeAdapter" +
                ".JiBX_binding_01_newinstance_1_1||||||........JiBX_binding_01_test_1_5|........JiBX_binding_01_unmarshal_1_1|" +
                "........JiBX_binding_01_marshal_1_3|{http://www.braveto.de/bpng}:diskUsageNotificationConfig|" +
                "de.braveto.bpng.client.log.notifications.model.DiskUsageNotificationConfig|.......JiBX_binding_01MungeAdapter" +
                ".JiBX_binding_01_newinstance_1_2||||||........JiBX_binding_01_test_1_6|........JiBX_binding_01_unmarshal_1_2|" +
                "........JiBX_binding_01_marshal_1_4|{http://www.braveto.de/bpng}:powerManagementNotificationConfig|" +
                "de.braveto.bpng.client.log.notifications.model.PowerManagementNotificationConfig|.......JiBX_binding_01MungeAdapter" +
                ".JiBX_binding_02_newinstance_1_6||||||........JiBX_binding_02_test_1_8|........JiBX_binding_02_unmarshal_1_6|" +
                "........JiBX_binding_02_marshal_1_7", "\u0001\u0001\u0001", "", "", "", new String[] {
                            }
        );
    }
}
