package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;

import java.io.File;

public class ConfigInfoFactory {
    
    /**
     * isTSL selects the naming that counts the nested archives.
     */
    public static ConfigInfo createLocalConfigInfo(File newConfigArchive, boolean isTSL) {
        return new ConfigInfoLocal(newConfigArchive, isTSL);
    }
    
    public static ConfigInfo createRemoteConfigInfo(LoggerUnit unit) {
        return new ConfigInfoRemote(unit);
    }
}
