/*
 * Converts lists of MOST bus channel labels into maps from channel type to a set of channel
 * indices, and lists the supported channel types with every MOST type taken out. Each mapping call
 * builds its own new map, so results from separate calls share no state.
 */
package de.braveto.bpng.ReferenceDatabase;

import de.braveto.bpng.client.app.util.ChannelType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelExtractionHelper {

    public static Map<ChannelType, Set<Integer>> getMost25ChannelsFromDataString(List<String> most25Data) {

        final Map<ChannelType, Set<Integer>> mostChannels = new HashMap<>();

        for (String sub : most25Data) {
            // A new set holding only index 0 is made for each label, so every recognised label
            // maps to its own set {0}; a repeated label replaces its entry with an equal set.
            Set<Integer> set = new HashSet<>();
            set.add(0);
            // Labels must match exactly and case-sensitively; for example ["Ctr", "Sync", "Foo"]
            // yields {CH_MOST25_CTRL: {0}, CH_MOST25_SYNC: {0}}, with "Foo" ignored and an empty
            // list giving an empty map.
            switch (sub) {

                case "Ctr":
                    mostChannels.put(ChannelType.CH_MOST25_CTRL, set);
                    break;

                // The MOST25 "Async" label maps to the MDP channel type.
                case "Async":
                    mostChannels.put(ChannelType.CH_MOST25_MDP, set);
                    break;

                case "Sync":
                    mostChannels.put(ChannelType.CH_MOST25_SYNC, set);
                    break;

                default:
                    break;

            }
        }

        return mostChannels;

    }

    static Map<? extends ChannelType, ? extends Set<Integer>> getMost150ChannelsFromDataString(List<String> most150Data) {

        final Map<ChannelType, Set<Integer>> mostChannels = new HashMap<>();

        for (String sub : most150Data) {
            Set<Integer> set = new HashSet<>();
            set.add(0);
            switch (sub) {

                case "Ctr":
                    mostChannels.put(ChannelType.CH_MOST150_CTRL, set);
                    break;

                case "MDP":
                    mostChannels.put(ChannelType.CH_MOST150_MDP, set);
                    break;

                case "MEP":
                    mostChannels.put(ChannelType.CH_MOST150_MEP, set);
                    break;

                // Unlike MOST25, the MOST150 "Sync" label maps to the STREAM channel type.
                case "Sync":
                    mostChannels.put(ChannelType.CH_MOST150_STREAM, set);
                    break;

                default:
                    break;

            }
        }

        return mostChannels;

    }

    static List<ChannelType> getSupportedChannelTypesWithoutMOST() {
        // The seven removals below modify the list returned here, and each removes only the first
        // matching element.
        List<ChannelType> supportedChannelTypes = ChannelType.getSupportedChannelTypes();
        supportedChannelTypes.remove(ChannelType.CH_MOST150_CTRL);
        supportedChannelTypes.remove(ChannelType.CH_MOST150_MDP);
        supportedChannelTypes.remove(ChannelType.CH_MOST150_MEP);
        supportedChannelTypes.remove(ChannelType.CH_MOST150_STREAM);
        supportedChannelTypes.remove(ChannelType.CH_MOST25_CTRL);
        supportedChannelTypes.remove(ChannelType.CH_MOST25_MDP);
        supportedChannelTypes.remove(ChannelType.CH_MOST25_SYNC);
        return supportedChannelTypes;
    }

}
