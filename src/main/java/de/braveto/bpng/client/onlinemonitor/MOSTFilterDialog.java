/*
 * A Swing dialog for choosing MOST source and destination filter addresses for one logger channel,
 * each entered as hex text behind its own checkbox. A validation group checks both fields against
 * the range 0 to 65535 and reports into an error label. The Apply button is enabled only when
 * there is no problem and at least one checkbox is ticked. Apply and Close are reported to
 * listeners as property change events, with the channel carried by the Apply event. A listener
 * then reads getSourceAddr and getDestAddr, which give -1 for an unticked filter.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * 
 * Dialog to set MOST filter addresses.
 * 
 */
public class MOSTFilterDialog extends JDialog {

    /**
     * Separate change support with this dialog as source; the Apply and Close events go only to
     * listeners registered through the overridden addPropertyChangeListener.
     */
    private PropertyChangeSupport propertyChangeSender;
    
    /**
     * Sent as the new value of the Apply event; replaced by setChannel when the dialog is reused
     * for another channel.
     */
    private LoggerChannel channel;
    
    /**
     * Only the group of this panel is used and the panel itself is never added to the dialog, so
     * problems surface solely through the ValidationUI added in the constructor.
     */
    private final ValidationGroup valGroup = (new ValidationPanel()).getValidationGroup();
    
    // event ID for property change events
    static final String MOST_FILTER_DIALOG_APPLY_PRESSED = "MOSTFilterDialogApplyPressed";
    /**
     * Listeners also receive JDialog's own bound property changes, so they must tell these two
     * events apart by property name.
     */
    static final String MOST_FILTER_DIALOG_CLOSE_PRESSED = "MOSTFilterDialogClosePressed";

    /**
     * The package name with dots turned into slashes gives the bundle base name, e.g.
     * de/braveto/bpng/client/onlinemonitor/Bundle; it is used only for the FILTER_DLG_TITLE key.
     */
    private static final ResourceBundle BUNDLE = java.util.ResourceBundle.getBundle(MOSTFilterDialog.class.getPackage().getName().replace(".", "/") + "/Bundle"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Initializes the particular MOST filter dialog for one channel.
     */
    public MOSTFilterDialog(final LoggerChannel channel, final Frame parent, final boolean modal) {
        // With modal true, a later setVisible(true) blocks the caller until the dialog is hidden.
        super(parent, modal);
        
        propertyChangeSender = new PropertyChangeSupport(this);
        
        // Must run before the lines below, which use the label, checkboxes, text fields and Apply
        // button that it creates.
        initComponents();
        
        this.channel = channel;
                
        // Starts hidden; showProblem makes it visible and clearProblem hides it again.
        settingsErrorLabel.setVisible(false);
        
        // Joins the channel type's text and the bundle title with one space; a type printing as
        // "X" and a title "Filter" give "X Filter".
        final String dialogTitle = channel.getChannelType().toString() + " " + BUNDLE.getString("FILTER_DLG_TITLE");
        setTitle(dialogTitle);
        
        // Receives the validation group's outcome and keeps the error label and the Apply button
        // in step with it.
        valGroup.addUI(new ValidationUI() {

            @Override
            public void showProblem(Problem prblm) {

                // A null problem only empties the text; visibility is left as it was and is
                // changed only by the other branch and by clearProblem.
                if (prblm == null) {

                    settingsErrorLabel.setText("");
                } else {

                    settingsErrorLabel.setText(prblm.getMessage());
                    settingsErrorLabel.setVisible(true);
                }

                // Apply needs both conditions: a valid source address with neither checkbox ticked
                // still leaves Apply disabled.
                applyButton.setEnabled((prblm == null) && ((srcCheckBox.isSelected()) || (destCheckBox.isSelected())));
            }


            // Resets to the no-problem state: hides the label and enables Apply when at least one
            // filter is ticked.
            public void clearProblem() {

                settingsErrorLabel.setText("");
                applyButton.setEnabled((srcCheckBox.isSelected()) || (destCheckBox.isSelected()));
                settingsErrorLabel.setVisible(false);
            }
        });
        
        // Each edit of the text re-runs the group's validation, so the label and Apply state
        // follow every keystroke.
        srcTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        // Gives the field the checkbox's label as its component name, so the validation group has
        // a readable name for this field.
        srcTextField.setName(srcCheckBox.getText());
        // 0 to 65535 is the span of four hex digits, 0000 to FFFF, which matches the four columns
        // of the field.
        valGroup.add(srcTextField, new HexRangeValidator(0L, 65535L));        
        
        destTextField.getDocument().addDocumentListener(new ValidateDocumentListener(valGroup));
        destTextField.setName(destCheckBox.getText());
        // Same bounds as the source field, so either address lies in 0 to 65535 once validation
        // passes.
        valGroup.add(destTextField, new HexRangeValidator(0L, 65535L));        
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        srcCheckBox = new JCheckBox();
        srcTextField = new ValidatorTextField(4, ValidatorTextField.ValidatorType.HEX_NUMBERS);
        destCheckBox = new JCheckBox();
        destTextField = new ValidatorTextField(4, ValidatorTextField.ValidatorType.HEX_NUMBERS);
        settingsErrorLabel = new JLabel();
        jLabel1 = new JLabel();
        applyButton = new JButton();
        closeButton = new JButton();

        // Closing the window frame disposes the dialog without firing the Close event that the
        // Close button sends.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.jPanel1.border.title"))); // NOI18N

        Mnemonics.setLocalizedText(srcCheckBox, NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.srcCheckBox.text")); // NOI18N
        srcCheckBox.setFocusPainted(false);
        srcCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                srcCheckBoxActionPerformed(evt);
            }
        });

        srcTextField.setText(NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.srcTextField.text")); // NOI18N
        // Both text fields start disabled; only ticking the matching checkbox enables them.
        srcTextField.setEnabled(false);

        Mnemonics.setLocalizedText(destCheckBox, NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.destCheckBox.text")); // NOI18N
        destCheckBox.setFocusPainted(false);
        destCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                destCheckBoxActionPerformed(evt);
            }
        });

        destTextField.setText(NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.destTextField.text")); // NOI18N
        destTextField.setEnabled(false);

        settingsErrorLabel.setForeground(new Color(255, 51, 51));
        settingsErrorLabel.setIcon(new ImageIcon("C:\\Work\\Develop\\BPNG-Client\\Images\\src\\de\\telemotive\\bpng\\client\\images\\warning.png")); // NOI18N
        Mnemonics.setLocalizedText(settingsErrorLabel, NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.settingsErrorLabel.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.jLabel1.text")); // NOI18N
        // Shown greyed out as a hint line under the address fields.
        jLabel1.setEnabled(false);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Lays out the source checkbox and field, then the destination checkbox and field, on one
        // row with each field fixed at 40 pixels, and puts the hint and error labels below them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(srcCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(srcTextField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(destCheckBox)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(destTextField, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                    .addComponent(settingsErrorLabel)
                    .addComponent(jLabel1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The gap before the error label is at least 29 pixels and can stretch, so extra height
        // pushes the label towards the bottom.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(srcCheckBox)
                    .addComponent(srcTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(destCheckBox)
                    .addComponent(destTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, Short.MAX_VALUE)
                .addComponent(settingsErrorLabel)
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(applyButton, NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.applyButton.text")); // NOI18N
        // Starts disabled because no checkbox is ticked yet; the checkbox handlers and the
        // ValidationUI enable it later.
        applyButton.setEnabled(false);
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(closeButton, NbBundle.getMessage(MOSTFilterDialog.class, "MOSTFilterDialog.closeButton.text")); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Aligns Close and then Apply to the right under the filter panel.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(closeButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(applyButton)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(applyButton)
                    .addComponent(closeButton))
                .addGap(6, 6, 6))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog to the preferred sizes of the layout built above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds a PropertyChangeListener to the listener list.
     * The listener is registered for all properties of the panel.
     * @param listener
     */
    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
       // The listener goes to both supports: the own one delivers Apply and Close, and the
       // inherited one delivers the component's built-in bound properties such as the title.
       propertyChangeSender.addPropertyChangeListener(listener);
       super.addPropertyChangeListener(listener);
    }
    

    /**
     * Removes a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered for all properties.
     * @param listener
     */
    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        // Mirrors the add so that the listener stops receiving both kinds of events.
        propertyChangeSender.removePropertyChangeListener(listener);
        super.removePropertyChangeListener(listener);
    }

    private void srcCheckBoxActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_srcCheckBoxActionPerformed

       // The text field is editable only while ticked; getSourceAddr ignores the text when the box
       // is unticked.
       srcTextField.setEnabled(srcCheckBox.isSelected());
       if (srcCheckBox.isSelected()) {
        
           // Moves the caret to the field that was just enabled, so typing can start at once.
           srcTextField.requestFocus();
       } 
       
       // No Problem object is available here, so the visibility of the error label stands in for a
       // current problem; unticking the last ticked box disables Apply.
       applyButton.setEnabled((!settingsErrorLabel.isVisible()) && ((srcCheckBox.isSelected()) || (destCheckBox.isSelected())));
    }//GEN-LAST:event_srcCheckBoxActionPerformed

    private void destCheckBoxActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_destCheckBoxActionPerformed

        // Same rule as the source checkbox: getDestAddr ignores the text while this box is
        // unticked.
        destTextField.setEnabled(destCheckBox.isSelected());
        
        if (destCheckBox.isSelected()) {
         
            destTextField.requestFocus();
        }
        
        // Uses the same enable rule as the source checkbox handler, so Apply also reacts to the
        // destination box alone.
        applyButton.setEnabled((!settingsErrorLabel.isVisible()) && ((srcCheckBox.isSelected()) || (destCheckBox.isSelected())));

    }//GEN-LAST:event_destCheckBoxActionPerformed

    private void closeButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        
       // Both values are null, and PropertyChangeSupport still fires in that case because it
       // suppresses only equal non-null values.
       propertyChangeSender.firePropertyChange(MOST_FILTER_DIALOG_CLOSE_PRESSED, null, null);
       // Hides rather than disposes, so the checkbox and text state survive a later reopen; a
       // modal caller resumes here.
       setVisible(false);
    }//GEN-LAST:event_closeButtonActionPerformed

    private void applyButtonActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_applyButtonActionPerformed
       
       // The null old value guarantees the event fires; the dialog stays open so several channels
       // or values can be applied in turn.
       propertyChangeSender.firePropertyChange(MOST_FILTER_DIALOG_APPLY_PRESSED, null, channel);
    }//GEN-LAST:event_applyButtonActionPerformed

    // GUI ELEMENTS
    private JButton applyButton;
    private JButton closeButton;
    private JCheckBox destCheckBox;
    /**
     * Declared as JTextField but built in initComponents as a ValidatorTextField.
     */
    private JTextField destTextField;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel settingsErrorLabel;
    private JCheckBox srcCheckBox;
    private JTextField srcTextField;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the selected source filter address for the channel, or -1 if not selected
     */
    public int getSourceAddr() {
        
        if (srcCheckBox.isSelected()) {
            // Parsed in base 16, so "1A2F" gives 4096 + 2560 + 32 + 15 = 6703; empty or non-hex
            // text makes Integer.parseInt throw NumberFormatException.
            return Integer.parseInt(srcTextField.getText(), 16);
        } else {
            // -1 cannot be mistaken for a real address, since valid input lies in 0 to 65535.
            return -1;
        }
    }
    
    /**
     * @return the selected destination filter address for the channel, or -1 if not selected
     */
    public int getDestAddr() {
        
        if (destCheckBox.isSelected()) {
            // Same base-16 parsing as the source address, e.g. "FFFF" gives 65535, with the same
            // exception on empty or non-hex text.
            return Integer.parseInt(destTextField.getText(), 16);
        } else {
            return -1;
        }
    }

    public void setChannel(LoggerChannel channel) {

    	// Retargets the dialog: the next Apply event carries this channel, while the checkbox and
    	// text state stay as they are.
    	this.channel = channel;
    	
        // Rebuilds the title the same way as the constructor, so it names the new channel's type.
        final String dialogTitle = channel.getChannelType().toString() + " " + BUNDLE.getString("FILTER_DLG_TITLE");
        setTitle(dialogTitle);
    	
    }
}
