/*
 * Holds the wake-up line configuration of one package as a list of WakeImpulseConfig channels, and
 * reads and writes it through JiBX. setFPGAConfiguration sizes that list to the total wake-up line
 * channel count of the FPGAs sharing this package ID, then hands the current defaults object to
 * every channel. setDefaults must be called before channels are added, because each new channel
 * reads its initial values from the defaults in its constructor. Callers get the list through the
 * WakeUpLineChannelProvider interface.
 */
package de.braveto.bpng.client.log.wakeupline.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGAAccessInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class WakeUpLineConfiguration implements ConfigRoot, WakeUpLineChannelProvider, IUnmarshallable, IMarshallable
{
    private List<WakeImpulseConfig> wakeImpulseList = new ArrayList<WakeImpulseConfig>();

    private ConfigVariant configVariant;

    private String backupArchive;
    private int packageId;
    private WakeUpLineConfigurationDefaults defaults;   
    
    /**
     * Access method for the list 'wakeImpulseList'.
     * 
     * @return List<WakeImpulseConfig>
     */
    public List<WakeImpulseConfig> getWakeImpulseList()
    {
        // Recreates the list if it has become null, so this getter always returns a list, which is
        // empty on that path.
        if (wakeImpulseList == null)
        {
            wakeImpulseList = new ArrayList<WakeImpulseConfig>();
        }
        return wakeImpulseList;
    }

    /**
     * Sets the 'wakeImpulseList' list.
     * 
     * @param wakeImpulseList
     */
    public void setWakeImpulseList(List<WakeImpulseConfig> wakeImpulseList)
    {
        // A null argument is ignored and the old list is kept.
        if (wakeImpulseList != null) this.wakeImpulseList = wakeImpulseList;
    }

    public void setFPGAConfiguration(ConfigFileList<? extends FPGAAccessInterface> rawFpgaList)
    {
        // Adjust channel list size according to the FPGA wake-up line channel sum
        int channelCount = 0;
        // Only FPGAs whose package ID matches this configuration's are counted. Example: two such
        // FPGAs with 2 and 3 wake-up line channels give 5.
        for (FPGAAccessInterface fpga : rawFpgaList.getConfigListWithPackageId(getPackageId()))
        {
            channelCount += fpga.getChannelCountForBus(FPGABus.WAKEUP_LINE);
        }
        // Resizing comes first, so the defaults pass below also reaches channels created here.
        adjustSerialChannelsToCount(channelCount);
        setFPGAConfigurationToChannels(rawFpgaList);
    }

    public void setConfigVariant(ConfigVariant configVariant)
    {
        this.configVariant = configVariant;
    }

    public ConfigVariant getConfigVariant()
    {
        return configVariant;
    }
    
    private void adjustSerialChannelsToCount(int channelCount)
    {
        while (getWakeImpulseList().size()>channelCount) wakeImpulseList.remove(wakeImpulseList.size()-1);
        // Shrinking removes from the end: a list of 4 with a count of 2 loses indices 3 and then
        // 2, so the remaining channels keep their IDs. Each new channel takes the current size as
        // its channel ID, so growing from 2 to 4 adds channels 2 and 3 with this package ID.
        // defaults must not be null, because the channel constructor dereferences it.
        while (wakeImpulseList.size()<channelCount)
            wakeImpulseList.add(new WakeImpulseConfig(wakeImpulseList.size(), packageId, defaults));
    }

    private void setFPGAConfigurationToChannels(ConfigFileList<? extends FPGAAccessInterface> rawFpgaList)
    {
        // Existing channels keep their stored values; only the defaults object they read units and
        // ranges from is replaced.
        for (WakeImpulseConfig channel:wakeImpulseList)
        {
            channel.setDefaults(defaults);
        }
    }       
    
    public String getBackupArchive()
    {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive)
    {
        this.backupArchive = backupArchive;
    }

    public ConfigFileType getConfigClass()
    {
        return ConfigFileType.CFT_WAKEUPLINE;
    }

    public int getPackageId()
    {
        return packageId;
    }

    public void setPackageId(int packageId)
    {
        this.packageId = packageId;
    }

    @Override
    public List<? extends WakeUpLineChannel> getWakeUpLineChannels()
    {
        // Returns the field itself rather than a copy, so callers share the live list.
        return wakeImpulseList;
    }
    
    public void setDefaults(WakeUpLineConfigurationDefaults defaults)
    {
        this.defaults = defaults;
    }

    /* Functions for XML (de-)serialization only */

    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.wakeupline.JiBX_binding_01Factory|de.braveto.bpng.client.log.wakeupline.JiBX_binding_02Factory|";

    public String getSchemaLocation()
    {
        // Always the default location. setSchemaLocation discards its argument, so a value set
        // there is never returned.
        return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(String s)
    {
        return;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        // Looks up the JiBX unmarshaller registered under the name from JiBX_getName and lets it
        // fill this instance; marshal does the same lookup for writing.
        ctx.getUnmarshaller(JiBX_getName()).unmarshal(this, ctx);
    }

    public String JiBX_getName()
    {
        // Same string as JiBX_className. It is the key that marshal and unmarshal use to look up
        // their handler.
        return "de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration";
    }

    @Override
    public String JiBX_className()
    {
        return "de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration";
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        ctx.getMarshaller(JiBX_getName()).marshal(this, ctx);
    }

}
