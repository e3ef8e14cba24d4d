/*
 * Adapts a ConfigPackageMatchingPair to WritingSetup: the pair's to-write package is the source
 * and its on-target package the target, and both versions are read from those packages.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;

import java.util.logging.Level;
import java.util.logging.Logger;

class WritingSetupDefault implements WritingSetup {

    private static final Logger LOG = Logger.getLogger(WritingSetupDefault.class.getName());

    private final ConfigPackageMatchingPair pair;

    public WritingSetupDefault(ConfigPackageMatchingPair pair) {
        // The pair is assigned before logging, since willXSLTBeDoneByDevice reads both versions
        // through it.
        this.pair = pair;
        LOG.log(Level.INFO, "Creating WritingSetup, will do new style XSLT: {0}", willXSLTBeDoneByDevice());
    }

    public WritingSetupDefault(ConfigPackage sourcePackage, ConfigPackage targetPackage) {
        // The pair takes the target package first and the source second; unlike the other
        // constructor, this one does not log the conversion decision.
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
        return this.pair;
    }

}
