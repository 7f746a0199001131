/*
 * Maps an IOException input to Boolean.FALSE, so a failed operation becomes a false result.
 */
package app.data;

import java.io.IOException;

public final class IoExceptionFilter implements FunctionWrapper {
  public static final IoExceptionFilter INSTANCE = new IoExceptionFilter();

  @Override
  public final Object apply(Object obj) {
    IOException e = (IOException) obj;
    return Boolean.FALSE;
  }
}
