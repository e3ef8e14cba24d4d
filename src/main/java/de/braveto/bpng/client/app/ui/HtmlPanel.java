/*
 * Swing panel showing HTML in an embedded JavaFX WebView. Every WebView access is posted to the
 * JavaFX thread with Platform.runLater; the view is created there after construction, and each
 * task checks for it and does nothing while it is missing. setBodyContent wraps a body in a page
 * defining fade-in and fade-out CSS classes, and setVisible and setText then change the element
 * with a given id in the loaded document.
 */
package de.braveto.bpng.client.app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HtmlPanel extends javax.swing.JPanel {

    private JFXPanel fxPanel;
    /**
     * Written and read on the JavaFX thread; null until the task queued by createScene has run.
     */
    WebView browser;

    public HtmlPanel() {
        initComponents();
    }

    private void initComponents() {
        fxPanel = new JFXPanel();
        fxPanel.setPreferredSize(new Dimension(500, 347));
        
        createScene();
        
        setLayout(new BorderLayout());
        add(fxPanel, BorderLayout.CENTER);
    }

    /**
     * loadContent loads asynchronously, so an element update queued right after may still find the
     * previous document or none, and be dropped.
     */
    private void setHtml(final String html) {
        Platform.runLater(() -> {
            if (browser != null) {
                browser.getEngine().loadContent(html);
            }
        });
    }

    public void setVisible(String elementId, boolean visible) {
        updateElement(elementId, new VisibilityUpdater(visible));
    }

    public void setText(String elementId, String text) {
        updateElement(elementId, new TextUpdater(text));
    }

    public void setBodyContent(String bodyContent) {
        // VisibilityUpdater swaps between the fade-in and fade-out classes defined here, so
        // showing or hiding an element animates its opacity over 0.5s instead of switching at
        // once.
        StringBuilder result = new StringBuilder()
                .append("<html>\n")
                .append("    <head>\n")
                .append("        <title></title>\n")
                .append("        <meta charset=\"UTF-8\">\n")
                .append("        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n")
                .append("        <style>\n")
                .append("          body {\n")
                .append("            margin: 0;\n")
                .append("            padding: 0;\n")
                .append("          }")
                .append("          .fade-out {\n")
                .append("              visibility: hidden;\n")
                .append("              opacity: 0;\n")
                .append("              transition: visibility 0s linear 0.5s,opacity 0.5s ease;\n")
                .append("          }\n")
                .append("          .fade-in {\n")
                .append("              visibility: visible;\n")
                .append("              opacity: 1;\n")
                .append("              transition: visibility 0s linear 0.7s,opacity 0.5s ease;\n")
                .append("              transition-delay:0.2s;\n")
                .append("          }\n")
                .append("        </style>\n")
                .append("    </head>\n")
                .append("    <body>\n")
                .append(bodyContent)
                .append("    </body>\n")
                .append("</html>");

        setHtml(result.toString());
    }

    private void createScene() {
        // Queued from the constructor, before any task from setHtml or updateElement, and runLater
        // runs tasks in the order they were posted, so those later tasks see the view.
        Platform.runLater(() -> {
            browser = new WebView();
            fxPanel.setScene(new Scene(browser));
        });
    }

    /**
     * The update is skipped without notice when the view, the document or an element with that id
     * is missing.
     */
    private void updateElement(final String elementId, final ElementUpdater updater) {
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                if (browser != null) {
                    WebEngine engine = browser.getEngine();
                    Document doc = engine.getDocument();
                    if (doc != null) {
                        Element element = doc.getElementById(elementId);

                        if (element != null) {
                            updater.update(element);
                        }
                    }
                }
            }
        });
    }

    interface ElementUpdater {

        void update(Element element);
    }

    /**
     * Removes the opposite class first, so the element never carries both fade classes at once.
     */
    private static class VisibilityUpdater implements ElementUpdater {

        private final boolean visible;

        public VisibilityUpdater(boolean visible) {
            this.visible = visible;
        }

        @Override
        public void update(final Element element) {
            if (visible) {
                HtmlElementHandler.removeClasses(element, "fade-out");
                HtmlElementHandler.addClasses(element, "fade-in");
            } else {
                HtmlElementHandler.removeClasses(element, "fade-in");
                HtmlElementHandler.addClasses(element, "fade-out");
            }
        }
    }

    private static class TextUpdater implements ElementUpdater {

        private final String text;

        public TextUpdater(String text) {
            this.text = text;
        }

        @Override
        public void update(final Element element) {
            // setTextContent replaces all children, markup included, with one text node; the text
            // is not parsed as HTML.
            element.setTextContent(text);
        }
    }
}
