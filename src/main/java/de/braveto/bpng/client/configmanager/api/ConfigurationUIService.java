/*
 * The service the configuration tree window offers. It selects and finds nodes by lookup content,
 * validates the current panel or the whole configuration, registers close and current-logger
 * change callbacks, and exposes the tree's ExplorerManager.
 */
package de.braveto.bpng.client.configmanager.api;

import javax.swing.event.ChangeListener;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public interface ConfigurationUIService {

    void selectNode(Node node);

    void selectNodeByLookupContent(Object lookupContent);

    Node findNodeByLookupContent(Object lookupContent);

    boolean validateCurrentPanel();

    boolean validateAllConfiguration(boolean interactive);

    /**
     * Like {@link #validateAllConfiguration(boolean)}, but warnings do not stop the validation.
     */
    boolean validateAllConfigurationIgnoreWarnings(boolean interactive);

    /**
     * Callback registered with addCloseHandle, run through onConfigClosing.
     */
    public interface CloseHandle {

        public void onConfigClosing();
    }

    void addCloseHandle(CloseHandle closeHandle);

    void addCurrentTSLLoggerChangeListener(ChangeListener listener);

    void removeCurrentTSLLoggerChangeListener(ChangeListener listener);

    /**
     * @return the explorer manager of the configuration tree
     */
    ExplorerManager getExplorerManager();
}
