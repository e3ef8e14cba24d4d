/*
 * Builds a Swing form for editing an analog-in event. It holds a channel combo box with a link
 * button to the channel, a value text field, and below them a link button to the general settings.
 * The panel only creates and lays out its widgets. The presenter gets them through the getters,
 * binds them to the event and attaches the button actions. The visible texts come from the package
 * resource bundle.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import de.braveto.bpng.client.app.ui.AutoWidthComboBox;
import de.braveto.bpng.client.app.ui.HyperlinkButton;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class EventAnalogInPanel extends JPanel {

    private AutoWidthComboBox channelBox;
    private JLabel channelLabel;
    private HyperlinkButton gotoChannelButton;
    private HyperlinkButton gotoGenerallButton;
    private JLabel jLabel1;
    private JTextField valueField;

    public EventAnalogInPanel() {
        initComponents();
    }

    /**
     * The presenter fills this box from the event's channel list and binds its selection to the
     * event's channel.
     */
    public AutoWidthComboBox getChannelBox() {
        return channelBox;
    }

    /**
     * This is the link below the form that the presenter uses to open the channel's common
     * settings.
     */
    public JButton getGotoGeneralButton() {
        return gotoGenerallButton;
    }

    public JButton getGotoChannelButton() {
        return gotoChannelButton;
    }

    public JTextField getValueField() {
        return valueField;
    }

    /**
     * Runs from the constructor, so every getter returns a created widget. The widgets are created
     * first and then laid out.
     */
    private void initComponents() {

        channelLabel = new JLabel();
        gotoGenerallButton = new HyperlinkButton();
        gotoChannelButton = new HyperlinkButton();
        jLabel1 = new JLabel();
        valueField = new JTextField();
        channelBox = new AutoWidthComboBox();

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic marker
        // and removes it from the shown label.
        Mnemonics.setLocalizedText(channelLabel, NbBundle.getBundle(EventAnalogInPanel.class).getString("EventAnalogInPanel.channelLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(gotoGenerallButton, NbBundle.getBundle(EventAnalogInPanel.class).getString("EventAnalogInPanel.gotoGenerallButton.text")); // NOI18N

        Mnemonics.setLocalizedText(gotoChannelButton, NbBundle.getBundle(EventAnalogInPanel.class).getString("EventAnalogInPanel.gotoChannelButton.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getBundle(EventAnalogInPanel.class).getString("EventAnalogInPanel.jLabel1.text")); // NOI18N

        // This starting text is replaced by the event's value once the presenter binds the field.
        valueField.setText(NbBundle.getBundle(EventAnalogInPanel.class).getString("EventAnalogInPanel.valueField.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The horizontal layout has a label column and an editor column, with the channel link to
        // the right of the editors. The general link sits alone, aligned left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gotoGenerallButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(channelLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(valueField)
                            .addComponent(channelBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(gotoChannelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            );

        // Linking the sizes gives the combo box and the value field the same width, which is the
        // larger of the two.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{channelBox, valueField});

        // The vertical layout stacks the channel row, the value row and the general link. The
        // final gap grows to take any extra height, which keeps the rows at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(channelLabel)
                    .addComponent(gotoChannelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(channelBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(valueField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gotoGenerallButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
    }

}
