package de.braveto.bpng.client.log.general;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Hint below the settings of several loggers: the settings are shared through the TSL
 * configuration, and a button leads to the TSL settings page.
 */
public class TslSettingsHintPanel extends JPanel {

    private final JButton gotoTslButton;

    public TslSettingsHintPanel() {
        // 10 pixels of horizontal gap between the centered hint text and the button on the east
        // side.
        setLayout(new BorderLayout(10, 0));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(new JLabel(NbBundle.getMessage(TslSettingsHintPanel.class, "TslSettingsHintPanel.hint.text")), BorderLayout.CENTER);
        gotoTslButton = new JButton(NbBundle.getMessage(TslSettingsHintPanel.class, "TslSettingsHintPanel.gotoTslButton.text"));
        add(gotoTslButton, BorderLayout.EAST);
    }

    /**
     * The listener is called when the user asks to go to the TSL settings.
     */
    public void addGotoTslAction(ActionListener listener) {
        // Each call adds another listener; adding the same one twice makes it run twice per click.
        gotoTslButton.addActionListener(listener);
    }
}
