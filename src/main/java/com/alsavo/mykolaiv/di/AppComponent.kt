/*
 * Dagger singleton component, built from AppModule, that performs field injection into the base
 * activity and fragment, the local service and each screen presenter. Each inject overload fills
 * the @Inject members of the object passed to it from the same graph, so that object must call
 * inject before it reads those fields. Because the component is @Singleton, every @Singleton
 * provider in its modules yields one instance shared by all injected objects.
 */
package com.alsavo.mykolaiv.di

import com.alsavo.mykolaiv.base.BaseActivity
import com.alsavo.mykolaiv.base.BaseFragment
import com.alsavo.mykolaiv.service.LocalService
import com.alsavo.mykolaiv.view.feedback.FeedbackActivityPresenter
import com.alsavo.mykolaiv.view.menu.MainPresenter
import com.alsavo.mykolaiv.view.path.detail.PathActivityPresenter
import com.alsavo.mykolaiv.view.path.detail.PathDetailFragmentPresenter
import com.alsavo.mykolaiv.view.path.detail.PathMapFragmentPresenter
import com.alsavo.mykolaiv.view.path.detail.PathPlacesFragmentPresenter
import com.alsavo.mykolaiv.view.paths.PathListFragmentPresenter
import com.alsavo.mykolaiv.view.place.detail.PlaceActivityPresenter
import com.alsavo.mykolaiv.view.place.detail.PlaceDetailFragmentPresenter
import com.alsavo.mykolaiv.view.place.detail.PlaceMapFragmentPresenter
import com.alsavo.mykolaiv.view.places.PlaceListFragmentPresenter
import com.alsavo.mykolaiv.view.settings.SettingsFragmentPresenter
import com.alsavo.mykolaiv.view.splash.SplashActivityPresenter
import com.alsavo.mykolaiv.view.task.detail.TaskMapFragmentPresenter
import com.alsavo.mykolaiv.view.task.detail.TaskMenuActivityPresenter
import com.alsavo.mykolaiv.view.task.detail.TaskStatisticsFragmentPresenter
import com.alsavo.mykolaiv.view.tasks.MyPathListFragmentPresenter

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    /**
     * Dagger picks the overload by static type, so this fills only members declared in
     * BaseActivity and its supertypes, not fields declared only in a subclass.
     */
    fun inject(baseActivity: BaseActivity)
    fun inject(baseFragment: BaseFragment)
    fun inject(service: LocalService)
    fun inject(presenter: FeedbackActivityPresenter)
    fun inject(presenter: MainPresenter)
    fun inject(presenter: PathActivityPresenter)
    fun inject(presenter: PathDetailFragmentPresenter)
    fun inject(presenter: PathMapFragmentPresenter)
    fun inject(presenter: PathPlacesFragmentPresenter)
    fun inject(presenter: PathListFragmentPresenter)
    fun inject(presenter: PlaceActivityPresenter)
    fun inject(presenter: PlaceDetailFragmentPresenter)
    fun inject(presenter: PlaceMapFragmentPresenter)
    fun inject(presenter: PlaceListFragmentPresenter)
    fun inject(presenter: SettingsFragmentPresenter)
    fun inject(presenter: SplashActivityPresenter)
    fun inject(presenter: TaskMapFragmentPresenter)
    fun inject(presenter: TaskMenuActivityPresenter)
    fun inject(presenter: TaskStatisticsFragmentPresenter)
    fun inject(presenter: MyPathListFragmentPresenter)
}
