/*
 * Shows a leaf node whose name reports the trigger count against the variant limit, and whose
 * preferred action adds a trigger. The constructor sets the name once, then refreshes it whenever
 * elements are added to or removed from the observed trigger list. Replacements and element
 * property changes leave the name unchanged. Each refresh is queued on the event thread. Once the
 * limit is reached, the name switches to a limit message and the HTML name is greyed.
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
 * Node for adding a new trigger, showing the current number of triggers and the limit.
 */
public class AddNewTriggerNode extends AbstractNode {
    /** Resource Bundle */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(AddNewTriggerNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Read for the count and the limit, and handed to the add action as its target.
     */
    private final TriggerConfig triggerConfig;

    /**
     * Constructor
     *
     * @param triggerConfig
     */
    public AddNewTriggerNode(final TriggerConfig triggerConfig) {
        // A leaf: this node never has children.
        super(Children.LEAF);
        this.triggerConfig = triggerConfig;
        // Sets the initial name, since the listener only reacts to later list changes.
        updateName();

        triggerConfig.getTriggerContainer().getCTList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                updateName();
            }

            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                updateName();
            }

            @Override
            public void listElementReplaced(ObservableList ol, int i, Object o) {
            }

            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
            }
        });
    }

    /**
     * changes the display name of the node.
     */
    private void updateName() {
        // Queued with invokeLater so the display name is always set on the event thread. As a
        // result the name can lag the list briefly.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append(BUNDLE.getString("AddNewTriggerNode.name"));
                sb.append(" ");
                sb.append("(");
                // Example with a limit of 20: with 5 triggers the name becomes the base name
                // followed by " (5/20)" with the normal tool tip. With 20 or more, the limit
                // message is formatted with 20 and the partly built text is discarded.
                if (triggerConfig.getNumTriggers() >= triggerConfig.getVariantTriggerMax()) {
                    setDisplayName(MessageFormat.format(BUNDLE.getString("AddNewTriggerNode.name.limitReached"), triggerConfig.getVariantTriggerMax()));
                    setShortDescription(BUNDLE.getString("AddNewTriggerNode.toolTip.limitReached"));
                } else {
                    sb.append(String.valueOf(triggerConfig.getNumTriggers()));
                    sb.append("/");
                    sb.append(String.valueOf(triggerConfig.getVariantTriggerMax()));
                    sb.append(")");
                    setDisplayName(sb.toString());
                    setShortDescription(BUNDLE.getString("AddNewTriggerNode.toolTip"));
                }
            }
        });
    }

    /**
     * if an HTML display name is expected for the node, the color of the display name should always be grey, because
     * the node is not selectable.
     */
    @Override
    public String getHtmlDisplayName() {
        // Uses the same limit test as updateName, but evaluated at call time. The colour name with
        // a leading "!" is looked up as a UIManager key by the NetBeans HTML renderer.
        if (triggerConfig.getNumTriggers() >= triggerConfig.getVariantTriggerMax()) {
            return String.format("<html><font color='!inactiveCaptionText'>%s</font></html>", getDisplayName());
        } else {
            return super.getHtmlDisplayName();
        }
    }

    @Override
    public Image getIcon(int type) {
        // The same 16x16 image is returned for every requested icon type.
        Image scaledImage = ImageGetter.getScaledImage("add.png", 16, 16); // NOI18N
        return scaledImage;
    }

    @Override
    public Action getPreferredAction() {
        // SystemAction.get returns one shared instance, so this call re-points that action at this
        // node's configuration for every caller.
        AddTriggerAction action = SystemAction.get(AddTriggerAction.class);
        action.setConfigFile(triggerConfig);
        return action;
    }

    @Override
    public Action[] getActions(boolean popup) {
        // No context-menu entries; adding works only through the preferred action.
        return new Action[0];
    }
}
