/*
 * Reads a license text made of a [Features] section of key=value lines, followed by a
 * [FeatureDescriptions] section. It turns that text into feature states for license checks and an
 * HTML list for display. parse must run first: it refills featuresMap, featureDescriptionMap and
 * licensesArray, and the LicenseProvider methods and getLicensesAsString read only what the last
 * successful parse left. Each feature value holds a state word and an optional yyyy-MM-dd expiry
 * date. Each License pairs a feature with its description in the current language.
 */
package de.braveto.bpng.client.app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class LicenseParser implements LicenseProvider {

  private static final Logger LOG = Logger.getLogger("fw_update.firmwareupdater.LicenseParser");

  /**
   * Maps a feature key to its trimmed value text, a state word plus an optional date;
   * isLicenseAvailable queries it.
   */
  private final Map<String, String> featuresMap;
  /**
   * Maps a description key to its text, both kept untrimmed; a key is matched when it contains a
   * feature key and the language marker.
   */
  private final Map<String, String> featureDescriptionMap;

  private final List<License> licensesArray = new ArrayList<>();

  public LicenseParser() {
    featureDescriptionMap = new HashMap<>();
    featuresMap = new HashMap<>();
  }

  /**
   * Returns false and keeps the earlier results when either section header is missing.
   */
  public boolean parse(String licenses) {
    int featureStartPos = licenses.indexOf("[Features]");
    int featureDescStartPos = licenses.indexOf("[FeatureDescriptions]");

    if (featureStartPos == -1 || featureDescStartPos == -1) {
      LOG.warning("[Features] or [FeatureDescriptions] entry not found");
      return false;
    }
    if (licenses.length() < featureDescStartPos) {
      LOG.warning("FeatureDescriptions not found");
      return false;
    }

    featuresMap.clear();
    // The features section runs up to the descriptions header, so [Features] must come first.
    // Header lines and other lines without '=' are skipped, and a repeated key keeps its last
    // value.
    for (String feature : licenses.substring(featureStartPos, featureDescStartPos).split("\n")) {
      if (feature.contains("=")) {
        featuresMap.put(feature.substring(0, feature.indexOf("=")).trim(), feature.substring(feature.indexOf("=") + 1).trim());
      }
    }

    featureDescriptionMap.clear();
    // Reads everything from the descriptions header to the end of the text.
    for (String featureDescription : licenses.substring(featureDescStartPos).split("\n")) {
      if (featureDescription.contains("=")) {
        featureDescriptionMap.put(featureDescription.substring(0, featureDescription.indexOf("=")), featureDescription.substring(featureDescription.indexOf("=") + 1));
      }
    }

    licensesArray.clear();

    // English descriptions are picked only for an English default locale; every other language
    // uses the "de" descriptions.
    StringBuilder description = new StringBuilder("Description_");
    if (Locale.getDefault().getLanguage().equals("en")) {
      description.append("en");
    } else {
      description.append("de");
    }

    for (Map.Entry<String, String> entry : featuresMap.entrySet()) {

      for (Map.Entry<String, String> featureDesc : featureDescriptionMap.entrySet()) {
        // Matching is by substring: a description key qualifies when it contains both the feature
        // key and the language marker, so one feature can yield several License entries.
        if (featureDesc.getKey().contains(entry.getKey().trim()) && featureDesc.getKey().contains(description.toString())) {
          License license = new License(featureDesc.getValue().trim());
          // A value of "true" gives state Licensed with no expiry; a second whitespace-separated
          // token is parsed as the expiry date.
          String[] featureStringParts = entry.getValue().trim().split("\\s+");

          String licenseState = featureStringParts[0];
          if (featureStringParts.length > 1) {
            try {
              license.setExpireDate(getExpireDate(featureStringParts[1]));
            } catch (ParseException ex) {
              // A malformed date is printed and skipped, so that license has no expiry.
              Exceptions.printStackTrace(ex);
            }
          }

          // The state word is matched ignoring case; an unknown word becomes Unlicensed, which
          // also keeps LicenseState.get from throwing.
          if (LicenseState.isLicenseState(licenseState)) {
            license.setLicenseState(LicenseState.get(licenseState));
          } else {
            license.setLicenseState(LicenseState.Unlicensed);
          }
          licensesArray.add(license);
        }
      }
    }

    Collections.sort(licensesArray, new Comparator<License>() {
      @Override
      public int compare(License left, License right) {
        // The result is negated so active licenses sort first; ties are ordered by description
        // text.
        int activeCompare = -Boolean.compare(left.isActive(), right.isActive());
        return activeCompare == 0 ? left.getFeatureDescription().compareTo(right.getFeatureDescription()) : activeCompare;
      }
    });

    return true;
  }

  public String getLicensesAsString() {
    // Wraps all entries in one html element with a br after each; before any parse this yields
    // just the empty html tags.
    StringBuilder licenses = new StringBuilder("<html>");
    for (int i = 0; i < licensesArray.size(); i++) {
      licenses.append(licensesArray.get(i).getHtmlString());
      licenses.append("<br>\n");
    }
    licenses.append("</html>");
    return licenses.toString();
  }

  @Override
  public boolean isLicenseActive(LicenseProvider.BPNGLicenseType licenseType, TMVersionNumber configVersion) {
    // A license that the config version makes obsolete counts as active without looking at the
    // parsed features.
    if (licenseType.isLicenseObsolete(configVersion)) {
      return true;
    }

    return isLicenseAvailable(licenseType);
  }

  @Override
  public boolean isLicenseAvailable(LicenseProvider.BPNGLicenseType licenseType) {
    // True when the feature's value begins with "true" in any case, such as "TRUE" or "true"
    // followed by a date; the date is not checked here, and an unknown or unparsed feature gives
    // false.
    return featuresMap.get(licenseType.toString()) != null && featuresMap.get(licenseType.toString()).toLowerCase().startsWith("true");
  }

  private static class License {

    private final String featureDescription;

    Date expireDate = null;
    private LicenseState licenseState = LicenseState.Unlicensed;

    public License(String featureDescription) {
      this.featureDescription = featureDescription;
    }

    /**
     * Active needs state Licensed and no expiry in the past, so a licensed entry without an expiry
     * date never expires.
     */
    public boolean isActive() {
      return LicenseState.Licensed.equals(licenseState) && !isExpired();
    }

    public void setLicenseState(LicenseState licenseState) {
      this.licenseState = licenseState;
    }

    public Date getExpireDate() {
      return expireDate;
    }

    public void setExpireDate(Date expireDate) {
      this.expireDate = expireDate;
    }

    public boolean isExpired() {
      if (expireDate != null) {
        return expireDate.before(new Date());
      }
      return false;
    }

    public String getFeatureDescription() {
      return featureDescription;
    }

    public String getHtmlString() {
      // Inactive entries are struck through. Only NotRequired and NotSupported add a state text.
      // The expiry text uses one of two bundle messages, depending on whether the license is still
      // active.
      StringBuilder result = new StringBuilder(featureDescription);
      if (!isActive()) {
        result.insert(0, "<s>");
        result.append("</s>");
      }
      if (!licenseState.getDescription().isEmpty()) {
        result.append(" - <i>");
        result.append(licenseState.getDescription());
        result.append("</i>");
      }

      if (expireDate != null) {
        String expireDateStr = DateFormat.getDateInstance(DateFormat.MEDIUM).format(expireDate);
        result.append(" - <i>");
        if(isActive()) {
          result.append(NbBundle.getMessage(LicenseParser.class, "LicenseParser.expiredDate.text", expireDateStr));
        } else {
          result.append(NbBundle.getMessage(LicenseParser.class, "LicenseParser.alreadyExpired.text", expireDateStr));
        }
        result.append("</i>");
      }

      return result.toString();
    }
  }

  private static enum LicenseState {
    NotRequired("notRequired", NbBundle.getMessage(LicenseParser.class, "LicenseParser.notRequired.text")), //license not required for this FW
    NotSupported("notSupported", NbBundle.getMessage(LicenseParser.class, "LicenseParser.notSupportedByFirmware.text")), //license not supported by this Firmware
    Licensed("true"),
    Unlicensed("false");

    private final String id;
    private final String description;

    /**
     * Looks up the state by id, ignoring case, and throws for an unknown id, so callers check
     * isLicenseState first.
     */
    public static LicenseState get(String id) {
      for (LicenseState value : LicenseState.values()) {
        if (value.id.equalsIgnoreCase(id)) {
          return value;
        }
      }
      throw new IllegalArgumentException("Unknown license state: " + id);
    }

    public static boolean isLicenseState(String id) {
      for (LicenseState value : LicenseState.values()) {
        if (value.id.equalsIgnoreCase(id)) {
          return true;
        }
      }
      return false;
    }

    LicenseState(String id, String description) {
      this.id = id;
      this.description = description;
    }

    public String getDescription() {
      return description;
    }

    LicenseState(String id) {
      this(id, "");
    }
  }

  public static Date getExpireDate(String dateAsString) throws ParseException {
    // Throws ParseException for text not in yyyy-MM-dd form; a new formatter is made on every
    // call, and the result uses the default time zone.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // the license stays valid until the last second of the given day
    Calendar cal = Calendar.getInstance();
    cal.setTime(dateFormat.parse(dateAsString));
    cal.add(Calendar.DAY_OF_YEAR, 1);
    cal.add(Calendar.SECOND, -1);
    return cal.getTime();
  }
}
