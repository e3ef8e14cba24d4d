package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A class representing a conversion format as reported by
 * {@link BpngClient#getAvailableConversionFormats}. Provides some static
 * functionality concerning the handling of conversion formats in the Online
 * monitor.
 */
public class ConversionFormat {

    private String formatId;
    private final Map<String, String> descriptionNames;
    private boolean multipleChannelSupport;
    private boolean binary;
    private String extension;
    private final String requiredLicense;
    private List<ChannelType> supportedChannelTypes;
    // format lists for the export and viewer menus of the Online monitor
    public static List<ConversionFormat> onlineMonitorExportFormats = initOnlineMonitorExportFormats();
    /**
     * Both lists are filled once, when the class is initialised, from the formats the native
     * client reports at that moment. Later changes to the available formats are not reflected.
     */
    public static List<ConversionFormat> onlineMonitorViewerFormats = initOnlineMonitorViewerFormats();

    /**
     * The description map is stored as passed, not copied, and it must not be null because the
     * description and label getters read it without a check.
     */
    public ConversionFormat(String formatId, Map<String, String> descriptionNames, boolean multipleChannelSupport, boolean binary, String extension, List<ChannelType> supportedChannelTypes, String requiredLicense) {
        this.formatId = formatId;
        this.descriptionNames = descriptionNames;
        this.multipleChannelSupport = multipleChannelSupport;
        this.binary = binary;
        this.extension = extension;
        this.supportedChannelTypes = supportedChannelTypes;
        this.requiredLicense = requiredLicense;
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

    /**
     * returns the descriptionName for the current language
     *
     * @return the translated descriptionName for the current language
     */
    public String getDescriptionName() {
        // The default locale's language code is lower-cased to match the keys of descriptionNames,
        // for example "de" or "en".
        final String language = Locale.getDefault().getLanguage().toLowerCase();
        return getDescriptionName(language);
    }

    public String getDescriptionName(String languageCode) {
        // A missing language yields an empty string, with no fallback to another language.
        if (descriptionNames.containsKey(languageCode)) {
            return descriptionNames.get(languageCode);
        }
        return "";
    }

    /**
     * returns the label, which is composed of the descriptionName and the
     * extension for the currently used language
     *
     * @return the label for the current language
     */
    public String getLabel() {
        final String language = Locale.getDefault().getLanguage().toLowerCase();
        return getLabel(language);
    }

    public String getLabel(String languageCode) {
        if (descriptionNames.containsKey(languageCode)) {
            // Builds a label such as "Name (*.asc)" from the description and the extension, which
            // is stored without its dot.
            return descriptionNames.get(languageCode) + " (*." + extension + ")";
        }
        return "";
    }

    public boolean isMultipleChannelSupport() {
        return multipleChannelSupport;
    }

    public void setMultipleChannelSupport(boolean multipleChannelSupport) {
        this.multipleChannelSupport = multipleChannelSupport;
    }

    public List<ChannelType> getSupportedChannelTypes() {
        return supportedChannelTypes;
    }

    public void setSupportedChannelTypes(ArrayList<ChannelType> supportedChannelTypes) {
        this.supportedChannelTypes = supportedChannelTypes;
    }

    public String getRequiredLicense() {
        // A null license is reported as an empty string, so callers can compare the result without
        // a null check.
        if (requiredLicense == null) {
            return "";
        } else {
            return requiredLicense;
        }
    }

    /**
     * A comparator for fixed ordering of ConversionFormats
	 *
     * @return a comparator that returns a negative integer, zero, or a positive
     * integer as the first argument is less than, equal to, or greater than the
     * second
     */
    public static Comparator<ConversionFormat> getComparator() {
        return (ConversionFormat o1, ConversionFormat o2) -> {
            // The TMASC and XTMT checks come before the id comparison so that TMASC always sorts
            // first and XTMT last. When both arguments carry the same one of these ids, the result
            // is -1 both ways and not 0.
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
     * select here the format Ids which you want to see in the export-menu of
     * the Online monitor
     */
    private static List<ConversionFormat> initOnlineMonitorExportFormats() {
        List<ConversionFormat> omFormats = new ArrayList<>();
        try {
            // A separate client is created only to query the formats and is released right after.
            BpngClient client = new BpngClient("", "");
            List<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
            // Add any conversion format id's for which export should be possible 
            // from the Online monitor
            for (ConversionFormat f : availableConversionFormats) {
                switch (f.getFormatId()) {
                    case "TMASC":
                        omFormats.add(f);
                        break;
                }
            }
            client.release();
            return omFormats;
        } catch (BpngClientLibOutOfMemoryException ex) {
            return omFormats;
        }
    }

    /**
     * select here the format Ids which you want to see in the Viewer-menu of
     * the Online monitor
     */
    private static List<ConversionFormat> initOnlineMonitorViewerFormats() {
        List<ConversionFormat> omFormats = new ArrayList<>();
        try {
            BpngClient client = new BpngClient("", "");
            List<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
            for (ConversionFormat f : availableConversionFormats) {
                switch (f.getFormatId()) {
                    case "TMASC":
                    case "HEX_TMT":
                        omFormats.add(f);
                        break;
                }
            }
            client.release();
            return omFormats;
        } catch (BpngClientLibOutOfMemoryException ex) {
            return omFormats;
        }
    }

    /**
     * The extension is stored without a dot, so "asc" becomes ".asc".
     */
    public String getExtWithDot() {
        return "." + extension;
    }
}
