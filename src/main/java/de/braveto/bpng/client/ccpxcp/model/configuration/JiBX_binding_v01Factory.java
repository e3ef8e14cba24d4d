package de.braveto.bpng.client.ccpxcp.model.configuration;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

@SuppressWarnings("unused")
public class JiBX_binding_v01Factory extends BindingFactoryBase implements IBindingFactory
{
   
   private JiBX_binding_v01Factory() {
      super(
      "binding_v01"
      , 0, 0, getClassList()
      , "de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration|{http://www.braveto.de/bpng}:signal-Group|..de/bpng}:canSignal|..de/bpng}:linSignal|..de/bpng}:flexRaySignal|..de/bpng}:analogInput|..de/bpng}:digitalInput|..de/bpng}:valueDescriptionTable|..de/bpng}:ccpConfig|..de/bpng}:ccpDeviceConfig|..de/bpng}:ccpTransport|..de/bpng}:a2lInfoType|..de/bpng}:xcpConfig|..de/bpng}:xcpDeviceConfig|..de/bpng}:canTransport|..de/bpng}:ethernetTransport|..de/bpng}:blockSupportType"
      , "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v01CCPXCPConfiguration_access||||||||||||||||"
      , "de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v01CCPXCPConfiguration_access||||||||||||||||"
      , new String[] 
         {
         "",
      "http://www.w3.org/XML/1998/namespace",
      "http://www.w3.org/2001/XMLSchema-instance",
      "http://www.braveto.de/bpng",
      }
      , new String[] 
{
      "",
      "",
      "",
      "",
      }, "CCPXCPConfiguration||||||||||||||||"
         , "\u0005\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", null, "", "", "", "", "", new String[0])
         ;
   }
   
   public int getCompilerVersion() {
      return 196608;
   }
   
   public String getCompilerDistribution() {
      return "jibx_1_2_5-SNAPSHOT";
   }
   
   public int getTypeIndex(String name) {
      return -1
      ;
   } 

   
   
   private static IBindingFactory  m_inst
   ; 
   
   public static IBindingFactory getInstance() {
      if (m_inst == null) {
         m_inst = new JiBX_binding_v01Factory
         (); 
      }
      return m_inst; 
   } 
   
   private static String getClassList() {
      return



         "de.braveto.bpng.client.ccpxcp.model.configuration.A2lInfoType|.......BlockSupportType|.......CANTransport|.......CCPDeviceConfig|.......CCPTransport|.......CCPXCPConfiguration|.......CcpConfig|.......EcuByteOrderType|.......EthernetTransport|.......JiBX_binding_v01CCPXCPConfiguration_access|.......JiBX_binding_v01Factory|.......JiBX_binding_v01MungeAdapter|.......JiBX_binding_v02CCPXCPConfiguration_access|.......JiBX_binding_v02Factory|.......JiBX_binding_v03CCPXCPConfiguration_access|.......JiBX_binding_v03Factory|.......JiBX_binding_v04CCPXCPConfiguration_access|.......JiBX_binding_v04Factory|.......JiBX_binding_v05CCPXCPConfiguration_access|.......JiBX_binding_v05Factory|.......JiBX_binding_v06CCPXCPConfiguration_access|.......JiBX_binding_v06Factory|.......JiBX_binding_v07CCPXCPConfiguration_access|.......JiBX_binding_v07Factory|.......ProtocolVersionType|.......TransportVersionType|.......XCPDeviceConfig|.......XcpConfig"
         ; 
      } 
}
