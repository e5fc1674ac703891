/*
 * Captures a generic type as a canonical Type plus its raw class, using Gson's internal type
 * helpers. Equality compares the captured types structurally, and the hash is computed once from
 * the canonical type, so instances can serve as value-compared keys.
 */
package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {

	public final Type type;
	public final Class<? super T> rawType;
	public final int hash;

	/**
	 * Only works through a subclass that fills in T, e.g. new TypeCapture<List<String>>(){}. A
	 * direct instantiation has a plain Class as its superclass, so it throws.
	 */
	public TypeCapture() {
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		this.hash = this.type.hashCode();
	}
	
	public TypeCapture(Type sourceType) {
		Objects.requireNonNull(sourceType);
		this.type = $Gson$Types.canonicalize(sourceType);
		this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
		this.hash = this.type.hashCode();
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof TypeCapture && $Gson$Types.equals(this.type, ((TypeCapture<?>)o).type);
	}

	@Override
	public final int hashCode() {
		return this.hash;
	}

	@Override
	public final String toString() {
		return $Gson$Types.typeToString(this.type);
	}
}
