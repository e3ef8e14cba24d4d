/*
 * Deletes the signals selected in an explorer view from a web app configuration. Both
 * collaborators are injected through package-private setters before use: setWebAppConfig supplies
 * the configuration to edit and setExplorerManager supplies the selection. actionPerformed gathers
 * every BusSignal found in the lookups of the selected nodes, removes each from the list that
 * matches its bus type, and then calls reset. If no explorer manager has been set, it raises an
 * IllegalStateException before anything is removed.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;
import de.braveto.bpng.client.dbsignal.xml.model.BusSignal;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;
import de.braveto.bpng.client.dbsignal.xml.model.DigitalInput;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

class DeleteBusSignalNode extends SystemAction {

    /**
     * Must be set through setWebAppConfig before actionPerformed removes any signal.
     */
    private WebAppConfiguration webAppConfig;
    private ExplorerManager explorerManager;

    @Override
    public void actionPerformed(ActionEvent e) {
        for (BusSignal signal : findSelectedSignals()) {
            // Each cast relies on the bus type matching the concrete signal class, e.g. a signal
            // that reports CAN must be a CanSignal or the cast throws ClassCastException; MII
            // signals go to the Ethernet list.
            switch (signal.getBusType()) {
            case CAN:
                webAppConfig.getCANSignals().remove((CanSignal) signal);
                break;
            case FLEX_RAY:
                webAppConfig.getFlexRaySignals().remove((FlexRaySignal) signal);
                break;
            case LIN:
                webAppConfig.getLINSignals().remove((LinSignal) signal);
                break;
            case MII:
                webAppConfig.getEthernetSignals().remove((EthernetSignal) signal);
                break;
            case GPIO:
                webAppConfig.getDigitalInput().remove((DigitalInput) signal);
                break;
            case ANALOG:
                webAppConfig.getAnalogInput().remove((AnalogInput) signal);
                break;
            case GPS:
                webAppConfig.getGPSSignals().remove((GpsSignal) signal);
                break;
            case LOGGER_INTERN:
                webAppConfig.getLoggerSignals().remove((LoggerSignal) signal);
                break;
            // Signals of these bus types are skipped and left in place.
            case CCP_XCP:
            case CAMERA:
            case MOST_25:
            case ETHERNET:
            case MOST_150:
            case SERIAL:
                break;
            // Reached only by a bus type that has no case above; the error message names that
            // type.
            default:
                throw new AssertionError(signal.getBusType().name());
            }
        }
        reset();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(DeleteBusSignalNode.class, "DeleteCANSignalNode.contextMenuItem.text");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    void setWebAppConfig(WebAppConfiguration webAppConfig) {
        this.webAppConfig = webAppConfig;
    }

    /**
     * Returns the signals in selection order, possibly with several per node.
     */
    private List<BusSignal> findSelectedSignals() {
        assertExplorerManagerNotNull();
        List<BusSignal> result = new ArrayList<BusSignal>();
        for (Node node : explorerManager.getSelectedNodes()) {
            // lookupAll returns every BusSignal in the node's lookup, so one node may add several
            // signals and a node with none adds nothing; an empty selection yields an empty list
            // and nothing is removed.
            result.addAll(node.getLookup().lookupAll(BusSignal.class));
        }
        return result;
    }

    /**
     * Fails early with a clear message instead of a NullPointerException on the first selection
     * read.
     */
    private void assertExplorerManagerNotNull() {
        if (explorerManager == null) {
            throw new IllegalStateException("Explorer Manager was not initialized");
        }
    }

    void setExplorerManager(ExplorerManager explorerManager) {
        this.explorerManager = explorerManager;
    }

}
