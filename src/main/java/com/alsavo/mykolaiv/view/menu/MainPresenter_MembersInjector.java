/*
 * Sets a MainPresenter's DataManager, SyncManager and Context fields from three providers held
 * since construction. Callers get the injector through create or the constructor, then call
 * injectMembers on each presenter.
 */
package com.alsavo.mykolaiv.view.menu;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    public MainPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    /**
     * Only forwards the providers to the constructor; no provider is queried until injectMembers
     * runs.
     */
    public static MembersInjector<MainPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new MainPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(MainPresenter instance) {
        // A null presenter is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Providers are queried in field order on every call; if a get() throws, earlier
            // fields stay set and later ones keep their old values.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
