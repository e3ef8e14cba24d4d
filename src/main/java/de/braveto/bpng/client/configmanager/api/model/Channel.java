/*
 * Describes a logging channel and node item with a settable name, a numeric channel ID and a type
 * name.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface Channel extends LoggingChannel, NodeItem {

    void setName(String name);

    int getChannelID();

    String getChannelTypeName();
}
