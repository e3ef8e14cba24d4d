package de.braveto.bpng.client.app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Hint dialog with a "don't show again" check box. With the deny button the user can also answer
 * no; {@link #isDenyState()} tells which button closed it.
 */
public class DontShowAgainDialog extends JDialog {

    private final JTextArea textArea = new JTextArea();
    private final JCheckBox dontShowAgainCheckBox = new JCheckBox();
    private boolean denyState = false;

    public DontShowAgainDialog(Frame parent, boolean modal) {
        this(parent, modal, false);
    }

    public DontShowAgainDialog(Frame parent, boolean modal, boolean showDenyButton) {
        super(parent, modal);
        setTitle(NbBundle.getMessage(DontShowAgainDialog.class, "DontShowAgainDialog.title"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setOpaque(false);
        textArea.setFont(UIManager.getFont("Label.font"));
        textArea.setColumns(40);
        textArea.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        Mnemonics.setLocalizedText(dontShowAgainCheckBox, NbBundle.getMessage(DontShowAgainDialog.class, "DontShowAgainDialog.dontShowAgainCheckBox.text"));

        final JButton okButton = new JButton();
        Mnemonics.setLocalizedText(okButton, NbBundle.getMessage(DontShowAgainDialog.class, showDenyButton
                ? "DontShowAgainDialog.yesButton.text" : "DontShowAgainDialog.okButton.text"));
        okButton.addActionListener(e -> {
            denyState = false;
            dispose();
        });

        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(dontShowAgainCheckBox);
        buttonPanel.add(okButton);
        if (showDenyButton) {
            final JButton denyButton = new JButton();
            Mnemonics.setLocalizedText(denyButton, NbBundle.getMessage(DontShowAgainDialog.class, "DontShowAgainDialog.noButton.text"));
            denyButton.addActionListener(e -> {
                denyState = true;
                dispose();
            });
            buttonPanel.add(denyButton);
        }

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(textArea, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public void setText(String text) {
        textArea.setText(text);
        pack();
    }

    public boolean isShowNeverAgainSelected() {
        return dontShowAgainCheckBox.isSelected();
    }

    public boolean isDenyState() {
        return denyState;
    }
}
