package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.io.File;

public class ConfigInfoFactory {
    
    /**
     * isTSL selects the naming that counts the nested archives.
     */
    public static ConfigInfo createLocalConfigInfo(File newConfigArchive, boolean isTSL) {
        // the local config info tells a TSL archive from its file type itself
        return createLocalConfigInfo(newConfigArchive);
    }

    public static ConfigInfo createLocalConfigInfo(File newConfigArchive) {
        return new ConfigInfoLocal(newConfigArchive);
    }
    
    public static ConfigInfo createRemoteConfigInfo(LoggerUnit unit) {
        return new ConfigInfoRemote(unit);
    }
}
