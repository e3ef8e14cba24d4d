/*
 * Exposes a channel's active flag as a read-write Boolean property named active for NetBeans
 * property sheets. Reads and writes go straight to the wrapped Channel, so no value is cached
 * here.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property for activate/deactivate of channel.
 */
public class ChannelActiveProperty extends PropertySupport.ReadWrite<Boolean> {

   public static final String NAME = "active";
   /**
    * Resolved once from the class's resource bundle, when the class is loaded.
    */
   public static final String DISPLAY_NAME = NbBundle.getMessage(ChannelActiveProperty.class, "ChannelActiveProperty.displayName");

   private final Channel channel;

   public ChannelActiveProperty(Channel channel, String displayName, String shortDescription) {
      super(NAME, Boolean.class, displayName, shortDescription);
      this.channel = channel;
   }

   /**
    * Uses the localized display name as the short description too.
    */
   public ChannelActiveProperty(Channel channel) {
      super(NAME, Boolean.class, DISPLAY_NAME, DISPLAY_NAME);
      this.channel = channel;
   }

   @Override
   public Boolean getValue() throws IllegalAccessException, InvocationTargetException {
      return channel.isActive();
   }

   @Override
   public void setValue(final Boolean val) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
      channel.setActive(val);
   }
}
