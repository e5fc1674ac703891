// Stand-in for the Play services object-wrapper binder interface (not rebuilt): an object of this
// process handed across a binder, and turned back into that object on the other side.
package wrapper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapperInterface extends IInterface {

    abstract class Stub extends Binder implements ObjectWrapperInterface {
        public static final String DESCRIPTOR = ObjectWrapperInterface.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The wrapper behind a binder of this process; null for null or another process's binder. */
        public static ObjectWrapperInterface asInterface(IBinder binder) {
            return binder == null ? null : (ObjectWrapperInterface) binder.queryLocalInterface(DESCRIPTOR);
        }
    }
}
