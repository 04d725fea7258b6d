/*
 * Callable member type declaring one operation that takes types plus a user-data key and value
 * pair and returns a non-null TypeEnhancer.
 */
package app.descriptors;

import java.util.List;

import kotlin.Pair;

import declarations.CallableDeclaration;
import declarations.CallableMember;

import inlineclass.TypeNode;

import org.jetbrains.annotations.NotNull;

public interface TypeEnhancer extends CallableMember {
    @NotNull
    TypeEnhancer enhance(TypeNode type, @NotNull List<TypeNode> list, @NotNull TypeNode otherType, Pair<CallableDeclaration.UserDataKey<?>, ?> pair);
}
