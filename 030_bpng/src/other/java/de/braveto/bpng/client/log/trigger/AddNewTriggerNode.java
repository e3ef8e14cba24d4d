/*
 * Leaf node in a trigger folder for adding a new trigger, labelled with how many of the allowed
 * triggers are in use. It listens to the container's trigger list and recomputes its name whenever
 * elements are added or removed. Replacements and property changes are ignored because they leave
 * the count unchanged. Its preferred action is the shared AddTriggerAction pointed at this node's
 * TriggerConfig. Once the limit is reached, the node shows greyed text.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.EventQueue;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.actions.SystemAction;

/**
 * Node which adds a new trigger to a complex trigger container.
 */
public class AddNewTriggerNode extends AbstractNode {
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(AddNewTriggerNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final TriggerConfig triggerConfig;
    private int nodeIndex;

    /**
     * Creates new node.
     * 
     * @param index the index in parent folder
     * @param triggerConfig the configuration where the node is located
     */
    public AddNewTriggerNode(final int index, final TriggerConfig triggerConfig) {
        super(Children.LEAF);
        this.triggerConfig = triggerConfig;
        nodeIndex = index;
        // The name is set through invokeLater, so right after construction the node keeps its
        // default display name until the event queue runs the update.
        updateName();
        
        triggerConfig.getTriggerContainer().getCTList().addObservableListListener(new ObservableListListener() {
            @Override
            public void listElementsAdded(ObservableList list, int index, int length) {
                updateName();
            }

            @Override
            public void listElementsRemoved(ObservableList list, int index, List oldChildren) {
                updateName();
            }

            @Override
            public void listElementReplaced(ObservableList list, int index, Object oldValue) {
            }

            @Override
            public void listElementPropertyChanged(ObservableList list, int index) {
            }
        });
    }
    
    private void updateName() {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                final StringBuilder sb = new StringBuilder();
                sb.append(BUNDLE.getString("AddNewTriggerNode.name"));

                sb.append(" ").append("(");

                // Example: with 3 of 8 triggers used, the name becomes the AddNewTriggerNode.name
                // text followed by " (3/8)". With 8 or more of 8, the limitReached message is
                // formatted with 8 instead.
                if (triggerConfig.getNumTriggers() >= triggerConfig.getTotalNumTriggers()) {
                    // no more triggers allowed
                    AddNewTriggerNode.this.setDisplayName(MessageFormat.format(BUNDLE.getString("AddNewTriggerNode.name.limitReached"), triggerConfig.getTotalNumTriggers()));
                    AddNewTriggerNode.this.setShortDescription(BUNDLE.getString("AddNewTriggerNode.toolTip.limitReached"));
                } else {
                    sb.append(String.valueOf(triggerConfig.getNumTriggers()));
                    sb.append("/").append(String.valueOf(triggerConfig.getTotalNumTriggers())).append(")");
                    AddNewTriggerNode.this.setDisplayName(sb.toString());
                    AddNewTriggerNode.this.setShortDescription(BUNDLE.getString("AddNewTriggerNode.toolTip"));
                }
            }
        });
    }

    @Override
    public String getHtmlDisplayName() {
        // Reads the counts at call time, so it can run ahead of the display name that updateName
        // sets later on the event queue. The '!' prefix names a UIManager colour key for the
        // NetBeans HTML renderer.
        if (triggerConfig.getNumTriggers() >= triggerConfig.getTotalNumTriggers()) {
            return String.format("<html><font color='!inactiveCaptionText'>%s</font></html>", getDisplayName());
        } else {
            return super.getHtmlDisplayName();
        }
    }

    public void setIndex(int index) {
        this.nodeIndex = index;
    }

    public int getIndex() {
        return nodeIndex;
    }

    @Override
    public Image getIcon(int i) {
        return ImageGetter.getScaledImage("add.png", 16, 16);
    }

    @Override
    public Action getPreferredAction() {
        // SystemAction.get returns one shared instance, so setting the config here redirects it to
        // whichever node most recently asked for its preferred action.
        AddTriggerAction action = (AddTriggerAction) SystemAction.get(AddTriggerAction.class);
        action.setConfigFile(triggerConfig);
        return action;
    }

    @Override
    public Action[] getActions(boolean context) {
        // An empty array gives the node no context-menu entries.
        return new Action[0];
    }
}
