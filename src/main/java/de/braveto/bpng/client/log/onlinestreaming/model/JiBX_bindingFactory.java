package de.braveto.bpng.client.log.onlinestreaming.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_bindingFactory extends BindingFactoryBase implements IBindingFactory
{
   //
   // Constructor for factory class.
   //

   private JiBX_bindingFactory()
   {
      super("binding", 0, 0,
         JiBX_bindingFactory.getClassList(),
         "de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming",
         "de.braveto.bpng.client.log.onlinestreaming.model.JiBX_bindingOnlineStreaming_access",
         "de.braveto.bpng.client.log.onlinestreaming.model.JiBX_bindingOnlineStreaming_access",
         new String[] { "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.braveto.de/bpng" },
         new String[] { "", "xml", "xsi", "tmng" }, "OnlineStreaming", "\u0005", null, "", "", "", "", "",
         new String[] { });
   }
   
   public int getCompilerVersion() {
      return 196608;
   }
   
   public String getCompilerDistribution() {
      return "jibx_1_2_5-SNAPSHOT";
   }
   
   //
   // Methods to implement IBindingFactory interface.
   //
   
   public int getTypeIndex(String typeName) {
      return -1;
   }
   
   private static IBindingFactory m_inst;
   
   //
   // Static method to access singleton instance.
   //
   
   public static IBindingFactory getInstance() {
      if (m_inst == null) m_inst = new JiBX_bindingFactory();
      return m_inst;
   }
   
   private static String getClassList() {
      return "de.braveto.bpng.client.log.onlinestreaming.model.JiBX_bindingFactory|.......JiBX_bindingMungeAdapter|.......JiBX_bindingOnlineStreaming_access|.......OnlineStreaming";
   }
   
}
