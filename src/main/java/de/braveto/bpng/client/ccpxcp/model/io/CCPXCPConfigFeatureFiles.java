package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.spi.SeedKeyChecker;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFeatureFiles;
import de.braveto.bpng.client.configmanager.api.ConfigFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Part of {@link CCPXCPConfigFeature}. This class provides the configuration files to the config
 * manager and so to be written to target.
 *
 */
public class CCPXCPConfigFeatureFiles implements ConfigFeatureFiles {

    private static final Logger LOG = Logger.getLogger(CCPXCPConfigFeatureFiles.class.getName());

    private final CCPXCPModel model;
    private final List<ConfigFile> configFiles;

    CCPXCPConfigFeatureFiles(final CCPXCPModel model, final ConfigFile[] configFiles) {
        this.model = model;
        // Arrays.asList gives a fixed-size view backed by the passed array, so changes to that
        // array show up here.
        this.configFiles = Arrays.asList(configFiles);
    }

    @Override
    public Object[] getContent() {
        // The content is the config files in their original order, followed by the model as the
        // last element.
        final List<Object> result = new ArrayList<>();
        result.addAll(this.configFiles);
        result.add(this.model);
        return result.toArray();
    }

    /**
     * {@inheritDoc} Returns the corresponding enumerated type for all {@link ConfigFile} in
     * {@link #getConfigFiles()} (other {@link ConfigFeatureFiles} can give {@link ConfigFile}s of
     * several different enumerated type).
     *
     * @return
     */
    @Override
    public ConfigFileType[] getConfigFileTypes() {
        // One type per file, at the same index as getConfigFiles.
        final ConfigFileType[] result = new ConfigFileType[this.configFiles.size()];
        for (int i = 0; i < this.configFiles.size(); ++i) {
            result[i] = this.configFiles.get(i).getConfigClass();
        }
        return result;
    }

    @Override
    public void initWriting(final ConfigPackage packageOnTarget) {
        // The WineServer flag is updated only when the target package already holds a model.
        // Otherwise the current setting stays as it is.
        final CCPXCPModel targetModel = packageOnTarget.getPackageLookup().lookup(CCPXCPModel.class);
        if (targetModel != null) {
            // seed and key support follows the WineServer availability of the target product
            this.model.getConfiguration().setSeedAndKeySupported(packageOnTarget.getProduct().hasWineServer());
        }
        // This runs every time, whether or not a target model was found.
        this.model.getMeasurment().updateBeforeWriting();
    }

    @Override
    public ConfigFile[] getConfigFiles() {
        return this.configFiles.toArray(new ConfigFile[this.configFiles.size()]);
    }

    @Override
    public void writeFinished(final boolean writeWasSuccessful, final boolean writeToLogger, final int packageId) {
        // The seed/key check runs only after a successful write to the logger. Failed writes and
        // writes elsewhere skip it.
        if (writeToLogger && writeWasSuccessful) {
            checkSeedKeyConfig(packageId);
        }
    }

    /**
     * Sends a 'Compute test key' request using the {@link SeedKeyChecker} registered in the
     * default lookup.
     *
     * @param packageId the id of the package the request refers to
     */
    public void checkSeedKeyConfig(final int packageId) {
        LOG.log(Level.INFO, "Sending 'Compute test key' request");
        // This assumes a SeedKeyChecker is registered. Without one, lookup gives null and the next
        // call throws a NullPointerException.
        final SeedKeyChecker checker = Lookup.getDefault().lookup(SeedKeyChecker.class);
        checker.checkSeedKeyConfig(this.model.getConnection(), this.model.getConfiguration(), packageId);
    }
}
