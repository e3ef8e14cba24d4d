/*
 * Leaf node for a serial common settings object; its lookup holds both the panel provider and the
 * SerialCommon, so either can be found from the node. The display name joins a bundle text with
 * the package id read at construction.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.model.SerialCommon;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class SerialCommonChildNode extends ValidatingNode {

    private final int packageId;

    public SerialCommonChildNode(SerialCommon serialCommon) {
        this(new SerialCommonPanelProvider(serialCommon), serialCommon);
    }

    private SerialCommonChildNode(SerialCommonPanelProvider panel, SerialCommon commonProperties) {
        super(Children.LEAF, Lookups.fixed(
                panel,
                commonProperties
        ), panel);
        // Read once here, so a later package id change on the SerialCommon does not reach the
        // display name.
        packageId = commonProperties.getPackageId();
        initChangeListener();
    }

    public void setNodeName(String name) {
        setName(name);
    }

    public String getNodeName() {
        return getName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives this node no context menu entries.
        return new Action[0];
    }

    protected void setNodeDisplayName() {
        setDisplayName(generateNodeName(NbBundle.getMessage(LINFolderNode.class, "STR_GENERAL_SETTINGS"), packageId));
    }
}
