/*
 * Menu action that opens the digital input selection dialog for the configuration's package and
 * adds each approved digital input to the configuration's digital list. The listener attached to
 * the dialog does the work: it reacts only to the approve event and drops the selection once the
 * total signal limit across all lists is reached.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanel;
import de.braveto.bpng.client.config.gui.DigitalDBPanelProvider;
import de.braveto.bpng.client.config.model.globals.DigitalInput;
import de.braveto.bpng.client.configmanager.api.model.ChannelProvider;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AddDigitalInputAction extends AddSignalAction {

	private final ChannelProvider channels;

	protected AddDigitalInputAction(WebAppConfiguration webappConfiguration,
			ChannelProvider channels) {
		super(NbBundle.getMessage(AddDigitalInputAction.class,
				"WebAppPanel.busMenu.digital.text"), webappConfiguration);
		this.channels = channels;
	}

	/**
	 * A fresh listener and dialog are created per invocation; nothing is added until the user
	 * approves.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		PropertyChangeListener digitalDBPanelChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals(
						DigitalDBPanel.APPROVE_BUTTON_PRESSED)) {
					// Re-evaluated on every approval, since approvals within the same dialog add
					// signals one at a time.
					if (webappConfiguration.isMaximumSignalCountReached()) {
						return;
					}

					DigitalDBInput sig = (DigitalDBInput) evt.getNewValue();
					// The entry pairs the input with the channel it reports, which DigitalInput
					// uses to build the stored signal.
					DBSignalConfigEntry<DigitalDBInput> e = new DBSignalConfigEntry<DigitalDBInput>(
							sig.getChannel(), sig);
					DigitalInput signal = DigitalInput.createFromDBSignalEntry(e);
					webappConfiguration.getDigitalInput().add(signal);
				}
			}
		};
		// Offers only the digital input channels of the configuration's package.
		DigitalDBPanelProvider.createAndShowGUI("",
				NbBundle.getMessage(AddFlexRaySignalAction.class,
						"AddSignalAction.DBPanel.approveButton.text"),
				NbBundle.getMessage(AddFlexRaySignalAction.class,
						"AddSignalAction.DBPanel.cancelButton.text"),
				WindowManager.getDefault().getMainWindow(),
				channels.getDigitalInChannels(webappConfiguration.getPackageId()),
				digitalDBPanelChangeListener, false);
	}

}
