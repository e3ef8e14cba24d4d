package de.braveto.bpng.client.log.notifications.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_binding_01Factory extends BindingFactoryBase implements IBindingFactory {
    //
	//  - Constructor
	//
    private JiBX_binding_01Factory( ) {
		super( "binding_01", 0, 0, getClassList(),
			"de.braveto.bpng.client.log.notifications.model.NotificationConfiguration|{http://www.braveto.de/bpng}:notificationLevelConfig|..de/bpng}:diskUsageNotificationConfig|..de/bpng}:powerManagementNotificationConfig","de.braveto.bpng.client.log.notifications.model.JiBX_binding_01NotificationConfiguration_access|||","de.braveto.bpng.client.log.notifications.model.JiBX_binding_01NotificationConfiguration_access|||",
			new String[] { "","http://www.w3.org/XML/1998/namespace","http://www.w3.org/2001/XMLSchema-instance","http://www.braveto.de/bpng" },
			new String[] { "","","","" },
			"NotificationConfiguration|||","\u0005\u0001\u0001\u0001",null,"{http://www.braveto.de/bpng}:notificationLevelConfig|de.braveto.bpng.client.log.notifications.model.NotificationLevelConfig|.......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_1||||||........JiBX_binding_01_test_1_5|........JiBX_binding_01_unmarshal_1_1|........JiBX_binding_01_marshal_1_3|{http://www.braveto.de/bpng}:diskUsageNotificationConfig|de.braveto.bpng.client.log.notifications.model.DiskUsageNotificationConfig|.......JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_2||||||........JiBX_binding_01_test_1_6|........JiBX_binding_01_unmarshal_1_2|........JiBX_binding_01_marshal_1_4","\u0001\u0001","","","",new String[] { });
    }
    
    //
	//  - Implementation of IBindingFactory
	//
    public int getCompilerVersion( ) {
        return 196608;
    }
    public String getCompilerDistribution( ) {
        return "jibx_1_2_5-SNAPSHOT";
    }
    public int getTypeIndex( String name ) {
        return -1;
    }
    
    //
	//  - Singleton access
	//
    private static IBindingFactory m_inst;
    public static IBindingFactory getInstance( ) {
        if ( m_inst == null ) {
            m_inst = new JiBX_binding_01Factory( );
        }
        return m_inst;
    }
    
    //
	//  - Generated utility methods
	//
    private static String getClassList( ) {
        return "de.braveto.bpng.client.log.notifications.model.DiskUsageNotificationConfig|.......JiBX_binding_01Factory|.......JiBX_binding_01MungeAdapter|.......JiBX_binding_01NotificationConfiguration_access|.......JiBX_binding_02Factory|.......JiBX_binding_02NotificationConfiguration_access|.......NotificationConfiguration|.......NotificationLevel|.......NotificationLevelConfig|.......PowerManagementNotificationConfig";
    }
    
}
