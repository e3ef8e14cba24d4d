/*
 * Swing panel for editing one user: a top row with the active checkbox and the change-password
 * button, a row with the name label and text field, and below them a placeholder panel into which
 * a category panel is added via setSpaceHolderPanel. All texts come from NbBundle. The components
 * are created by initComponents in the constructor and exposed through getters, so other code can
 * read and bind them.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.log.password.model.PasswordConfiguration;
import de.braveto.bpng.client.log.password.model.User;

import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Panel for setting user specific values.
 */
public class UserPanel extends JPanel {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(UserPanel.class.getPackage().getName()
			.replace(".", "/").concat("/Bundle"));

	private final PasswordConfiguration pwConfig;
	private final User user;

	private JButton changeUserPwButton;
	private JCheckBox isActiveCheckBox;
	private JLabel nameLabel;
	private JTextField nameTextField;
	private JPanel spaceHolderPanel;

	/**
	 * initComponents must run here, before any getter is used, since every component field is null
	 * until then.
	 */
	UserPanel(PasswordConfiguration pwConfig, User user) {
		this.pwConfig = pwConfig;
		this.user = user;
		initComponents();
	}

	public JCheckBox isActiveCheckBox() {
		return isActiveCheckBox;
	}

	public JTextField getNameTextField() {
		return nameTextField;
	}

	public JPanel getSpaceHolderPanel() {
		return spaceHolderPanel;
	}

	/**
	 * Adds rather than replaces, so each call appends another panel to the placeholder.
	 */
	void setSpaceHolderPanel(JPanel categoryPanel) {
		this.spaceHolderPanel.add(categoryPanel);
	}

	public JButton getChangePwButton() {
		return changeUserPwButton;
	}

	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		isActiveCheckBox = new JCheckBox();
		nameLabel = new JLabel();
		nameTextField = new JTextField();
		spaceHolderPanel = new JPanel();
		changeUserPwButton = new JButton();

		setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(UserPanel.class, "UserPanel.border.title")));

		// Mnemonics.setLocalizedText takes the mnemonic marker out of the bundle text and sets the
		// marked character as the mnemonic key.
		Mnemonics.setLocalizedText(isActiveCheckBox,
				NbBundle.getMessage(UserPanel.class, "UserPanel.isActiveCheckBox.text"));

		Mnemonics.setLocalizedText(nameLabel,
				NbBundle.getMessage(UserPanel.class, "UserPanel.nameLabel.text"));

		// Gives the text field a localized component name, which is separate from the visible
		// label text.
		nameTextField.setName(NbBundle.getMessage(UserPanel.class, "PasswordUserPanel.nameTextField.name"));

		GroupLayout spaceHolderPanelLayout = new GroupLayout(spaceHolderPanel);
		spaceHolderPanel.setLayout(spaceHolderPanelLayout);
		// The empty placeholder prefers 320 px width and 0 px height, and both gaps can grow up to
		// Short.MAX_VALUE.
		spaceHolderPanelLayout.setHorizontalGroup(spaceHolderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 320, Short.MAX_VALUE));
		spaceHolderPanelLayout.setVerticalGroup(spaceHolderPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGap(0, 0, Short.MAX_VALUE));

		Mnemonics.setLocalizedText(changeUserPwButton,
				NbBundle.getMessage(UserPanel.class, "UserPanel.changeUserPwButton.text"));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally, three left-aligned rows: checkbox and change-password button split by a
		// stretchable gap that pushes the button to the right edge; the placeholder at its
		// preferred size; the label, an 18 px gap and the name field fixed at 200 px. Trailing
		// flexible gaps absorb extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(isActiveCheckBox)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addComponent(changeUserPwButton))
								.addGroup(layout.createSequentialGroup()
										.addComponent(spaceHolderPanel, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addGap(0, 0, Short.MAX_VALUE))
								.addGroup(layout.createSequentialGroup()
										.addComponent(nameLabel)
										.addGap(18, 18, 18)
										.addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 200,
												GroupLayout.PREFERRED_SIZE)
										.addGap(0, 0, Short.MAX_VALUE)))
						.addContainerGap()));
		// Vertically: a 2 px top gap, then the two baseline-aligned rows separated by 18 px gaps,
		// and the placeholder last, allowed to grow to take any remaining height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(2, 2, 2)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(isActiveCheckBox)
								.addComponent(changeUserPwButton))
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(nameLabel)
								.addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addGap(18, 18, 18)
						.addComponent(spaceHolderPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents
}
