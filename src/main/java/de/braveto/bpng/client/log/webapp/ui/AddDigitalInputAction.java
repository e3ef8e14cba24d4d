/*
 * Swing action that lets the user pick one digital input from a database panel whose channel
 * chooser lists the digital input channels of the configuration's package. On approval, the chosen
 * input is wrapped in a config entry keyed by its channel ID, turned into a DigitalInput and
 * appended to the configuration's digital input list. The approval is ignored when the
 * configuration has already reached its signal limit.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.ad.ui.ChannelChooserEntry;
import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanel;
import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.DigitalInput;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Action for adding Digital Inputs to the configuration
 */
public class AddDigitalInputAction extends AddSignalAction
{
    /**
     * Provides the digital input channels offered in the panel; queried anew on every invocation.
     */
    private final ChannelProvider channels;

    protected AddDigitalInputAction(WebAppConfiguration webappConfiguration, ChannelProvider channels)
    {
        // The menu label is read from this class's resource bundle.
        super(NbBundle.getMessage(AddDigitalInputAction.class,
                "WebAppPanel.busMenu.digital.text"), webappConfiguration);
        this.channels = channels;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        /*
         * Open a database panel to get input from user, users then get notified after approve button is pressed.
         * Following code is handling the notification.
         */
        PropertyChangeListener digitalDBPanelChangeListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // The event name is matched against the panel's own constant; other events and any
                // event at the signal limit are ignored.
                if (evt.getPropertyName().equals(DigitalDBPanel.APPROVE_BUTTON_PRESSED)
                        && !webappConfiguration.isMaximumSignalCountReached())
                {
                    // The event's new value is expected to be a DigitalDBInput.
                    DigitalDBInput sig = (DigitalDBInput)evt.getNewValue();
                    // The entry is keyed by the channel ID of the selected input.
                    DBSignalConfigEntry<DigitalDBInput> e = new DBSignalConfigEntry<>(sig.getChannelID(), sig);
                    DigitalInput signal = DigitalInput.createFromDBSignalEntry(e);
                    webappConfiguration.getDigitalInput().add(signal);
                }
            }
        };
        // Channels are read for the package ID held at the moment the action runs, and the
        // listener is the only path back from the panel into the configuration.
        DigitalDBPanelProvider.createAndShowGUI("",
                NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.approveButton.text"),
                NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                getDIChannelChooserEntries(channels.getDigitalInChannels(webappConfiguration.getPackageId())),
                digitalDBPanelChangeListener, false);

    }

    private List<ChannelChooserEntry> getDIChannelChooserEntries(List<? extends DIChannel> diChannels)
    {
        // One chooser entry per channel, in the provider's order; no channels gives an empty
        // chooser.
        List<ChannelChooserEntry> retVal = new ArrayList<>();
        for (DIChannel channel : diChannels)
        {
            // Each entry copies the channel ID, mapping channel ID, TSL offset and mapping flag
            // from the channel unchanged.
            retVal.add(ChannelChooserEntry.getForDigital(channel.getChannelID(), channel.getMappingChannelID(),
                    channel.getTslOffset(), channel.isMappingActive()));
        }
        return retVal;
    }
}
