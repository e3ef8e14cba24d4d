/*
 * Swing form for editing one digital-out action: a channel combo box and two radio buttons
 * standing for status 1 (activate) and 0 (deactivate). The radio buttons feed setStatus through
 * their item listeners, and setStatus in turn selects the matching button and fires a bound
 * PROP_STATUS change on the panel, which lets a binding keep the panel and an action in step. The
 * combo box is exposed so callers can fill it and bind its selection.
 */
package de.braveto.bpng.client.log.ctevent.action;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class ActionDigitalOutPanel extends JPanel {

    public static final String PROP_STATUS = "status";
    /**
     * Loads the Bundle properties file from this class's package directory.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(ActionDigitalOutPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    /**
     * Starts at 0 with neither radio button selected, until setStatus or a click selects one.
     */
    private int status;
    private JRadioButton activateButton;
    private ButtonGroup buttonGroup1;
    private JComboBox channelBox;
    private JLabel channelLabel;
    private JRadioButton deactivateButton;

    public ActionDigitalOutPanel() {
        initComponents();
    }

    public int getStatus() {
        return status;
    }

    /**
     * this.status is assigned before a button is selected so that the nested call from that
     * button's item listener finds no change and fires nothing. Example: from 0, setStatus(1)
     * stores 1, selects activateButton, the listener calls setStatus(1) with old and new both 1
     * (no event), then the outer call fires 0 to 1. Values other than 0 and 1 select no button but
     * are still stored and fired.
     */
    public void setStatus(int status) {
        int oldVal = this.status;
        this.status = status;
        if (status == 0) {
            deactivateButton.setSelected(true);
        } else if (status == 1) {
            activateButton.setSelected(true);
        }
        firePropertyChange(PROP_STATUS, oldVal, status);
    }

    public JComboBox getChannelBox() {
        return channelBox;
    }

    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        activateButton = new JRadioButton();
        deactivateButton = new JRadioButton();
        channelBox = new JComboBox<>();
        channelLabel = new JLabel();

        // Both buttons share one group, so selecting one deselects the other; that DESELECTED
        // event is ignored by the handlers below.
        buttonGroup1.add(activateButton);
        org.openide.awt.Mnemonics.setLocalizedText(activateButton, BUNDLE.getString("ActionDigitalOutPanel.activateButton.text")); // NOI18N
        activateButton.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                activateButtonItemStateChanged(evt);
            }
        });

        buttonGroup1.add(deactivateButton);
        org.openide.awt.Mnemonics.setLocalizedText(deactivateButton, BUNDLE.getString("ActionDigitalOutPanel.deactivateButton.text")); // NOI18N
        deactivateButton.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                deactivateButtonItemStateChanged(evt);
            }
        });

        // Placeholder entries; the presenter's combo box binding replaces them with the action's
        // channel list.
        channelBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        channelBox.setName(BUNDLE.getString("ActionDigitalOutPanel.channelBox.name")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(channelLabel, BUNDLE.getString("ActionDigitalOutPanel.channelLabel.text")); // NOI18N

        // Channel label and box share a baseline row, with the activate and deactivate buttons
        // stacked below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(channelLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(channelBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(deactivateButton)
                .addComponent(activateButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(channelLabel)
                .addComponent(channelBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(activateButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deactivateButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Reacts only to SELECTED, so this button losing selection when the other is chosen does not
     * change the status.
     */
    private void activateButtonItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            setStatus(1);
        }
    }

    private void deactivateButtonItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            setStatus(0);
        }
    }
}
