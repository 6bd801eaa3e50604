package app.ui.directories;

import java.util.List;

/**
 * Function that casts its argument to a List.
 */
public final class ListCast<I, O> implements androidx.arch.core.util.Function {
    public static final ListCast INSTANCE = new ListCast<>();

    /**
     * Unchecked cast: a non-List argument throws ClassCastException, and null passes through as
     * null.
     */
    @Override
    public Object apply(Object input) {
        return (List) input;
    }
}
