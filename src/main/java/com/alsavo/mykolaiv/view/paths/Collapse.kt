/*
 * Marker row after an expanded category's paths, shown as a collapse button.
 */
package com.alsavo.mykolaiv.view.paths

class Collapse
