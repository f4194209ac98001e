package lj;

/** The app's observable delegates extend this name of the observable property delegate. */
public abstract class ObservableDelegate extends c_2 {
    protected ObservableDelegate(Object initialValue) {
        super(initialValue);
    }
}
