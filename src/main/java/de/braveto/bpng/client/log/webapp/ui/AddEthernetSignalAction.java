/*
 * Lets the user pick one signal from the Ethernet spy database and appends it to the web app
 * configuration's Ethernet signal list. actionPerformed first asks DBCChecker whether the spy
 * database controller is usable, then opens the database dialog over the main window and hands it
 * a listener. When the dialog reports the chosen signal, the listener wraps it in a
 * DBSignalConfigEntry keyed by its channel ID, converts it to an EthernetSignal and adds it. The
 * label, configuration, database file and UI service go to AddSignalAction, whose fields the
 * listener reads.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.ui.EthernetDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.EthernetSignal;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AddEthernetSignalAction extends AddSignalAction {
	public AddEthernetSignalAction(WebAppConfiguration webappConfiguration, DBConfigFile dbcCfg, ConfigurationUIService uiService) {
		super(NbBundle.getMessage(AddEthernetSignalAction.class, "WebAppPanel.busMenu.ethernet.text"), webappConfiguration, dbcCfg, uiService);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Returns early when the check fails, so the dialog never opens without a usable database
		// controller.
		if (!DBCChecker.showDBCAvailable(dbcCfg.getEthernetSpyDBController(), uiService)) {
			return;
		}

		PropertyChangeListener ethernetDBPanelChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only the approve event adds a signal. The limit is tested once per approval, and
				// a selection made while the configuration is full is dropped without a message.
				if (evt.getPropertyName().equals("EthernetDBPanelApproveButtonPressed")) {
					if (!webappConfiguration.isMaximumSignalCountReached()) {
						EthernetDBSignal sig = (EthernetDBSignal) evt.getNewValue();
						DBSignalConfigEntry<EthernetDBSignal> e = new DBSignalConfigEntry<EthernetDBSignal>(sig.getChannelID(), sig);
						EthernetSignal signal = EthernetSignal.createFromDBSignalEntry(e);
						webappConfiguration.getEthernetSignals().add(signal);
					}
				}
			}
		};

		EthernetDBPanelProvider.createAndShowGUI(
				NbBundle.getMessage(AddFlexRaySignalAction.class, "AddEthernetSignalAction.DBPanel.title"),
				NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.approveButton.text"),
				NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
				WindowManager.getDefault().getMainWindow(),
				dbcCfg.getEthernetSpyDBController(),
				ethernetDBPanelChangeListener,
				false, false, false);

	}
}
