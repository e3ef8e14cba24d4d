/*
 * Builds one grid row per database assignment, made of a channel label, an editable path field and
 * a browse button, and keeps the rows keyed by assignment id. Each path field joins the shared
 * validation group through a PathValidator, which flags paths that are missing or have an
 * unsuitable extension. validateAndUpdate turns the fields into a new assignment list only when
 * every non-empty path exists, and discardModifications writes the last accepted list back into
 * the fields.
 */
package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.app.util.pair.IntegerIdToStringPair;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.onlinemonitor.DbSelectionType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

/**
 * Panel for database assignments
 * 
 */
public class DatabaseAssignmentPanel extends javax.swing.JPanel {
	/**
	 * Last accepted assignments: the constructor's list until a successful validateAndUpdate
	 * replaces it.
	 */
	private DBAssignmentList dbAssignments;

	/**
	 * Widgets for one row; index holds the assignment id, which is also the row's key in guiMap.
	 */
	private static class DBAssignment {
		public int index; // From assignment
		public JLabel label;
		public JTextField textField;
		public JButton button;

		public DBAssignment(IntegerIdToStringPair assignment, final DbSelectionType type) {
			this.index = assignment.getId();
			this.textField = new JTextField(assignment.getString());
			this.button = new JButton(ImageGetter.getIcon("folder.png"));
			
			// Held at 24x24 so the icon button does not stretch with the row.
			this.button.setMaximumSize(new Dimension(24, 24));
			this.button.setMinimumSize(new Dimension(24, 24));
			this.button.setPreferredSize(new Dimension(24, 24));
			this.label = new JLabel(type.getChannelLabelForIndex(index));

			this.button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
                                        JFileChooser fileChooser = new JFileChooser();
					fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                                        int ret = Dialoger.showFileChooserWithPrefStorage(fileChooser,
                                                "OnlineMonitorAssignmentDBCFolder",
                                                System.getProperty("user.home"),
                                                1);

					// On cancel or error the field keeps its text; any other result is taken as a
					// chosen file.
					if( ret ==  JFileChooser.CANCEL_OPTION ||
                                                ret == JFileChooser.ERROR_OPTION){
						return;
					}

                                        String newDbc = fileChooser.getSelectedFile().getPath();

					// Setting the text fires document events, so the validation group and the
					// listeners on the field rerun as if the path had been typed.
					DBAssignment.this.textField.setText(newDbc);
				}
			});
		}
	}

	/**
	 * Checks one path field's text for the validation group, with the extension rule taken from
	 * the selection type.
	 */
	private static class PathValidator implements Validator<String> {

		DbSelectionType dbSelectionType;
		
		public PathValidator(DbSelectionType dbSeltype) {
			this.dbSelectionType = dbSeltype;
		}
		
		@Override
		public void validate(Problems problems, String compName, String model) {
			// An empty field means no assignment and is never reported.
			if (!model.isEmpty()) {
				File file = new File(model);
				// A missing file is FATAL, yet the extension is still checked, so one path can
				// yield two problems.
				if (!file.exists()) {
					String emsg = NbBundle.getMessage(DatabaseAssignmentPanel.class, "FileNotFound.text");
					problems.append(emsg, Severity.FATAL);
				}
                // The extension is everything after the last dot of the whole path: 'bus.dbc'
                // gives 'dbc', but a dot only in a folder name, as in 'db.v2/bus', gives 'v2/bus'.
                int p = file.getPath().lastIndexOf(".");
                if (p != -1) {
                    if (!dbSelectionType.isValidFileExtension(file.getPath().substring(p + 1))) {
                        String emsg = NbBundle.getMessage(DatabaseAssignmentPanel.class, "FileNotSuitable.text");
                        problems.append(emsg, Severity.FATAL);
                    }
                }
                else {
                    // A path without any dot has no extension and is reported as unsuitable.
                    String emsg = NbBundle.getMessage(DatabaseAssignmentPanel.class, "FileNotSuitable.text");
                    problems.append(emsg, Severity.FATAL);
                }
			}
		}

		public Class<String> modelType() {
			return String.class;
		}

	}

	/**
	 * Rows by assignment id, rebuilt by initPanel; setFocus, validateAndUpdate and
	 * discardModifications find their fields here.
	 */
	private final Map<Integer, DBAssignment>	guiMap;
	private final ValidationGroup group;
	private final DbSelectionType dbType;
	private final JLabel tabTitle = new JLabel();
	/**
	 * The panel's own list of path fields in row order, not a copy; the tab pane attaches its
	 * listeners to them.
	 */
	private final List<JTextField> addedTextFieldList;

	/** Creates new form DatabaseAssignmentPanel */
	public DatabaseAssignmentPanel(DBAssignmentList assignments, DbSelectionType type, ValidationGroup valGroup) {
		dbType =type;
		this.addedTextFieldList = new ArrayList<JTextField>();
		guiMap = new HashMap<Integer, DBAssignment>();
		dbAssignments = assignments;
		tabTitle.setText(type.getTabTitle());
		// initComponents installs the GridBagLayout that initPanel's constraints need, and group
		// is assigned first because initPanel registers validators with it.
		initComponents();
		group = valGroup;
		initPanel();
	}
	
	public DBAssignmentList getDbAssignments() {
		return dbAssignments;
	}
	
	public JLabel getTabTitle() {
		return tabTitle;
	}

	/**
	 * Rebuilds every row from dbAssignments: row i holds the label in column 0, the path field in
	 * column 1, which alone takes extra width, and the button in column 2.
	 */
	public final void initPanel() {
		// Remove all old controllers
		guiMap.clear();
		addedTextFieldList.clear();

		removeAll();
		int i = 0;
		for (IntegerIdToStringPair assignment : dbAssignments) {
			// Create new gui layout
			DBAssignment assign = new DBAssignment(assignment,dbType);

			// Add label and text box
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(0, 20, 0, 5);
			gbc.gridx = 0;
			gbc.gridy = i;
			add(assign.label, gbc);

			gbc = new GridBagConstraints();
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gbc.gridx = 1;
			gbc.gridy = i;
			gbc.weightx = 1.0f;
			add(assign.textField, gbc);
			addedTextFieldList.add(assign.textField);
            // Each field gets its own validator in the shared group, so a bad path in any tab
            // affects the OK state of the whole dialog.
            group.add(assign.textField, new PathValidator(dbType));

			// Add button
			gbc = new GridBagConstraints();
			gbc.insets = new Insets(5, 5, 5, 20);
			gbc.gridx = 2;
			gbc.gridy = i;
			add(assign.button, gbc);
			// Keyed by the id of the i-th list entry, which is the entry this pass of the loop
			// handles.
			this.guiMap.put(this.dbAssignments.get(i).getId(), assign);
			i++;
		}
		if(dbType.equals(DbSelectionType.ETHERNET_DATABASE)){
			// The hint skips a row: with three assignments, rows 0 to 2 hold them, the filler
			// takes row 3 and the hint row 4, in the path column.
			i++;
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(0, 20, 0, 5);
			gbc.gridx = 1;
			gbc.gridy = i;
			JLabel label =new JLabel(NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.ethernet.hint"));
			label.setFont(new Font("Tahoma", Font.BOLD, 11));
			label.setForeground(Color.BLUE);
			add(label, gbc);
		}
		// The filler in column 0 takes all extra height, so the rows stay at the top instead of
		// being centred.
		if (!dbAssignments.isEmpty()) {
			// Add some empty space
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(0, 0, 20, 0);
			gbc.gridx = 0;
			gbc.gridy = dbAssignments.size();
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.weighty = 1.0f;
			add(new JLabel(""), gbc);
		}
	}

	public List<JTextField> getAddedTextFieldList() {
		return addedTextFieldList;
	}

	public void setFocus(final LoggerChannel channel) {
		// The channel index is looked up as an assignment id, and a channel without a row is
		// ignored; the whole text is then selected so typing replaces it.
		if (guiMap.containsKey(channel.getIndex())) {
			final JTextField field = guiMap.get(channel.getIndex()).textField;
			field.requestFocus();
			field.setSelectionStart(0);
			field.setSelectionEnd(field.getText().length());
		}
	}

	/**
	 * Reads every row's field into a new list, keeping empty paths as empty entries, and accepts
	 * it only if each non-empty path names an existing file. On failure the missing paths are
	 * shown as one critical error, one per line, and the old list stays; the extension rule of
	 * PathValidator is not applied here.
	 */
	public boolean validateAndUpdate() {
		Set<Integer> keySet = guiMap.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		StringBuilder errorMsg = new StringBuilder();
		int numFailed = 0;
		DBAssignmentList newList = new DBAssignmentList();
		
		while (iterator.hasNext()) {
			DBAssignment assignment = guiMap.get(iterator.next());
			String path = assignment.textField.getText();
			if (!path.isEmpty()) {
				if (!new File(path).exists()) {
					numFailed++;
					errorMsg.append(path).append("\n");
				}
			}
			// This DBAssignment is the pair type from the util package, not the row class of the
			// same name above.
			newList.add(new de.braveto.bpng.client.app.util.pair.DBAssignment(assignment.index, path));
		}

		// Show error message if one or more assignment failed
		if (numFailed > 0) {
			// Two or more missing paths use the plural message, exactly one the singular one.
			if (numFailed > 1) {
				ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(DatabaseAssignmentPanel.class,
						"OnlineMonitorTopComponent.dbAssignment.msgMultiple.error") + "\n" + errorMsg.toString());
			} else {
				ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(DatabaseAssignmentPanel.class,
						"OnlineMonitorTopComponent.dbAssignment.msgSingle.error") + "\n" + errorMsg.toString());
			}
			return false;
		}
		// Only now does the accepted list replace the old one, so getDbAssignments and
		// discardModifications see it.
		dbAssignments = newList;
		return true;
	}

	/**
	 * This is to restore all textfields with the values from the database assignments.
	 */
	void discardModifications() {
		// Driven by the stored list, so ids without a row are skipped and rows whose id is not in
		// the list keep their current text.
		for( IntegerIdToStringPair assignment : dbAssignments ) {
			DBAssignment dbAssignment = guiMap.get(assignment.getId());
			if( dbAssignment != null ) {
				dbAssignment.textField.setText(assignment.getString());
			}
		}
	}
	
	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is
	 * always regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		setLayout(new java.awt.GridBagLayout());

	}// </editor-fold>//GEN-END:initComponents
	// Variables declaration - do not modify//GEN-BEGIN:variables
	// End of variables declaration//GEN-END:variables

}
