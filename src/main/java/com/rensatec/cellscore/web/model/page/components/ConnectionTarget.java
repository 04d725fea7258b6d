/*
 * Named entry in a connection list, pairing a name with its link.
 */
package com.rensatec.cellscore.web.model.page.components;

public final class ConnectionTarget {
    public String        name;
    public ComponentLink link;
}
