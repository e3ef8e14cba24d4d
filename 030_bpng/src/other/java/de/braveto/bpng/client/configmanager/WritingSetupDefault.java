/*
 * Answers WritingSetup from a single ConfigPackageMatchingPair. The source is the pair's package
 * to write and the target is the package already on the target, and both versions are read from
 * those packages on every call.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;

class WritingSetupDefault implements WritingSetup {

    private final ConfigPackageMatchingPair pair;

    public WritingSetupDefault(ConfigPackageMatchingPair pair) {
        this.pair = pair;
    }

    public WritingSetupDefault(ConfigPackage sourcePackage, ConfigPackage targetPackage) {
        // The pair takes the target package first and the source second, the reverse of this
        // constructor's parameter order.
        this.pair = new ConfigPackageMatchingPair(targetPackage, sourcePackage);
    }

    @Override
    public ConfigPackage getTargetPackage() {
        return pair.getOnTargetConfigPackage();
    }

    @Override
    public ConfigPackage getSourcePackage() {
        return pair.getToWriteConfigPackage();
    }

    @Override
    public TMVersionNumber getSourceVersion() {
        return pair.getToWriteConfigPackage().getConfigVersion();
    }

    @Override
    public TMVersionNumber getTargetVersion() {
        return pair.getOnTargetConfigPackage().getConfigVersion();
    }

    @Override
    public ConfigPackageMatchingPair getPackagePair() {
        return pair;
    }

}
