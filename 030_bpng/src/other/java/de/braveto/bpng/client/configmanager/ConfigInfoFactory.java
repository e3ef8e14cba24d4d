/*
 * Builds ConfigInfo instances, either a local one from an archive file or remote ones from a
 * LoggerUnit's address, member number and unique id.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.io.File;

public class ConfigInfoFactory {

    public static ConfigInfo createLocalConfigInfo(final File newConfigArchive, final boolean isTSL) {
        return new ConfigInfoLocal(newConfigArchive, isTSL);
    }

    public static ConfigInfo createRemoteConfigInfo(final LoggerUnit unit) {
        // The unit's member number becomes the id and its unique id the initial tab name.
        return new ConfigInfoRemote(unit.getIP(), unit.getMbnr(), unit.getUniqueId());
    }

    public static ConfigInfoRemoteTSL createRemoteTSLConfigInfo(final LoggerUnit unit) {
        return new ConfigInfoRemoteTSL(unit.getIP(), unit.getMbnr(), unit.getUniqueId());
    }
}
