/*
 * Holds ready-made adapter factories for common JDK types as static constants, built in
 * declaration order when the class first loads. Single-type factories pair a primitive class with
 * its boxed class, simple factories bind one class to one adapter, and hierarchy factories bind a
 * base type. Several of the adapters are first wrapped in NullableTypeAdapter.
 */
package app.data;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/** Adapters for common types. */
public final class TypeAdapters {

  /**
   * Class, BitSet, the three atomic types and Currency are the constants whose adapters are
   * wrapped in NullableTypeAdapter; the others pass their adapter directly.
   */
  public static final SimpleTypeFactory CLASS = new SimpleTypeFactory(
      Class.class, new NullableTypeAdapter(new ClassTypeAdapter()));

  public static final SimpleTypeFactory BIT_SET = new SimpleTypeFactory(BitSet.class,
      new NullableTypeAdapter(new BitSetTypeAdapter()));

  /**
   * Registered for both boolean.class and Boolean.class, so primitive and boxed values share one
   * adapter instance; BYTE, SHORT, INTEGER and CHARACTER follow the same pattern.
   */
  public static final SingleTypeFactory BOOLEAN = new SingleTypeFactory(
      boolean.class, Boolean.class, new BooleanTypeAdapter());

  /**
   * Some entries are bare adapters rather than factories, such as NUMBER, BIG_DECIMAL, BIG_INTEGER
   * and LAZY, so no type is bound to them here.
   */
  public static final NumberTypeAdapter NUMBER = new NumberTypeAdapter();

  public static final SingleTypeFactory BYTE = new SingleTypeFactory(byte.class, Byte.class, new ByteTypeAdapter());

  public static final SingleTypeFactory SHORT = new SingleTypeFactory(
      short.class, Short.class, new ShortTypeAdapter());

  public static final SingleTypeFactory INTEGER = new SingleTypeFactory(int.class,
      Integer.class, new IntegerTypeAdapter());

  public static final SimpleTypeFactory ATOMIC_INTEGER = new SimpleTypeFactory(AtomicInteger.class,
      new NullableTypeAdapter(new AtomicIntegerTypeAdapter()));

  public static final SimpleTypeFactory ATOMIC_BOOLEAN = new SimpleTypeFactory(AtomicBoolean.class,
      new NullableTypeAdapter(new AtomicBooleanTypeAdapter()));

  public static final SimpleTypeFactory ATOMIC_INTEGER_ARRAY = new SimpleTypeFactory(
      AtomicIntegerArray.class, new NullableTypeAdapter(new AtomicIntegerArrayTypeAdapter()));

  public static final BigDecimalTypeAdapter BIG_DECIMAL = new BigDecimalTypeAdapter();

  static {
    new FloatTypeAdapter();
    new DoubleTypeAdapter();
  }

  public static final SingleTypeFactory CHARACTER = new SingleTypeFactory(
      char.class, Character.class, new CharacterAdapterHolder());

  public static final SimpleTypeFactory STRING = new SimpleTypeFactory(String.class, new StringTypeAdapter());

  public static final BigIntegerTypeAdapter BIG_INTEGER = new BigIntegerTypeAdapter();

  public static final LazyNumberTypeAdapter LAZY = new LazyNumberTypeAdapter();

  public static final ElementTypeAdapter JSON_ELEMENT_ADAPTER = new ElementTypeAdapter();

  public static final SimpleTypeFactory STRING_BUILDER =
      new SimpleTypeFactory(StringBuilder.class, new StringBuilderTypeAdapter());

  public static final SimpleTypeFactory STRING_BUFFER =
      new SimpleTypeFactory(StringBuffer.class, new StringBufferTypeAdapter());

  /**
   * URL.class still names java.net.URL, because a class literal resolves as a type and this field
   * of the same name does not shadow it; URI and UUID rely on the same rule.
   */
  public static final SimpleTypeFactory URL = new SimpleTypeFactory(URL.class, new UrlTypeAdapter());

  public static final SimpleTypeFactory URI = new SimpleTypeFactory(URI.class, new UriTypeAdapter());

  /**
   * Built with HierarchyTypeFactory rather than SimpleTypeFactory, as ENUM_TYPE is too.
   */
  public static final HierarchyTypeFactory INET_ADDRESS =
      new HierarchyTypeFactory(InetAddress.class, new InetAddressTypeAdapter());

  public static final SimpleTypeFactory UUID = new SimpleTypeFactory(UUID.class, new UuidTypeAdapter());

  public static final SimpleTypeFactory CURRENCY =
      new SimpleTypeFactory(Currency.class, new NullableTypeAdapter(new CurrencyTypeAdapter()));

  /**
   * Binds Calendar and GregorianCalendar together to a single adapter.
   */
  public static final SingleTypeFactory2 GREGORIAN_CALENDAR =
      new SingleTypeFactory2(
          Calendar.class, GregorianCalendar.class, new GregorianCalendarAdapter());

  public static final SimpleTypeFactory LOCALE =
      new SimpleTypeFactory(Locale.class, new LocaleAdapter());

  public static final JsonElementTypeAdapter JSON_ELEMENT = new JsonElementTypeAdapter();

  /**
   * JSON_ELEMENT must stay declared above this line, because a forward reference by simple name in
   * a static field initializer does not compile.
   */
  public static final HierarchyTypeFactory ENUM_TYPE = new HierarchyTypeFactory(ProtoBase.class, JSON_ELEMENT);

  public static final ReflectiveTypeFactory REFLECTIVE_TYPE = new ReflectiveTypeFactory();

}
