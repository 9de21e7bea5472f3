/*
 * Assigns a PlaceMapFragmentPresenter's dataManager, syncManager and baseContext from three
 * providers fixed at construction. The same injector may be used on many presenters, and each
 * injectMembers call queries the providers again.
 */
package com.alsavo.mykolaiv.view.place.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceMapFragmentPresenter_MembersInjector implements MembersInjector<PlaceMapFragmentPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    /**
     * Providers are stored without being called, so creating the injector costs only three field
     * writes.
     */
    public PlaceMapFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    public static MembersInjector<PlaceMapFragmentPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PlaceMapFragmentPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(PlaceMapFragmentPresenter instance) {
        // Rejects null before touching providers, so in that case the call has no other effect.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The presenter must expose these three fields to this package, since they are set
            // directly rather than through setters.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
