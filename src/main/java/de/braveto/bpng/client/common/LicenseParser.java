package de.braveto.bpng.client.common;

import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * Class to parse a feature list and get the feature list and supported licence list.
 * External modules can ask whether a licence is active or available.
 */
public class LicenseParser  implements LicenseProvider {

    private final HashMap<String, String> featuresMap = new HashMap();
    private final HashMap<String, String> featureDescriptionMap = new HashMap();
    private final ArrayList<String> licensesArray = new ArrayList();
    private static final Logger log = Logger.getLogger("fw_update.firmwareupdater.LicenseParser");

    /**
     * Get features list and SW licences list from String
     * @param licenses licenses as string (Feature List output as String)
     * @return true if parsing succeeds
     */
    public boolean parse(final String licenses) {
        
        // Fetch the features from the well defined line
        final int featureStartPos = licenses.indexOf("[Features]");
        final int featureDescStartPos = licenses.indexOf("[FeatureDescriptions]");

        if (featureStartPos == -1 || featureDescStartPos == -1) {
            log.warning("[Features] or [FeatureDescriptions] entry not found");
            return false;
        }

        if (licenses.length() < featureDescStartPos) {
            log.warning("FeatureDescriptions not found");
            return false;
        }

        // Split into the features part and the part started with the string "[FeatureDescriptions]"
        final String features = licenses.substring(featureStartPos, featureDescStartPos);
        final String featureDescriptions = licenses.substring(featureDescStartPos);

        // Populate the device features from string "features" in hashMap
        featuresMap.clear();
        // Tokens without '=' are skipped. The split is at the first '=', so a value may itself
        // hold '='. Example: " A = true ;B=x=y" gives A->"true", B->"x=y". A repeated key keeps
        // its last value.
        StringTokenizer featureToken = new StringTokenizer(features, ";");
        while (featureToken.hasMoreTokens()) {
            final String feature = featureToken.nextToken();
            if (feature.contains("=")) {
                featuresMap.put(feature.substring(0, feature.indexOf("=")).trim(),
                                feature.substring(feature.indexOf("=") + 1).trim());
            }
        }

        // Populate the featureDescription contents from string "FeatureDescription" in hashMap
        featureDescriptionMap.clear();
        StringTokenizer featureDescToken = new StringTokenizer(featureDescriptions, ";");
        while (featureDescToken.hasMoreTokens()) {
            final String featureDescription = featureDescToken.nextToken();
            if (featureDescription.contains("=")) {
                // Unlike feature keys and values, description keys and values are stored
                // untrimmed.
                featureDescriptionMap.put(featureDescription.substring(0, featureDescription.indexOf("=")),
                    featureDescription.substring(featureDescription.indexOf("=") + 1));
            }
        }
        // get the licenses list from the featuresMap and featureDescriptionMap
        licensesArray.clear();
        final Set<Map.Entry<String, String>> featureSet = featuresMap.entrySet();
        final Iterator<Map.Entry<String, String>> featureIter = featureSet.iterator();
        final StringBuilder description = new StringBuilder("Description_");
        /* Get the language selected */
        final String language = Locale.getDefault().getLanguage();
        // Any default language other than "en" selects the "Description_de" texts.
        if (language.equals("en")) {
            description.append("en");
        } else {
            description.append("de");
        }
        // The result follows HashMap iteration order, not input order. Each outer step takes
        // exactly one entry from featureIter, and the inner loop does the same with
        // featureDescIter.
        for (int x = 0; x < featureSet.size(); x++) {
            final Map.Entry<String, String> featureEntry = featureIter.next();
            // FeatureDescriptionMap has key and value
            final Set<Map.Entry<String, String>> featureDescSet = featureDescriptionMap.entrySet();
            final Iterator<Map.Entry<String, String>> featureDescIter = featureDescSet.iterator();
            for (int i = 0; i < featureDescSet.size(); i++) {
                final Map.Entry<String, String> featureDescEntry = featureDescIter.next();
                final String featureDescKey = featureDescEntry.getKey();
                final String featureKey = featureEntry.getKey();
                // A description key matches by containment, so a feature name that is part of a
                // longer one (e.g. "Log" inside "LogExtra") matches that key too, and each match
                // adds one entry.
                if (featureDescKey.contains(featureKey.trim())) {
                    if (featureDescKey.contains(description.toString())) {
                        // Only "notSupported", "notRequired" and "true" (ignoring case and
                        // surrounding blanks) add an entry. The first two get a localized suffix;
                        // any other value, such as "false", adds nothing.
                        if (featureEntry.getValue().trim().equalsIgnoreCase("notSupported")) {
                            final StringBuilder license = new StringBuilder(featureDescEntry.getValue().trim());
                            license.append(" - ").append(NbBundle.getMessage(LicenseParser.class, "STR_NOT_SUPPORTED_BY_FIRMWARE"));
                            licensesArray.add(license.toString());
                        } else if (featureEntry.getValue().trim().equalsIgnoreCase("notRequired")) {
                            final StringBuilder license = new StringBuilder(featureDescEntry.getValue().trim());
                            license.append(" - ").append(NbBundle.getMessage(LicenseParser.class, "STR_NOT_REQUIRED"));
                            licensesArray.add(license.toString());
                        } else if (featureEntry.getValue().trim().equalsIgnoreCase("true")) {
                            licensesArray.add(featureDescEntry.getValue().trim());
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Licence information
     * @return Licences
     */
    public ArrayList<String> getLicenses() {
        // This is the internal list itself, which the next parse clears and refills.
        return licensesArray;
    }

    /**
     * Get the installed licences as a formatted string.
     *
     * @return List of installed licences.
     */
    public String getLicensesAsString() {
        // Every entry, the last included, ends with "\n". An empty list gives "".
        final StringBuilder licenses = new StringBuilder();
        for (int i = 0; i < licensesArray.size(); i++) {
            licenses.append(licensesArray.get(i));
            licenses.append("\n");
        }
        return licenses.toString();
    }

    public boolean isLicenseActive(final LicenseProvider.BPNGLicenseType licenseType, final TMVersionNumber configVersion) {

        // If the licence type has expired for this config version, the feature no longer needs a
        // licence.
        if (licenseType.isLicenseObsolete(configVersion)) {
            // no licence required
            return true;
        } else {
            // check licence
            return isLicenseAvailable(licenseType);
        }
    }

    @Override
    public boolean isLicenseAvailable(final LicenseProvider.BPNGLicenseType licenseType) {
        final String licenseKey = licenseType.toString();
        // The key is the enum constant's text and must equal a trimmed feature name exactly.
        // "notRequired" and "notSupported" count as unavailable here.
        return featuresMap.containsKey(licenseKey) && "true".equalsIgnoreCase(featuresMap.get(licenseKey));
    }
}
