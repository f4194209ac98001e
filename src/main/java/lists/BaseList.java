package lists;

import java.util.ArrayList;

/** A plain list that the decompiled Gson models subclass for their element type. */
public class BaseList<T> extends ArrayList<T> {
}
