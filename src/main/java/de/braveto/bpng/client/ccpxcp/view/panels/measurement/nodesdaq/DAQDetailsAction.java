/*
 * Context-menu action that opens the details dialog for one DAQ: its label comes from the package
 * resource bundle, and each invocation hands the DAQ and its transport to a new
 * DAQDetailsPresenter.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq;

import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.DaqTransportT;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;

class DAQDetailsAction extends AbstractAction {
    /**
     * Turns the package name into a resource path, so the Bundle.properties file of this package
     * is loaded.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(DAQDetailsAction.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final Daq daq;
    private final DaqTransportT daqTransport;

    public DAQDetailsAction(Daq daq, DaqTransportT daqTransport) {
        super(BUNDLE.getString("DAQDetailsAction.name"));
        this.daq = daq;
        this.daqTransport = daqTransport;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new DAQDetailsPresenter(daq, daqTransport).show();
    }
}
