/*
 * Lets the user pick one signal from the LIN database and appends it to the web app
 * configuration's LIN signal list. actionPerformed returns at once unless DBCChecker accepts the
 * LIN database controller. Otherwise it opens the database dialog over the main window with a
 * listener. On approval the listener builds a DBSignalConfigEntry from the chosen LinDBSignal and
 * its channel ID, converts it with LinSignal.createFromDBSignalEntry and adds the result.
 * AddSignalAction holds the fields used here.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.LinSignal;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AddLinSignalAction extends AddSignalAction {
	public AddLinSignalAction(WebAppConfiguration webappConfiguration, DBConfigFile dbcCfg, ConfigurationUIService uiService) {
		super(NbBundle.getMessage(AddLinSignalAction.class, "WebAppPanel.busMenu.lin.text"), webappConfiguration, dbcCfg, uiService);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Guards the dialog, because it is built on the LIN database controller.
		if (!DBCChecker.showDBCAvailable(dbcCfg.getLinDBController(), uiService)) {
			return;
		}

		PropertyChangeListener linDBPanelChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Reacts only to approval. A signal chosen while the configuration is at its limit
				// is not added.
				if (evt.getPropertyName().equals("LinDBPanelApproveButtonPressed")) {
					if (!webappConfiguration.isMaximumSignalCountReached()) {
						LinDBSignal sig = (LinDBSignal) evt.getNewValue();
						DBSignalConfigEntry<LinDBSignal> e = new DBSignalConfigEntry<LinDBSignal>(sig.getChannelID(), sig);
						LinSignal signal = LinSignal.createFromDBSignalEntry(e);
						webappConfiguration.getLINSignals().add(signal);
					}
				}
			}
		};
		
		LinDBPanelProvider.createAndShowGUI(
				NbBundle.getMessage(AddLinSignalAction.class, "AddLinSignalAction.DBPanel.title"),
				NbBundle.getMessage(AddLinSignalAction.class, "AddSignalAction.DBPanel.approveButton.text"),
				NbBundle.getMessage(AddLinSignalAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
				WindowManager.getDefault().getMainWindow(),
				dbcCfg.getLinDBController(),
				linDBPanelChangeListener,
				false, false, false);
	}
}
