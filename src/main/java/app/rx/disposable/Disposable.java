package app.rx.disposable;

/**
 * A releasable resource; RunnableDisposable runs its action on the first dispose only.
 */
public interface Disposable {

  /** Disposes the resource. */
  void dispose();
}
