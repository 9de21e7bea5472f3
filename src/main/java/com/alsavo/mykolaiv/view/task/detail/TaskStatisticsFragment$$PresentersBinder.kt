/*
 * Connects TaskStatisticsFragment to Moxy. getPresenterFields returns a single PresenterField
 * named "presenter" with no tag. Its providePresenter creates a new
 * TaskStatisticsFragmentPresenter, and its bind stores the instance Moxy passes back into the
 * fragment's presenter property.
 */
package com.alsavo.mykolaiv.view.task.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TaskStatisticsFragment$$PresentersBinder` : moxy.PresenterBinder<TaskStatisticsFragment>() {

    inner class PresenterBinder : PresenterField<TaskStatisticsFragment>("presenter", null, TaskStatisticsFragmentPresenter::class.java) {
        override fun bind(fragment: TaskStatisticsFragment, presenter: MvpPresenter<*>?) {
            // Moxy always supplies the instance made by providePresenter here, so the cast is
            // expected to hold.
            fragment.presenter = presenter as TaskStatisticsFragmentPresenter
        }

        override fun providePresenter(fragment: TaskStatisticsFragment): MvpPresenter<*> {
            return TaskStatisticsFragmentPresenter()
        }
    }

    /**
     * The list holds one entry because the fragment has only this one injected presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in TaskStatisticsFragment>> {
        val presenters = ArrayList<PresenterField<in TaskStatisticsFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
