/*
 * One scenario runs for each storage kind, so both backings must meet the same add, delete, remove
 * and dispose rules.
 */
package app.rx.disposable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;

/** Both storage kinds: dispose releases all held items; afterwards nothing is kept. */
public class CompositeDisposableTest {

    private static void disposesWhatItHolds(int kind) {
        CompositeDisposable composite = new CompositeDisposable(kind);
        Disposable a = Disposables.empty(), b = Disposables.empty(), removed = Disposables.empty();
        Disposable notHeld = Disposables.empty();
        assertTrue(composite.add(a) && composite.add(b) && composite.add(removed));
        // delete takes removed out without disposing it, which the later check that it stays
        // undisposed confirms.
        assertTrue(composite.delete(removed));
        // Removing an item that was never added returns false and leaves it undisposed.
        assertFalse(composite.remove(notHeld));
        assertFalse(notHeld.isDisposed());
        composite.dispose();
        assertTrue(composite.isDisposed() && a.isDisposed() && b.isDisposed());
        assertFalse(removed.isDisposed());
        Disposable late = Disposables.empty();
        // After dispose the composite refuses new items and disposes them at once, so nothing
        // added late is left running.
        assertFalse(composite.add(late));
        assertTrue(late.isDisposed());
    }

    @Test
    public void hashSetKindDisposesWhatItHolds() {
        disposesWhatItHolds(0);
    }

    @Test
    public void listKindDisposesWhatItHolds() {
        disposesWhatItHolds(1);
    }
}
