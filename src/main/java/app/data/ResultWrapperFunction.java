/*
 * Turns a possibly null ResultMessage into an optional: null becomes Absent.INSTANCE and anything
 * else a Present wrapping it.
 */
package app.data;

public final class ResultWrapperFunction implements FunctionWrapper {
  public static final ResultWrapperFunction INSTANCE = new ResultWrapperFunction();

  @Override
  public final Object apply(Object input) {
    ResultMessage message = (ResultMessage) input;
    return (message == null) ? Absent.INSTANCE : new Present(message);
  }
}
