/*
 * Tree node that works as the "add module" button of one configuration. Its label shows the
 * current and maximum module counts, and it is greyed out once the limit is reached. Its preferred
 * action is the shared AddTSAAction bound to this configuration. A listener on the observable
 * module list refreshes the label after every add or remove. Replacements and property changes are
 * ignored because they leave the count unchanged.
 */
package de.braveto.bpng.client.log.tsa.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.tsa.model.TSAConfiguration;

import java.awt.EventQueue;
import java.awt.Image;
import java.util.List;

import javax.swing.Action;

import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;

public class AddTSANode extends AbstractNode {

    private final TSAConfiguration tsaConfig;

    public AddTSANode(Children children, TSAConfiguration tsaConfig) {
        super(children);
        this.tsaConfig = tsaConfig;

        // The label is applied asynchronously, so it appears only after the event queue runs this
        // refresh.
        refreshName();
        tsaConfig.getTSAModuleObservableList().addObservableListListener(new ObservableListListener() {

            @Override
            public void listElementsAdded(ObservableList ol, int i, int i1) {
                refreshName();
            }

            @Override
            public void listElementsRemoved(ObservableList ol, int i, List list) {
                refreshName();
            }

            @Override
            public void listElementReplaced(ObservableList ol, int i, Object o) {
            }

            @Override
            public void listElementPropertyChanged(ObservableList ol, int i) {
            }
        });
    }

    private void refreshName() {
        // Runs the label update on the event dispatch thread, whichever thread changed the list.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append(NbBundle.getMessage(AddTSANode.class, "AddTSNode.buttonText.text"));
                // With 2 modules and a maximum of 5, the label becomes the bundle text followed by
                // "(2/5)".
                sb.append("(").append(tsaConfig.getTSAModuleList().size()).append("/");
                sb.append(tsaConfig.getTSAModuleListMax()).append(")");
                setDisplayName(sb.toString());
                setShortDescription(NbBundle.getMessage(AddTSANode.class, "AddTSNode.buttonDescription.text"));
            }
        });
    }

    @Override
    public String getHtmlDisplayName() {
        // Uses the same limit test as AddTSAAction, so the node looks inactive exactly when the
        // action would do nothing.
        if (tsaConfig.getTSAModuleList().size() >= tsaConfig.getTSAModuleListMax()) {
            return String.format("<html><font color='!inactiveCaptionText'>%s</font></html>", getDisplayName());
        }
        return super.getHtmlDisplayName();
    }

    @Override
    public Image getIcon(int type) {
        return ImageGetter.getImage("add.png");
    }

    @Override
    public Action getPreferredAction() {
        AddTSAAction action = SystemAction.get(AddTSAAction.class);
        // The action is a shared singleton, so this node's configuration is pushed into it each
        // time the preferred action is requested.
        action.setConfigFile(tsaConfig);
        return action;
    }

    @Override
    public Action[] getActions(boolean popup) {
        // The empty array means the node offers no context menu entries.
        return new Action[]{};
    }
}
