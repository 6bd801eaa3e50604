/*
 * Declares access to reflected members, their owner class and a parent provider.
 */
package app.meta;

import support.reflect.model.ReflectedMember;

public interface MemberProvider {
    ReflectedMember[] getMembers();

    Class<?> getOwnerClass();

    MemberProvider getParentProvider();
}
