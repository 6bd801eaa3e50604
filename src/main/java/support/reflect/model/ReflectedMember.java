/*
 * Declares an empty final class with no fields or methods, so it holds no state.
 */
package support.reflect.model;

public final class ReflectedMember {
}
