/*
 * Lets the user choose GPS signals in a panel and appends them to the configuration's GPS signal
 * list. Unlike the bus actions, it runs no database check, so it passes only the label and
 * configuration to AddSignalAction. On approval the panel sends a list of GpsDBSignal. Each name
 * in that list is mapped through GpsSignalNames.convert into a new GpsSignal.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.gps.ui.GpsSignalPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignal;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

class AddGPSSignalsAction extends AddSignalAction {

    public AddGPSSignalsAction(WebAppConfiguration webappConfig) {
        super(NbBundle.getMessage(AddEthernetSignalAction.class, "WebAppPanel.busMenu.gps.text"), webappConfig);
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        PropertyChangeListener gpsPanelListener = new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("GpsSignalPanelApproveButtonPressed")) {
                    // The outer test skips the whole list when the configuration is already full.
                    // The inner test below is asked again before each add, so adding can stop
                    // partway through a long selection.
                    if (!webappConfiguration.isMaximumSignalCountReached()) {
                        List<GpsDBSignal> dbSignalList = (List<GpsDBSignal>) evt.getNewValue();
                        for (GpsDBSignal dbSig : dbSignalList) {
                            GpsSignalNames name = GpsSignalNames.convert(dbSig.getName());
                            GpsSignal signal = new GpsSignal(name);
                            if (!webappConfiguration.isMaximumSignalCountReached()) {
                                webappConfiguration.getGPSSignals().add(signal);
                            }
                        }
                    }
                }
            }
        };

        // The panel gets an empty title; only the button texts come from the bundle.
        GpsSignalPanelProvider.createAndShowGUI("",
                NbBundle.getMessage(AddGPSSignalsAction.class, "AddSignalAction.DBPanel.approveButton.text"),
                NbBundle.getMessage(AddGPSSignalsAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                gpsPanelListener);
    }
    
}
