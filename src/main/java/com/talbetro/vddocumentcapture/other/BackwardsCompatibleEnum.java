/*
 * Enum-like base class whose constants carry a name, an ordinal and an optional alias target.
 * Equality and hashing treat an alias as its target, and ordering uses the ordinal.
 * Deserialisation and cloning are refused, so constants are made only through the constructor.
 */
package com.talbetro.vddocumentcapture.other;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

@Keep
public abstract class BackwardsCompatibleEnum<E extends BackwardsCompatibleEnum<E>>
		implements Comparable<E>, Serializable {
	
	@Keep public final String name;
	@Keep public final int ordinal;
	
	/**
	 * Null for a real constant; otherwise the constant this one stands for in equals and hashCode.
	 */
	public final BackwardsCompatibleEnum<E> aliasOf;
	
	private static final int HASH_SALT = 2311;
	
	private boolean isAlias() {
		return aliasOf != null;
	}
	
	public BackwardsCompatibleEnum(int ordinal, String name, BackwardsCompatibleEnum<E> aliasOf) {
		this.ordinal = ordinal;
		this.name = name;
		this.aliasOf = aliasOf;
	}
	
	@Keep
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException {
		throw new InvalidObjectException("Can't deserialize "
				+ "backwards compatible enum");
	}
	
	@Keep
	private void readObjectNoData() throws ObjectStreamException {
		throw new InvalidObjectException("Can't deserialize "
				+ "backwards compatible enum");
	}
	
	@Override
	@Keep
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	@Override
	@Keep
	public final boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		Class<?> c1 = this.getClass();
		Class<?> c2 = other.getClass();
		if (c1 != c2)
			return false;
		BackwardsCompatibleEnum<?> o2 = (BackwardsCompatibleEnum<?>) other;
		if (this == o2)
			return true;
		// Equality needs the same runtime class. An alias then compares through its target, so two
		// aliases of one constant are equal: the argument's target is tested first, and that call
		// in turn resolves this side's target.
		if (o2.isAlias())
			if (this.equals(o2.aliasOf))
				return true;
		if (this.isAlias())
			if (this.aliasOf.equals(o2))
				return true;
		return false;
	}
	
	@Override
	@Keep
	public void finalize() {
	}
	
	@Keep
	@SuppressWarnings("unchecked")
	public Class<E> getDeclaringClass() {
		Class<?> thisClass = this.getClass();
		// A constant declared with its own body is a subclass of the enum type, so its superclass
		// is returned; a direct subclass returns itself.
		Class<?> parentClass = thisClass.getSuperclass();
		return (parentClass != BackwardsCompatibleEnum.class)
				? (Class<E>) parentClass
				: (Class<E>) thisClass;
	}
	
	@Override
	@Keep
	public final int hashCode() {
		// An alias hashes like its target, which matches equals.
		if (this.isAlias()) {
			return aliasOf.hashCode();
		} else {
			int hash = 0;
			// Ordinal times 2311 squared plus the name's hash, with int wrap-around: ordinal 2
			// adds 10,681,442.
			hash += BackwardsCompatibleEnum.HASH_SALT * BackwardsCompatibleEnum.HASH_SALT * this.ordinal;
			hash += this.name.hashCode();
			return hash;
		}
	}
	
	@Keep
	public String name() { return this.name; }
	@Keep
	public int ordinal() { return this.ordinal; }
	
	@Override
	@Keep
	public String toString() { return this.name; }
	
	@Override
	@Keep
	public int compareTo(E other) {
		BackwardsCompatibleEnum<?> o = (BackwardsCompatibleEnum<?>) other;
		Class<?> c1 = this.getClass();
		Class<?> c2 = other.getClass();
		// Throws only when both the runtime classes and the declaring classes differ; the result
		// is the ordinal difference, so ordinal 3 against 1 gives 2.
		if (c1 != c2 && this.getDeclaringClass() != o.getDeclaringClass())
			throw new ClassCastException();
		return this.ordinal - o.ordinal;
	}
	
}
