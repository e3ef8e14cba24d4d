/*
 * Describes one export format that the conversion can produce: its id, internal name, file
 * extension, whether it writes binary or text, whether several channels go into one output, which
 * channel types it accepts and which license it needs. Instances are plain mutable holders filled
 * by the constructor and setters. A static table, built once when the class is initialized, maps
 * each FormatId to a localized display label read from a resource bundle. getFormatLabel looks up
 * that table for an instance's own id or for any given id.
 */
package de.braveto.bpng.client.downloadconversion;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.FormatId;

import java.util.ArrayList;
import java.util.EnumMap;

public class ConversionFormat
{
    private FormatId formatId;
    private String formatName; // e.g. aschex or cmp_csv
    private boolean multipleChannelSupport;
    private boolean binary;
    private String extension;
    private String requiredLicense;
    /**
     * Package-visible and stored by reference: the constructor, setter and getter all share the
     * caller's list, so changing that list elsewhere changes this format's supported channel
     * types.
     */
    ArrayList<ChannelType> supportedChannelTypes;
    /**
     * Built during class initialization. This works even though bundlePath is declared below it,
     * because a static final String set from a literal is a compile-time constant. A missing
     * bundle or key here makes class initialization fail, which leaves the whole class unusable.
     */
    private static EnumMap<FormatId, String> formatLabels = initFormatLabels();

    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";

    /*
     *
     * formatName:          id of the format (f.e. "aschex")
     * multipleChannelSupport:      indecate if you can save multiple channels
     * binary               indicate if the generated files are ascii or binary
     * extension            The extension of the generated files
     * supportedChannelTypes        which type of channels are supported
     * requiredLicense      license which is needed
     */
    public ConversionFormat(FormatId formatId, String formatName, boolean multipleChannelSupport, boolean binary, String extension, ArrayList<ChannelType> supportedChannelTypes, String requiredLicense)
    {
        this.formatId = formatId;
        this.formatName = formatName;
        this.multipleChannelSupport = multipleChannelSupport;
        this.binary = binary;
        this.extension = extension;
        this.supportedChannelTypes = supportedChannelTypes;
        this.requiredLicense = requiredLicense;
    }

    public boolean isBinary()
    {
        return binary;
    }

    public void setBinary(boolean binary)
    {
        this.binary = binary;
    }

    public String getExtension()
    {
        return extension;
    }

    public void setExtension(String extension)
    {
        this.extension = extension;
    }

    public FormatId getFormatId()
    {
        return formatId;
    }

    public void setFormatId(FormatId formatId)
    {
        this.formatId = formatId;
    }

    public String getFormatName()
    {
        return formatName;
    }

    public void setFormatName(String formatName)
    {
        this.formatName = formatName;
    }

    public boolean isMultipleChannelSupport()
    {
        return multipleChannelSupport;
    }

    public void setMultipleChannelSupport(boolean multipleChannelSupport)
    {
        this.multipleChannelSupport = multipleChannelSupport;
    }

    public ArrayList<ChannelType> getSupportedChannelTypes()
    {
        return supportedChannelTypes;
    }

    public void setSupportedChannelTypes(ArrayList<ChannelType> supportedChannelTypes)
    {
        this.supportedChannelTypes = supportedChannelTypes;
    }

    /**
     * Never returns null: an unset license becomes the empty string, so callers can compare or
     * display it without checking for null.
     */
    public String getRequiredLicense()
    {
        String result;
        if (requiredLicense == null)
        {
            result = "";
        }
        else
        {
            result = requiredLicense;
        }
        return result;

    }

    /**
     * Returns the name of the format suitable for display in the GUI.
     */
    public String getFormatLabel()
    {
        return getFormatLabel(formatId);
    }

    /**
     * Returns the name of the format suitable for display in the GUI.
     *
     * @param id Format id
     * @return the name
     */
    public static String getFormatLabel(FormatId id)
    {
        // Ids without an entry in the table, and a null id (which EnumMap reports as not
        // contained), both yield the empty string rather than null.
        if (formatLabels.containsKey(id))
        {
            return formatLabels.get(id);
        }
        else
        {
            return "";
        }
    }

    /*
     * Maps each format id to its display label from the resource bundle.
     */
    private static EnumMap<FormatId, String> initFormatLabels()
    {
        // Each entry pairs an id with a bundle key. getBundle is called for every entry, but
        // ResourceBundle caches loaded bundles, so the bundle is read only once. Labels follow the
        // default locale in effect when the class is first initialized and ignore later locale
        // changes. A FormatId value without an entry here gets an empty label.
        EnumMap<FormatId, String> labels = new EnumMap<FormatId, String>(FormatId.class);
        labels.put(FormatId.UNDEFINED, java.util.ResourceBundle.getBundle(bundlePath).getString("DEFAULT_FORMATS_COMBP"));
        labels.put(FormatId.APN, java.util.ResourceBundle.getBundle(bundlePath).getString("APN_FORMAT_DESC"));
        labels.put(FormatId.ASCHEX, java.util.ResourceBundle.getBundle(bundlePath).getString("ASC_HEX_FORMAT_DESC"));
        labels.put(FormatId.BLF, java.util.ResourceBundle.getBundle(bundlePath).getString("BLF_FORMAT_DESC"));
        labels.put(FormatId.CANCORDER, java.util.ResourceBundle.getBundle(bundlePath).getString("CANCORDER_FORMAT_DESC"));
        labels.put(FormatId.CANOE, java.util.ResourceBundle.getBundle(bundlePath).getString("CANOE_ASC_FORMAT_DESC"));
        labels.put(FormatId.GNLOG, java.util.ResourceBundle.getBundle(bundlePath).getString("GNLOG_FORMAT_DESC"));
        labels.put(FormatId.IMG, java.util.ResourceBundle.getBundle(bundlePath).getString("IMG_FORMAT_DESC"));
        labels.put(FormatId.OP2, java.util.ResourceBundle.getBundle(bundlePath).getString("OP2_FORMAT_DESC"));
        labels.put(FormatId.RAW_SERIAL, java.util.ResourceBundle.getBundle(bundlePath).getString("RWA_SERIAL_FORMAT_DESC"));
        labels.put(FormatId.STA, java.util.ResourceBundle.getBundle(bundlePath).getString("STA_FORMAT_DESC"));
        labels.put(FormatId.WAV, java.util.ResourceBundle.getBundle(bundlePath).getString("WAV_FORMAT_DESC"));
        labels.put(FormatId.TCLOG, java.util.ResourceBundle.getBundle(bundlePath).getString("TC_FORMAT_DESC"));
        labels.put(FormatId.TCLOG_TS, java.util.ResourceBundle.getBundle(bundlePath).getString("TC_TS_FORMAT_DESC"));
        labels.put(FormatId.TCPDUMP, java.util.ResourceBundle.getBundle(bundlePath).getString("TCP_DUMP_FORMAT_DESC"));
        labels.put(FormatId.TMASC, java.util.ResourceBundle.getBundle(bundlePath).getString("TMASCII_FORMAT_DESC"));
        labels.put(FormatId.TMBIN, java.util.ResourceBundle.getBundle(bundlePath).getString("TMT_FORMAT_DESC"));
        labels.put(FormatId.DLT_BMW, java.util.ResourceBundle.getBundle(bundlePath).getString("DLT_FORMAT_DESC"));
        labels.put(FormatId.MDF, java.util.ResourceBundle.getBundle(bundlePath).getString("MDF_LOG_FORMAT_DESC"));
        labels.put(FormatId.MDF_CAN_SIG, java.util.ResourceBundle.getBundle(bundlePath).getString("MDF_SIG_FORMAT_DESC"));
        labels.put(FormatId.MPEG4_BLOCKS, java.util.ResourceBundle.getBundle(bundlePath).getString("CAMERA_BLOCKS_FORMAT_DESC"));
        labels.put(FormatId.MPEG4_JOINED, java.util.ResourceBundle.getBundle(bundlePath).getString("CAMERA_JOINED_FORMAT_DESC"));
        labels.put(FormatId.NMEA, java.util.ResourceBundle.getBundle(bundlePath).getString("NMEA_FORMAT_DESC"));
        labels.put(FormatId.KML, java.util.ResourceBundle.getBundle(bundlePath).getString("KML_FORMAT_DESC"));
        labels.put(FormatId.KMZ, java.util.ResourceBundle.getBundle(bundlePath).getString("KMZ_FORMAT_DESC"));
        labels.put(FormatId.SERIAL_DEBUG, java.util.ResourceBundle.getBundle(bundlePath).getString("SERIAL_DEBUG_FORMAT_DESC"));
        labels.put(FormatId.RAW_ETHERNET, java.util.ResourceBundle.getBundle(bundlePath).getString("RAW_ETHERNET_FORMAT_DESC"));
        labels.put(FormatId.ESO_TRACE, java.util.ResourceBundle.getBundle(bundlePath).getString("ESO_FORMAT_DESC"));
        labels.put(FormatId.GPX, java.util.ResourceBundle.getBundle(bundlePath).getString("GPX_FORMAT_DESC"));
        labels.put(FormatId.XTMT, java.util.ResourceBundle.getBundle(bundlePath).getString("XTMT_FORMAT_DESC"));
        labels.put(FormatId.TS, java.util.ResourceBundle.getBundle(bundlePath).getString("TS_FORMAT_DESC"));
        labels.put(FormatId.MDF_CCP_XCP_SIG, java.util.ResourceBundle.getBundle(bundlePath).getString("MDF_CCP_XCP_SIG_FORMAT_DESC"));
        labels.put(FormatId.FILTER_FORMAT, java.util.ResourceBundle.getBundle(bundlePath).getString("FILTER_FORMAT_DESC"));
        return labels;
    }
}
