/*
 * Swing action that opens a logger database signal panel and, when the panel reports approval,
 * copies each chosen database signal into the configuration's logger signal list as a new
 * LoggerSignal carrying only a converted name. The configuration's signal limit is checked once
 * before the batch and again before each signal, so a large selection is cut off as soon as the
 * limit is reached.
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

/**
 * Action for adding LoggerSignals to the configuration
 */
public class AddLoggerSignalAction extends AbstractAction
{
    /**
     * Configuration that approved logger signals are appended to; the listener created in
     * actionPerformed reads it when the panel fires.
     */
    private final WebAppConfiguration webAppConfigutation;

    public AddLoggerSignalAction(WebAppConfiguration webappConfiguration, ConfigurationUIService uiService)
    {
        // The menu label is read from the resource bundle located relative to AddLinSignalAction,
        // not this class.
        super(NbBundle.getMessage(AddLinSignalAction.class, "WebAppPanel.busMenu.logger.text"));
        this.webAppConfigutation = webappConfiguration;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        /*
         * Open a database panel to get input from user, users then get notified after approve button is pressed.
         * Following code is handling the notification.
         */
        PropertyChangeListener loggerPanelChangeListener = new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // Events with any other property name are ignored, and so is the whole batch when
                // the configuration is already at its limit.
                if (evt.getPropertyName().equals("LoggerSignalPanelApproveButtonPressed")
                        && !webAppConfigutation.isMaximumSignalCountReached())
                {

                    // Unchecked cast: the approve event's new value is expected to be a list of
                    // LoggerDBSignal.
                    List<LoggerDBSignal> dbSignalList = (List<LoggerDBSignal>)evt.getNewValue();

                    for (LoggerDBSignal dbSignal : dbSignalList)
                    {
                        // Rechecked per signal, so with 18 signals already present and 5 selected
                        // only the first 2 are added and the other 3 are skipped.
                        if (webAppConfigutation.isMaximumSignalCountReached())
                            continue;

                        LoggerSignal signal = new LoggerSignal();
                        // The database name is passed through LoggerSignalNames.convert before it
                        // is stored; no other field of the signal is set here.
                        signal.setName(LoggerSignalNames.convert(dbSignal.getName()));
                        webAppConfigutation.getLoggerSignals().add(signal);
                    }
                }
            }
        };

        // The listener must be passed in here, because it is the only path by which the panel's
        // selection reaches the configuration.
        LoggerDBPanelProvider.createAndShowGUI("",
                NbBundle.getMessage(AddGPSSignalsAction.class, "AddSignalAction.DBPanel.approveButton.text"),
                NbBundle.getMessage(AddGPSSignalsAction.class, "AddSignalAction.DBPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                loggerPanelChangeListener);
    }
}
