/*
 * Holds a keep-awake setting: an active flag that notifies listeners when set, and a channel list.
 * The list is kept both as the given string and as a set of integers parsed from it. The set backs
 * the channel count and membership test, and the string backs the text outputs.
 */
package de.braveto.bpng.client.app.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * KeepAwakeEntry-Objekt
 */
public class KeepAwakeEntry
{
   // Bound properties
   public static final String PROP_ACTIVE = "active";

   private boolean active = true;
   private String channelIDs = "";
   private Set<Integer> channels;
   
   private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
   

   public KeepAwakeEntry(boolean active, String channelIDs)
   {
      this.active = active;
      setChannelIDs(channelIDs);
   }
   
   
   /**
    * Leaves channelIDs empty and an empty channel set, so the count is 0.
    */
   public KeepAwakeEntry()
   {
      this.channels = new HashSet<Integer>();
   }
   
   public KeepAwakeEntry(KeepAwakeEntry config)
   {
      // Copies by re-parsing the channel string; listeners of the source are not copied.
      this(config.active, config.channelIDs);
   }

   public boolean isActive()
   {
      return active;
   }

   public void setActive(boolean active)
   {
      boolean oldValue = this.active;
      this.active = active;
      // PropertyChangeSupport sends no event when the old and new values are equal.
      this.pcs.firePropertyChange(PROP_ACTIVE, oldValue, this.active);
   }

   public String getChannelIDs()
   {
      return channelIDs;
   }

   public final void setChannelIDs(String channelIDs)
   {
      this.channelIDs = channelIDs;
      this.channels = new HashSet<Integer>();
      // Tokens are split on spaces only, and Integer.valueOf throws NumberFormatException on any
      // non-numeric token. Duplicates collapse: "1 2 2" gives a count of 2, while the string is
      // kept as given.
      StringTokenizer tokenizer = new StringTokenizer(channelIDs, " ");
      while (tokenizer.hasMoreTokens())
      {
         this.channels.add(Integer.valueOf(tokenizer.nextToken()));
      }
   }

   public String toXmlString()
   {
      // Turns commas into spaces; the channel string itself is left unchanged.
      return channelIDs.replace(",", " ");
   }

   public int getChannelCnt()
   {
      return channels.size();
   }

   public boolean containsChannel(int channel)
   {
      return channels.contains(channel);
   }

   @Override
   public String toString()
   {
      return "WakeUpEntry{" + "active=" + active + ", channelIDs=" + channelIDs + '}';
   }

   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      this.pcs.addPropertyChangeListener(listener);
   }

   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      this.pcs.removePropertyChangeListener(listener);
   }

}
