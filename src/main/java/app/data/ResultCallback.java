/*
 * Callback that receives either a failure Throwable or a successful result of type S.
 */
package app.data;

public interface ResultCallback<S> {
  void onFailure(Throwable th);

  void onSuccess(S s);
}
