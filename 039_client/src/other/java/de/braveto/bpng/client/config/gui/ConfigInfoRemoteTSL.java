/*
 * Describes a remote TSL logger reached through several addresses given as one semicolon-separated
 * string. The constructor resolves each entry in order into a list. getID rebuilds the joined
 * string from the resolved addresses, and the name and long name reuse it. Equality follows the
 * list, so the same addresses in another order form a different instance.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.util.IPAddressUtility;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Holds information about a remote logger that also supports TSL.
 * 
 */
public class ConfigInfoRemoteTSL implements ConfigInfo {

    private final ArrayList<InetAddress> loggerAddresses = new ArrayList<InetAddress>();
    
    public ConfigInfoRemoteTSL(String loggerIPs) {
        
        // StringTokenizer skips empty tokens, so input such as "a;;b" or a trailing ";" yields
        // only the non-empty entries.
        StringTokenizer tokenizer = new StringTokenizer(loggerIPs, ";");
        while (tokenizer.hasMoreTokens()) {
            String ip = tokenizer.nextToken();
            try {
                InetAddress loggerIP = IPAddressUtility.getByName(ip);
                loggerAddresses.add(loggerIP);
            } catch (UnknownHostException ex) {
                // The first unresolvable entry aborts construction with IllegalArgumentException.
                throw new IllegalArgumentException(String.format("Illegal IP Address: \"%s\"", ip), ex);
            }
        }
    }

    @Override
    public String getID() {
        StringBuilder retVal = new StringBuilder();
        for (InetAddress i : loggerAddresses) {
            retVal.append(i.getHostAddress());
            retVal.append(";");
        }
        retVal.deleteCharAt(retVal.length() - 1);
        return retVal.toString();
    }

    @Override
    public String getName() {
        return getID();
    }

    @Override
    public String getLongName() {
        return getID();
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.loggerAddresses != null ? this.loggerAddresses.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ConfigInfoRemoteTSL other = (ConfigInfoRemoteTSL) obj;
        if (this.loggerAddresses != other.loggerAddresses && (this.loggerAddresses == null || !this.loggerAddresses.equals(other.loggerAddresses))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isTSL() {
        return true;
    }
}
