/*
 * Keeps a Boolean through its base class, and each time c is called for a property it asks the
 * SkyBackgroundSelectionController to rebuild its models. All four branches of c do the same
 * thing, so kind has no effect on the result.
 */
package ixvelio.app.remove.screen.skywizard;

public final class RebuildOnChangeProperty extends lj.a_2 {
  public final SkyBackgroundSelectionController controller;
  public final int kind;

  public RebuildOnChangeProperty(Boolean value, SkyBackgroundSelectionController controller, int kind) {
    super(value);
    this.kind = kind;
    this.controller = controller;
  }

  @Override
  public final void c(kotlin.reflect.KProperty property) {
    switch (kind) {
      case 0:
        oh.d_2.n(property, "property");
        controller.requestModelBuild();
        break;
      case 1:
        oh.d_2.n(property, "property");
        controller.requestModelBuild();
        break;
      case 2:
        oh.d_2.n(property, "property");
        controller.requestModelBuild();
        break;
      default:
        oh.d_2.n(property, "property");
        controller.requestModelBuild();
        break;
    }
  }
}
