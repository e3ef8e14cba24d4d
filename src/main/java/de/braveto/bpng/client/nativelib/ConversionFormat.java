package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Describes a target format for conversion; the static format lists are filled when the class
 * loads, by querying a BpngClient.
 */
public class ConversionFormat {

    /**
     * Format id of this conversion format.
     *
     */
    private String formatId;

    /**
     * Names of this conversion format (in multiple languages).
     *
     */
    private final Map<String, String> descriptionNames;

    public boolean isMultipleChannelSupport() {
        return multipleChannelSupport;
    }

    public void setMultipleChannelSupport(boolean dbcOption) {
        this.multipleChannelSupport = dbcOption;
    }

    /**
     * Flag whether the conversion format supports multiple channels.
     *
     */
    private boolean multipleChannelSupport;

    /**
     * Flag, whether this conversion format produces binary results.
     *
     */
    private boolean binary;

    private String extension;

    /**
     * Feature flag which must be added to a conversion job if it uses features which require an additional license.
     *
     */
    private final String requiredLicense;

    private List<ChannelType> supportedChannelTypes;

    /**
     * List of those conversion formats, that can be used by the online monitor.
     *
     */
    public static List<ConversionFormat> onlineMonitorExportFormats = initOnlineMonitorExportFormats();

    /**
     * List of those conversion formats, that can be used by the online monitor viewer.
     *
     */
    public static List<ConversionFormat> onlineMonitorViewerFormats = initOnlineMonitorViewerFormats();

    /**
     * Create a conversion format
     *
     * @param formatId any identifier, used internally to identify the format
     * @param descriptionNames one or more descriptions of the format (multilanguage), keyed by language code
     * @param binary flag for internal use to determine the type of a created file
     * @param extension technical extension of the file
     * @param supportedChannelTypes list of channel types supported by the format
     * @param requiredFeature the feature needed to use this convertor; empty string if nothing is needed
     */
    public ConversionFormat(String formatId, Map<String, String> descriptionNames, boolean multipleChannelSupport,
            boolean binary, String extension, List<ChannelType> supportedChannelTypes, String requiredFeature) {
        this.formatId = formatId;
        this.descriptionNames = descriptionNames;
        this.multipleChannelSupport = multipleChannelSupport;
        this.binary = binary;
        this.extension = extension;
        this.supportedChannelTypes = supportedChannelTypes;
        this.requiredLicense = requiredFeature;
    }

    public boolean isBinary() {
        return binary;
    }

    public void setBinary(boolean binary) {
        this.binary = binary;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFormatId() {
        return formatId;
    }

    public void setFormatId(String formatId) {
        this.formatId = formatId;
    }
    public String getDescriptionName(){
        // Uses the lower-cased language of the default locale, for example "de", as the lookup
        // key.
        String language = Locale.getDefault().getLanguage().toLowerCase();
        return getDescriptionName(language);
    }

    public String getDescriptionName(String languageCode) {
        // An unknown language gives an empty string rather than null or a fallback to another
        // language.
        if (descriptionNames.containsKey(languageCode)) {
            return descriptionNames.get(languageCode);
        } else {
            return "";
        }
    }
    public String getLabel(){
        String language = Locale.getDefault().getLanguage().toLowerCase();
        return getLabel(language);
    }
    /**
     * Builds a label such as "Name (*.asc)" when the extension is "asc"; it returns "" when the
     * language has no entry.
     */
    public String getLabel(String languageCode) {
        if (descriptionNames.containsKey(languageCode)) {
            return descriptionNames.get(languageCode) + " (*." + extension + ")";
        } else {
            return "";
        }
    }

    public List<ChannelType> getSupportedChannelTypes() {
        return supportedChannelTypes;
    }

    public void setSupportedChannelTypes(ArrayList<ChannelType> channelTypes) {
        this.supportedChannelTypes = channelTypes;
    }

    public String getRequiredLicense() {
        // A null license is reported as "", which means no license is needed.
        if (requiredLicense == null) {
            return "";
        } else {
            return requiredLicense;
        }
    }

    public static Comparator<ConversionFormat> getComparator() {
        return (ConversionFormat o1, ConversionFormat o2) -> {
            // Puts TMASC first and XTMT last, and orders all other ids by their natural string
            // order.
            if (o1.getFormatId().equals("TMASC") || o2.getFormatId().equals("XTMT")) {
                return -1;
            } else if (o2.getFormatId().equals("TMASC") || o1.getFormatId().equals("XTMT")) {
                return 1;
            } else {
                return o1.getFormatId().compareTo(o2.getFormatId());
            }
        };
    }

    /**
     * get the list of conversion formats, that can be used by the online monitor.
     *
     */
    private static List<ConversionFormat> initOnlineMonitorExportFormats() {
        List<ConversionFormat> omFormats = new ArrayList<>();
        try {
            // The client is released only when no exception is thrown; an out-of-memory error
            // leaves the list empty and skips release.
            BpngClient client = new BpngClient("", "");
            List<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
            for (ConversionFormat f : availableConversionFormats) {
                switch (f.getFormatId()) {
                    // TMASC is the only format offered for online monitor export.
                    case "TMASC":
                        omFormats.add(f);
                        break;
                }
            }
            client.release();
        } catch (BpngClientLibOutOfMemoryException ex) {
        }
        return omFormats;
    }

    private static List<ConversionFormat> initOnlineMonitorViewerFormats() {
        List<ConversionFormat> omFormats = new ArrayList<>();
        try {
            BpngClient client = new BpngClient("", "");
            List<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
            for (ConversionFormat f : availableConversionFormats) {
                switch (f.getFormatId()) {
                    case "TMASC":
                    // The viewer accepts both TMASC and HEX_TMT.
                    case "HEX_TMT":
                        omFormats.add(f);
                        break;
                }
            }
            client.release();
        } catch (BpngClientLibOutOfMemoryException ex) {
        }
        return omFormats;
    }

    public String getExtWithDot() {
        return "." + extension;
    }
}
