package ixvelio.app.remove.screen.photoeditor.filter;

/**
 * The app's merged Runnable built as new SetRendererFilterTask(index, owner, value). Only index 9
 * (set the thumbnail renderer's filter) has a caller in the build.
 */
public final class SetRendererFilterTask implements Runnable {
    private final int index;
    private final Object owner;
    private final Object value;

    public SetRendererFilterTask(int index, Object owner, Object value) {
        this.index = index;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (index != 9) {
            throw new IllegalStateException("No task " + index + " in the build");
        }
        ((ri.p_2) owner).filter = (si.r_2) value;
    }
}
