package com.alsavo.mykolaiv.base

import androidx.fragment.app.Fragment

/**
 * A fragment a screen can be told about through IBackHandler.setSelectedFragment.
 */
abstract class BackHandledFragment : Fragment()
