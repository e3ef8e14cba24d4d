/*
 * Builds a titled panel holding a check box and a button, both labelled from the resource bundle.
 * The panel lays the two controls out in one row and exposes them through getters. No listeners
 * are attached here, so the controls change nothing until code that holds the panel wires them up.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.PasswordConfiguration;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel for the general password settings: password protection on or off, and the button that
 * changes the administrator password.
 */
@SuppressWarnings("serial")
public class PasswordGeneralPanel extends JPanel {

	private final PasswordConfiguration pwConfig;

	private JCheckBox activeCheckbox;
	private JButton changeAdminPwButton;

	/**
	 * Package-private, so only code in this package can create the panel. The controls exist once
	 * the constructor returns, because initComponents runs inside it.
	 */
	PasswordGeneralPanel(PasswordConfiguration pwConfig) {
		this.pwConfig = pwConfig;
		initComponents();
	}

	/**
	 * The check box switching password protection on or off.
	 */
	public JCheckBox getActiveCheckbox() {
		return activeCheckbox;
	}

	public JButton getChangeAdminPwButton() {
		return changeAdminPwButton;
	}

	private void initComponents() {

		activeCheckbox = new JCheckBox();
		changeAdminPwButton = new JButton();

		setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(PasswordGeneralPanel.class, "PasswordGeneralPanel.border.title")));

		// Mnemonics.setLocalizedText takes an & in the bundle text as the mnemonic marker and
		// leaves it out of the shown label.
		Mnemonics.setLocalizedText(activeCheckbox,
				NbBundle.getMessage(PasswordGeneralPanel.class, "PasswordGeneralPanel.activeCheckbox.text"));

		Mnemonics.setLocalizedText(changeAdminPwButton,
				NbBundle.getMessage(PasswordGeneralPanel.class, "PasswordGeneralPanel.changeAdminPwButton.text"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The preferred gap between the two controls may stretch up to Short.MAX_VALUE, which
		// pushes the button to the right edge while the check box stays at the left.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(activeCheckbox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(changeAdminPwButton)
						.addContainerGap()));
		// A fixed 2-pixel gap above the row replaces the usual top container gap. The row aligns
		// both controls on their text baseline, and the trailing gap absorbs any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(2, 2, 2)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(activeCheckbox)
								.addComponent(changeAdminPwButton))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
}
