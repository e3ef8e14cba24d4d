/*
 * Describes one configuration write as a pair of packages, the source package to write and the
 * target package on the device, along with their config versions.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;

public interface WritingSetup {

    ConfigPackage getTargetPackage();

    ConfigPackage getSourcePackage();

    default ConfigPackage getWorkingPackage() {
        // While the device converts, work stays in the source package's format; otherwise it uses
        // the target's.
        return willXSLTBeDoneByDevice() ? getSourcePackage() : getTargetPackage();
    }

    TMVersionNumber getSourceVersion();

    TMVersionNumber getTargetVersion();

    ConfigPackageMatchingPair getPackagePair();

    // the device converts itself when versions differ and the target is at least 9.1.0
    default boolean willXSLTBeDoneByDevice()
    {
        return !getSourceVersion().equals(getTargetVersion())
                && getTargetVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
    }

}
