/*
 * Context-menu action that empties every signal list of one web app configuration; it is enabled
 * only while the configuration holds at least one signal.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.log.webapp.model.SignalList;
import de.braveto.bpng.client.log.webapp.model.WebAppConfiguration;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;

class DeleteAllSignalsAction extends AbstractAction {

    private final WebAppConfiguration configFile;

    public DeleteAllSignalsAction(WebAppConfiguration config) {
        super(NbBundle.getMessage(DeleteAllSignalsAction.class, "DeleteAllSignalsAction.contextMenuItem.text"));
        configFile = config;
    }

    @Override
    public boolean isEnabled() {
        // The count is read afresh on each call rather than cached, so a configuration with zero
        // signals gives a disabled entry.
        return configFile.getTotalSignalCount() > 0;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        for (SignalList list : configFile.getAllSignalLists()) {
            list.removeAllSignals();
        }
    }
}
