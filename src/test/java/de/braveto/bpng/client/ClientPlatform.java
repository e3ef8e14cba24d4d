package de.braveto.bpng.client;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.openide.windows.WindowManager;

/**
 * Starts the program once per test JVM as start.sh does (the platform's own Main on the class path
 * with the module jars), and finds what a person sees in its windows.
 */
public final class ClientPlatform {

    /** A temp file left by an earlier run, which the app's start must clean away. */
    public static File staleTempFile;
    private static boolean started;

    private ClientPlatform() {
    }

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // each run starts with a new stand-in logger, made from its default state
        org.apache.commons.io.FileUtils.deleteDirectory(new File(System.getenv("BPNG_LOGGER_DIR")));
        for (String dir : new String[]{"netbeans.user", "netbeans.home", "user.home", "java.io.tmpdir"}) {
            new File(System.getProperty(dir)).mkdirs();
        }
        staleTempFile = new File(System.getProperty("java.io.tmpdir"), "Acme_bp2/old/stale.tmp");
        staleTempFile.getParentFile().mkdirs();
        staleTempFile.createNewFile();
        org.netbeans.core.startup.Main.main(new String[]{"--nosplash"});
        waitFor(() -> WindowManager.getDefault().getMainWindow().isShowing(), 120);
        started = true;
    }

    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + seconds + " s");
            }
            Thread.sleep(200);
        }
    }

    public static <T> T onEdt(Callable<T> call) {
        Object[] result = new Object[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result[0] = call.call();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** The item of a main-window menu, by the texts a person reads. */
    public static JMenuItem menuItem(String menuText, String itemText) {
        return onEdt(() -> {
            JMenuBar bar = ((javax.swing.JFrame) WindowManager.getDefault().getMainWindow()).getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                JMenu menu = bar.getMenu(i);
                if (menu != null && menuText.equals(menu.getText())) {
                    menu.doClick(0);
                    menu.setPopupMenuVisible(true);
                    for (Component c : menu.getPopupMenu().getComponents()) {
                        if (c instanceof JMenuItem && itemText.equals(((JMenuItem) c).getText())) {
                            menu.setPopupMenuVisible(false);
                            return (JMenuItem) c;
                        }
                    }
                    menu.setPopupMenuVisible(false);
                }
            }
            return null;
        });
    }

    /** Clicks a button later on the EDT, so that a modal dialog it opens does not block the test. */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(() -> button.doClick(0));
    }

    /** Waits for a showing dialog whose title or text contains the given text. */
    public static JDialog dialogShowing(String text) throws InterruptedException {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()
                        && (String.valueOf(((JDialog) w).getTitle()).contains(text) || texts(w, new StringBuilder()).toString().contains(text))) {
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
            String all = texts(dialog, new StringBuilder()).toString();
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
        return find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private static StringBuilder texts(Component c, StringBuilder sb) {
        if (c instanceof JTextComponent) {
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
