/*
 * Creates ConfigInfo objects for the three kinds of config source: a local archive file with its
 * TSL flag, one remote address, or a semicolon-separated list of remote addresses.
 */
package de.braveto.bpng.client.config.gui;

import java.io.File;

/**
 * Factory for creation of {@link ConfigInfo} objects.
 * 
 */
public class ConfigInfoFactory {

    static ConfigInfo createLocalConfigInfo(File newConfigArchive, boolean isTSL) {
        return new ConfigInfoLocal(newConfigArchive, isTSL);
    }

    static ConfigInfo createRemoteConfigInfo(String ip) {
        return new ConfigInfoRemote(ip);
    }
    
    static ConfigInfoRemoteTSL createRemoteTSLConfigInfo(String ips) {
        return new ConfigInfoRemoteTSL(ips);
    }
    
}
