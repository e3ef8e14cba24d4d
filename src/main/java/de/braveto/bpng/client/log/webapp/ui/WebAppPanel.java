/*
 * A Swing panel that stacks a label and a toggle button above an OutlineView tree table, and owns
 * the ExplorerManager whose root context decides which nodes that table shows. Column layout is
 * saved in NetBeans module preferences through ETableSettings, which exists only after setColumns
 * has run, so readSettings and writeSettings must come after it. Eight bus-type menu items are
 * built here but placed in no menu; callers reach them, the label and the button through getters
 * to add text and listeners.
 */
package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.app.ui.table.ETableSettings;
import de.braveto.bpng.client.images.ImageGetter;

import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Implementing ExplorerManager.Provider is how the embedded OutlineView finds its manager: it
 * searches its parent components for a provider and shows that manager's root context.
 */
public class WebAppPanel extends JPanel implements ExplorerManager.Provider {

	/**
	 * Given to ETableSettings together with the preferences node; this class uses it nowhere else.
	 */
	private final static int SIGNALS_TABLE_REVISION = 0;
	private final ExplorerManager explorerManager;
	private final JMenuItem canMenuItem;
	private final JMenuItem analogMenuItem;
	private final JMenuItem digitalMenuItem;
	private final JMenuItem linMenuItem;
	private final JMenuItem flexRayMenuItem;
	private final JMenuItem ethernetMenuItem;
	private final JMenuItem gpsMenuItem;
	private final JMenuItem loggerSignalItem;
	private ETableSettings tableSettings;
	private JPanel dataBasisButtonPanel;
	private JToggleButton importFromDBCButton;
	private OutlineView outlineView;
	private JLabel packageIdLabel;

	public WebAppPanel() {
		explorerManager = new ExplorerManager();
		// Must run before the label is touched, because initComponents is what creates
		// packageIdLabel.
		initComponents();

		// Default string to show
		packageIdLabel.setText("");

		// Initialize popup menus.
		canMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.can.text"));
		// Like the CAN item above, each item gets only localized text here; no menu or action is
		// attached in this class.
		analogMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.analog.text"));
		digitalMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.digital.text"));
		linMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.lin.text"));
		flexRayMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.flexRay.text"));
		ethernetMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class,
				"WebAppPanel.busMenu.ethernet.text"));
		gpsMenuItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.gps.text"));
		loggerSignalItem = new JMenuItem(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.busMenu.logger.text"));
	}

	/**
	 * Set the names of the displayed columns and setup table settings
	 * 
	 * @param columns
	 *            The names of the columns
	 */
	public void setColumns(String... columns) {
		outlineView.setPropertyColumns(columns);
		// A new ETableSettings is built on every call and tied to the current Outline and
		// preferences node, so readSettings or writeSettings before this point would dereference
		// null.
		tableSettings = new ETableSettings(outlineView.getOutline(), getTablePrefs(), SIGNALS_TABLE_REVISION);
	}

	/**
	 * Show or hide root node of outline view
	 * 
	 * @param visible
	 *            true to show the root node, false to hide it
	 */
	public void setRootNodeVisible(boolean visible) {
		outlineView.getOutline().setRootVisible(visible);
	}

	/**
	 * Get signals table preferences.
	 * 
	 * @return signals table preferences
	 */
	private Preferences getTablePrefs() {
		// Every call resolves the same sub-node of this module's preferences, so settings written
		// on closing are read back the next time the panel opens.
		return NbPreferences.forModule(WebAppPanel.class).node("WebApp.signalsTable");
	}

	/**
	 * Read signal table settings from preferences and apply them to the table
	 */
	void readSettings() {
		// Depends on setColumns having created tableSettings first.
		tableSettings.readSettings();
	}

	/**
	 * Write signal table settings to the preferences.
	 */
	void writeSettings() {
		tableSettings.writeSettings();
	}

	/**
	 * Builds the components and nests two GroupLayouts: a 41-pixel header strip holding the label
	 * and button, with the tree table filling the rest of the space below it.
	 */
	private void initComponents() {

		dataBasisButtonPanel = new JPanel();
		packageIdLabel = new JLabel();
		importFromDBCButton = new JToggleButton();
		// The string becomes the display name of the tree column, the first column, ahead of the
		// property columns set later.
		outlineView = new OutlineView(NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.outlineView.name.text"));

		dataBasisButtonPanel.setMinimumSize(new java.awt.Dimension(100, 120));

		Mnemonics.setLocalizedText(packageIdLabel,
				NbBundle.getMessage(WebAppPanel.class, "WebAppPanel.packageIdLabel.text")); // NOI18N

		// Icon and text share the button; with the text placed on the left, the arrow shows to the
		// right of it.
		importFromDBCButton.setIcon(ImageGetter.getIcon("dropdown_arrow.png"));
		Mnemonics.setLocalizedText(importFromDBCButton, NbBundle.getBundle(WebAppPanel.class).getString("WebAppPanel.importFromDBCButton.text"));
		// The button does not take keyboard focus when clicked.
		importFromDBCButton.setFocusable(false);
		importFromDBCButton.setHorizontalTextPosition(SwingConstants.LEFT);
		// The layout overrides this width: the horizontal group below fixes the button at 150
		// pixels wide, while its height keeps the preferred 21.
		importFromDBCButton.setMaximumSize(new java.awt.Dimension(39, 21));
		importFromDBCButton.setMinimumSize(new java.awt.Dimension(39, 21));
		importFromDBCButton.setPreferredSize(new java.awt.Dimension(39, 21));

		GroupLayout dataBasisButtonPanelLayout = new GroupLayout(dataBasisButtonPanel);
		dataBasisButtonPanel.setLayout(dataBasisButtonPanelLayout);
		// Gap, label, a gap that can grow up to Short.MAX_VALUE, the button, then a gap, so extra
		// width goes between label and button and the button stays at the right edge.
		dataBasisButtonPanelLayout.setHorizontalGroup(
				dataBasisButtonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								dataBasisButtonPanelLayout.createSequentialGroup().addContainerGap()
										.addComponent(packageIdLabel)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
										.addComponent(importFromDBCButton, GroupLayout.PREFERRED_SIZE, 150,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));
		// A fixed 6-pixel top gap, then label and button aligned on their text baseline, then a
		// stretchable bottom gap.
		dataBasisButtonPanelLayout.setVerticalGroup(dataBasisButtonPanelLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						dataBasisButtonPanelLayout.createSequentialGroup().addGap(6, 6, 6)
								.addGroup(dataBasisButtonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(packageIdLabel)
										.addComponent(importFromDBCButton, GroupLayout.PREFERRED_SIZE, -1,
												GroupLayout.PREFERRED_SIZE))
								.addContainerGap(-1, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(outlineView, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(dataBasisButtonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE));
		// The header is held at 41 pixels high; the outline starts at a preferred 394 and takes
		// any added height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout
				.createSequentialGroup()
				.addComponent(dataBasisButtonPanel, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(outlineView, GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)));
	}

	public ExplorerManager getExplorerManager() {
		return explorerManager;
	}

	/**
	 * Hands out the live button so callers can wire the database import action to it.
	 */
	public JToggleButton getImportFromDBCButton() {
		return importFromDBCButton;
	}

	/**
	 * Hands out the live label so callers can keep its text in step with a model value.
	 */
	public JLabel getPackageIdLabel() {
		return packageIdLabel;
	}

	// Getters of various menu items
	public JMenuItem getCanMenuItem() {
		return canMenuItem;
	}

	public JMenuItem getLinMenuItem() {
		return linMenuItem;
	}

	public JMenuItem getFlexRayMenuItem() {
		return flexRayMenuItem;
	}

	public JMenuItem getAnalogMenuItem() {
		return analogMenuItem;
	}

	public JMenuItem getDigitalMenuItem() {
		return digitalMenuItem;
	}

	public JMenuItem getEthernetMenuItem() {
		return ethernetMenuItem;
	}

	public JMenuItem getGpsMenuItem() {
		return gpsMenuItem;
	}

	public JMenuItem getLoggerSignalItem() {
		return loggerSignalItem;
	}

}
