/*
 * Tells Moxy about the single presenter field of TaskMenuActivity, named "presenter" with no tag.
 * Its binder builds a new TaskMenuActivityPresenter when one is needed and casts and assigns the
 * bound presenter to the activity's presenter field.
 */
package com.alsavo.mykolaiv.view.task.detail

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `TaskMenuActivity$$PresentersBinder` : moxy.PresenterBinder<TaskMenuActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<in TaskMenuActivity>> {
        val presenters = ArrayList<PresenterField<in TaskMenuActivity>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<TaskMenuActivity>("presenter", null, TaskMenuActivityPresenter::class.java) {
        override fun bind(target: TaskMenuActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TaskMenuActivityPresenter
        }

        override fun providePresenter(delegated: TaskMenuActivity) = TaskMenuActivityPresenter()
    }
}
