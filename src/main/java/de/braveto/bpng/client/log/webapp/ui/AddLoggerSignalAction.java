/*
 * Lets the user choose logger-internal signals and appends them to the configuration's logger
 * signal list. It extends AbstractAction directly rather than AddSignalAction, so it keeps the
 * configuration in its own field and runs no database check. On approval the panel sends a list of
 * LoggerDBSignal. Each entry becomes a LoggerSignal named through LoggerSignalNames.convert, for
 * as long as the configuration reports room.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.dbsignal.logger.ui.LoggerDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignal;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AddLoggerSignalAction extends AbstractAction
{
    /**
     * Set once in the constructor and read by the listener each time the panel reports approval.
     */
    private final WebAppConfiguration webAppConfigutation;
    public AddLoggerSignalAction(WebAppConfiguration webappConfiguration, ConfigurationUIService uiService)
    {
        super(NbBundle.getMessage(AddLinSignalAction.class, "WebAppPanel.busMenu.logger.text"));
        this.webAppConfigutation = webappConfiguration;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        PropertyChangeListener loggerPanelChangeListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                if (evt.getPropertyName().equals("LoggerSignalPanelApproveButtonPressed"))
                {
                    // Checked before the list and again before each signal. A selection larger
                    // than the remaining room is therefore added only until the configuration
                    // reports its limit.
                    if (!webAppConfigutation.isMaximumSignalCountReached())
                    {
                        List<LoggerDBSignal> dbSignalList = (List<LoggerDBSignal>) evt.getNewValue();
                        for (LoggerDBSignal dbSignal : dbSignalList)
                        {
                            if (!webAppConfigutation.isMaximumSignalCountReached())
                            {
                                LoggerSignal signal = new LoggerSignal();
                                signal.setName(LoggerSignalNames.convert(dbSignal.getName()));
                                webAppConfigutation.getLoggerSignals().add(signal);
                            }
                        }
                    }
                }
            }
        };
    
        // Besides the empty title and the button texts, the panel receives the configuration
        // version, which is the only configuration data passed to it.
        LoggerDBPanelProvider.createAndShowGUI("", 
                NbBundle.getMessage(AddGPSSignalsAction.class, "AddSignalAction.DBPanel.approveButton.text"),
                NbBundle.getMessage(AddGPSSignalsAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                loggerPanelChangeListener,
                webAppConfigutation.getConfigVersion());
    }
}
