/*
 * Drives the started client through its real menus, dialogs, window system and options
 * registrations to check the app base module end to end. startProgram runs once before the tests,
 * and all tests share that one running program, so window layout, terminal mode and stored
 * preferences carry from one test to the next. Swing state is read and changed through onEdt,
 * clicks go through clickLater, and waitFor polls a condition until it holds or its limit runs
 * out.
 */
package de.braveto.bpng.client.app;

import static de.braveto.bpng.client.ClientPlatform.button;
import static de.braveto.bpng.client.ClientPlatform.clickLater;
import static de.braveto.bpng.client.ClientPlatform.closeDialogShowing;
import static de.braveto.bpng.client.ClientPlatform.dialogShowing;
import static de.braveto.bpng.client.ClientPlatform.find;
import static de.braveto.bpng.client.ClientPlatform.menuItem;
import static de.braveto.bpng.client.ClientPlatform.menuItems;
import static de.braveto.bpng.client.ClientPlatform.onEdt;
import static de.braveto.bpng.client.ClientPlatform.switchTerminalMode;
import static de.braveto.bpng.client.ClientPlatform.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.braveto.bpng.client.ClientPlatform;
import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.terminal.TerminalProperties;

import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.spi.options.AdvancedOption;
import org.netbeans.spi.options.OptionsPanelController;
import org.openide.filesystems.FileUtil;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** The app base, run in the started program through its menus and registrations. */
public class AppBaseIT {

    @BeforeClass
    public static void startProgram() throws Exception {
        // Starting once per class keeps a single program instance, so each test must leave it
        // usable: Reset Windows restores the layout, and terminal mode is switched back.
        ClientPlatform.start();
    }

    /** The app installer moves the temp dir into the app's own folder and cleans it. */
    @Test
    public void installerCleansPrivateTempDir() throws Exception {
        // The property must already point at the app's folder here, which shows the installer ran
        // during start.
        assertTrue(System.getProperty("java.io.tmpdir").endsWith("Acme_bp2"));
        // The leftover file is removed after start, so its absence is polled for rather than
        // checked once.
        waitFor(() -> !ClientPlatform.staleTempFile.exists(), 30);
        // list() returns null for a missing folder, which would fail this line with a
        // NullPointerException instead of an assertion error.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "lock").list().length > 0);
    }

    /** Each product manual is in the Help menu; a manual that is not installed is reported. */
    @Test
    public void helpMenuManualReportsMissingDocument() throws Exception {
        // Each title only needs a menu entry; only the last one is opened below.
        for (String manual : new String[]{"BusPirate v2 Documentation", "BusPirate Mini Documentation",
            "BusPirate R Documentation", "BusPirate Rapid Documentation", "RC-Touch Documentation",
            "Power Backup Documentation", "TSL Client Documentation"}) {
            assertNotNull(manual, menuItem("Help", manual));
        }
        clickLater(menuItem("Help", "TSL Client Documentation"));
        // closeDialogShowing returns the error dialog's text, which must name the manual that was
        // asked for.
        assertTrue(closeDialogShowing("could not be found").contains("TSL Client Documentation"));
    }

    /** Test and Debug opens from the Window menu; Reset Windows closes it again. */
    @Test
    public void testAndDebugOpensAndResetWindowsRestoresLayout() throws Exception {
        JMenuItem open = menuItem("Window", "Test and Debug");
        clickLater(open);
        // The lookup by id gives null until the component exists, so both null and not yet opened
        // keep the poll running.
        waitFor(() -> {
            TopComponent tc = WindowManager.getDefault().findTopComponent("TestAndDebugTopComponent");
            return tc != null && tc.isOpened();
        }, 30);
        TopComponent tc = onEdt(() -> WindowManager.getDefault().findTopComponent("TestAndDebugTopComponent"));
        // The component must dock in the mode named output.
        assertEquals("output", onEdt(() -> WindowManager.getDefault().findMode(tc).getName()));
        // Clicks the first button found in the component, then waits for its editor pane to show
        // the expected reading.
        clickLater(find(tc, AbstractButton.class));
        waitFor(() -> find(tc, JEditorPane.class).getText().contains("25866mV"), 10);

        JMenuItem reset = menuItem("Window", "Reset Windows");
        // Reset must be enabled outside terminal mode; the next test checks that terminal mode
        // turns this off.
        assertTrue(onEdt(reset::isEnabled));
        clickLater(reset);
        // The layout counts as restored once the component is closed and the main window shows
        // again; the larger limit leaves room for the reset.
        waitFor(() -> !tc.isOpened() && WindowManager.getDefault().getMainWindow().isShowing(), 60);
    }

    /** The Window menu holds one Reset Windows, the branding's, which terminal mode disables. */
    @Test
    public void oneResetWindowsDisabledInTerminalMode() throws Exception {
        // Exactly one entry with this text may exist, so a second Reset Windows from another
        // registration fails here.
        assertEquals(1, menuItems("Window").stream().filter(i -> "Reset Windows".equals(i.getText())).count());
        // Read before the switch, because with no group the switch opens the options dialog
        // handled below.
        boolean noGroup = TerminalProperties.getDefault().getGroupProperties().isEmpty();
        switchTerminalMode();
        if (noGroup) {
            // with no terminal group yet, the terminal options open
            JDialog options = dialogShowing("Options");
            // Cancel leaves the terminal settings unchanged, so no group is stored by this test.
            clickLater(onEdt(() -> button(options, "Cancel")));
            waitFor(() -> !options.isShowing(), 30);
        }
        assertFalse(onEdt(menuItem("Window", "Reset Windows")::isEnabled));
        // Switching a second time returns to normal mode, which must enable Reset Windows again.
        switchTerminalMode();
        assertTrue(onEdt(menuItem("Window", "Reset Windows")::isEnabled));
    }

    /** The General page under Tools > Options stores the date format in the preferences. */
    @Test
    public void generalOptionsStoreDateFormat() throws Exception {
        // The page is found through its registration in the config filesystem, the same way the
        // Options dialog finds it.
        AdvancedOption option = FileUtil.getConfigObject("OptionsDialog/Advanced/GeneralOptions.instance", AdvancedOption.class);
        assertEquals("General", option.getDisplayName());
        OptionsPanelController controller = option.create();
        // update loads the stored values into the panel before the click, so isChanged compares
        // the click against them.
        JComponent panel = onEdt(() -> {
            JComponent c = controller.getComponent(Lookup.EMPTY);
            controller.update();
            return c;
        });
        // The label comes from the bundle, so the lookup follows the panel's own text.
        AbstractButton us = button(panel, NbBundle.getMessage(GeneralOptionsPanel.class, "GeneralOptionsPanel.formatUsRadio.text"));
        onEdt(() -> {
            us.doClick(0);
            return null;
        });
        // The click alone must mark the controller changed; nothing is stored until applyChanges.
        assertTrue(controller.isChanged());
        onEdt(() -> {
            controller.applyChanges();
            return null;
        });
        // The US choice stores month first; afterwards panel and preferences agree, so isChanged
        // turns false.
        assertEquals("MM.dd.yyyy", NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", null));
        assertFalse(controller.isChanged());
    }

}
