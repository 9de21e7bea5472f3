/*
 * Populates a PathListFragmentPresenter's dataManager, syncManager and baseContext fields. The
 * three providers are fixed when the injector is built and are consulted each time injectMembers
 * receives a presenter.
 */
package com.alsavo.mykolaiv.view.paths;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Instances do not change after construction, holding only the three providers.
 */
public final class PathListFragmentPresenter_MembersInjector implements MembersInjector<PathListFragmentPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    public PathListFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    /**
     * Same effect as the public constructor; returned as the MembersInjector interface so callers
     * need not know the concrete type.
     */
    public static MembersInjector<PathListFragmentPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PathListFragmentPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(PathListFragmentPresenter instance) {
        // A null presenter is reported at once instead of through the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call triggers three provider lookups, one per field, in declaration order.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
