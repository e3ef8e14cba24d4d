/*
 * Holds the digital-input channels of one package's configuration and keeps them in step with the
 * FPGA descriptions. setFPGAConfiguration adds up the DIGITAL_IN channel counts of the FPGAs that
 * share this package id and grows or trims channelList to that total. It then rebuilds
 * channelGroups so that each channel joins the group of every FPGA whose DIGITAL_IN bus lists its
 * id, taking wake, keep-awake and analog-reference settings from that FPGA. Ground connection type
 * and config version come from the config variant, so getConfigVariant must return a variant
 * before setFPGAConfiguration runs on a non-empty channel count. XML reading and writing go
 * through the JiBX marshal and unmarshal methods.
 */
package de.braveto.bpng.client.log.fpga.digitalin.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.fpga.model.AbstractFPGABusConfigRoot;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FPGAWakeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class DigitalInConfiguration extends AbstractFPGABusConfigRoot implements DIChannelProvider, IUnmarshallable, IMarshallable
{
    /**
     * When adjustDIChannelsToCount creates or trims channels, their ids are 0 to size-1 in list
     * order. New channels take the current size as their id, and trimming removes from the end.
     */
    private List<DigitalInChannel> channelList = new ArrayList<>();
    /**
     * Rebuilt from scratch by each setFPGAConfigurationToChannels call. Lookups rely on the equals
     * and hashCode of FPGA, and getDIChannelGroupForChannel searches only these groups.
     */
    private final Map<FPGA, DigitalInChannelGroup > channelGroups = new HashMap<>();

    /**
     * Handed to every new channel and reapplied to all channels on each setFPGAConfiguration call.
     * It stays null until setDefaults is called.
     */
    private DigitalInConfigDefaults defaults;

    /**
     * Pipe-separated names of the two binding factories that serve this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.fpga.digitalin.model.JiBX_binding_01Factory|de.braveto.bpng.client.log.fpga.digitalin.model.JiBX_binding_02Factory|";

    public List<DigitalInChannel> getChannelList()
    {
        // Replaces a null list with an empty one so callers always get a list. The live field is
        // returned, so changes to it change this configuration.
        if(channelList == null)
        {
            channelList = new ArrayList<>();
        }
        return channelList;
    }


    public void setChannelList(List<DigitalInChannel> channelList)
    {
        // A null argument is ignored and the current list is kept; a non-null list is stored as
        // given.
        if(channelList != null)
        {
            this.channelList = channelList;
        }
    }


    @Override
    public List<? extends DIChannel> getDIChannels()
    {
        // Returns the field directly, without the null replacement done in getChannelList.
        return channelList;
    }


    @Override
    protected void setPackageIdToInternalClasses(int packageId)
    {
        // Pushes the package id to each channel so that channels and configuration agree.
        for(DigitalInChannel channel : channelList)
        {
            channel.setPackageId(packageId);
        }
    }


    public ConfigFileType getConfigClass()
    {
        return ConfigFileType.CFT_DIGITAL_IN;
    }


    @Override
    public DICommon getDICommon()
    {
        // Always null: this provider supplies no common digital-input settings.
        return null;
    }


    @Override
    public void setConfigVariant(ConfigVariant configVariant)
    {
        // The base class stores the variant first; then each existing channel gets its ground
        // connection type for its id and the variant's config version, which needs a non-null
        // variant whenever channels exist.
        super.setConfigVariant(configVariant);
        for (DigitalInChannel channel : channelList)
        {
            channel.setGroundConnectionType(configVariant.getProduct().getDigitalGroundConnectionType(channel.getChannelID()));
            channel.setConfigVersion(configVariant.getConfigVersion());
        }
    }


    public void setFPGAConfiguration(ConfigFileList<? extends FPGA> fpgas)
    {
        int channelCount = 0;
        // Only FPGAs with this configuration's package id count; for example, FPGAs with 4 and 8
        // DIGITAL_IN channels give 12.
        for(FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId()))
        {
            channelCount += fpga.getChannelCountForBus(FPGABus.DIGITAL_IN);
        }
        // Sizing comes before mapping so that every channel an FPGA lists already exists when
        // groups are built.
        adjustDIChannelsToCount(channelCount);
        setFPGAConfigurationToChannels(fpgas);
    }


    private void adjustDIChannelsToCount(int channelCount)
    {
        // If the number of channels is missing or mismatching correct it to the given number
        while(channelList.size() > channelCount)
        {
            // Trimming from the end keeps ids 0 to count-1; for example, 16 channels cut to 12
            // drops ids 12 to 15.
            channelList.remove(channelList.size()-1);
        }

        while(channelList.size() < channelCount)
        {
            // The id is the current size, so growing 12 channels to 16 adds ids 12, 13, 14 and 15
            // in order.
            DigitalInChannel channel = new DigitalInChannel(channelList.size(), getPackageId(), defaults);
            channel.setGroundConnectionType(getConfigVariant().getProduct().getDigitalGroundConnectionType(channel.getChannelID()));
            channel.setConfigVersion(getConfigVersion());
            channelList.add(channel);
        }
    }


    private void setFPGAConfigurationToChannels(ConfigFileList<? extends FPGA> fpgas)
    {
        // Clearing first keeps groups from an earlier FPGA set out of the new result.
        channelGroups.clear();
        for(DigitalInChannel channel : channelList)
        {
            // Defaults are applied to existing channels as well, not only to those created in
            // adjustDIChannelsToCount.
            channel.setDefaults(defaults);
            for(FPGA fpga : fpgas.getConfigListWithPackageId(getPackageId()))
            {
                if(fpga.containsBus(FPGABus.DIGITAL_IN))
                {
                    if(fpga.getForBus(FPGABus.DIGITAL_IN).getChannels().contains(channel.getChannelID()))
                    {
                        FPGAWakeGroup wakeUpGroup = fpga.getDigitalIn().getFPGAWakeGroupList().getWakeGroupForChannelId(channel.getChannelID());
                        // A match only turns the wake flag on; when there is no match, the flag is
                        // left as it was.
                        if(wakeUpGroup != null)
                        {
                            channel.setWakeable(true);
                        }
                        FPGAWakeGroup keepAwakeGroup = fpga.getDigitalIn().getFPGAKeepAwakeGroupList().getWakeGroupForChannelId(channel.getChannelID());
                        if(keepAwakeGroup != null)
                        {
                            channel.setKeepAwakeable(true);
                        }
                        // Set from every matching FPGA, so when several FPGAs list the same id,
                        // the last one in list order decides the value.
                        channel.setAnalogInRef(fpga.getDigitalIn().getAnalogRefForChannelId(channel.getChannelID()));
                        // A group is created only when an FPGA contributes its first channel, so
                        // FPGAs without listed channels get no group.
                        if(!channelGroups.containsKey(fpga))
                        {
                            channelGroups.put(fpga, new DigitalInChannelGroup(fpga, getConfigVariant()));
                        }
                        channelGroups.get(fpga).addChannel(channel);
                    }
                }
            }
        }
    }


    public TMVersionNumber getConfigVersion()
    {
        // Reads through the current variant and needs getConfigVariant to be non-null.
        return getConfigVariant().getConfigVersion();
    }


    @Override
    public DIChannelGroup getDIChannelGroupForChannel(DIChannel channel)
    {
        // Linear search using equals; the first group holding the channel is returned.
        for(DigitalInChannelGroup group : channelGroups.values())
        {
            for(DIChannel ch : group.getChannelList())
            {
                if(ch.equals(channel))
                {
                    return group;
                }
            }
        }
        // Reached when no group holds the channel, for example before setFPGAConfiguration or when
        // no FPGA lists the channel's id.
        throw new IndexOutOfBoundsException("DIChannel to group mismatch");
    }

    //----------- Getter and Setter for the JiBX Binding --------------

    @SuppressWarnings("UnusedDeclaration")
    public void setDefaults(DigitalInConfigDefaults defaults)
    {
        // Only stores the value; channels receive it on the next setFPGAConfiguration call.
        this.defaults = defaults;
    }

    @SuppressWarnings("unused")
    public String getSchemaLocation()
    {
        // Always the default location, whatever was passed to setSchemaLocation.
        return getDefaultSchemaLocation();
    }

    @SuppressWarnings("unused")
    public void setSchemaLocation(String schemaLocation)
    {
        // do nothing - schema location is default in this ConfigFile
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException
    {
        // Fetches the unmarshaller registered under this class name and fills this instance from
        // the context.
        ctx.getUnmarshaller("de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration").unmarshal(this, ctx);
    }

    public String JiBX_getName()
    {
        // Must match the class name the binding registers, since marshal and unmarshal look up
        // handlers by it.
        return "de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration";
    }

    public String JiBX_className()
    {
        return "de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration";
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException
    {
        // Counterpart of unmarshal: writes this instance through the marshaller registered under
        // the same name.
        ctx.getMarshaller("de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfiguration").marshal(this, ctx);
    }

}
