/*
 * Gives a PathPlacesFragmentPresenter its DataManager, SyncManager and Context by reading one
 * value from each provider supplied at construction. The injector keeps only those providers, so
 * it is reusable across presenters.
 */
package com.alsavo.mykolaiv.view.path.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PathPlacesFragmentPresenter_MembersInjector implements MembersInjector<PathPlacesFragmentPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    public PathPlacesFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    /**
     * Forwards to the constructor; whether each get() yields a shared or a new object depends on
     * the providers passed in here.
     */
    public static MembersInjector<PathPlacesFragmentPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PathPlacesFragmentPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(PathPlacesFragmentPresenter instance) {
        // Throws NullPointerException with a fixed message rather than failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Order matters on failure: an exception from one get() leaves the following fields
            // unassigned by this call.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
