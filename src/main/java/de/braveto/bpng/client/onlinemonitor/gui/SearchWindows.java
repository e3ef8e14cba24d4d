/*
 * Builds a non-modal search dialog and passes each query on to the MessageSearchHandler given to
 * the constructor. The widgets are created in initComponents and laid out with a GroupLayout.
 * Three paths start a search: Enter in the text field, the Find button, and Enter while Find is
 * the default button. Each path goes through search(), which reads the current text and the check
 * box state each time. Closing only hides the dialog, so the same instance keeps the last text and
 * check state between uses.
 */
package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.onlinemonitor.MessageSearchHandler;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Search window of the online monitor: each search looks for the text in the shown messages,
 * starting after the selected cell, and selects the next cell that contains it.
 */
public class SearchWindows extends JDialog {

	/**
	 * Keeps no search state of its own here; where the next match starts is left to this handler.
	 */
	private final MessageSearchHandler searchHandler;

	/**
	 * @param searchHandler
	 *                          searches the message table of the online monitor
	 */
	public SearchWindows(MessageSearchHandler searchHandler) {
		// The false argument makes the dialog non-modal, so the user can keep working in the main
		// window while searching.
		super(WindowManager.getDefault().getMainWindow(), false);
		this.searchHandler = searchHandler;
		// Must run before the next line, because findButton stays null until initComponents
		// creates it.
		initComponents();
		// With Find as the default button, Enter anywhere in the dialog, not only in the text
		// field, starts a search.
		getRootPane().setDefaultButton(findButton);
	}

	private void initComponents() {

		searchLabel = new JLabel();
		searchTextField = new JTextField();
		caseSensitiveCheckBox = new JCheckBox();
		findButton = new JButton();
		closeButton = new JButton();

		// Hiding instead of disposing keeps the entered text and case setting for the next time
		// the dialog is shown.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setTitle(NbBundle.getMessage(SearchWindows.class, "SearchWindows.title"));

		Mnemonics.setLocalizedText(searchLabel, NbBundle.getMessage(SearchWindows.class, "SearchWindows.searchLabel.text"));
		searchLabel.setLabelFor(searchTextField);

		searchTextField.setColumns(25);
		// A text field fires its action on Enter, so pressing Enter in the field searches without
		// a click.
		searchTextField.addActionListener((ActionEvent evt) -> search());

		Mnemonics.setLocalizedText(caseSensitiveCheckBox, NbBundle.getMessage(SearchWindows.class, "SearchWindows.caseSensitiveCheckBox.text"));

		Mnemonics.setLocalizedText(findButton, NbBundle.getMessage(SearchWindows.class, "SearchWindows.findButton.text"));
		findButton.addActionListener((ActionEvent evt) -> search());

		Mnemonics.setLocalizedText(closeButton, NbBundle.getMessage(SearchWindows.class, "SearchWindows.closeButton.text"));
		closeButton.addActionListener((ActionEvent evt) -> setVisible(false));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The field may grow to any width while the label keeps its size, and the zero-minimum gap
		// pushes Find and Close to the right edge.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(searchLabel)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(searchTextField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
						.addComponent(caseSensitiveCheckBox)
						.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
							.addGap(0, 0, Short.MAX_VALUE)
							.addComponent(findButton)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(closeButton)))
					.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(searchLabel)
						.addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(caseSensitiveCheckBox)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(findButton)
						.addComponent(closeButton))
					.addContainerGap())
		);

		// Sizes the dialog to the preferred layout, which gives the field a preferred width of 250
		// pixels.
		pack();
	}

	/**
	 * Searches the entered text; an empty text is not searched.
	 */
	private void search() {
		String text = searchTextField.getText();

		// Only the empty string is skipped; a text of just spaces is still passed on and searched.
		if (text.isEmpty()) {
			return;
		}

		// The check box is read at each call, so changing it applies to the very next search.
		searchHandler.search(text, caseSensitiveCheckBox.isSelected());
	}

	private JLabel searchLabel;
	private JTextField searchTextField;
	private JCheckBox caseSensitiveCheckBox;
	private JButton findButton;
	private JButton closeButton;
}
