/*
 * The constructor builds the whole dialog, and the caller shows it and then reads getReturnValue,
 * isImportByChannelName and isShowNeverAgainSelected once it has closed. Because the dialog is
 * application-modal, showing it blocks until OK, Cancel or the window close disposes it. The radio
 * preselection is read from the shared client GUI properties, but the dialog writes nothing back,
 * so the caller must store the choice and the never-again flag.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Modal dialog asked before imported channel format settings are applied: the user chooses whether
 * the imported channels are matched to the logger's channels by channel name or by channel number,
 * and may switch the question off for later imports. Closing the window counts as cancel.
 */
final class ImportConversionSettingsMethodeDialog extends JDialog {

    /**
     * The outcome the caller checks after the modal dialog has closed.
     */
    enum ReturnValue {
        RV_OK,
        RV_CANCELED
    }

    /**
     * This starts as canceled, so the dialog reports cancel for every way of closing it except the
     * OK button.
     */
    private ReturnValue returnValue = ReturnValue.RV_CANCELED;
    private final JRadioButton byNameRadioButton = new JRadioButton();
    private final JRadioButton byNumberRadioButton = new JRadioButton();
    private final JCheckBox showNeverAgainCheckBox = new JCheckBox();

    ImportConversionSettingsMethodeDialog(Window parent) {
        super(parent, NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class, "ImportConversionSettingsMethodeDialog.title"),
                ModalityType.APPLICATION_MODAL);
        // Disposing on close ends the modal wait; the window listener below sets the result before
        // that happens.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        JLabel questionLabel = new JLabel(NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class,
                "ImportConversionSettingsMethodeDialog.question.text"));
        Mnemonics.setLocalizedText(byNameRadioButton, NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class,
                "ImportConversionSettingsMethodeDialog.byName.text"));
        Mnemonics.setLocalizedText(byNumberRadioButton, NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class,
                "ImportConversionSettingsMethodeDialog.byNumber.text"));
        Mnemonics.setLocalizedText(showNeverAgainCheckBox, NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class,
                "ImportConversionSettingsMethodeDialog.showNeverAgain.text"));

        // The group makes the two choices exclusive. One of them is always preselected below, so
        // isImportByChannelName returning false means that by number is chosen.
        ButtonGroup group = new ButtonGroup();
        group.add(byNameRadioButton);
        group.add(byNumberRadioButton);
        // The last choice made is offered again.
        if (BPNGClientGUIProperties.getDefault().clientGUIProperties.isImportSettingsbyName) {
            byNameRadioButton.setSelected(true);
        } else {
            byNumberRadioButton.setSelected(true);
        }

        // Zero rows and one column put each component on its own row, with 4 pixels between the
        // rows.
        JPanel choicePanel = new JPanel(new GridLayout(0, 1, 0, 4));
        choicePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        choicePanel.add(questionLabel);
        choicePanel.add(byNameRadioButton);
        choicePanel.add(byNumberRadioButton);
        choicePanel.add(showNeverAgainCheckBox);

        JButton okButton = new JButton();
        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class,
                "ImportConversionSettingsMethodeDialog.okButton.text"));
        // OK is the only path that sets RV_OK. Calling dispose hides the dialog and releases the
        // caller blocked on it.
        okButton.addActionListener(evt -> {
            returnValue = ReturnValue.RV_OK;
            dispose();
        });
        JButton cancelButton = new JButton();
        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(ImportConversionSettingsMethodeDialog.class,
                "ImportConversionSettingsMethodeDialog.cancelButton.text"));
        cancelButton.addActionListener(evt -> {
            returnValue = ReturnValue.RV_CANCELED;
            dispose();
        });
        // The title-bar close goes around both buttons, so it has to set cancel here.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                returnValue = ReturnValue.RV_CANCELED;
            }
        });

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(choicePanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        // Sizes the dialog to its contents before it is shown.
        pack();
    }

    ReturnValue getReturnValue() {
        return returnValue;
    }

    /**
     * The components keep their selection after dispose, so the caller can still read this once
     * the dialog has closed.
     */
    boolean isImportByChannelName() {
        return byNameRadioButton.isSelected();
    }

    /**
     * The flag is only reported here; the caller decides whether to skip the dialog next time.
     */
    boolean isShowNeverAgainSelected() {
        return showNeverAgainCheckBox.isSelected();
    }
}
