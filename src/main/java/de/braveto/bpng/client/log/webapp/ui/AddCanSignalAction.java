/*
 * Menu action that lets the user pick CAN signals from the loaded CAN database and adds them to
 * the configuration's CAN list. It first makes sure a database is available, then opens a
 * CanDBPanel whose approve event copies the selected signals into the configuration, subject to
 * the total signal limit. A multiplexed signal brings its multiplexer signal along, which is
 * stored under a prefixed name through addMuxSignal. When the database reports no channels, no
 * dialog is shown.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.xml.model.CanSignal;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Set;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

class AddCanSignalAction extends AddSignalAction {

	public AddCanSignalAction(WebAppConfiguration webappConfiguration,
			DBConfigFile dbcCfg, ConfigurationUIService uiService) {
		super(NbBundle.getMessage(AddCanSignalAction.class,
				"WebAppPanel.busMenu.can.text"), webappConfiguration, dbcCfg,
				uiService);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Read before the availability check; its emptiness later decides between showing the
		// dialog and only clearing the path field.
		Set<Integer> newDbConfig = dbcCfg.getCanDBController().getExistingChannels();
		// Returns without changes when DBCChecker reports no usable database.
		if (!DBCChecker.showDBCAvailable(dbcCfg.getCanDBController(), uiService)) {
			return;
		}

		final CanDBPanel canDBPanel = new CanDBPanel(
				dbcCfg.getCanDBController(), true);
		canDBPanel.setCloseDlgOnSignalSelection(false);
		// With no existing channels, no listener is attached and the dialog is not shown; only the
		// path text field is cleared.
		if (!newDbConfig.isEmpty()) {
			canDBPanel.addPropertyChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					// Matched by literal name; other events from the panel are ignored.
					if (evt.getPropertyName().equals(
							"CanDBPanelApproveButtonPressed")) {
						List<CanDBSignal> selectedSignals = canDBPanel
								.getSelectionAsSignalList();
						if(selectedSignals.isEmpty()) {
							return;
						}

						for (CanDBSignal canDBSignal : selectedSignals) {
							// Checked per signal, so a selection that crosses the limit is cut
							// off: with 18 signals present and 4 selected, the first two are added
							// and the rest are skipped.
							if (webappConfiguration.isMaximumSignalCountReached()) {
								continue;
							}

							DBSignalConfigEntry<CanDBSignal> e = new DBSignalConfigEntry<CanDBSignal>(
									canDBSignal.getChannelID(), canDBSignal);
							CanSignal signal = CanSignal.createFromCanDBSignalEntry(e);
							webappConfiguration.getCANSignals().add(signal);
							// Boolean.TRUE.equals treats a null multiplexed flag as false.
							if(Boolean.TRUE.equals(signal.getMultiplexed())) {								
								DBSignalConfigEntry<CanDBSignal> muxE = new DBSignalConfigEntry<CanDBSignal>(
									canDBSignal.getChannelID(), canDBSignal.getMultiplexerSignal());
								CanSignal muxSignal = CanSignal.createFromCanDBSignalEntry(muxE);
								// The prefix marks the added multiplexer signal as internal,
								// setting it apart from the user-selected signals.
								muxSignal.getSignal().setName("#:internal:#-mux " + muxSignal.getSignal().getName());
								webappConfiguration.getCANSignals().addMuxSignal(muxSignal);
								
							}
						}
					}
				}
			});
			canDBPanel.setApproveButtonText(NbBundle.getMessage(
					AddCanSignalAction.class,
					"AddSignalAction.DBPanel.approveButton.text"));
			canDBPanel.setCancelButtonText(NbBundle.getMessage(
					AddCanSignalAction.class,
					"AddSignalAction.DBPanel.cancelButton.text"));
			canDBPanel.showChannelChooserPanel(true);
			canDBPanel.showGUI(NbBundle.getMessage(AddCanSignalAction.class,
					"AddCanSignalAction.DBPanel.title"), WindowManager
					.getDefault().getMainWindow());
		} else {
			canDBPanel.setDBCPathInTextField("");
		}
	}
}
