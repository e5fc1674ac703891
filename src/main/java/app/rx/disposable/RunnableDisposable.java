/*
 * Runs the given action when disposed; a held value of null marks it disposed.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference implements Disposable {

  public RunnableDisposable(Runnable runnable) {
    super(runnable);
  }

  @Override
  public final void dispose() {
    // The plain get skips a write when already disposed. getAndSet then lets only one of several
    // racing callers receive and run the action.
    if (get() != null) {
      Object runnable = getAndSet(null);
      if (runnable != null) {
        ((Runnable) runnable).run();
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RunnableDisposable(disposed=");
    sb.append(get() == null);
    sb.append(", ");
    sb.append(get());
    sb.append(")");
    return sb.toString();
  }
}
