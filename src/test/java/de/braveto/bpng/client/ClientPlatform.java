package de.braveto.bpng.client;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.ClientModeAccessInterface;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.TMClientAction;
import de.braveto.bpng.client.terminal.TerminalAdmin;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.openide.util.Lookup;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Starts the program once per test JVM as start.sh does (the platform's own Main on the class path
 * with the module jars), and finds what a person sees in its windows; opens windows for the logger stand-in and
 * reads its files.
 */
public final class ClientPlatform {

    /** The stand-in logger's address. */
    public static final String IP = "127.0.0.1";

    /** A temp file left by an earlier run, which the app's start must clean away. */
    public static File staleTempFile;
    /**
     * Set only after the main window shows, so a start that times out is tried again by the next
     * call.
     */
    private static boolean started;

    private ClientPlatform() {
    }

    /**
     * Synchronized, so test classes in one JVM start the program once; later calls return at once.
     */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // each run starts with a new stand-in logger, made from its default state
        org.apache.commons.io.FileUtils.deleteDirectory(loggerDir());
        // A property that is not set makes new File throw; mkdirs leaves an existing folder as it
        // is.
        for (String dir : new String[]{"netbeans.user", "netbeans.home", "user.home", "java.io.tmpdir"}) {
            new File(System.getProperty(dir)).mkdirs();
        }
        // Made before Main runs, so the app's start finds the stale file under Acme_bp2/old in the
        // temp dir.
        staleTempFile = new File(System.getProperty("java.io.tmpdir"), "Acme_bp2/old/stale.tmp");
        staleTempFile.getParentFile().mkdirs();
        staleTempFile.createNewFile();
        org.netbeans.core.startup.Main.main(new String[]{"--nosplash"});
        // Up to 120 s for the main window to show.
        waitFor(() -> WindowManager.getDefault().getMainWindow().isShowing(), 120);
        started = true;
    }

    /**
     * Polls on the EDT every 200 ms and throws AssertionError past the deadline; a condition that
     * already holds returns at once, even with 0 seconds.
     */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The long multiply keeps large values from overflowing int, e.g. 120 s gives 120000 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + seconds + " s");
            }
            Thread.sleep(200);
        }
    }

    /** Runs the call on the EDT (directly when already there) and returns its result. */
    public static <T> T onEdt(Callable<T> call) {
        // The one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Object[] result = new Object[1];
        try {
            Runnable run = () -> {
                try {
                    result[0] = call.call();
                } catch (Exception ex) {
                    // Either way the caller gets an IllegalStateException: invokeAndWait wraps
                    // this one in InvocationTargetException, and the outer catch wraps again.
                    throw new IllegalStateException(ex);
                }
            };
            // invokeAndWait throws an Error when called on the EDT, so the call then runs
            // directly.
            if (SwingUtilities.isEventDispatchThread()) {
                run.run();
            } else {
                SwingUtilities.invokeAndWait(run);
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        // The cast is unchecked; a wrong type only fails where the caller uses the result.
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** The item of a main-window menu, by the texts a person reads. */
    public static JMenuItem menuItem(String menuText, String itemText) {
        // Null when the menu has no item with that text.
        return menuItems(menuText).stream().filter(i -> itemText.equals(i.getText())).findFirst().orElse(null);
    }

    /** The items of a main-window menu, as its popup shows them. */
    public static List<JMenuItem> menuItems(String menuText) {
        // Every menu with the text contributes, so two menus of one name give the items of both.
        return onEdt(() -> {
            List<JMenuItem> items = new ArrayList<>();
            // Assumes the main window is a JFrame; otherwise the cast throws.
            JMenuBar bar = ((javax.swing.JFrame) WindowManager.getDefault().getMainWindow()).getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                // getMenu gives null for a bar component that is not a JMenu.
                JMenu menu = bar.getMenu(i);
                if (menu != null && menuText.equals(menu.getText())) {
                    // The menu is clicked and its popup shown, as a person opens it, before its
                    // components are read; it is hidden again after.
                    menu.doClick(0);
                    menu.setPopupMenuVisible(true);
                    for (Component c : menu.getPopupMenu().getComponents()) {
                        if (c instanceof JMenuItem) {
                            items.add((JMenuItem) c);
                        }
                    }
                    menu.setPopupMenuVisible(false);
                }
            }
            return items;
        });
    }

    /** The client's mode (default or terminal). */
    public static ClientModeAccessInterface.ClientMode mode() {
        return Lookup.getDefault().lookup(ClientModeAccessInterface.class).getClientMode();
    }

    /**
     * Switches terminal mode on or off with Window > Terminal Mode, as a person does (leaving a terminal that scans
     * is confirmed), and waits for the new mode.
     */
    public static void switchTerminalMode() throws InterruptedException {
        // Both taken before the click, since the click changes the mode.
        boolean leaving = mode() == ClientModeAccessInterface.ClientMode.CM_TERMINAL;
        boolean scanning = leaving && TerminalAdmin.getInstance().isTerminalScanning();
        clickLater(menuItem("Window", "Terminal Mode"));
        // The confirmation only appears when leaving a terminal that scans.
        if (scanning) {
            JDialog confirm = dialogShowing("Do you want to leave terminal mode?");
            clickLater(onEdt(() -> button(confirm, "Yes")));
        }
        waitFor(() -> mode() == (leaving ? ClientModeAccessInterface.ClientMode.CM_DEFAULT : ClientModeAccessInterface.ClientMode.CM_TERMINAL), 60);
    }

    /** Clicks a button later on the EDT, so that a modal dialog it opens does not block the test. */
    public static void clickLater(AbstractButton button) {
        // A zero press time, so no delay showing the button pressed.
        SwingUtilities.invokeLater(() -> button.doClick(0));
    }

    /**
     * Presses a tree row (on its check box) until the condition holds; a first press on a window that has not had the
     * focus yet can go to its activation: pressed again then, five times at most.
     */
    public static void pressRow(JTree tree, IntSupplier row, Callable<Boolean> done) throws InterruptedException {
        // done is checked before each press, so nothing is pressed when it already holds; after
        // five presses the method returns without error even if it never held.
        for (int attempt = 0; attempt < 5 && !onEdt(done); attempt++) {
            onEdt(() -> {
                // The row is asked anew on each press.
                int r = row.getAsInt();
                tree.setSelectionRow(r);
                Rectangle bounds = tree.getRowBounds(r);
                // Only a press, 5 px in from the row's left edge at mid height, where the check
                // box lies.
                tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        bounds.x + 5, bounds.y + bounds.height / 2, 1, false, MouseEvent.BUTTON1));
                return null;
            });
            // Two seconds for the press to take effect before done is checked again.
            Thread.sleep(2000);
        }
    }

    /** Waits for a showing dialog whose title or text contains the given text. */
    public static JDialog dialogShowing(String text) throws InterruptedException {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // String.valueOf turns a null title into "null" instead of throwing; the first
                // match in Window.getWindows order wins.
                if (w instanceof JDialog && w.isShowing()
                        && (String.valueOf(((JDialog) w).getTitle()).contains(text) || texts(w).contains(text))) {
                    found[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        }, 30);
        return found[0];
    }

    /** Waits for a showing dialog whose text contains the given text, returns that text and closes it. */
    public static String closeDialogShowing(String text) throws InterruptedException {
        JDialog dialog = dialogShowing(text);
        return onEdt(() -> {
            // The text is read before dispose.
            String all = texts(dialog);
            dialog.dispose();
            return all;
        });
    }

    /** The first component of a type in a container, depth first. */
    public static <T> T find(Component c, Class<T> type) {
        return find(c, type, t -> true);
    }

    /** The first component of a type in a container that matches, depth first. */
    public static <T> T find(Component c, Class<T> type, Predicate<? super T> match) {
        // The container itself is tested first, so it can be the result.
        if (type.isInstance(c) && match.test(type.cast(c))) {
            return type.cast(c);
        }
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                T t = find(child, type, match);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The button with the given text in a container. */
    public static AbstractButton button(Component c, String text) {
        // Null when no button has that text.
        return find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Waits for a showing dialog with a file chooser, chooses the file there and approves. */
    public static void choose(File file) throws InterruptedException {
        JDialog[] dialog = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && find(w, JFileChooser.class) != null) {
                    dialog[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        }, 60);
        choose(dialog[0], file);
    }

    /** Chooses the file in the file chooser of a dialog and approves, as Open/Save there does. */
    public static void choose(JDialog dialog, File file) {
        onEdt(() -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    /** Closes a window (none: nothing to do) and waits until it is closed. */
    public static void close(TopComponent tc) throws InterruptedException {
        if (tc != null) {
            // close runs on the EDT; a window that stays open makes the wait fail after 60 s.
            SwingUtilities.invokeLater(tc::close);
            waitFor(() -> !tc.isOpened(), 60);
        }
    }

    /** Closes the open windows of a type. */
    public static void closeWindows(Class<? extends TopComponent> type) {
        onEdt(() -> {
            for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
                if (type.isInstance(tc)) {
                    tc.close();
                }
            }
            return null;
        });
    }

    /** Waits until the network scan has found the stand-in logger. */
    public static void waitForLogger() throws InterruptedException {
        // The address is compared as text.
        waitFor(() -> NetworkAdmin.getInstance().getCurrentIPs().contains(IP), 60);
    }

    /** The stand-in logger as the device explorer offers it, once the network scan has found it. */
    public static LoggerUnit unit() throws InterruptedException {
        waitForLogger();
        OnlineLoggerInfo oli = NetworkAdmin.getInstance().getOnlineLoggerInfoWithMbnr(NetworkAdmin.getInstance().getMbnrForIp(IP));
        return LoggerUnit.getForDevices(Collections.singletonList(oli), true, oli.getName());
    }

    /** The registered client action of a type. */
    public static TMClientAction action(TMClientAction.TMClientActionType type) {
        for (TMClientAction action : Lookup.getDefault().lookupAll(TMClientAction.class)) {
            if (action.getType() == type) {
                return action;
            }
        }
        throw new AssertionError(type + " not registered");
    }

    /** Opens a window of the given type for the stand-in logger, as the device explorer does; returns it. */
    public static TopComponent open(TMClientAction.TMClientActionType type) throws InterruptedException {
        LoggerUnit unit = unit();
        // False from open fails the test.
        if (!onEdt(() -> action(type).open(unit))) {
            throw new AssertionError(type + " did not open");
        }
        // The activated window is taken as the one opened, so open must activate it.
        return onEdt(() -> TopComponent.getRegistry().getActivated());
    }

    /** The value of a declared field of an object's class. */
    public static Object field(Object owner, String name) {
        return field(owner, owner.getClass(), name);
    }

    /** The value of a field that a class declares, read from an object. */
    public static Object field(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField does not find inherited fields; the type argument lets a
            // superclass's field be read.
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The stand-in logger's state folder. */
    public static File loggerDir() {
        // An unset BPNG_LOGGER_DIR makes new File throw.
        return new File(System.getenv("BPNG_LOGGER_DIR"));
    }

    /** A file of the stand-in logger's config package (config/etc). */
    public static String loggerFile(String name) throws IOException {
        return new String(Files.readAllBytes(new File(loggerDir(), "config/etc/" + name).toPath()), StandardCharsets.UTF_8);
    }

    /** How many events of the type the stand-in logger has recorded. */
    public static long eventCount(String type) {
        try {
            File events = new File(loggerDir(), "events.txt");
            // No events file counts 0. Spaces around the type keep partial words out: " SCAN "
            // does not match " SCANNED ". ISO-8859-1 decodes any byte.
            return events.exists() ? Files.readAllLines(events.toPath(), StandardCharsets.ISO_8859_1).stream()
                    .filter(l -> l.contains(" " + type + " ")).count() : 0;
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** A value of the stand-in logger's device.txt, empty when it has none. */
    public static String deviceValue(String key) {
        try {
            for (String line : Files.readAllLines(new File(loggerDir(), "device.txt").toPath(), StandardCharsets.ISO_8859_1)) {
                // The first line with the key wins; the "=" keeps key "x" from matching "xy=1",
                // and "x=5" gives "5".
                if (line.startsWith(key + "=")) {
                    return line.substring(key.length() + 1);
                }
            }
            return "";
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Sets a value of the stand-in logger's device.txt. */
    public static void setDeviceValue(String key, String value) throws IOException {
        File device = new File(loggerDir(), "device.txt");
        List<String> lines = new ArrayList<>(Files.readAllLines(device.toPath(), StandardCharsets.ISO_8859_1));
        // Every line with the key is set; a key with no line is not added.
        lines.replaceAll(l -> l.startsWith(key + "=") ? key + "=" + value : l);
        // Rewrites the whole file, with the platform's line separator.
        Files.write(device.toPath(), lines, StandardCharsets.ISO_8859_1);
    }

    /** The text of the first zip entry whose name ends with the given name, empty when there is none. */
    public static String entry(File zip, String name) throws IOException {
        try (ZipFile z = new ZipFile(zip)) {
            // Zip order decides; a name ends with its own suffix, so "txt" matches "a/b.txt".
            for (ZipEntry e : Collections.list(z.entries())) {
                if (e.getName().endsWith(name)) {
                    return new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /** Waits until a zip being written is complete and holds an entry whose name ends with the given name. */
    public static String writtenEntry(File zip, String name) throws Exception {
        waitFor(() -> {
            try {
                // A zip still being written may fail to open; that counts as not yet.
                return !entry(zip, name).isEmpty();
            } catch (Exception ex) {
                return false;
            }
        }, 60);
        return entry(zip, name);
    }

    /** The texts of a component's text components and labels, one a line. */
    public static String texts(Component c) {
        return texts(c, new StringBuilder()).toString();
    }

    private static StringBuilder texts(Component c, StringBuilder sb) {
        if (c instanceof JTextComponent) {
            // A null text is appended as "null"; children of text components are visited as well.
            sb.append(((JTextComponent) c).getText()).append('\n');
        } else if (c instanceof javax.swing.JLabel) {
            sb.append(((javax.swing.JLabel) c).getText()).append('\n');
        }
        if (c instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) c).getComponents()) {
                texts(child, sb);
            }
        }
        return sb;
    }
}
