package de.braveto.bpng.client.app.util;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;

/**
 * Shows short non-modal notifications to the user. Found through the default Lookup.
 */
public interface NotificationService {

    /**
     * Shows the notification the builder describes.
     */
    void notification(NotificationBuilder builder);

    /**
     * Shows a notification made of a title and an icon only.
     */
    void notification(String title, Icon icon);

    /**
     * Shows a notification with a title, a details text and an icon.
     */
    void simpleNotification(String title, String text, Icon icon);

    /**
     * Collects what one notification shows: title, icon, an optional details text and any number
     * of hyperlinks, each with the action run when the user clicks it.
     */
    public static class NotificationBuilder {

        private final String title;
        private final Icon icon;
        private final String detailsText;
        /**
         * The list is returned as-is by getHyperLinks, in the order the links were appended.
         */
        private final List<HyperLinkAction> hyperLinks = new ArrayList<>();

        public NotificationBuilder(String title, Icon icon) {
            // There is no details text. Without links, NotificationServiceImpl then shows the
            // title as the details.
            this(title, icon, null);
        }

        public NotificationBuilder(String title, Icon icon, String detailsText) {
            this.title = title;
            this.icon = icon;
            this.detailsText = detailsText;
        }

        /**
         * @param linkText text of the link shown below the title
         * @param url key of the link, unique within this notification
         * @param action run when the link is clicked
         */
        public NotificationBuilder(String title, Icon icon, String linkText, String url, ActionListener action) {
            // The details text is null here, so only the link shows below the title.
            this(title, icon, null);
            appendHyperLinkAction(linkText, url, action);
        }

        /**
         * Returns this for chaining. Each link needs its own url, because a click runs the first
         * link whose url matches.
         */
        public NotificationBuilder appendHyperLinkAction(String linkText, String url, ActionListener action) {
            hyperLinks.add(new HyperLinkAction(linkText, url, action));
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Icon getIcon() {
            return icon;
        }

        public String getDetailsText() {
            return detailsText;
        }

        public List<HyperLinkAction> getHyperLinks() {
            return hyperLinks;
        }
    }

    /**
     * A link of a notification.
     */
    public static class HyperLinkAction {

        /**
         * linkText, url and action must be non-null for NotificationServiceImpl, which escapes
         * both texts and calls the action.
         */
        private final String linkText;
        private final String url;
        private final ActionListener action;

        public HyperLinkAction(String linkText, String url, ActionListener action) {
            this.linkText = linkText;
            this.url = url;
            this.action = action;
        }

        public String getLinkText() {
            return linkText;
        }

        public String getUrl() {
            return url;
        }

        public ActionListener getAction() {
            return action;
        }
    }
}
