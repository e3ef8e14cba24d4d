package de.braveto.bpng.client.app.util;

/**
 * Service that adds a file or folder to the favorites view.
 */
public interface AddToFavoritesInterface {

    /**
     * Adds the given path to the favorites.
     *
     * @return true if the path was added
     */
    public boolean addToFavorites(String path);
}
