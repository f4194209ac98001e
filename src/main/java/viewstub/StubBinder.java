package viewstub;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Binds the view a ViewStub inflated: returns what the screen keeps of it (a view or its binding). */
public interface StubBinder<T> extends Function1<View, T> {
}
