/*
 * Turns a license text with a [Features] block of key=value lines and a [FeatureDescriptions]
 * block of localized texts into two maps and a list of display lines. parse fills featuresMap and
 * featureDescriptionMap, then pairs each feature with its description for the current locale to
 * build licensesArray. getLicensesAsString renders that list, while isLicenseAvailable and
 * isLicenseActive answer lookups from featuresMap. All three collections are instance state that
 * the next successful parse replaces.
 */
package de.braveto.bpng.client.app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class LicenseParser implements LicenseProvider {

    /**
     * Feature key to raw status value, both trimmed, e.g. "gps" to "true <yyyy-MM-dd>" or
     * "notSupported"; isLicenseAvailable reads it by license key.
     */
    private final Map<String, String> featuresMap;
    /**
     * Description key to description text as read; keys are not trimmed and are matched by
     * substring against a feature key plus "Description_en" or "Description_de".
     */
    private final Map<String, String> featureDescriptionMap;
    private boolean parsedSuccessfully;
    private final List<String> licensesArray = new ArrayList<String>();
    private static final Logger log = Logger.getLogger("fw_update.firmwareupdater.LicenseParser");

    public LicenseParser() {
        this.featureDescriptionMap = new HashMap<String, String>();
        this.featuresMap = new HashMap<String, String>();
        this.parsedSuccessfully = false;
    }

    /**
     * When either header is absent it returns false before clearing anything, so maps and list
     * from an earlier parse stay readable.
     */
    public boolean parse(String licenses) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        int featureStartPos = licenses.indexOf("[Features]");
        int featureDescStartPos = licenses.indexOf("[FeatureDescriptions]");
        if (featureStartPos != -1 && featureDescStartPos != -1) {
            if (licenses.length() < featureDescStartPos) {
                log.warning("FeatureDescriptions not found");
                this.parsedSuccessfully = false;
                return this.parsedSuccessfully;
            }
            // Features text runs from its header up to the descriptions header, and the
            // descriptions text from its header to the end, so the [Features] block must come
            // first.
            String features = licenses.substring(featureStartPos, featureDescStartPos);
            String featureDescriptions = licenses.substring(featureDescStartPos);
// Parse [Features] Entry
            this.featuresMap.clear();
            // StringTokenizer drops empty lines; lines without '=' (such as the header) are
            // skipped, the key ends at the first '=', and a repeated key keeps its last value.
            StringTokenizer featureToken = new StringTokenizer(features, "\n");
            while (featureToken.hasMoreTokens()) {
                String feature = featureToken.nextToken();
                if (feature.contains("=")) {
                    this.featuresMap.put(feature.substring(0, feature.indexOf("=")).trim(), feature.substring(feature.indexOf("=") + 1).trim());
                }
            }
            this.featureDescriptionMap.clear();
            StringTokenizer featureDescToken = new StringTokenizer(featureDescriptions, "\n");
            while (featureDescToken.hasMoreTokens()) {
                String featureDescription = featureDescToken.nextToken();
                if (featureDescription.contains("=")) {
                    this.featureDescriptionMap.put(featureDescription.substring(0, featureDescription.indexOf("=")), featureDescription.substring(featureDescription.indexOf("=") + 1));
                }
            }
            this.licensesArray.clear();
// Parse FeatureDescription-Entry
            Set<Map.Entry<String, String>> featureSet = this.featuresMap.entrySet();
            Iterator<Map.Entry<String, String>> featureIter = featureSet.iterator();
            StringBuilder description = new StringBuilder("Description_");
            // Any default language other than English selects the German descriptions.
            if (Locale.getDefault().getLanguage().equals("en")) {
                description.append("en");
            } else {
                description.append("de");
            }
            // Both loops walk HashMap entry sets, so line order follows hash order rather than
            // input order; a feature matches every description key containing its name and the
            // language tag, so it may add several lines.
            for (int x = 0; x < featureSet.size(); x++) {
                Map.Entry<String, String> featureEntry = featureIter.next();
                Set<Map.Entry<String, String>> featureDescSet = this.featureDescriptionMap.entrySet();
                Iterator<Map.Entry<String, String>> featureDescIter = featureDescSet.iterator();
                for (int i = 0; i < featureDescSet.size(); i++) {
                    Map.Entry<String, String> featureDescEntry = featureDescIter.next();
                    String featureDescKey = featureDescEntry.getKey();
                    String featureKey = featureEntry.getKey();
                    if (featureDescKey.contains(featureKey.trim()) && featureDescKey.contains(description.toString())) {
                        // notSupported and notRequired are compared ignoring case and are always
                        // listed with a localized suffix.
                        if (featureEntry.getValue().trim().equalsIgnoreCase("notSupported")) {
                            StringBuilder license = new StringBuilder(featureDescEntry.getValue().trim());
                            license.append(" - ").append(NbBundle.getMessage(LicenseParser.class, "LicenseParser.notSupportedByFirmware.text"));
                            this.licensesArray.add(license.toString());
                        } else if (featureEntry.getValue().trim().equalsIgnoreCase("notRequired")) {
                            StringBuilder license = new StringBuilder(featureDescEntry.getValue().trim());
                            license.append(" - ").append(NbBundle.getMessage(LicenseParser.class, "LicenseParser.notRequired.text"));
                            this.licensesArray.add(license.toString());
                        } else {
                            // Otherwise a value starting with "true" is active, and an optional
                            // second whitespace-separated part is read as a yyyy-MM-dd expiry
                            // date.
                            String featureString = featureEntry.getValue().trim().toLowerCase();
                            boolean active = featureString.startsWith("true");
                            boolean expired = false;
                            String[] featureStringParts = featureString.split("\\s+");
                            StringBuilder license = new StringBuilder(featureDescEntry.getValue().trim());
                            if (featureStringParts.length > 1) {
                                try {
                                    Date expireDate = dateFormat.parse(featureStringParts[1]);
                                    String expireDateStr = DateFormat.getDateInstance(DateFormat.MEDIUM).format(expireDate);
                                    license.append(" - ");
                                    // Example: "true <date>" is listed with its expiry date,
                                    // "false <date>" is listed as already expired, and plain
                                    // "false" sets neither flag, so the feature is left out.
                                    if (active) {
                                        license.append(NbBundle.getMessage(LicenseParser.class, "LicenseParser.expiredDate.text", expireDateStr));
                                    } else {
                                        expired = true;
                                        license.append(NbBundle.getMessage(LicenseParser.class, "LicenseParser.alreadyExpired.text", expireDateStr));
                                    }
                                } catch (ParseException ex) {
                                    // An unreadable date prints the stack trace and adds no
                                    // suffix; an active feature is still listed, an inactive one
                                    // is dropped.
                                    Exceptions.printStackTrace(ex);
                                }
                            }
                            if (active || expired) {
                                this.licensesArray.add(license.toString());
                            }
                        }
                    }
                }
            }
            this.parsedSuccessfully = true;
            return this.parsedSuccessfully;
        } else {
            log.warning("[Features] or [FeatureDescriptions] entry not found");
            this.parsedSuccessfully = false;
            return this.parsedSuccessfully;
        }
    }

    public boolean isParsedSuccessfully() {
        return parsedSuccessfully;
    }

    /**
     * Each entry is followed by "\n"; an empty list gives "".
     */
    public String getLicensesAsString() {
        StringBuilder licenses = new StringBuilder();
        for (int i = 0; i < this.licensesArray.size(); i++) {
            licenses.append(licensesArray.get(i));
            licenses.append("\n");
        }
        return licenses.toString();
    }

    @Override
    public boolean isLicenseActive(BPNGLicenseType licenseType, TMVersionNumber configVersion) {
        // A license made obsolete by the config version counts as active without consulting the
        // parsed features.
        if (licenseType.isLicenseObsolete(configVersion)) {
            return true;
        } else {
            return isLicenseAvailable(licenseType);
        }
    }

    @Override
    public boolean isLicenseAvailable(BPNGLicenseType licenseType) {
        // The enum's license key must equal a trimmed feature key; a missing key or a value not
        // starting with "true" in any case gives false, and a date after "true" is ignored.
        String licenseKey = licenseType.toString();
        String value = featuresMap.get(licenseKey);
        return value != null && value.toLowerCase().startsWith("true");
    }
}
