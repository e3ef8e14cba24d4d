package de.braveto.bpng.client.app.ui;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Adds and removes CSS classes in the "class" attribute of a DOM element.
 */
public final class HtmlElementHandler {

    private static final String CLASS_ATTRIBUTE = "class";

    private HtmlElementHandler() {
    }

    public static void addClasses(Element element, String... classNames) {
        final Set<String> classes = getClasses(element);
        classes.addAll(Arrays.asList(classNames));
        setClasses(element, classes);
    }

    public static void removeClasses(Element element, String... classNames) {
        final Set<String> classes = getClasses(element);
        classes.removeAll(Arrays.asList(classNames));
        setClasses(element, classes);
    }

    private static Set<String> getClasses(Element element) {
        final Set<String> classes = new LinkedHashSet<>();
        final String value = element.getAttribute(CLASS_ATTRIBUTE);
        if (value != null && !value.trim().isEmpty()) {
            classes.addAll(Arrays.asList(value.trim().split("\\s+")));
        }
        return classes;
    }

    private static void setClasses(Element element, Set<String> classes) {
        element.setAttribute(CLASS_ATTRIBUTE, String.join(" ", classes));
    }
}
