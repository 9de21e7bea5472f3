/*
 * Assigns a PathActivityPresenter's dataManager, syncManager and baseContext from the providers
 * passed at construction, so the presenter can be created first and receive its dependencies later
 * through injectMembers.
 */
package com.alsavo.mykolaiv.view.path.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathActivityPresenter_MembersInjector implements MembersInjector<PathActivityPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    /**
     * Providers are kept as given; a null one fails only later, with a NullPointerException from
     * get() inside injectMembers.
     */
    public PathActivityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    @Override
    public void injectMembers(PathActivityPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are assigned directly, so they must stay visible to this package; each
            // provider's get() runs once per injection, in this order.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }

    /**
     * Equivalent to calling the constructor with the same three providers.
     */
    public static MembersInjector<PathActivityPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PathActivityPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }
}
