/*
 * Holds the source and target ConfigPackage of one write and reports their versions by asking each
 * package on every call, so no version is cached here.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;

/**
 * Default implementation of {@link WritingSetup}.
 */
class WritingSetupDefault implements WritingSetup {

    /**
     * Both packages are stored as given without null checks; a null package throws
     * NullPointerException only once its version is requested.
     */
    private final ConfigPackage sourcePackage;
    private final ConfigPackage targetPackage;

    /**
     * Constructor.
     *
     * @param sourcePackage {@link #getSourcePackage()}
     * @param targetPackage {@link #getTargetPackage() }
     */
    public WritingSetupDefault(ConfigPackage sourcePackage, ConfigPackage targetPackage) {
        this.sourcePackage = sourcePackage;
        this.targetPackage = targetPackage;
    }

    @Override
    public ConfigPackage getTargetPackage() {
        return targetPackage;
    }

    @Override
    public ConfigPackage getSourcePackage() {
        return sourcePackage;
    }

    @Override
    public TMVersionNumber getSourceVersion() {
        return sourcePackage.getConfigVersion();
    }

    @Override
    public TMVersionNumber getTargetVersion() {
        return targetPackage.getConfigVersion();
    }

}
