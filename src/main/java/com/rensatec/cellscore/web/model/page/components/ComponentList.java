package com.rensatec.cellscore.web.model.page.components;

import java.util.List;

public final class ComponentList {
    /**
     * May be null; PageComponent treats that as an empty list.
     */
    public List<ConnectionTarget> items;

    // Always throws; instances are created through the int constructor.
    public ComponentList() {
        throw null;
    }

    public ComponentList(int i) {
    }
}
