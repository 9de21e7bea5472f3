/*
 * Delivers a DataManager, SyncManager and Context into a PlaceActivityPresenter. The injector
 * stores three providers and, on each injectMembers call, writes one value from each straight into
 * the presenter's fields.
 */
package com.alsavo.mykolaiv.view.place.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceActivityPresenter_MembersInjector implements MembersInjector<PlaceActivityPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    /**
     * No provider is checked or called here, so construction cannot fail on a bad provider.
     */
    public PlaceActivityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    public static MembersInjector<PlaceActivityPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PlaceActivityPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(PlaceActivityPresenter instance) {
        // Null input is refused up front with a NullPointerException carrying a fixed message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A provider that throws stops the sequence: if the first lookup fails, syncManager
            // and baseContext are left untouched.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
