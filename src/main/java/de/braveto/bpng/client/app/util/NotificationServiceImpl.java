/*
 * Turns notification requests into entries of the platform's NotificationDisplayer and always
 * shows them on the event dispatch thread. A request without links is shown as plain text, with
 * the title as details when no details text is given. A request with links is rendered as an HTML
 * pane whose anchors use each link's url as href, and the pane's listener maps a clicked href back
 * to the action registered under that url.
 */
package de.braveto.bpng.client.app.util;

import java.awt.event.ActionEvent;
import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import org.openide.awt.NotificationDisplayer;

/**
 * Shows the notifications in the notification area of the main window. Links are shown as HTML
 * anchors whose href is the link's url; a click runs the action registered for that url.
 */
public class NotificationServiceImpl implements NotificationService {

    @Override
    public void notification(final NotificationBuilder builder) {
        // Swing components must be built on the event dispatch thread, so calls from other threads
        // are queued there instead of run directly.
        if (SwingUtilities.isEventDispatchThread()) {
            show(builder);
        } else {
            SwingUtilities.invokeLater(() -> show(builder));
        }
    }

    @Override
    public void notification(String title, Icon icon) {
        notification(new NotificationBuilder(title, icon));
    }

    @Override
    public void simpleNotification(String title, String text, Icon icon) {
        notification(new NotificationBuilder(title, icon, text));
    }

    private void show(NotificationBuilder builder) {
        String title = builder.getTitle();
        if (builder.getHyperLinks().isEmpty()) {
            String details = builder.getDetailsText() == null ? title : builder.getDetailsText();
            NotificationDisplayer.getDefault().notify(title, builder.getIcon(), details, null);
            return;
        }
        // Two separate panes are built because the displayer takes one component for the balloon
        // and one for the popup, and a Swing component can have only one parent.
        NotificationDisplayer.getDefault().notify(title, builder.getIcon(),
                createLinkPane(builder), createLinkPane(builder), NotificationDisplayer.Priority.NORMAL);
    }

    private JEditorPane createLinkPane(final NotificationBuilder builder) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (builder.getDetailsText() != null) {
            html.append(escape(builder.getDetailsText())).append("<br>");
        }
        boolean first = true;
        for (HyperLinkAction link : builder.getHyperLinks()) {
            if (!first) {
                html.append("<br>");
            }
            first = false;
            html.append("<a href=\"").append(escape(link.getUrl())).append("\">")
                    .append(escape(link.getLinkText())).append("</a>");
        }
        html.append("</body></html>");

        final JEditorPane pane = new JEditorPane("text/html", html.toString());
        pane.setEditable(false);
        pane.setOpaque(false);
        pane.addHyperlinkListener(e -> {
            if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
                return;
            }
            for (HyperLinkAction link : builder.getHyperLinks()) {
                // Only the first link whose url equals the clicked href runs, so urls should be
                // unique within a notification; a click on an unmatched href does nothing.
                if (link.getUrl().equals(e.getDescription())) {
                    link.getAction().actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, link.getUrl()));
                    return;
                }
            }
        });
        return pane;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
