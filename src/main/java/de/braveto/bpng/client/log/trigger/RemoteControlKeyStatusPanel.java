/*
 * Swing form for a remote-control key event. A label and combo box choose the key, and two radio
 * buttons in one button group choose pressed or released. setKeyCondition maps the event's
 * KeyCondition enum onto the buttons, and getKeyCondition reads them back as an int code: 0 for
 * pressed, 1 for released. The combo box starts with placeholder items and is handed out through
 * getKeyBox for callers to fill and read.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RemoteControlKeyStatusPanel extends JPanel {

    /**
     * Resolves to the "Bundle" resource in this class's package, with dots turned into slashes,
     * for example "de/braveto/bpng/client/log/trigger/Bundle".
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle(RemoteControlKeyStatusPanel.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private JComboBox keyBox;
    /**
     * The group allows only one of the two buttons to be selected at a time, and getKeyCondition
     * reads the selection through it.
     */
    private ButtonGroup keyConditionGroup;
    private JLabel keyLabel;
    private JRadioButton pressedRadioButton;
    private JRadioButton releasedRadioButton;

    /**
     * Creates new form RemoteControlKeyStatusPanel
     */
    public RemoteControlKeyStatusPanel() {
        // Every component field stays null until this runs, so it must come first.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        keyConditionGroup = new javax.swing.ButtonGroup();
        pressedRadioButton = new javax.swing.JRadioButton();
        releasedRadioButton = new javax.swing.JRadioButton();
        keyBox = new javax.swing.JComboBox<String>();
        keyLabel = new javax.swing.JLabel();

        keyConditionGroup.add(pressedRadioButton);
        // Pressed starts selected, so getKeyCondition returns 0 before any condition has been set.
        pressedRadioButton.setSelected(true);
        pressedRadioButton.setText(org.openide.util.NbBundle.getMessage(RemoteControlKeyStatusPanel.class, "RemoteControlKeyStatusPanel.PressedRadioButton.text")); // NOI18N
        pressedRadioButton.setActionCommand(org.openide.util.NbBundle.getMessage(RemoteControlKeyStatusPanel.class, "RemoteControlKeyStatusPanel.PressedRadioButton.actionCommand")); // NOI18N
        // getKeyCondition tells the buttons apart by these names, so the two names must stay
        // distinct; with equal names the released branch would match both buttons.
        pressedRadioButton.setName("PressedRadioButton"); // NOI18N

        keyConditionGroup.add(releasedRadioButton);
        releasedRadioButton.setText(org.openide.util.NbBundle.getMessage(RemoteControlKeyStatusPanel.class, "RemoteControlKeyStatusPanel.ReleasedRadioButton.text")); // NOI18N
        releasedRadioButton.setActionCommand(org.openide.util.NbBundle.getMessage(RemoteControlKeyStatusPanel.class, "RemoteControlKeyStatusPanel.ReleasedRadioButton.actionCommand")); // NOI18N
        releasedRadioButton.setName("ReleasedRadioButton"); // NOI18N

        // Placeholder items only; callers replace the model through getKeyBox.
        keyBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        // Reads the same package Bundle that NbBundle.getMessage uses for the buttons, but through
        // the BUNDLE field.
        keyLabel.setText(BUNDLE.getString("RemoteControlKeyStatusPanel.keyLabel.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the label and combo box sit side by side, with both radio buttons
        // left-aligned in the same column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(releasedRadioButton)
                    .addComponent(pressedRadioButton)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(keyLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(keyBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically, the label and combo box share a baseline row, followed by released and then
        // pressed.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(keyLabel)
                    .addComponent(keyBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(releasedRadioButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pressedRadioButton))
        );
    }// </editor-fold>                        

    public void setKeyCondition(CTEventBase.KeyCondition condition) {
        // A null condition throws NullPointerException at the switch; any constant other than
        // PRESSED or RELEASED falls to selecting pressed.
        switch (condition) {
            case PRESSED:
                pressedRadioButton.setSelected(true);
                break;
            case RELEASED:
                releasedRadioButton.setSelected(true);
                break;
            default:
                pressedRadioButton.setSelected(true);
                break;
        }
    }

    public int getKeyCondition() {
        Enumeration e = keyConditionGroup.getElements();

        while (e.hasMoreElements()) {
            JRadioButton b = (JRadioButton) e.nextElement();
            // ButtonGroup tracks the selected button's model, so each button's model is compared
            // with it by identity.
            if (b.getModel() == keyConditionGroup.getSelection()) {
                if (releasedRadioButton.getName().equals(b.getName())) {
                    return 1;
                } else if (pressedRadioButton.getName().equals(b.getName())) {
                    return 0;
                }
            }
        }
        // Falls back to 0, the pressed code, when nothing is selected or the selected button
        // matches neither name.
        return 0;
    }

    public JComboBox getKeyBox() {
        return keyBox;
    }
}
