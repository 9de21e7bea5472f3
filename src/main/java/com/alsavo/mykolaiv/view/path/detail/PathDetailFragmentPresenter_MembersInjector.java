/*
 * Supplies a PathDetailFragmentPresenter with a DataManager, SyncManager and Context by pulling
 * one value from each stored provider whenever injectMembers is called on a presenter.
 */
package com.alsavo.mykolaiv.view.path.detail;

import android.content.Context;

import com.alsavo.mykolaiv.data.DataManager;
import com.alsavo.mykolaiv.data.SyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the three final providers, so one injector can serve any number of
 * presenters.
 */
public final class PathDetailFragmentPresenter_MembersInjector implements MembersInjector<PathDetailFragmentPresenter> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SyncManager> syncManagerProvider;
    private final Provider<Context> baseContextProvider;

    public PathDetailFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.baseContextProvider = baseContextProvider;
    }

    @Override
    public void injectMembers(PathDetailFragmentPresenter instance) {
        // Checked first so a null presenter never triggers provider lookups; the exception carries
        // a fixed message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Injecting the same presenter twice replaces all three fields with whatever the
            // providers return on the second call.
            instance.dataManager = dataManagerProvider.get();
            instance.syncManager = syncManagerProvider.get();
            instance.baseContext = baseContextProvider.get();
        }
    }

    public static MembersInjector<PathDetailFragmentPresenter> create(Provider<DataManager> dataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<Context> baseContextProvider) {
        return new PathDetailFragmentPresenter_MembersInjector(dataManagerProvider, syncManagerProvider, baseContextProvider);
    }
}
