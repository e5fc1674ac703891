/*
 * A Future type for task results that adds no members of its own.
 */
package app.task;

import java.util.concurrent.Future;

public interface TaskFuture<V> extends Future<V> {}
