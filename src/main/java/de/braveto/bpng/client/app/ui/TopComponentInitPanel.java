/*
 * Lays out a three-row grid: a progress bar, a bordered white message label and a cancel button.
 * The owner sets the text through setMessage and reaches the bar and the button through their
 * getters to change their state. It polls wasCancelPressed to learn of a cancel.
 */
package de.braveto.bpng.client.app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Shown by a window while it initialises: a progress bar, a message box below it and a cancel
 * button. The bar runs indeterminate and the button stays hidden until the owner switches them.
 */
public class TopComponentInitPanel extends JPanel {

    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private final JLabel initProgressLabel = new JLabel();
    private final JButton cancelButton = new JButton();
    /**
     * Volatile because the button listener writes it on the event thread, and a read from another
     * thread must see that write.
     */
    private volatile boolean cancelPressed = false;

    public TopComponentInitPanel() {
        setLayout(new GridBagLayout());

        progressBar.setIndeterminate(true);
        progressBar.setPreferredSize(new Dimension(350, 14));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The same constraints object is reused for every row, so this fill also stretches the
        // message panel; only the button row switches it off.
        gbc.fill = GridBagConstraints.BOTH;
        add(progressBar, gbc);

        JPanel messagePanel = new JPanel(new BorderLayout());
        messagePanel.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        messagePanel.setPreferredSize(new Dimension(350, 120));
        initProgressLabel.setBackground(Color.WHITE);
        initProgressLabel.setHorizontalAlignment(SwingConstants.CENTER);
        initProgressLabel.setOpaque(true);
        Mnemonics.setLocalizedText(initProgressLabel,
                NbBundle.getMessage(TopComponentInitPanel.class, "TopComponentInitPanel.initProgressLabel.text"));
        messagePanel.add(initProgressLabel, BorderLayout.CENTER);
        gbc.gridy = 1;
        // These insets carry over to the button row as well, which gives a 4-pixel gap above both
        // the message box and the button.
        gbc.insets = new Insets(4, 0, 0, 0);
        add(messagePanel, gbc);

        Mnemonics.setLocalizedText(cancelButton,
                NbBundle.getMessage(TopComponentInitPanel.class, "TopComponentInitPanel.cancelButton.text"));
        cancelButton.setVisible(false);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancelPressed = true;
                // Disabling the button stops a second press, and nothing in this class resets the
                // flag, so it stays true for the panel's lifetime.
                cancelButton.setEnabled(false);
            }
        });
        gbc.gridy = 2;
        // With NONE and EAST the button keeps its preferred size and sits at the right edge of the
        // column instead of stretching to the 350-pixel width.
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        add(cancelButton, gbc);
    }

    public void setMessage(String msg) {
        initProgressLabel.setText(msg);
    }

    public JProgressBar getProgressbar() {
        return progressBar;
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * @return true once the cancel button has been pressed
     */
    public boolean wasCancelPressed() {
        return cancelPressed;
    }
}
