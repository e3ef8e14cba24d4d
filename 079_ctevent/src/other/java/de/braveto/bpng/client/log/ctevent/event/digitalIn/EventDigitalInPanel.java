/*
 * A Swing panel for editing a digital-input event condition: two radio buttons choose inactive (0)
 * or active (1), and a combo box holds the channel. Clicking a button triggers its item listener,
 * which calls setCondition. setCondition stores the value and fires a "condition" property change
 * for listeners. Calling setCondition from outside selects the matching button, so the view and
 * the field stay in step either way.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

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

import org.openide.awt.Mnemonics;

public class EventDigitalInPanel extends JPanel {

    public static final String PROP_CONDITION = "condition";
    /**
     * The bundle name comes from the package, with dots turned into slashes and "/Bundle" added,
     * giving de/braveto/bpng/client/log/ctevent/event/digitalIn/Bundle.
     */
    private static final ResourceBundle BUNDLE
            = ResourceBundle.getBundle(
                    EventDigitalInPanel.class.getPackage()
                            .getName().replace(".", "/")
                            .concat("/Bundle"));

    /**
     * Only 0 or 1 are ever stored. It starts at 0, yet neither button is selected until
     * setCondition runs or the user clicks one.
     */
    private int condition;
    private JRadioButton activeButton;
    private ButtonGroup buttonGroup1;
    private JComboBox channelBox;
    private JLabel channelLabel;
    private JRadioButton inactiveButton;

    public EventDigitalInPanel() {
        initComponents();
    }

    /**
     * Any value other than 0 or 1 throws before the field changes. Called with 1 while inactive is
     * selected: setSelected fires the active listener, which re-enters setCondition(1) and fires
     * 0→1. The outer call then fires 1→1, which firePropertyChange drops because the values are
     * equal.
     */
    public void setCondition(int condition) {
        if (condition == 0) {
            inactiveButton.setSelected(true);
        } else if (condition == 1) {
            activeButton.setSelected(true);
        } else {
            throw new IllegalArgumentException(String.format("Unknown digital in condition: \"%d\"", condition));
        }
        int oldValue = this.condition;
        this.condition = condition;
        firePropertyChange(PROP_CONDITION, oldValue, this.condition);
    }

    public int getCondition() {
        return condition;
    }

    /**
     * The box is returned itself, so callers can set its model and read the chosen channel.
     */
    public JComboBox getChannelBox() {
        return channelBox;
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        activeButton = new JRadioButton();
        inactiveButton = new JRadioButton();
        channelLabel = new JLabel();
        channelBox = new JComboBox<String>();

        // Adding both buttons to one group makes them exclusive, so a switch deselects one button
        // and selects the other.
        buttonGroup1.add(activeButton);
        Mnemonics.setLocalizedText(activeButton, BUNDLE.getString("EventDigitalInPanel.activeButton.text")); // NOI18N
        activeButton.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                activeButtonItemStateChanged(evt);
            }
        });

        buttonGroup1.add(inactiveButton);
        Mnemonics.setLocalizedText(inactiveButton, BUNDLE.getString("EventDigitalInPanel.inactiveButton.text")); // NOI18N
        inactiveButton.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                inactiveButtonItemStateChanged(evt);
            }
        });

        Mnemonics.setLocalizedText(channelLabel, BUNDLE.getString("EventDigitalInPanel.channelLabel.text")); // NOI18N

        // Four fixed strings fill the box until a caller replaces its model.
        channelBox.setModel(new DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label and the box, fixed at 218 wide, share one row, with the two buttons stacked
        // below.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(channelLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(channelBox, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)).addComponent(activeButton).addComponent(inactiveButton)).addContainerGap(20, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(channelLabel).addComponent(channelBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(activeButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(inactiveButton))
        );

    }

    private void activeButtonItemStateChanged(ItemEvent evt) {
        // The value 1 is ItemEvent.SELECTED, so the DESELECTED event from the other button is
        // ignored and each switch sets the condition once.
        if (1 == evt.getStateChange()) {
            setCondition(1);
        }
    }

    private void inactiveButtonItemStateChanged(ItemEvent evt) {
        if (1 == evt.getStateChange()) {
            setCondition(0);
        }
    }
}
