/*
 * Lets the user pick one signal from the FlexRay database and appends it to the web app
 * configuration's FlexRay signal list. actionPerformed first has DBCChecker confirm that the
 * FlexRay database controller is available, then opens the database dialog over the main window
 * with a listener attached. On approval the listener wraps the chosen FlexRayDBSignal in a
 * DBSignalConfigEntry keyed by its channel ID, converts it to a FlexRaySignal and adds it. The
 * configuration, database file and UI service are held by AddSignalAction.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.FlexRaySignal;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AddFlexRaySignalAction extends AddSignalAction {
	public AddFlexRaySignalAction(WebAppConfiguration webappConfiguration, DBConfigFile dbcCfg, ConfigurationUIService uiService) {
		super(NbBundle.getMessage(AddFlexRaySignalAction.class, "WebAppPanel.busMenu.flexRay.text"), webappConfiguration, dbcCfg, uiService);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// With no usable FlexRay database the action ends here and no dialog is shown.
		if (!DBCChecker.showDBCAvailable(dbcCfg.getFlexRayDBController(), uiService)) {
			return;
		}

		PropertyChangeListener flexRayDBPanelChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Other property changes from the dialog are ignored. When the configuration
				// reports its signal limit, the approved signal is discarded silently.
				if (evt.getPropertyName().equals("FlexRayDBPanelApproveButtonPressed")) {
					if (!webappConfiguration.isMaximumSignalCountReached()) {
						FlexRayDBSignal sig = (FlexRayDBSignal) evt.getNewValue();
						DBSignalConfigEntry<FlexRayDBSignal> e = new DBSignalConfigEntry<FlexRayDBSignal>(sig.getChannelID(), sig);
						FlexRaySignal signal = FlexRaySignal.createFromDBSignalEntry(e);
						webappConfiguration.getFlexRaySignals().add(signal);
					}
				}
			}
		};
		
		FlexRayDBPanelProvider.createAndShowGUI(
				NbBundle.getMessage(AddFlexRaySignalAction.class, "AddFlexraySignalAction.DBPanel.title"),
				NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.approveButton.text"),
				NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
				WindowManager.getDefault().getMainWindow(),
				dbcCfg.getFlexRayDBController(),
				flexRayDBPanelChangeListener,
				false, false, false);
		
	}
}
