/*
 * Decides whether writing a configuration to a BluePiraTRemote logger needs a restart because a
 * keep-awake setting differs from what the device already holds. For each matching pair it builds
 * channel providers over both packages' lookups. It compares the keep-awake flags of the CAN, LIN
 * and serial channels, then the active flags of the Ethernet keep-awake entries, position by
 * position. Any difference records a localized reason under that pair's package id.
 */
package de.braveto.bpng.client.config.validation;

import de.braveto.bpng.client.app.products.BluePiraTRemote;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingList;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.RestartReasons;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.KeepAwakeItem;

import java.util.Iterator;
import java.util.List;

import org.openide.util.NbBundle;

public class KeepAwakeChangedOnBpRemoteValidator implements LoggerRestartValidator {

    @Override
    public boolean isRestartRequired(ConfigPackageMatchingList configMatching, RestartReasons restartReasons) {
      // The loop does not return early, so every affected package gets its own reason; the flag
      // stays true once any pair has set it.
      boolean restart = false;
      for (ConfigPackageMatchingPair entry : configMatching) {
        // Only pairs whose on-target package belongs to a BluePiraTRemote are examined; other
        // products never add a reason here.
        if (entry.getOnTargetConfigPackage().getProduct() instanceof BluePiraTRemote) {
          // Check for reboot
          if (checkIfRestartRequired(entry)) {
            restartReasons.addReason(entry.getPackageId(),
                NbBundle.getMessage(KeepAwakeChangedOnBpRemoteValidator.class, "KeepAwakeChangedOnBpRemoteValidator.keepAwakeChanged"));
            restart = true;
          }
        }
      }
      return restart;
    }

    /**
     * Checks run in the order CAN, LIN, serial, Ethernet and stop at the first difference, so
     * later groups are not evaluated once one differs.
     */
    private boolean checkIfRestartRequired(ConfigPackageMatchingPair entry) {
      ChannelProvider toWrite = getChannelProviderFor(entry.getToWriteConfigPackage());
      ChannelProvider onTarget = getChannelProviderFor(entry.getOnTargetConfigPackage());
      if (checkCANChannels(toWrite, onTarget)) {
        return true;
      }
      if (checkLINChannels(toWrite, onTarget)) {
        return true;
      }
      if (checkSerialChannels(toWrite, onTarget)) {
        return true;
      }
      return checkEthernetCommons(entry.getToWriteConfigPackage(), entry.getOnTargetConfigPackage());
    }

    /**
     * A new provider is built on each call; nothing is kept between pairs.
     */
    private ChannelProvider getChannelProviderFor(ConfigPackage pack) {
      return new ChannelProvider(pack.getPackageLookup());
    }

    private EthernetCommonInterface getEthernetCommonsFor(ConfigPackage pack) {
      return pack.getPackageLookup().lookup(EthernetChannelProvider.class).getCommonProperties();
    }

    private boolean checkCANChannels(ChannelProvider toWrite, ChannelProvider onTarget) {
      return checkChannelList(toWrite.getAllCANChannels(), onTarget.getAllCANChannels());
    }

    private boolean checkLINChannels(ChannelProvider toWrite, ChannelProvider onTarget) {
      return checkChannelList(toWrite.getAllLINChannels(), onTarget.getAllLINChannels());
    }

    private boolean checkSerialChannels(ChannelProvider toWrite, ChannelProvider onTarget) {
      return checkChannelList(toWrite.getAllSerialChannels(), onTarget.getAllSerialChannels());
    }
    
    /**
     * Returns false when either package has no Ethernet common properties. Entries are paired by
     * position and the loop ends with the shorter list, so an entry added or removed at the end
     * does not count. Example: active flags [true, false] to write against [true, true] on target
     * differ at index 1 and give true.
     */
    boolean checkEthernetCommons(ConfigPackage toWrite, ConfigPackage onTarget) {
      
      final EthernetCommonInterface toWriteCommons = getEthernetCommonsFor(toWrite); 
      final EthernetCommonInterface onTargetCommons = getEthernetCommonsFor(onTarget);
      
      if(toWriteCommons != null && onTargetCommons != null) {
        final Iterator<KeepAwakeEntry> channelToWrite = toWriteCommons.getKeepAwakeEntries().iterator();
        final Iterator<KeepAwakeEntry> channelOnTarget = onTargetCommons.getKeepAwakeEntries().iterator();
      
        while (channelToWrite.hasNext() 
            && channelOnTarget.hasNext()) {  
          final KeepAwakeEntry toCompToWrite = channelToWrite.next();
          final KeepAwakeEntry toCompOnTarget = channelOnTarget.next();
        
          if(toCompToWrite.isActive() != toCompOnTarget.isActive()){
            return true;
          }
        
        }
        
      }
      return false;
    }

    /**
     * Walks the on-target list and takes the to-write item at the same position; once the to-write
     * list runs out the rest is skipped, so a difference in length alone never triggers a restart.
     * Arguments reach the comparison in on-target, to-write order, which does not change the
     * result because the comparison is a plain inequality.
     */
    private boolean checkChannelList(List<? extends KeepAwakeItem> toWrite, List<? extends KeepAwakeItem> onTarget) {
      final Iterator<? extends KeepAwakeItem> channelToWrite = toWrite.iterator();
      for (KeepAwakeItem channel : onTarget) {
        if (channelToWrite.hasNext()
            && hasKeepAwakeChanged(channel, channelToWrite.next())) {
          return true;
        }
      }
      return false;
    }

    private boolean hasKeepAwakeChanged(final KeepAwakeItem channelToWrite, final KeepAwakeItem channelOnTarget) {
      return channelToWrite.isKeepAwake() != channelOnTarget.isKeepAwake();
    }
    
}
