/*
 * Menu action that opens the analog channel selection dialog for the configuration's package and
 * adds each approved analog input to the configuration's analog list. The dialog's listener checks
 * the total signal limit on every approval, so an approval after the limit is reached is silently
 * ignored.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.ui.AnalogDBPanel;
import de.braveto.bpng.client.config.gui.AnalogDBPanelProvider;
import de.braveto.bpng.client.config.model.globals.AnalogInput;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AddAnalogInputAction extends AddSignalAction {

	private final ChannelProvider channels;

	protected AddAnalogInputAction(WebAppConfiguration webappConfiguration,
			ChannelProvider channels) {
		super(NbBundle.getMessage(AddAnalogInputAction.class,
				"WebAppPanel.busMenu.analog.text"), webappConfiguration);
		this.channels = channels;
	}

	/**
	 * Each invocation builds a new listener and opens a new dialog; the configuration is changed
	 * only from inside the listener.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		PropertyChangeListener analogDBPanelChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals(
						AnalogDBPanel.APPROVE_BUTTON_PRESSED)) {
					// Checked on each approval rather than once when the dialog opens, because
					// earlier approvals in the same dialog may have filled the last slot.
					if (webappConfiguration.isMaximumSignalCountReached()) {
						return;
					}

					AnalogDBInput sig = (AnalogDBInput) evt.getNewValue();
					// Wraps the selected input with its own channel so AnalogInput can build the
					// configuration entry from it.
					DBSignalConfigEntry<AnalogDBInput> e = new DBSignalConfigEntry<AnalogDBInput>(
							sig.getChannel(), sig);
					AnalogInput signal = AnalogInput.createFromDBSignalEntry(e);
					webappConfiguration.getAnalogInput().add(signal);
				}
			}
		};
		// Only the analog channels of the configuration's package are offered, as supplied by the
		// ChannelProvider.
		AnalogDBPanelProvider.createAndShowGUI("",
				NbBundle.getMessage(AddFlexRaySignalAction.class,
						"AddSignalAction.DBPanel.approveButton.text"),
				NbBundle.getMessage(AddFlexRaySignalAction.class,
						"AddSignalAction.DBPanel.cancelButton.text"),
				WindowManager.getDefault().getMainWindow(),
				channels.getAnalogChannels(webappConfiguration.getPackageId()),
				analogDBPanelChangeListener, false, false);
	}
}
