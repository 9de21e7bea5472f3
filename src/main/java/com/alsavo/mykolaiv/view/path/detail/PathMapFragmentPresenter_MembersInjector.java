/*
 * Injects the DataManager, SyncManager and Context dependencies into a PathMapFragmentPresenter.
 * create or the constructor captures the three providers, and injectMembers later copies one value
 * from each into the presenter's fields.
 */
package com.alsavo.mykolaiv.view.path.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathMapFragmentPresenter_MembersInjector implements MembersInjector<PathMapFragmentPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    public PathMapFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    /**
     * Static shortcut for the constructor; it adds no checks or caching of its own.
     */
    public static MembersInjector<PathMapFragmentPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PathMapFragmentPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(PathMapFragmentPresenter instance) {
        // The null check happens before any assignment, so this failure leaves the presenter and
        // providers untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Direct field writes require these presenter fields to be reachable from this
            // package; renaming them or making them private breaks this line.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
