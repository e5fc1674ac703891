/*
 * Holds disposables so they can be disposed together. Kind chooses the store: an OpenHashSet that
 * ignores duplicates, or a LinkedList that keeps them. Each add, delete and dispose does a cheap
 * unlocked read of disposed, then rechecks it inside a lock on this object. After dispose, add
 * disposes incoming items at once, and delete and remove return false.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {

  public final int kind;
  /**
   * Volatile so the unlocked check sees a dispose made on another thread. It never goes back to
   * false.
   */
  public volatile boolean disposed;
  /**
   * Created on first add and set to null by dispose, so a container that never receives an item
   * allocates nothing.
   */
  public Object items;

  /** Creates an empty container; kind 0 keeps the items in a hash set, any other kind in a list. */
  public CompositeDisposable(int kind) {
    this.kind = kind;
  }

  /**
   * Adds a disposable to this container or disposes it if the container has been disposed.
   *
   * @param item the disposable to add
   * @return {@code true} if successful, {@code false} if this container has been disposed
   */
  public boolean add(Disposable item) {
    switch (this.kind) {
      case 0:
        if (!this.disposed) {
          synchronized (this) {
            if (!this.disposed) {
              OpenHashSet<Disposable> set = (OpenHashSet<Disposable>) this.items;
              if (set == null) {
                set = new OpenHashSet<>();
                this.items = set;
              }
              // The set ignores a duplicate, yet true is still returned.
              set.add(item);
              return true;
            }
          }
        }
        item.dispose();
        return false;
      default:
        if (!this.disposed) {
          synchronized (this) {
            if (!this.disposed) {
              List<Disposable> list = (List<Disposable>) this.items;
              if (list == null) {
                list = new LinkedList<>();
                this.items = list;
              }
              // The list keeps duplicates, so an item added twice needs two delete calls to be
              // gone.
              list.add(item);
              return true;
            }
          }
        }
        item.dispose();
        return false;
    }
  }

  /**
   * Removes without disposing. Returns false when the item was never added, no store exists yet,
   * or the container is disposed.
   */
  @Override
  public boolean delete(Disposable item) {
    switch (this.kind) {
      case 0:
        Objects.requireNonNull(item, "Disposable item is null");
        if (!this.disposed) {
          synchronized (this) {
            if (!this.disposed) {
              OpenHashSet<Disposable> set = (OpenHashSet<Disposable>) this.items;
              return set != null && set.remove(item);
            }
          }
        }
        return false;
      default:
        Objects.requireNonNull(item, "Disposable item is null");
        if (!this.disposed) {
          synchronized (this) {
            if (!this.disposed) {
              List<Disposable> list = (List<Disposable>) this.items;
              return list != null && list.remove(item);
            }
          }
        }
        return false;
    }
  }

  /**
   * Disposes the item only when delete found it, so an item outside this container is left alone.
   */
  @Override
  public boolean remove(Disposable item) {
    switch (this.kind) {
      case 0:
        if (delete(item)) {
          item.dispose();
          return true;
        }
        return false;
      default:
        if (delete(item)) {
          item.dispose();
          return true;
        }
        return false;
    }
  }

  @Override
  public boolean isDisposed() {
    return this.disposed;
  }

  @Override
  public void dispose() {
    List<Throwable> errors = null;
    switch (this.kind) {
      case 0:
        if (this.disposed) {
          return;
        }
        OpenHashSet<Disposable> snapshot;
        // The flag is set and the store detached under the lock, then the children are disposed
        // outside it. A child that calls back into delete sees disposed and gets false instead of
        // changing the store being iterated.
        synchronized (this) {
          if (this.disposed) {
            return;
          }
          this.disposed = true;
          snapshot = (OpenHashSet<Disposable>) this.items;
          this.items = null;
        }
        if (snapshot != null) {
          // keys() exposes the set's backing array, whose empty slots are null; the instanceof
          // test skips them.
          for (Object obj : snapshot.keys()) {
            if (obj instanceof Disposable) {
              try {
                ((Disposable) obj).dispose();
              }
              catch (Throwable ex) {
                // Fatal errors are rethrown at once and the remaining children are not disposed.
                // Other errors are collected, so every child still gets its turn.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                  errors = new ArrayList<>();
                }
                errors.add(ex);
              }
            }
          }
          if (errors != null) {
            // A single failure is rethrown through wrapOrThrow, which passes unchecked ones
            // through and wraps checked ones. Two or more become a CompositeException.
            if (errors.size() == 1) {
              throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
          }
        }
        return;
      default:
        if (this.disposed) {
          return;
        }
        List<Disposable> list;
        synchronized (this) {
          if (this.disposed) {
            return;
          }
          this.disposed = true;
          list = (List<Disposable>) this.items;
          this.items = null;
        }
        if (list != null) {
          // Same error rules as the set branch, applied in insertion order.
          for (Disposable disposable : list) {
            try {
              disposable.dispose();
            }
            catch (Throwable ex) {
              Exceptions.throwIfFatal(ex);
              if (errors == null) {
                errors = new ArrayList<>();
              }
              errors.add(ex);
            }
          }
          if (errors != null) {
            if (errors.size() == 1) {
              throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
          }
        }
        return;
    }
  }
}
