/*
 * TypeAdapterFactory that supplies a skipping adapter for types that must not be serialized or
 * deserialized. create combines the class test in isExcludedClass with excludes, which asks a
 * direction's strategy list whether any strategy is ready. Both strategy lists are fixed empty
 * lists, so only the class test can lead to skipping.
 */
package app.data;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

public final class ClassExcluder implements Cloneable, TypeAdapterFactory {

  public static final ClassExcluder INSTANCE = new ClassExcluder();

  public final List<ModelStateProvider> serializeStrategies = Collections.emptyList();
  public final List<ModelStateProvider> deserializeStrategies = Collections.emptyList();

  // Non-static anonymous or local classes that are not enums are excluded.
  public static final boolean isExcludedClass(Class<?> clazz) {
    // Example: an anonymous class declared inside an instance method is neither static nor an
    // enum, so it is excluded, while a static nested class is kept.
    return !Enum.class.isAssignableFrom(clazz)
        && (clazz.getModifiers() & Modifier.STATIC) == 0
        && (clazz.isAnonymousClass()
        || clazz.isLocalClass());
  }

  @Override
  public final TypeAdapter create(final JsonMapper mapper, final TypeToken typeToken) {
    boolean excludeClass = isExcludedClass(typeToken.rawClass);
    // A class that isExcludedClass matches is skipped in both directions; otherwise each direction
    // depends on its own strategy list.
    final boolean skipSerialize = excludeClass || excludes(true);
    final boolean skipDeserialize = excludeClass || excludes(false);

    // Null means this factory offers no adapter when both directions are allowed.
    if (!skipSerialize && !skipDeserialize) {
      return null;
    }

    // Only skipDeserialize is passed, so a type that reaches here with it false is skipped for
    // serialization only.
    return new SkippingTypeAdapter(this, skipDeserialize, mapper, typeToken);
  }

  public final boolean excludes(boolean serialize) {
    List<ModelStateProvider> strategies = serialize ? serializeStrategies : deserializeStrategies;
    for (ModelStateProvider strategy : strategies) {
      // One ready strategy is enough, and an empty list never excludes.
      if (strategy.isReady()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    try {
      // The catch ends in AssertionError because the class implements Cloneable, so super.clone()
      // is not expected to throw.
      return (ClassExcluder) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }
}
