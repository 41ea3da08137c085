/*
 * Names each pool thread "AsyncTask #n" with n counting 1, 2, 3…; the atomic counter keeps names
 * unique when the pool creates threads concurrently.
 */
package com.teltatro.gracegift.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AsyncThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncTask #" + threadCount.getAndIncrement());
    }
}
