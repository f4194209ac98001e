package delegate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import reflect.KProperty;

/**
 * A fragment's argument read as a property (the text editor's "text_value" and "text_style"): the
 * value stored under key in the fragment's arguments, or the default while there is none.
 */
public final class DelayedProperty {
    public final String key;
    public final Object defaultValue;

    public DelayedProperty(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public Object getValue(Fragment thisRef, KProperty property) {
        Bundle arguments = thisRef.getArguments();
        Object value = arguments != null ? arguments.get(key) : null;
        return value != null ? value : defaultValue;
    }
}
