/*
 * Adds no members of its own and marks the base reader as an identity compu method through
 * CompuMethodImportIdentical.
 */
package de.braveto.bpng.client.ccpxcp.importer.a2lv16.compu;

import de.braveto.bpng.client.ccpxcp.importer.api.CompuMethodImportIdentical;

public class IdentityCompuMethodReader extends AbstractCompuMethodReader implements CompuMethodImportIdentical {
}
