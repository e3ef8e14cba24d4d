/*
 * Builds an editable form of database file paths, one row per assignment, each row a label, a text
 * field and a folder button that opens a file chooser. initPanel lays out the rows and registers
 * each field with the shared ValidationGroup through PathValidator, which flags missing files and
 * wrong extensions while the user types. validateAndUpdate reads all fields back. It rejects the
 * whole set if any non-empty path is missing, and otherwise replaces the held DBAssignmentList.
 * discardModifications copies the held list back into the fields.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ErrorHandler;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.app.util.pair.IntegerIdToStringPair;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

public class DatabaseAssignmentPanel extends JPanel {

  /**
   * Last accepted assignments. Only a successful validateAndUpdate replaces it, and it is the
   * source that initPanel and discardModifications read.
   */
  private DBAssignmentList dbAssignments;
  /**
   * Row widgets keyed by assignment id, which setFocus looks up by channel index. Iteration
   * follows HashMap order, not row order.
   */
  private final Map<Integer, DBAssignment> guiMap;
  private final ValidationGroup group;
  private final DbSelectionType dbType;
  private final JLabel tabTitle = new JLabel();
  /**
   * Text fields in row order, rebuilt together with the rows by initPanel.
   */
  private final List<JTextField> addedTextFieldList;

  public DatabaseAssignmentPanel(DBAssignmentList assignments, DbSelectionType type, ValidationGroup valGroup) {

    this.dbType = type;
    this.addedTextFieldList = new ArrayList<>();
    guiMap = new HashMap<>();
    this.dbAssignments = assignments;

    // NO_DATABASE or a null type leaves the title empty.
    if (null != type) {
      switch (type) {
        case CAN_DATABASE:
          tabTitle.setText(
                  NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.jScrollPane3.TabConstraints.tabTitle_CAN"));
          break;
        case FLEXRAY_DATABASE:
          tabTitle.setText(
                  NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.jScrollPane3.TabConstraints.tabTitle_FlexRay"));
          break;
        case LIN_DATABASE:
          tabTitle.setText(
                  NbBundle.getMessage(DatabaseAssignmentPanel.class, "DatabaseAssignmentPanel.jScrollPane3.TabConstraints.tabTitle_LIN"));
          break;
      }
    }

    // The GridBagLayout must be set before initPanel adds components with GridBagConstraints.
    // group must be assigned before initPanel because initPanel registers each field with it.
    initComponents();
    this.group = valGroup;
    initPanel();
  }

  public DBAssignmentList getDbAssignments() {
    return dbAssignments;
  }

  public JLabel getTabTitle() {
    return tabTitle;
  }

  public final void initPanel() {

    // Clearing first lets the method be called again to rebuild the rows from the current
    // dbAssignments without doubling them.
    guiMap.clear();
    addedTextFieldList.clear();
    this.removeAll();

    // i is both the grid row and the list position, so three assignments fill rows 0 to 2.
    int i = 0;
    for (IntegerIdToStringPair assignment : dbAssignments) {

      DBAssignment assign = new DBAssignment(assignment, dbType);

      //label definition
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 20, 0, 5);
      gbc.gridx = 0;
      gbc.gridy = i;
      add(assign.label, gbc);

      //textfield definition
      gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 1;
      gbc.gridy = i;
      gbc.weightx = 1.0;
      add(assign.textField, gbc);

      addedTextFieldList.add(assign.textField);
      // Each field gets its own validator for this panel's type, so live checking uses that type's
      // extension list.
      group.add(assign.textField, new PathValidator(dbType));

      //button definition
      gbc = new GridBagConstraints();
      gbc.insets = new Insets(5, 5, 5, 20);
      gbc.gridx = 2;
      gbc.gridy = i;
      add(assign.button, gbc);

      // This is the same id as assignment's. A repeated id replaces the earlier map entry, while
      // both rows stay on the panel.
      guiMap.put(dbAssignments.get(i).getId(), assign);
      i++;
    }

    // An empty label one row below the last, with weighty 1.0, takes all spare height so the rows
    // stay packed at the top. With three rows it sits in row 3.
    if (!dbAssignments.isEmpty()) {
      // last row
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.insets = new Insets(0, 0, 20, 0);
      gbc.gridx = 0;
      gbc.gridy = dbAssignments.size();
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.weighty = 1.0;
      add(new JLabel(""), gbc);
    }
  }

  public List<JTextField> getAddedTextFieldList() {
    return addedTextFieldList;
  }

  void setFocus(Channel channel) {
    // The channel index serves as the assignment id, and channels without a row are ignored.
    if (guiMap.containsKey(channel.getIndex())) {
      JTextField field = guiMap.get(channel.getIndex()).textField;
      field.requestFocus();
      // Selecting the whole text lets typing replace the path at once.
      field.setSelectionStart(0);
      field.setSelectionEnd(field.getText().length());
    }
  }

  /**
   * Checks only that each non-empty path exists and leaves extensions to PathValidator. If any
   * path is missing, it shows one critical message listing every missing path, with singular or
   * plural wording chosen by the count, and returns false while keeping the old list.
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

      // An empty field is accepted and means no database for that channel.
      if (!path.isEmpty() && !new File(path).exists()) {
        numFailed++;
        errorMsg.append(path).append("\n");
      }

      // The name is fully qualified because the nested DBAssignment class shadows the pair type of
      // the same name.
      newList.add(new de.braveto.bpng.client.app.util.pair.DBAssignment(assignment.index, path));

    }

    if (numFailed > 0) {
      if (numFailed > 1) {
        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(DBCAssignmentPanel.class,
                "OnlineMonitorTopComponent.dbAssignment.msgMultiple.error") + "\n" + errorMsg.toString());
      } else {
        ErrorHandler.getDefault().handleCritical(NbBundle.getMessage(DBCAssignmentPanel.class,
                "OnlineMonitorTopComponent.dbAssignment.msgSingle.error") + "\n" + errorMsg.toString());
      }
      return false;
    } else {
      // The new list follows guiMap's key order and holds the text exactly as typed.
      dbAssignments = newList;
      return true;
    }
  }

  /**
   * Restores each field to its stored path. Ids without a row are skipped.
   */
  void discardModifications() {
    for (IntegerIdToStringPair assignment : dbAssignments) {
      DBAssignment dbAssignment = guiMap.get(assignment.getId());
      if (dbAssignment != null) {
        dbAssignment.textField.setText(assignment.getString());
      }
    }
  }

  /**
   * Widgets of one row, plus the id they edit.
   */
  private static class DBAssignment {

    public int index;
    public JLabel label;
    public JTextField textField;
    public JButton button;

    public DBAssignment(IntegerIdToStringPair assignment, DbSelectionType type) {
      index = assignment.getId();
      textField = new JTextField(assignment.getString());
      button = new JButton(ImageGetter.getIcon("folder.png"));
      button.setMaximumSize(new Dimension(24, 24));
      button.setMinimumSize(new Dimension(24, 24));
      button.setPreferredSize(new Dimension(24, 24));

      if (null != type) {
        switch (type) {
          case CAN_DATABASE:
            // Labels count from one, so index 0 shows CAN #1.
            label = new JLabel("CAN #" + (index + 1) + ":");
            // The chosen file's path only goes into the text field. It is checked and stored later
            // through the panel.
            button.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                // All three bus types pass the same preference key here.
                int ret = Dialoger.showFileChooserWithPrefStorage(fileChooser,
                        "OnlineMonitorAssignmentDBCFolder", System.getProperty("user.home"), 1);
                if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                  return;
                }
                String newDbc = fileChooser.getSelectedFile().getPath();
                textField.setText(newDbc);
              }
            });
            break;
          case FLEXRAY_DATABASE:
            // Each FlexRay channel has two indexes, A and B: index 0 gives #1A, 1 gives #1B and 2
            // gives #2A.
            if (index % 2 == 0) {
              label = new JLabel("FlexRay #" + (index / 2 + 1) + "A:");
            } else {
              label = new JLabel("FlexRay #" + (index / 2 + 1) + "B:");
            }
            button.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                int ret = Dialoger.showFileChooserWithPrefStorage(fileChooser,
                        "OnlineMonitorAssignmentDBCFolder", System.getProperty("user.home"), 1);
                if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                  return;
                }
                String newDbc = fileChooser.getSelectedFile().getPath();
                textField.setText(newDbc);
              }
            });
            break;
          case LIN_DATABASE:
            label = new JLabel("LIN #" + (index + 1) + ":");
            button.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                int ret = Dialoger.showFileChooserWithPrefStorage(fileChooser,
                        "OnlineMonitorAssignmentDBCFolder", System.getProperty("user.home"), 1);
                if (ret == JFileChooser.CANCEL_OPTION || ret == JFileChooser.ERROR_OPTION) {
                  return;
                }
                String newDbc = fileChooser.getSelectedFile().getPath();
                textField.setText(newDbc);
              }
            });
            break;
        }
      }
    }
  }

  /**
   * Live check that the ValidationGroup runs on each registered field's text.
   */
  private static class PathValidator implements Validator<String> {

    DbSelectionType dbSelectionType;

    public PathValidator(DbSelectionType dbSeltype) {
      dbSelectionType = dbSeltype;
    }

    @Override
    public void validate(Problems problems, String compName, String model) {

      // Empty text raises no problem, which matches validateAndUpdate.
      if (!model.isEmpty()) {
        File file = new File(model);
        if (!file.exists()) {
          String emsg = NbBundle.getMessage(DBCAssignmentPanel.class, "FileNotFound.text");
          problems.append(emsg, Severity.FATAL);
        }

        // The extension is everything after the last dot of the path, so C:\db\bus.dbc yields dbc,
        // which CAN accepts. A path with no dot is reported as unsuitable.
        int p = file.getPath().lastIndexOf(".");
        if (p != -1) {
          if (!dbSelectionType.isValidFileExtension(file.getPath().substring(p + 1))) {
            String emsg = NbBundle.getMessage(DBCAssignmentPanel.class, "FileNotSuitable.text");
            problems.append(emsg, Severity.FATAL);
          }
        } else {
          String emsg = NbBundle.getMessage(DBCAssignmentPanel.class, "FileNotSuitable.text");
          problems.append(emsg, Severity.FATAL);
        }
      }

    }

    public Class<String> modelType() {
      return String.class;
    }
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {

    setLayout(new java.awt.GridBagLayout());
  }
}
