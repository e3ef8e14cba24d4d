/*
 * Finds interface and module parameter containers in an A2L module tree and works out the device
 * protocol from them. Protocol detection looks at IF_DATA containers, whose first child names the
 * interface. CCP is checked before XCP. The MOD_PAR and MOD_COMMON lookups return the first
 * container of that name.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;
import de.braveto.bpng.client.ccpxcp.a2l.v16.A2Lv16Tree;

import java.util.logging.Level;
import java.util.logging.Logger;

public class A2LTree {
    
    private static final Logger LOG = Logger.getLogger(A2LTree.class.getName());
    
    private static final String PROTOCOL_CCP = "CCP";
    
    private static final String PROTOCOL_XCP = "XCP";

    public static final String PROTOCOL_UNKNOWN = "Unknown";

    public boolean isCcpDevice(A2LTreeFinder moduleTree) {
        return findAsap1Cpp(moduleTree) != null;
    }

    /**
     * The check uses short-circuit evaluation. If an XCPplus interface exists, plain XCP is never
     * searched, so only a missing XCPplus logs its info message.
     */
    public boolean isXcpDevice(A2LTreeFinder moduleTree) {
        return (findIfDataXcpPlus(moduleTree) != null ||
                findIfDataXcp(moduleTree) != null);
    }

    /**
     * CCP takes priority. A module with both an ASAP1B_CCP and an XCP IF_DATA is reported as CCP.
     */
    public String getProtocol(A2LTreeFinder moduleTree) {
        if (isCcpDevice(moduleTree)) {
            return PROTOCOL_CCP;
        } else if (isXcpDevice(moduleTree)) {
            return PROTOCOL_XCP;
        } else {
            return PROTOCOL_UNKNOWN;
        }
    }

    /**
     * Returns the first IF_DATA container whose first child is ASAP1B_CCP, or null if there is
     * none. Unlike the XCP lookups, this one logs nothing when the interface is missing.
     */
    public A2Lv16Tree findAsap1Cpp(A2LTreeFinder moduleTree) {
        for (A2Lv16Tree child : moduleTree.getChildContainer("IF_DATA")) {
            String ifName = child.getChildren().get(0).getText();
            if ("ASAP1B_CCP".equals(ifName)) {
                return child;
            }
        }
        return null;
    }

    public A2Lv16Tree findIfDataXcp(A2LTreeFinder moduleTree) {
        for (A2Lv16Tree child : moduleTree.getChildContainer("IF_DATA")) {
            String ifName = child.getChildren().get(0).getText();
            if ("XCP".equals(ifName)) {
                return child;
            }
        }
        LOG.info("No XCP interface found.");
        return null;
    }

    public A2Lv16Tree findIfDataXcpPlus(A2LTreeFinder moduleTree) {
        for (A2Lv16Tree child : moduleTree.getChildContainer("IF_DATA")) {
            String ifName = child.getChildren().get(0).getText();
            if ("XCPplus".equals(ifName)) {
                return child;
            }
        }
        LOG.info("No XCPplus interface found.");
        return null;
    }

    /**
     * Returns the first MOD_PAR container. The module's first child is named in the warning.
     */
    public A2Lv16Tree findModPar(A2LTreeFinder moduleTree) {
        try {
            return moduleTree.getChildContainer("MOD_PAR").get(0);
        } catch (ArrayIndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, 
                    String.format("Module %s has no container MOD_PAR.", moduleTree.getChildren().get(0)), 
                    ex);
            return null;
        }
    }

    public A2Lv16Tree findModCommon(A2LTreeFinder moduleTree) {
        try {
            return moduleTree.getChildContainer("MOD_COMMON").get(0);
        } catch (ArrayIndexOutOfBoundsException ex) {
            LOG.log(Level.WARNING, 
                    String.format("Module %s has no container MOD_COMMON.", moduleTree.getChildren().get(0)), 
                    ex);
            return null;
        }
    }
}
