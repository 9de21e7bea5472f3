/*
 * Lets a holder be told which BackHandledFragment is currently selected.
 */
package com.alsavo.mykolaiv.base;

public interface IBackHandler {

    void setSelectedFragment(BackHandledFragment selectedFragment);
}
