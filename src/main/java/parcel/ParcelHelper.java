package parcel;

/** Parcel conventions of the binder calls: the int written before a parcelable that is present. */
public final class ParcelHelper {
    public static final int INIT_MARKER = 1;

    private ParcelHelper() {
    }
}
