/*
 * Represents one CAN selector choice: either the fixed remote-control mode or a specific CAN
 * channel, each carrying the value used in XML.
 */
package de.braveto.bpng.client.log.fpga.can;

import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANSelector;

public class CANSelectorMode implements CANSelector
{

    private final String name;
    private final String xmlValue;
    private CANChannel canChannel;

    public static CANSelectorMode createRemoteControl()
    {
        return new CANSelectorMode("Remote Control", "remoteControl"); // NOI18N
    }    

    public static CANSelectorMode createFromChannel(CANChannel canChannel)
    {
        return new CANSelectorMode(canChannel);
    }    
    
    private CANSelectorMode(String name, String xmlValue)
    {
        this.name = name;
        this.xmlValue = xmlValue;
    }
    
    private CANSelectorMode(CANChannel canChannel)
    {
        // A channel-backed mode has an empty name and uses the channel ID as its XML value, so ID
        // 3 gives "3".
        this("", String.valueOf(canChannel.getChannelID()));
        this.canChannel = canChannel;
    }

    @Override
    public String getXmlValue()
    {
        return xmlValue;
    }

    public CANChannel getCanChannel()
    {
        return canChannel;
    }

    @Override
    public String toString()
    {
        // Remote-control mode shows its fixed name, and a channel-backed mode delegates to the
        // channel's toString.
        if (canChannel == null)          
        {
            return name;
        }

        return canChannel.toString();
    }
}
