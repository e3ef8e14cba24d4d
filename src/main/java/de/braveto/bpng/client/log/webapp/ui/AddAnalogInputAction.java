/*
 * Swing action that lets the user pick one analog input from a database panel whose channel
 * chooser lists the analog channels available for the configuration's package. When the panel
 * reports approval, the chosen input is wrapped in a config entry keyed by its channel ID,
 * converted to an AnalogInput and appended to the configuration's analog input list. Nothing is
 * added once the configuration reports its signal limit reached.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.ui.AnalogDBPanelProvider;
import de.braveto.bpng.client.dbsignal.ad.ui.ChannelChooserEntry;
import de.braveto.bpng.client.dbsignal.xml.model.AnalogInput;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Action for adding Analog Inputs to the configuration
 */
public class AddAnalogInputAction extends AddSignalAction
{
    /**
     * Source of the analog channels offered in the panel; queried each time the action runs.
     */
    private final ChannelProvider channels;

    protected AddAnalogInputAction(WebAppConfiguration webappConfiguration, ChannelProvider channels)
    {
        // The menu label comes from this class's resource bundle.
        super(NbBundle.getMessage(AddAnalogInputAction.class,
                "WebAppPanel.busMenu.analog.text"), webappConfiguration);
        this.channels = channels;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        /*
         * Open a database panel to get input from user, users then get notified after approve button is pressed.
         * Following code is handling the notification.
         */
        PropertyChangeListener analogDBPanelChangeListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Each approval event carries a single input; it is dropped entirely when the
                // configuration is already at its limit.
                if (evt.getPropertyName().equals("AnalogDBPanelApproveButtonPressed")
                        && !webappConfiguration.isMaximumSignalCountReached())
                {

                    // The event's new value is expected to be an AnalogDBInput.
                    AnalogDBInput sig = (AnalogDBInput)evt.getNewValue();

                    // The entry is keyed by the channel ID of the selected input.
                    DBSignalConfigEntry<AnalogDBInput> e = new DBSignalConfigEntry<>(sig.getChannelID(), sig);
                    AnalogInput signal = AnalogInput.createFromDBSignalEntry(e);
                    webappConfiguration.getAnalogInput().add(signal);
                }
            }
        };
        // Channels are fetched for the current package ID at the moment the action runs, so a
        // package change takes effect on the next invocation.
        AnalogDBPanelProvider.createAndShowGUI("",
                NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.approveButton.text"),
                NbBundle.getMessage(AddFlexRaySignalAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                getAIChannelChooserEntries(channels.getAnalogChannels(webappConfiguration.getPackageId())),
                analogDBPanelChangeListener, false, false);
    }

    private List<ChannelChooserEntry> getAIChannelChooserEntries(List<? extends AIChannel> aiChannels)
    {
        // Builds one chooser entry per channel in input order; an empty channel list gives an
        // empty chooser.
        List<ChannelChooserEntry> retVal = new ArrayList<>();
        for (AIChannel channel : aiChannels)
        {
            // Each entry copies the channel ID, mapping channel ID, TSL offset and mapping flag
            // unchanged from the channel.
            retVal.add(ChannelChooserEntry.getForAnalog(channel.getChannelID(), channel.getMappingChannelID(),
                    channel.getTslOffset(), channel.isMappingActive()));
        }
        return retVal;
    }
}
