/*
 * Runs a modal Swing dialog in which the user picks an ID color, or the null entry, from a fixed
 * default palette plus custom colors kept in customColors.xml under the NetBeans config root.
 * Colors that other format ids already hold are shown disabled. Which colors those are comes from
 * a map keyed by the 24-bit RGB value. Each static showColorIdDialog overload builds the dialog
 * and blocks in setVisible until a handler calls dispose. It then copies the chosen color into the
 * Holder and returns the accept flag. Only the OK button writes the custom colors back to disk.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.JAXBIO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.ws.Holder;

import org.openide.filesystems.FileUtil;
import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class ColorIdDialog extends javax.swing.JDialog {

  /**
   * Fixed palette from getDefaultColors. Its first entry is null, which the dialog shows as the
   * separate-file choice rather than as a color.
   */
  private final List<Color>             defaultColors;

  /**
   * Starts as the colors loaded from disk and grows through setCustomColor. The OK button
   * serializes its whole contents back to customColors.xml.
   */
  private final List<Color>             customColors;

  /**
   * Palette colors found locked while the labels are built. The custom-color button checks against
   * it so that a locked color cannot be re-added as a custom one.
   */
  private final List<Color>             assignedColors;

  /**
   * Maps a 24-bit RGB value, alpha removed, to the format ids using it. A color is locked when its
   * key is present and the list lacks fid.
   */
  private final Map<Integer, List<String>> assigned;

  /**
   * Id of the format being edited. A color it already holds stays selectable. The public overload
   * passes "UNDEFINED" together with an empty map, so nothing is locked there.
   */
  private final String                  fid;

  /**
   * Preview label that also carries the chosen color. Cancel sets it to null, which makes
   * getSelectedColor return null.
   */
  private ColorLabel                    currentSelection;

  /**
   * Becomes true only on OK or on a double-click of a palette label. Cancel and closing the window
   * leave it false.
   */
  private boolean                       returnValue = false;

  private javax.swing.JPanel            availableCustomColorPanel;

  private javax.swing.JPanel            availableDefaultColorPanel;

  private javax.swing.JLabel            availableLabel;

  private javax.swing.JButton           cancelButton;

  private javax.swing.JPanel            colorPanel;

  /**
   * Declared as a JLabel but created as a ColorLabel in initComponents, which the cast in the
   * constructor relies on.
   */
  private javax.swing.JLabel            currentSelectionPlaceHolder;

  private javax.swing.JButton           customColorButton1;

  private javax.swing.JLabel            defaultLabel;

  private javax.swing.JLabel            jLabel1;

  private javax.swing.JPanel            jPanel1;

  private javax.swing.JScrollPane       jScrollPane1;

  private javax.swing.JTextArea         jTextArea1;

  private javax.swing.JButton           okButton;

  private javax.swing.JLabel            selectionDesc;

  private ColorIdDialog( Frame parentFrame, Color currentColor, Map<Integer, List<String>> assigned, String fid) {
    super( parentFrame, true);
    setTitle( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.title"));

    // Both palettes must be loaded before the loops below build their labels, and customColors
    // must already exist for setCustomColor.
    defaultColors = getDefaultColors();
    customColors = readCustomColors();
    assignedColors = new ArrayList<Color>();

    // A null map is replaced with an empty one, so the containsKey checks below never meet null
    // and no color is locked.
    if ( assigned == null) {
      assigned = new HashMap<Integer, List<String>>();
    }
    this.assigned = assigned;
    this.fid = fid;
    // initComponents must run first, because the cast and setCurrentSelection touch components it
    // creates.
    initComponents();
    currentSelection = (ColorLabel) currentSelectionPlaceHolder;

    setCurrentSelection( currentColor);

    for ( Color color: defaultColors) {
      ColorLabel cl = new ColorLabel( color);
      Integer rgbVal = null;

      // The null palette entry has no RGB key, so it can never be locked. For colors the mask
      // drops alpha: Color.RED gives 0xFFFF0000, and the key becomes 0xFF0000.
      if ( color != null) {
        rgbVal = color.getRGB() & 0x00FFFFFF;
      }

      // Example: assigned maps 0xFF0000 to ["A"] and fid is "B", so red is locked, disabled, and
      // given no click listener. With fid "A", red stays clickable.
      if ( rgbVal != null && assigned.containsKey( rgbVal) && !assigned.get( rgbVal).contains( fid)) {
        cl.setClickable( false);
        cl.setToolTipText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.colorAlreadyAssigned.error.text"));
        cl.setEnabled( false);
        assignedColors.add( color);
        availableDefaultColorPanel.add( cl);
      } else {
        cl.addMouseListener( new MouseAdapter() {
          public void mouseClicked( MouseEvent evt) {
            onColorLabelClicked( evt);
          }
        });
        availableDefaultColorPanel.add( cl);
      }
    }

    // Tracks whether any custom color is still selectable. Locked custom labels are added but do
    // not count.
    boolean atLeastOneCustom = false;
    for ( Color color: customColors) {
      ColorLabel cl = new ColorLabel( color);
      int rgbVal = color.getRGB() & 0x00FFFFFF;

      // Custom colors are checked with the same 24-bit RGB key as the default colors, without alpha.
      if ( assigned.containsKey( rgbVal) && !assigned.get( rgbVal).contains( fid)) {
        cl.setClickable( false);
        cl.setToolTipText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.colorAlreadyAssigned.error.text"));
        cl.setEnabled( false);
        assignedColors.add( color);
        availableCustomColorPanel.add( cl);
      } else {
        cl.addMouseListener( new MouseAdapter() {
          public void mouseClicked( MouseEvent evt) {
            onColorLabelClicked( evt);
          }
        });
        availableCustomColorPanel.add( cl);
        atLeastOneCustom = true;
      }
    }
    // The custom row and its caption are hidden when no unlocked custom color exists.
    // setCustomColor shows them again when one is added.
    availableCustomColorPanel.setVisible( atLeastOneCustom);
    availableLabel.setVisible( atLeastOneCustom);
    pack();
  }

  /**
   * @return the selectedColor
   */
  private Color getSelectedColor() {
    // Returns null both after Cancel and when the null "separate file" entry was chosen, so
    // callers tell the two apart by the returned flag.
    if ( currentSelection == null) {
      return null;
    } else {
      return currentSelection.getColor();
    }
  }

  private void onColorLabelClicked( MouseEvent evt) {
    // Only ColorLabels get this listener, so the cast holds. updateUI makes the preview label
    // refresh after its color changes.
    ColorLabel label = (ColorLabel) evt.getSource();
    setCurrentSelection( label.getColor());
    currentSelection.updateUI();
    // The first click of a double-click has already set the selection. The second accepts and
    // closes without going through okButtonActionPerformed.
    if ( evt.getClickCount() == 2) {
      returnValue = true;
      dispose();
    }
  }

  /**
   * A null color shows the separate-file text. Any other color shows its ID as built by
   * ColorLabel.getIdString.
   */
  private void setCurrentSelection( Color col) {
    currentSelection.setColor( col);
    if ( currentSelection.getColor() == null) {
      selectionDesc.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.separateFile.label"));
    } else {
      selectionDesc.setText( "(ID " + currentSelection.getIdString() + ")");
    }
  }

  /**
   * Duplicates are detected with Color.equals, which compares the packed ARGB value. A repeat
   * returns false and adds no second label.
   */
  private boolean setCustomColor( Color col) {
    if ( customColors.contains( col)) {
      return false;
    }

    ColorLabel newCustomColor = new ColorLabel( col);
    newCustomColor.addMouseListener( new MouseAdapter() {
      public void mouseClicked( MouseEvent evt) {
        onColorLabelClicked( evt);
      }
    });
    customColors.add( col);
    // The new label joins the custom row with the same click behaviour as the palette labels. pack
    // resizes the dialog to fit it.
    availableCustomColorPanel.add( newCustomColor);
    availableCustomColorPanel.setVisible( true);
    availableLabel.setVisible( true);
    pack();
    return true;
  }

  /**
   * Builds the widget tree with GroupLayout: a read-only wrapped text area on top, the titled
   * color panel with default and custom rows, then the preview, description, OK and Cancel along
   * the bottom.
   */
  private void initComponents() {

    jPanel1 = new javax.swing.JPanel();
    jScrollPane1 = new javax.swing.JScrollPane();
    jTextArea1 = new javax.swing.JTextArea();
    colorPanel = new javax.swing.JPanel();
    availableDefaultColorPanel = new javax.swing.JPanel();
    availableCustomColorPanel = new javax.swing.JPanel();
    customColorButton1 = new javax.swing.JButton();
    availableLabel = new javax.swing.JLabel();
    defaultLabel = new javax.swing.JLabel();
    jLabel1 = new javax.swing.JLabel();
    // Created as a ColorLabel so that the constructor can use it as the selection carrier.
    currentSelectionPlaceHolder = new ColorLabel();
    okButton = new javax.swing.JButton();
    cancelButton = new javax.swing.JButton();
    selectionDesc = new javax.swing.JLabel();

    setDefaultCloseOperation( javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    jScrollPane1.setBorder( null);

    jTextArea1.setColumns( 20);
    jTextArea1.setEditable( false);
    jTextArea1.setFont( new java.awt.Font( "Tahoma", 0, 11)); // NOI18N
    jTextArea1.setLineWrap( true);
    jTextArea1.setRows( 3);
    jTextArea1.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.jTextArea1.text")); // NOI18N
    jTextArea1.setWrapStyleWord( true);
    jScrollPane1.setViewportView( jTextArea1);

    colorPanel.setBorder( javax.swing.BorderFactory.createTitledBorder( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.colorPanel.border.title"))); // NOI18N

    availableDefaultColorPanel.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT, 5, 0));

    availableCustomColorPanel.setLayout( new java.awt.FlowLayout( java.awt.FlowLayout.LEFT, 5, 0));

    customColorButton1.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.customColorButton1.text")); // NOI18N
    customColorButton1.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( java.awt.event.ActionEvent evt) {
        customColorButton1ActionPerformed( evt);
      }
    });

    availableLabel.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.availableLabel.text")); // NOI18N

    defaultLabel.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.defaultLabel.text")); // NOI18N

    javax.swing.GroupLayout colorPanelLayout = new javax.swing.GroupLayout( colorPanel);
    colorPanel.setLayout( colorPanelLayout);
    colorPanelLayout.setHorizontalGroup( colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        colorPanelLayout.createSequentialGroup().addContainerGap().addGroup(
            colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addComponent( customColorButton1,
                javax.swing.GroupLayout.Alignment.TRAILING).addGroup(
                colorPanelLayout.createSequentialGroup().addGroup(
                    colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addComponent( defaultLabel).addComponent(
                        availableLabel)).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
                    colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addComponent( availableCustomColorPanel,
                        javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE).addComponent( availableDefaultColorPanel,
                        javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)))).addContainerGap()));
    colorPanelLayout.setVerticalGroup( colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        javax.swing.GroupLayout.Alignment.TRAILING,
        colorPanelLayout.createSequentialGroup().addContainerGap().addGroup(
            colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.TRAILING).addComponent( availableDefaultColorPanel,
                javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE).addComponent( defaultLabel)).addGap( 11, 11, 11).addGroup(
            colorPanelLayout.createParallelGroup( javax.swing.GroupLayout.Alignment.TRAILING).addComponent( availableCustomColorPanel,
                javax.swing.GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE).addComponent( availableLabel)).addPreferredGap(
            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent( customColorButton1)));

    jLabel1.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.jLabel1.text")); // NOI18N

    currentSelectionPlaceHolder.setBackground( new java.awt.Color( 0, 0, 0));
    currentSelectionPlaceHolder.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.currentSelectionPlaceHolder.text")); // NOI18N
    currentSelectionPlaceHolder.setOpaque( true);

    okButton.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.okButton.text")); // NOI18N
    okButton.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( java.awt.event.ActionEvent evt) {
        okButtonActionPerformed( evt);
      }
    });

    cancelButton.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.cancelButton.text")); // NOI18N
    cancelButton.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed( java.awt.event.ActionEvent evt) {
        cancelButtonActionPerformed( evt);
      }
    });

    selectionDesc.setText( NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.selectionDesc.text")); // NOI18N

    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout( jPanel1);
    jPanel1.setLayout( jPanel1Layout);
    jPanel1Layout.setHorizontalGroup( jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        javax.swing.GroupLayout.Alignment.TRAILING,
        jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
            jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.TRAILING).addComponent( colorPanel,
                javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE).addGroup(
                javax.swing.GroupLayout.Alignment.LEADING,
                jPanel1Layout.createSequentialGroup().addComponent( jLabel1).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(
                    currentSelectionPlaceHolder, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent( selectionDesc).addPreferredGap(
                    javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                    okButton).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent( cancelButton)).addComponent(
                jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)).addContainerGap()));
    jPanel1Layout.setVerticalGroup( jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addGroup(
        jPanel1Layout.createSequentialGroup().addContainerGap().addComponent( jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE,
            javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
            javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent( colorPanel, javax.swing.GroupLayout.PREFERRED_SIZE,
            javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap( javax.swing.LayoutStyle.ComponentPlacement.RELATED,
                    javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(
                jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addGroup(
                    jPanel1Layout.createParallelGroup( javax.swing.GroupLayout.Alignment.BASELINE).addComponent( jLabel1).addComponent(
                        cancelButton).addComponent( okButton).addComponent( selectionDesc)).addComponent( currentSelectionPlaceHolder,
                    javax.swing.GroupLayout.PREFERRED_SIZE,
                    19,
                    javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout( getContentPane());
    getContentPane().setLayout( layout);
    layout.setHorizontalGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addComponent( jPanel1,
        javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    layout.setVerticalGroup( layout.createParallelGroup( javax.swing.GroupLayout.Alignment.LEADING).addComponent( jPanel1,
        javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE));

    pack();
  }

  private void okButtonActionPerformed( java.awt.event.ActionEvent evt) {
    // Custom colors are persisted before the flag is set and the dialog disposed. A failure in
    // writing leaves returnValue false.
    writeCustomColors();
    returnValue = true;
    dispose();
  }

  private void cancelButtonActionPerformed( java.awt.event.ActionEvent evt) {
    // Clearing the selection makes the Holder receive null after Cancel.
    currentSelection = null;
    returnValue = false;
    dispose();
  }

  private void customColorButton1ActionPerformed( java.awt.event.ActionEvent evt) {
    // The chooser starts at black and returns null when the user cancels it, in which case nothing
    // changes.
    Color ret = JColorChooser.showDialog( this, NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.title"), Color.BLACK);
    if ( ret == null) {
      return;
    }
    // A locked pick is neither added as a custom label nor selected. It is refused with an error
    // dialog. A color another format holds is locked even when it is in neither palette.
    int rgbVal = ret.getRGB() & 0x00FFFFFF;
    // The color is still selected even when setCustomColor refuses it as an existing custom color.
    if ( !assignedColors.contains( ret) && !( assigned.containsKey( rgbVal) && !assigned.get( rgbVal).contains( fid))) {
      setCustomColor( ret);
      setCurrentSelection( ret);
    } else {
      JOptionPane.showMessageDialog( this, NbBundle.getMessage( ColorIdDialog.class, "ColorIdDialog.colorAlreadyAssigned.error.text"), NbBundle.getMessage(
          ColorIdDialog.class, "Attention.text"), JOptionPane.ERROR_MESSAGE);
    }
  }

  static public boolean showColorIdDialog( Component parent, Color current, Holder<Color> selectedColor) {
    // The dialog is modal, so setVisible blocks until it is disposed. The Holder is filled even
    // when the dialog returns false.
    ColorIdDialog dlg = new ColorIdDialog( JOptionPane.getFrameForComponent( parent), current, null, "UNDEFINED");
    dlg.setLocationRelativeTo( parent);
    dlg.setVisible( true);

    selectedColor.value = dlg.getSelectedColor();
    return dlg.getReturnVal();
  }

  /**
   * @param colorHashMap
   *          A Map of all already assigned Colors and whether they belong to the currently selected Format or not.
   */
  static boolean showColorIdDialog( Component parent, Color current, Map<Integer, List<String>> colorHashMap, String formatId, Holder<Color> selectedColor) {
    // Same flow as the public overload, but with the caller's map and format id, so colors held by
    // other formats are locked.
    ColorIdDialog dlg = new ColorIdDialog( JOptionPane.getFrameForComponent( parent), current, colorHashMap, formatId);
    dlg.setLocationRelativeTo( parent);
    dlg.setVisible( true);

    selectedColor.value = dlg.getSelectedColor();
    return dlg.getReturnVal();
  }

  private List<Color> readCustomColors() {
    List<Color> colors = new ArrayList<Color>();

    // The path is the config root plus customColors.xml, and writeCustomColors uses the same path.
    // A missing file yields an empty custom palette.
    File file = new File( FileUtil.toFile( FileUtil.getConfigRoot()).getPath() + File.separator + "customColors.xml");
    if ( !file.exists()) {
      return colors;
    }

    CustomColorValues cColors = (CustomColorValues) new JAXBIO().loadSettings( CustomColorValues.class, file);
    // A null result from loadSettings also leaves the list empty. new Color(int) ignores the top
    // byte, so every loaded color is opaque.
    if ( cColors != null) {
      for ( int rgb: cColors) {
        colors.add( new Color( rgb));
      }
    }
    return colors;
  }

  private void writeCustomColors() {
    File file = new File( FileUtil.toFile( FileUtil.getConfigRoot()).getPath() + File.separator + "customColors.xml");

    CustomColorValues values = new CustomColorValues();
    // getRGB includes the alpha byte, so opaque red is stored as 0xFFFF0000, which is -65536 as a
    // signed int. Reading it back drops that byte again.
    for ( Color c: customColors) {
      values.add( c.getRGB());
    }

    CustomColorValues cColors = new CustomColorValues( values);
    // The whole list overwrites the file, including custom colors that were locked in this
    // session.
    new JAXBIO().saveSettings( cColors, file);
  }

  private boolean getReturnVal() {
    return returnValue;
  }

  static private List<Color> getDefaultColors() {
    // Eleven entries in display order. The null first entry becomes the separate-file label, and
    // removing it would drop that choice from the dialog.
    List<Color> list = new ArrayList<Color>();

    list.add( null);
    list.add( Color.BLACK);
    list.add( Color.RED);
    list.add( Color.GREEN);
    list.add( new Color( 0, 51, 255));
    list.add( Color.YELLOW);
    list.add( new Color( 51, 255, 255));
    list.add( Color.MAGENTA);
    list.add( new Color( 255, 153, 0));
    list.add( new Color( 150, 185, 255));
    list.add( Color.WHITE);

    return list;
  }

  /**
   * An integer list written as the XML root. The annotated getter returns the list itself, so its
   * entries map to repeated "setting" elements.
   */
  @XmlRootElement
  static class CustomColorValues extends ArrayList<Integer> {

    public CustomColorValues() {
    }

    @XmlElement( name = "setting")
    List<Integer> getCustomColors() {
      return this;
    }

    public CustomColorValues( List<Integer> list) {
      // Copies the given values into this list, which then serves as the object passed to
      // saveSettings.
      addAll( list);
    }

  }

}
