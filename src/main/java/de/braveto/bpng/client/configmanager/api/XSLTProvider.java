/*
 * Supplies XSLT stylesheets for migrating configurations between versions. It picks which of a
 * sorted set of versions need a transformation, opens the stylesheet stream for one
 * Transformation, and says whether the current version itself should be transformed.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.Transformation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.SortedSet;

public interface XSLTProvider {

    public List<TMVersionNumber> getTransformingVersions(SortedSet<TMVersionNumber> versions);

    public InputStream getXSLTFileAsStream(Transformation transformation) throws IOException;

    public boolean shouldTransformCurrentVersion(Transformation transformation);
}
