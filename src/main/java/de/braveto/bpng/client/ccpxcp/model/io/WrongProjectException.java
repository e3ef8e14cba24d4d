/*
 * Checked exception that carries the wrong and the correct project names alongside a
 * caller-supplied message.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

public class WrongProjectException extends Exception {
    private final String wrongProject;
    private final String correctProject;


    /**
     * The message is taken as given, so it does not have to mention the two project names.
     */
    public WrongProjectException(String wrongProject, String correctProject, String exMessage) {
        super(exMessage);
        this.wrongProject = wrongProject;
        this.correctProject = correctProject;
    }


    public String getCorrectProject() {
        return correctProject;
    }


    public String getWrongProject() {
        return wrongProject;
    }
}
