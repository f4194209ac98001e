/*
 * Responds to a change in an observed property by asking the FilterMenuEpoxyController to rebuild
 * its models, so the menu redraws from the new value. The initial value goes to the superclass,
 * and whatever the type, the callback ends in a model-build request.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import vi.t_2;

public final class FilterMenuChangeObserver extends lj.a_2 {
    public final int type;
    public final FilterMenuEpoxyController controller;

    public FilterMenuChangeObserver(t_2 initialValue, FilterMenuEpoxyController filterMenuEpoxyController, int type) {
        super(initialValue);
        this.type = type;
        this.controller = filterMenuEpoxyController;
    }

    @Override
    public final void c(kotlin.reflect.KProperty property) {
        switch (this.type) {
            case 0:
                oh.d_2.n(property, "property");
                // On an Epoxy controller, requestModelBuild schedules a new buildModels pass
                // instead of updating rows individually.
                this.controller.requestModelBuild();
                break;
            case 1:
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                break;
            case 2:
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                break;
            default:
                oh.d_2.n(property, "property");
                this.controller.requestModelBuild();
                break;
        }
    }
}
