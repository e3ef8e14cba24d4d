/*
 * Folder node for one TSA configuration. Its name is built from a localized folder title and the
 * configuration's package id. The id is copied once at construction. The name is rebuilt with that
 * same id whenever the UI service reports that the current logger changed.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public class TSAFolderNode extends ValidatingFolderNode {

    private final int packageId;

    public TSAFolderNode(Children child, TSAConfiguration tsaConfig, ConfigurationUIService uiService) {
        super(child, uiService);
        // The package id is read only once, so later changes on the configuration are not picked
        // up.
        packageId = tsaConfig.getPackageId();
        setNodeDisplayName();
        uiService.addCurrentTSLLoggerChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                setNodeDisplayName();
            }
        });
    }

    private void setNodeDisplayName() {
        setName(ValidatingNode.generateNodeName(NbBundle.getMessage(TSAFolderNode.class, "TSAFolderNode.FolderName.text"), packageId));

    }
}
