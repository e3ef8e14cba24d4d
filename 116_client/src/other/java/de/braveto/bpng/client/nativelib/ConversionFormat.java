/*
 * Describes one conversion output format reported by the native client: its id, names keyed by
 * language code, file extension, binary flag, multi-channel support, supported channel types and
 * required license. Display names and labels are looked up with the default locale's language
 * unless a code is given. When the class loads, two static lists are filled by asking a temporary
 * BpngClient for all available formats and keeping a fixed subset of ids. getComparator() orders
 * formats for display, with TMASC first and XTMT last.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class ConversionFormat {

  private String formatId;
  /**
   * Map from language code to display name. A code that is not in the map gives an empty string,
   * not null, from both the name and label getters.
   */
  private final HashMap<String, String> descriptionNames;
  private boolean multipleChannelSupport;
  private boolean binary;
  private String extension;
  private final String requiredLicense;

  ArrayList<ChannelType> supportedChannelTypes;

  /**
   * Both lists are filled once, when the class is first loaded and in declaration order, and each
   * fill creates its own BpngClient.
   */
  public static ArrayList<ConversionFormat> onlineMonitorExportFormats = initOnlineMonitorExportFormats();
  public static ArrayList<ConversionFormat> onlineMonitorViewerFormats = initOnlineMonitorViewerFormats();

  public ConversionFormat(
          String formatId,
          HashMap<String, String> descriptionNames,
          boolean multipleChannelSupport,
          boolean binary,
          String extension,
          ArrayList<ChannelType> supportedChannelTypes, 
          String requiredLicense) {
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
   * Uses the default locale's language in lower case, e.g. "de" under a German locale.
   */
  public String getDescriptionName() {
    String language = Locale.getDefault().getLanguage().toLowerCase();
    return getDescriptionName(language);
  }

  public String getDescriptionName(String languageCode) {
    if (descriptionNames.containsKey(languageCode)) {
      return descriptionNames.get(languageCode);
    }
    return "";
  }

  public String getLabel() {
    String language = Locale.getDefault().getLanguage().toLowerCase();
    return getLabel(language);
  }

  /**
   * For names {"en" to "ASCII"} and extension "asc", getLabel("en") gives "ASCII (*.asc)" and
   * getLabel("fr") gives "".
   */
  public String getLabel(String languageCode) {
    if (descriptionNames.containsKey(languageCode)) {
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

  public ArrayList<ChannelType> getSupportedChannelTypes() {
    return supportedChannelTypes;
  }

  public void setSupportedChannelTypes(ArrayList<ChannelType> supportedChannelTypes) {
    this.supportedChannelTypes = supportedChannelTypes;
  }

  /**
   * A null license is reported as an empty string.
   */
  public String getRequiredLicense() {
    if (requiredLicense == null) {
      return "";
    }
    else return requiredLicense;
  }
  
  

  /**
   * The special ids are checked before the normal comparison: TMASC sorts before every other id
   * and XTMT after every other id. All other ids compare as strings, so "CANOE" comes before
   * "HEX_TMT".
   */
  public static Comparator<ConversionFormat> getComparator() {
    return new Comparator<ConversionFormat>() {
      @Override
      public int compare(ConversionFormat o1, ConversionFormat o2) {
        if (o1.getFormatId().equals("TMASC") || o2.getFormatId().equals("XTMT")) {
          return -1;
        }
        else if (o2.getFormatId().equals("TMASC") || o1.getFormatId().equals("XTMT")) {
          return 1;
        }
        else {
          return o1.getFormatId().compareTo(o2.getFormatId());
        }
      }
    };
  }

  /**
   * Keeps the TMASC, CANOE and HEX_TMT formats, in the order the library reports them. If the
   * library runs out of memory, the formats collected so far are returned.
   */
  static ArrayList<ConversionFormat> initOnlineMonitorExportFormats() {
    ArrayList<ConversionFormat> omFormats = new ArrayList<>();
    try {
      BpngClient client = new BpngClient("", "");
      ArrayList<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
      for (ConversionFormat f : availableConversionFormats) {
        switch (f.getFormatId()) {
          case "TMASC":
          case "CANOE":
          case "HEX_TMT":
            omFormats.add(f);
            break;
          default:
            break;
        }
      }
      client.release();
      return omFormats;
    } catch (BpngClient.BpngClientLibOutOfMemoryError ex) {
      //return whatever was collected so far
    }
    return omFormats;
  }

  /**
   * Same as the export list but without CANOE, so only TMASC and HEX_TMT are kept.
   */
  static ArrayList<ConversionFormat> initOnlineMonitorViewerFormats() {
    ArrayList<ConversionFormat> omFormats = new ArrayList<>();
    try {
      BpngClient client = new BpngClient("", "");
      ArrayList<ConversionFormat> availableConversionFormats = client.getAvailableConversionFormats();
      for (ConversionFormat f : availableConversionFormats) {
        switch (f.getFormatId()) {
          case "TMASC":
          case "HEX_TMT":
            omFormats.add(f);
            break;
          default:
            break;
        }
      }
      client.release();
      return omFormats;
    } catch (BpngClient.BpngClientLibOutOfMemoryError ex) {
      //return whatever was collected so far
    }
    return omFormats;
  }

  public String getExtWithDot() {
    return "." + extension;
  }
}
