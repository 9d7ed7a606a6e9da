/*
 * Stand-in for fetch2's Func (the fetch2 download library is served by no registry): a callback
 * that Fetch runs on the main thread with a result.
 */
package com.tonyodev.fetch2;

public interface Func<R> {

    void call(R result);
}
