/*
 * Wires a PlaceDetailFragmentPresenter to its DataManager, SyncManager and Context. The
 * constructor or create captures one provider per dependency, and injectMembers later reads each
 * provider once and assigns the result to the matching presenter field.
 */
package com.alsavo.mykolaiv.view.place.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The three providers are final and never change after construction.
 */
public final class PlaceDetailFragmentPresenter_MembersInjector implements MembersInjector<PlaceDetailFragmentPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    public PlaceDetailFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    /**
     * Thin factory over the constructor with identical arguments and behaviour.
     */
    public static MembersInjector<PlaceDetailFragmentPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PlaceDetailFragmentPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }

    @Override
    public void injectMembers(PlaceDetailFragmentPresenter instance) {
        // Guards against null so no provider is consulted for a missing presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assignments overwrite any values the presenter already holds, so repeated injection
            // replaces them.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }
}
