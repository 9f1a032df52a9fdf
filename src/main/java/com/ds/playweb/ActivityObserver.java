package com.ds.playweb;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Every callback below is empty, so registering this observer adds no lifecycle behaviour.
 */
public class ActivityObserver implements DefaultLifecycleObserver {

    @Override
    public void a(LifecycleOwner owner) {
    }

    @Override
    public void b(LifecycleOwner owner) {
    }

    @Override
    public void d(LifecycleOwner owner) {
    }

    @Override
    public void e(LifecycleOwner owner) {
    }

    @Override
    public void f(LifecycleOwner owner) {
    }

    @Override
    public void g(LifecycleOwner owner) {
    }
}
