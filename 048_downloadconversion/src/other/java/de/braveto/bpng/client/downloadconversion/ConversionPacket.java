/*
 * Groups the settings of one conversion as public fields: a time span, the channel and format
 * selections, a target directory and names. Every field starts as null.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.util.ArrayList;

public class ConversionPacket
{
    public Integer eventTabelModelId = null;
    public BpngClientLibInterface.DataSpan timeSpan = null;
    public ArrayList<ChannelFormatSelection> conversionFormats = null;
    public String targetDir = null;
    public String packetName = null;
    public String topComponentTitle = null;

}
