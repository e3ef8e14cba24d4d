/*
 * Presenter that reruns validation on any property change of any channel in the given sets. Its
 * own check always reports no error; field checks come from the validation group the sets fill.
 */
package de.braveto.bpng.client.log.tty.ui;

import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.log.tty.model.TtyChannelConfig;

import java.util.List;

import javax.swing.JPanel;

/**
 * Presenter to realize on-the-fly validation of the GUI.
 */
public class TTYPanelPresenter extends ConfigPanelPresenterSimple {

    TTYPanelPresenter(List<TTYPanelSet> configs, JPanel panel) {
        super(panel);
        /* revalidate whenever any TTY channel changes */
        for (TTYPanelSet set : configs) {
            // Listeners go only on channels present in the interface lists at construction time.
            for (TtyChannelConfig channel : set.getConfig().getTTYInterfaceList()) {
                channel.addPropertyChangeListener(evt -> validateConfig());
            }
        }
    }

    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
