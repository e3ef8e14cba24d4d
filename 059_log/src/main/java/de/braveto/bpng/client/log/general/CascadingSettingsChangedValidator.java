package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigContent;
import de.braveto.bpng.client.configmanager.api.LoggerRestartValidator;
import de.braveto.bpng.client.configmanager.api.model.Cascading;
import de.braveto.bpng.client.log.cascade.CascadeConfigFile;

import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.Lookup;

public class CascadingSettingsChangedValidator implements LoggerRestartValidator {

    /**
     * The bundle path is built from NetworkSettingsChangedValidator's package, which is the same
     * package as this class, so the lookup resolves to this package's Bundle.
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(
            NetworkSettingsChangedValidator.class.getPackage().getName().replace(".", "/") + "/Bundle");

    @Override
    public boolean isRestartRequired(ConfigContent sourceConfig, ConfigContent targetConfig, List<String> restartReasons) {

        Cascading.CascadingMode source = getCascadeMode(sourceConfig.getLookup());
        Cascading.CascadingMode target = getCascadeMode(targetConfig.getLookup());

        // A target without a cascade config file yields null and never requires a restart; a
        // source without one, against any target mode, does.
        if (target != null && !target.equals(source)) {
            restartReasons.add(BUNDLE.getString("CascadingSettingsChangedValidator.cascadingMode"));
            return true;
        }

        return false;
    }

    /**
     * Returns null when the lookup holds no CascadeConfigFile.
     */
    private Cascading.CascadingMode getCascadeMode(Lookup lookup) {
        CascadeConfigFile file = lookup.lookup(CascadeConfigFile.class);
        if (file != null) {
            return file.getCascade().getCascading();
        }
        return null;
    }

}
