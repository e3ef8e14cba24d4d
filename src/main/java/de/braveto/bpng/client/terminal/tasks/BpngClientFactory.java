/*
 * Builds a BpngClient ready for a terminal task, tagged with a log feature and a data source and
 * without the default password listener.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

public class BpngClientFactory {

    public static BpngClient getDefaultBpngClientForTerminalTask(LoggerUnit workingUnit, boolean remoteConnection,
            String logFeatureComponent, String logDataSource) throws BpngClientLibOutOfMemoryException {

        // The feature component string is used twice: as the constructor argument and as the first
        // half of the log classifier.
        BpngClient client = new BpngClient(workingUnit, remoteConnection, logFeatureComponent);
        client.setLogClassifier(logFeatureComponent, logDataSource);
        client.removeDefaultPasswordListener();
        return client;
    }
}
