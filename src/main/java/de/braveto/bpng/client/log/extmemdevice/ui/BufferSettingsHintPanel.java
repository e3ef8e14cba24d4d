package de.braveto.bpng.client.log.extmemdevice.ui;

import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Hint below the external memory device panels: the buffer settings of the data storage page
 * apply here as well, with a button that opens that page.
 */
@SuppressWarnings("serial")
public class BufferSettingsHintPanel extends JPanel {

    private JLabel hintLabel;
    private JButton gotoBufferButton;

    public BufferSettingsHintPanel() {
        initComponents();
    }

    private void initComponents() {
        hintLabel = new JLabel();
        gotoBufferButton = new JButton();

        // Both texts come from the bundle. Mnemonics treats an & in the button text as the
        // mnemonic marker and does not show it.
        hintLabel.setText(NbBundle.getMessage(BufferSettingsHintPanel.class, "BufferSettingsHintPanel.hintLabel.text")); // NOI18N
        Mnemonics.setLocalizedText(gotoBufferButton, NbBundle.getMessage(BufferSettingsHintPanel.class, "BufferSettingsHintPanel.gotoBufferButton.text")); // NOI18N

        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The trailing gap may grow to Short.MAX_VALUE, so extra width goes to the right and the
        // label and button stay at the left edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(hintLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(gotoBufferButton)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Baseline alignment keeps the label text level with the button text; the bottom gap takes
        // any extra height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(hintLabel)
                                        .addComponent(gotoBufferButton))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * The listener is called when the button is pressed; the builder uses it to select the data
     * storage node.
     */
    public void addGotoBufferAction(ActionListener listener) {
        // Listeners add up, so registering the same action twice runs it twice per press.
        gotoBufferButton.addActionListener(listener);
    }
}
