/*
 * Describes a group of remote devices handled together, built from semicolon-separated address and
 * member-number strings. Addresses are resolved once in the constructor, and one that cannot be
 * resolved throws IllegalArgumentException. getID and getIP join the stored lists back with
 * semicolons. Equality and hashing rest on the ordered member-number list. Only tabTitle events
 * change anything, namely the tab name.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.IPAddressUtility;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ConfigInfoRemoteTSL implements ConfigInfo {

    private final List<InetAddress> loggerAddresses = new ArrayList<>();
    private final List<String> loggerMbnrs = new ArrayList<>();
    private String tabName;
    private final int numMembers;

    public ConfigInfoRemoteTSL(final String loggerIPs, String mbnrs, final String tabName) {
        this.tabName = tabName;

        // StringTokenizer drops empty tokens, so "1;;2;" yields two member numbers.
        StringTokenizer tokenizer = new StringTokenizer(mbnrs, ";");

        while (tokenizer.hasMoreTokens()) {
            String mbnr = tokenizer.nextToken();
            loggerMbnrs.add(mbnr);
        }

        tokenizer = new StringTokenizer(loggerIPs, ";");

        while (tokenizer.hasMoreTokens()) {
            String ip = tokenizer.nextToken();
            try {
                InetAddress loggerIP = IPAddressUtility.getByName(ip);
                loggerAddresses.add(loggerIP);
            } catch (UnknownHostException ex) {
                throw new IllegalArgumentException(String.format("Illegal IP Address: \"%s\"", ip), ex);
            }

        }
        // The member count follows the number of addresses, not of member numbers; the two lists
        // are kept independently.
        numMembers = loggerAddresses.size();
    }

    @Override
    public String getID() {
        StringBuilder retVal = new StringBuilder();
        for (String i : loggerMbnrs) {
            retVal.append(i).append(";");
        }
        // Removes the trailing separator, so [11, 12] becomes "11;12". With no member numbers the
        // builder is empty and deleteCharAt throws StringIndexOutOfBoundsException.
        retVal.deleteCharAt(retVal.length() - 1);
        return retVal.toString();
    }

    @Override
    public String getName() {
        return tabName;
    }

    @Override
    public String getLongName() {
        return tabName;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.loggerMbnrs != null ? this.loggerMbnrs.hashCode() : 0);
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
        // Order matters: the same member numbers in a different order give unequal instances.
        return this.loggerMbnrs == other.loggerMbnrs
               || ((this.loggerMbnrs != null) && this.loggerMbnrs.equals(other.loggerMbnrs));
    }

    @Override
    public boolean isTSL() {
        return true;
    }

    @Override
    public String getIP() {
        StringBuilder retVal = new StringBuilder();
        for (InetAddress i : loggerAddresses) {
            retVal.append(i.getHostAddress()).append(";");
        }
        // Same joining as getID, so the result is empty-list sensitive in the same way.
        retVal.deleteCharAt(retVal.length() - 1);
        return retVal.toString();
    }

    @Override
    public int getNumTSLMembers() {
        return numMembers;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("tabTitle")) {
            tabName = (String) evt.getNewValue();
        }
    }
}
